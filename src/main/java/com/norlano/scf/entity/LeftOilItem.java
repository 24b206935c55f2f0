/*
 * Pairs one depot's id, logo and name with its list of LeftOil entries, in a serializable bean of
 * plain getters and setters.
 */
package com.norlano.scf.entity;

import java.io.Serializable;
import java.util.List;

public class LeftOilItem implements Serializable {
    private String depotId;//油库id
    private String depotLogo;// 仓库图标
    private String depotName;// 仓库名称
    /**
     * The setter keeps the exact list reference it is given rather than a copy, so changes made
     * through either reference show in both. The field is null until set.
     */
    private List<LeftOil> oilList;// 油品列表

    public String getDepotId() {
        return depotId;
    }

    public void setDepotId(String depotId) {
        this.depotId = depotId;
    }

    public String getDepotLogo() {
        return depotLogo;
    }

    public void setDepotLogo(String depotLogo) {
        this.depotLogo = depotLogo;
    }

    public String getDepotName() {
        return depotName;
    }

    public void setDepotName(String depotName) {
        this.depotName = depotName;
    }

    public List<LeftOil> getOilList() {
        return oilList;
    }

    public void setOilList(List<LeftOil> oilList) {
        this.oilList = oilList;
    }
}
