package com.norlano.scf.entity.json;

import com.norlano.scf.entity.MessagePager;
import com.norlano.scf.setting.BaseModel;

/**
 * 服务器接口的返回：client_messageCenter
 * status、msg 见 BaseModel；status 为 1 时 data 为 MessagePager。
 */
public class JsonMessagePager extends BaseModel {
    private MessagePager data;

    public MessagePager getData() {
        return data;
    }

    public void setData(MessagePager data) {
        this.data = data;
    }
}
