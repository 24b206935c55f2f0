/*
 * Lists QuestionItem titles in rows of item_hotquestion_layout, recycling rows through a
 * HotQuestionViewHolder kept in each view's tag. Each bind sets both the divider visibility and
 * the title, so a recycled row never keeps the divider state of the position it showed before.
 */
package com.norlano.scf.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norlano.scf.R;
import com.norlano.scf.entity.QuestionItem;

import java.util.List;

/**
 * 帮助中心热门问题列表，每行显示一个问题标题。点击打开详情由 HelpCenterActivity 处理。
 */
public class HotQuestionAdapter extends BaseAdapter {

    private List<QuestionItem> itemList;
    /**
     * Reassigned on every getView call to the holder of the row being bound.
     */
    private HotQuestionViewHolder holder;

    public HotQuestionAdapter(List<QuestionItem> itemList) {
        this.itemList = itemList;
    }

    @Override
    public int getCount() {
        // A null list yields zero rows. getItem and getView are only reached for positions below
        // this count.
        return itemList != null ? itemList.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return itemList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_hotquestion_layout, parent, false);
            holder = new HotQuestionViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (HotQuestionViewHolder) convertView.getTag();
        }
        // 第一行不显示分割线
        holder.divider.setVisibility(position == 0 ? View.GONE : View.VISIBLE);
        // A null title becomes the text "null" through the string concatenation.
        holder.title.setText("" + itemList.get(position).getTitle());
        return convertView;
    }

    class HotQuestionViewHolder {
        View divider;
        TextView title;

        public HotQuestionViewHolder(View v) {
            divider = v.findViewById(R.id.item_hotq_divider);
            title = (TextView) v.findViewById(R.id.item_hotq_title);
        }
    }
}
