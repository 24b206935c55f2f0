/*
 * Shows each Invoice's getName as one row of item_invoice_layout, in item_invoice_name. Counting,
 * inflation and view recycling come from TextListAdapter.
 */
package com.norlano.scf.adapter;

import com.norlano.scf.R;
import com.norlano.scf.entity.Invoice;

import java.util.List;

/**
 * 发票（公司名称）列表，每行显示一个公司名称。选中后由 InvoiceActivity 把该 Invoice 返回给调用页面。
 */
public class InvoiceAdapter extends TextListAdapter<Invoice> {

    public InvoiceAdapter(List<Invoice> invoiceList) {
        super(invoiceList, R.layout.item_invoice_layout, R.id.item_invoice_name);
    }

    @Override
    protected Object text(Invoice item) {
        return item.getName();
    }
}
