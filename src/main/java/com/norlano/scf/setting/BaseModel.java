/*
 * Base of every reply wrapper; each subclass adds only a typed data field beside these two.
 */
package com.norlano.scf.setting;

import java.io.Serializable;

/**
 * 接口返回的基础数据：status 为 1 表示成功，msg 为服务器给出的提示
 */
public class BaseModel implements Serializable {

    /**
     * Stays 0 unless the reply sets it, so a missing status never equals 1.
     */
    private int status;
    private String msg;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }
}
