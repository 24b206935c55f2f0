package com.norlano.scf.entity.json;

import com.norlano.scf.entity.UpimCommentPage;
import com.norlano.scf.setting.BaseModel;

/**
 * 服务器接口的返回：comment_findCommentList
 * status、msg 见 BaseModel；status 为 1 时 data 为 UpimCommentPage。
 */
public class JsonUpimCommentPage extends BaseModel {
    private UpimCommentPage data;

    public UpimCommentPage getData() {
        return data;
    }

    public void setData(UpimCommentPage data) {
        this.data = data;
    }
}
