/*
 * Pairs an icon resource id with a label for one entry. The constructor sets both fields at once,
 * and the setters let them be replaced later.
 */
package com.norlano.scf.entity;

import java.io.Serializable;

/**
 * 加油站详情页的功能入口
 */
public class FunctionMode implements Serializable {
    private int drawable; // 图标资源id
    private String name;  // 名称

    public FunctionMode(int drawable, String name) {
        this.drawable = drawable;
        this.name = name;
    }

    public int getDrawable() {
        return drawable;
    }

    public void setDrawable(int drawable) {
        this.drawable = drawable;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
