/*
 * Describes where a previewed image comes from. The constructor chosen decides which payload is
 * filled: the String one sets path and the int one sets drawable, leaving the other at null or 0.
 */
package com.norlano.scf.entity;

import java.io.Serializable;

/**
 * 预览的图片来源
 */
public class ImageSource implements Serializable {
    private int type;     // 0 网络图片，1 本地文件，其他为资源图片
    private String path;  // 图片地址或本地文件路径（type 为 0、1 时）
    private int drawable; // 图片资源id（其他 type）

    public ImageSource(int type, String path) {
        this.type = type;
        this.path = path;
    }

    /**
     * Passing 0 or 1 as type here still leaves path null, so the type and the constructor used
     * must agree.
     */
    public ImageSource(int type, int drawable) {
        this.type = type;
        this.drawable = drawable;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public int getDrawable() {
        return drawable;
    }

    public void setDrawable(int drawable) {
        this.drawable = drawable;
    }
}
