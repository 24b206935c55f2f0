/*
 * Shows each UpimStationName's getName in item_upimsta_name of item_upimsta_layout, one station
 * per row. TextListAdapter handles everything else.
 */
package com.norlano.scf.adapter;

import com.norlano.scf.R;
import com.norlano.scf.entity.UpimStationName;

import java.util.List;

/**
 * 团购券/优惠券适用油站的弹框列表，每行显示一个油站名称。
 */
public class UpimStaAdapter extends TextListAdapter<UpimStationName> {

    public UpimStaAdapter(List<UpimStationName> stationList) {
        super(stationList, R.layout.item_upimsta_layout, R.id.item_upimsta_name);
    }

    @Override
    protected Object text(UpimStationName item) {
        return item.getName();
    }
}
