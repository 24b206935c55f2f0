package com.norlano.scf.utils;

import android.content.Context;
import android.widget.Toast;

import cn.finalteam.okhttpfinal.BaseHttpRequestCallback;

/**
 * 网络请求失败处理：按错误类型给出提示文字，弹出 Toast 并返回该文字（供状态页显示）
 */
public class HttpFailUtils {

    public static String handleError(Context context, int errorCode) {
        String msg;
        switch (errorCode) {
            case BaseHttpRequestCallback.ERROR_RESPONSE_UNKNOWN:
                if (context != null && NetWorkUtils.isConnected(context) == NetWorkUtils.NetState.NET_NO) {
                    msg = "网络不可用，请检查网络设置";
                } else {
                    msg = "网络连接失败，请稍后重试";
                }
                break;
            case BaseHttpRequestCallback.ERROR_RESPONSE_TIMEOUT:
                msg = "网络连接超时，请稍后重试";
                break;
            case BaseHttpRequestCallback.ERROR_RESPONSE_NULL:
                msg = "服务器未返回数据";
                break;
            case BaseHttpRequestCallback.ERROR_RESPONSE_JSON_EXCEPTION:
                msg = "数据解析异常";
                break;
            case 404:
                msg = "请求的服务不存在(404)";
                break;
            default:
                if (errorCode >= 500 && errorCode < 600) {
                    msg = "服务器异常(" + errorCode + ")，请稍后重试";
                } else if (errorCode >= 400 && errorCode < 500) {
                    msg = "请求出错(" + errorCode + ")";
                } else {
                    msg = "加载失败，请稍后重试";
                }
                break;
        }
        if (context != null) {
            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
        }
        return msg;
    }
}
