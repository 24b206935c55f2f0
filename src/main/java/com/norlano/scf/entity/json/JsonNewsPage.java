package com.norlano.scf.entity.json;

import com.norlano.scf.entity.NewsPage;
import com.norlano.scf.setting.BaseModel;

/**
 * 服务器接口的返回：client_findArticleByPage
 * status、msg 见 BaseModel；status 为 1 时 data 为 NewsPage。
 */
public class JsonNewsPage extends BaseModel {
    private NewsPage data;

    public NewsPage getData() {
        return data;
    }

    public void setData(NewsPage data) {
        this.data = data;
    }
}
