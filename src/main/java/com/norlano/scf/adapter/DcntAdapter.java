/*
 * Shows each UpimVoucherMoney as one row of item_dcnt_layout, with getValue in item_dcnt_value.
 * Counting, inflation and recycling come from TextListAdapter.
 */
package com.norlano.scf.adapter;

import com.norlano.scf.R;
import com.norlano.scf.entity.UpimVoucherMoney;

import java.util.List;

/**
 * 团购券面值选择列表。每行显示一个面值（value），选中后由调用方读取同一位置的 key/value。
 */
public class DcntAdapter extends TextListAdapter<UpimVoucherMoney> {

    public DcntAdapter(List<UpimVoucherMoney> moneyList) {
        super(moneyList, R.layout.item_dcnt_layout, R.id.item_dcnt_value);
    }

    @Override
    protected Object text(UpimVoucherMoney item) {
        return item.getValue();
    }
}
