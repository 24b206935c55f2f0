/*
 * Binds a list of Contact objects to rows of item_contact_layout, and each row shows a name and a
 * phone. getView inflates a row only when ListView offers no recycled view, then stores a
 * ContactViewHolder in the row's tag. On reuse it reads the holder back from the tag instead of
 * looking the TextViews up again.
 */
package com.norlano.scf.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norlano.scf.R;
import com.norlano.scf.entity.Contact;

import java.util.List;

/**
 * 商家联系人列表（拨打电话弹框）。每行显示联系人姓名和电话，点击拨号由调用方的 OnItemClickListener 处理。
 */
public class ContactAdapter extends BaseAdapter {

    private List<Contact> contactList;
    /**
     * Holds the view holder of the row being bound. It is reassigned on every getView call, so it
     * only reflects the latest row.
     */
    private ContactViewHolder holder;
    private Contact contact;

    public ContactAdapter(List<Contact> contactList) {
        this.contactList = contactList;
    }

    @Override
    public int getCount() {
        // 没有联系人时显示空列表
        return contactList != null ? contactList.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return contactList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_contact_layout, parent, false);
            holder = new ContactViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ContactViewHolder) convertView.getTag();
        }
        contact = contactList.get(position);
        // Concatenating with "" turns a null name or phone into the text "null" instead of
        // throwing.
        holder.contactName.setText("" + contact.getName());
        holder.contactPhone.setText("" + contact.getPhone());
        return convertView;
    }

    class ContactViewHolder {
        TextView contactName;
        TextView contactPhone;

        public ContactViewHolder(View v) {
            contactName = (TextView) v.findViewById(R.id.item_contact_name);
            contactPhone = (TextView) v.findViewById(R.id.item_contact_phone);
        }
    }
}
