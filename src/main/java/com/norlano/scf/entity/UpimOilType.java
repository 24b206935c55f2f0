/*
 * One oil kind offered by a station, as a numeric type code and a name. Unlike the int select
 * fields of FilterTag and UpimUserType, its selection flag is a boolean that defaults to false.
 */
package com.norlano.scf.entity;

import java.io.Serializable;

/**
 * 油站的油品种类
 */
public class UpimOilType implements Serializable {
    private int oilType;    // 油品类型编号
    private String oilName; // 油品名称
    private boolean select; // 是否选中（本地状态）

    public int getOilType() {
        return oilType;
    }

    public void setOilType(int oilType) {
        this.oilType = oilType;
    }

    public String getOilName() {
        return oilName;
    }

    public void setOilName(String oilName) {
        this.oilName = oilName;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
