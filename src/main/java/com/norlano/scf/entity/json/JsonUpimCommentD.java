package com.norlano.scf.entity.json;

import com.norlano.scf.entity.UpimCommentD;
import com.norlano.scf.setting.BaseModel;

/**
 * 服务器接口的返回：comment_findCommentDetail
 * status、msg 见 BaseModel；status 为 1 时 data 为 UpimCommentD。
 */
public class JsonUpimCommentD extends BaseModel {
    private UpimCommentD data;

    public UpimCommentD getData() {
        return data;
    }

    public void setData(UpimCommentD data) {
        this.data = data;
    }
}
