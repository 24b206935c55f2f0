package com.norlano.scf.setting;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import cn.finalteam.okhttpfinal.RequestParams;

/**
 * 请求参数
 * Collects a request's fields in the order they are added, then hands them to okhttpfinal as
 * RequestParams. Callers add every field themselves (userId, clientType, currentVersion...);
 * nothing is added here. A null value is left out.
 */
public class RequestUriBody {

    private final List<String> keys = new ArrayList<>();
    private final List<Object> values = new ArrayList<>();

    /**
     * 添加参数：String、数字、布尔值按文本发送，File 按文件发送
     */
    public void addBodyParameter(String key, Object value) {
        keys.add(key);
        values.add(value);
    }

    /**
     * 生成请求参数
     *
     * @param owner 发起请求的页面（Activity 或 Fragment）; the request is not tied to its life,
     *              a late reply still reaches the callback
     */
    public RequestParams getParams(Object owner) {
        RequestParams params = new RequestParams();
        for (int i = 0; i < keys.size(); i++) {
            String key = keys.get(i);
            Object value = values.get(i);
            if (value == null) {
                continue;
            }
            if (value instanceof File) {
                params.addFormDataPart(key, (File) value);
            } else if (value instanceof Integer) {
                params.addFormDataPart(key, ((Integer) value).intValue());
            } else {
                params.addFormDataPart(key, value.toString());
            }
        }
        return params;
    }
}
