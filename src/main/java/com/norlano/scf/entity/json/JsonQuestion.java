package com.norlano.scf.entity.json;

import com.norlano.scf.entity.QuestionItem;
import com.norlano.scf.setting.BaseModel;

import java.util.List;

/**
 * 服务器接口的返回：help_findHelpListNew
 * status、msg 见 BaseModel；status 为 1 时 data 为 QuestionItem 列表。
 */
public class JsonQuestion extends BaseModel {
    private List<QuestionItem> data;

    public List<QuestionItem> getData() {
        return data;
    }

    public void setData(List<QuestionItem> data) {
        this.data = data;
    }
}
