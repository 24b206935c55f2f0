package com.norlano.scf.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norlano.scf.R;
import com.norlano.scf.entity.Invoice;

import java.util.List;

/**
 * 发票（公司名称）列表，每行显示一个公司名称。选中后由 InvoiceActivity 把该 Invoice 返回给调用页面。
 */
public class InvoiceAdapter extends BaseAdapter {

    private List<Invoice> invoiceList;
    private InvoiceViewHolder holder;

    public InvoiceAdapter(List<Invoice> invoiceList) {
        this.invoiceList = invoiceList;
    }

    @Override
    public int getCount() {
        return invoiceList != null ? invoiceList.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return invoiceList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_invoice_layout, parent, false);
            holder = new InvoiceViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (InvoiceViewHolder) convertView.getTag();
        }
        holder.invoiceName.setText("" + invoiceList.get(position).getName());
        return convertView;
    }

    class InvoiceViewHolder {
        TextView invoiceName;

        public InvoiceViewHolder(View v) {
            invoiceName = (TextView) v.findViewById(R.id.item_invoice_name);
        }
    }
}
