/*
 * A Serializable holder of update data with one getter and setter per field. It holds the latest
 * version code and name, a forced-update flag, the change notes, the apk download address with its
 * md5, and a patch number with its download path. Being Serializable, the whole object can be
 * stored or passed in an Intent.
 */
package com.norlano.scf.entity;

import java.io.Serializable;

/**
 * 版本更新信息（启动接口 client_startApp 的 versionInfo，存于 Hawk 的 "AppUpdate"）
 */
public class AppUpdate implements Serializable {
    private int androidVerisonCode;    // 最新版本号，大于当前 versionCode 时提示更新
    private String androidVerisonName; // 最新版本名
    private boolean foredUpdate;       // 是否强制更新
    private String content;            // 更新内容
    private String url;                // 新版 apk 下载地址
    private String md5;                // apk 文件的 md5，下载后校验
    private String patchNo;            // 补丁号，如 "1.0.1"
    private String path;               // 补丁下载地址（apatch 热修复包或 Tinker 的 apk 包）

    /**
     * Returns 0 when the field was never set, which is the default for an int.
     */
    public int getAndroidVerisonCode() {
        return androidVerisonCode;
    }

    public void setAndroidVerisonCode(int androidVerisonCode) {
        this.androidVerisonCode = androidVerisonCode;
    }

    public String getAndroidVerisonName() {
        return androidVerisonName;
    }

    public void setAndroidVerisonName(String androidVerisonName) {
        this.androidVerisonName = androidVerisonName;
    }

    /**
     * Follows the JavaBeans is-prefix convention for boolean properties, so bean-based mappers see
     * the property as foredUpdate.
     */
    public boolean isForedUpdate() {
        return foredUpdate;
    }

    public void setForedUpdate(boolean foredUpdate) {
        this.foredUpdate = foredUpdate;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getMd5() {
        return md5;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public String getPatchNo() {
        return patchNo;
    }

    public void setPatchNo(String patchNo) {
        this.patchNo = patchNo;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
