/*
 * Shows a list of UpimMessage entries, each row with the content, its creation date and a type tag
 * whose background color depends on the type name. Row views are recycled through a holder kept in
 * the view's tag. The viewHolder field is rewritten on every getView call.
 */
package com.norlano.scf.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.norlano.scf.R;
import com.norlano.scf.entity.UpimMessage;
import com.norlano.scf.entity.UpimUserType;
import com.norlano.scf.utils.DateUtils;

import java.util.List;

public class UpimMessageAdapter extends BaseAdapter {

    private List<UpimMessage> msgList;
    private List<UpimUserType> utypeList;
    private UpimActivityViewHolder viewHolder;

    public UpimMessageAdapter(List<UpimMessage> msgList) {

        this.msgList = msgList;
    }

    @Override
    public int getCount() {

        // A null list is treated as having no rows.
        return msgList != null ? msgList.size() : 0;
    }

    @Override
    public Object getItem(int i) {

        return null;
    }

    @Override
    public long getItemId(int i) {

        return 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {

        // The cast for a reused view assumes every row from this adapter was tagged with an
        // UpimActivityViewHolder when it was inflated.
        if (view == null) {
            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_upim_text, viewGroup, false);
            viewHolder = new UpimActivityViewHolder(view);
            view.setTag(viewHolder);
        } else {
            viewHolder = (UpimActivityViewHolder) view.getTag();
        }
        // set the data
        viewHolder.utextContent.setText("" + msgList.get(position).getContent());
        // The creation time is formatted with a day-only pattern, so two messages from the same
        // day show the same date text.
        viewHolder.utextDate.setText(DateUtils.formatDate(msgList.get(position).getCreateTime(), "yyyy-MM-dd"));
        // Concatenating with an empty string makes a null name display as the text "null", as it
        // does for the content above.
        viewHolder.utextTag.setText("" + msgList.get(position).getTypeName());
        // A null type name is switched on as "null" and gets the default color. Matching is
        // exact, so any other name gets the default color.
        switch ("" + msgList.get(position).getTypeName()) {
            // Every branch sets a color, so a recycled row never keeps the tag color of the
            // message it showed before.
            case "全部用户":
                viewHolder.utextTag.setBackgroundColor(Color.parseColor("#74ccf7"));
                break;
            case "固定用户":
                viewHolder.utextTag.setBackgroundColor(Color.parseColor("#f3a639"));
                break;
            case "流失用户":
                viewHolder.utextTag.setBackgroundColor(Color.parseColor("#fb7f7d"));
                break;
            case "新增用户":
                viewHolder.utextTag.setBackgroundColor(Color.parseColor("#9acd63"));
                break;
            default:
                viewHolder.utextTag.setBackgroundColor(Color.parseColor("#1da1f2"));
                break;

        }

        return view;
    }

    class UpimActivityViewHolder {
        @Bind(R.id.utext_content)
        TextView utextContent;
        @Bind(R.id.utext_date)
        TextView utextDate;
        @Bind(R.id.utext_tag)
        TextView utextTag;


        public UpimActivityViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
