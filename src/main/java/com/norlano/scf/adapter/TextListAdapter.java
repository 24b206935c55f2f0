/*
 * Provides a generic adapter for rows that show a single text. Subclasses pass the list, the row
 * layout and the TextView id to the constructor, and implement text. getView inflates the layout
 * only when no recycled view is given, and it caches the TextView itself in the view tag so later
 * binds skip findViewById.
 */
package com.norlano.scf.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * 每行只显示一段文字的列表：子类给出行布局、文字控件和每项的文字。
 */
public abstract class TextListAdapter<T> extends BaseAdapter {

    private final List<T> list;
    private final int layout;
    private final int textId;

    protected TextListAdapter(List<T> list, int layout, int textId) {
        this.list = list;
        this.layout = layout;
        this.textId = textId;
    }

    /** 该项显示的文字 */
    protected abstract Object text(T item);

    @Override
    public int getCount() {
        return list != null ? list.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
            convertView.setTag(convertView.findViewById(textId));
        }
        ((TextView) convertView.getTag()).setText("" + text(list.get(position)));
        return convertView;
    }
}
