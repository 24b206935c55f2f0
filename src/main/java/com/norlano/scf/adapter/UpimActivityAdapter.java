/*
 * Feeds a ListView with activity announcements, one row per entry, showing its content and its
 * creation date. getView reuses recycled rows through an UpimActivityViewHolder stored in the view
 * tag. It hides the tag view on every row and then fills the texts from the entry at the position
 * in the list given to the constructor.
 */
package com.norlano.scf.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.norlano.scf.R;
import com.norlano.scf.entity.UpimActivity;
import com.norlano.scf.utils.DateUtils;

import java.util.List;

/**
 * 活动公告适配器
 */
public class UpimActivityAdapter extends BaseAdapter {

    private List<UpimActivity> actList;

    public UpimActivityAdapter(List<UpimActivity> actList) {
        this.actList = actList;
    }

    @Override
    public int getCount() {
        // A null list gives zero rows instead of an exception.
        return actList != null ? actList.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The row is inflated and the holder attached as the tag only when nothing is recycled.
        // Otherwise the tag supplies the existing holder.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_upim_text, parent, false);
            viewHolder = new UpimActivityViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (UpimActivityViewHolder) convertView.getTag();
        }
        //标志隐藏
        viewHolder.utextTag.setVisibility(View.INVISIBLE);
        // The tag above is made INVISIBLE, not GONE, so it keeps its space and every row keeps the
        // same layout. The concatenation shows a null content as "null".
        viewHolder.utextContent.setText(actList.get(position).getContent() + "");//内容
        // Only the day part of the creation time is shown, as year-month-day.
        viewHolder.utextDate.setText(DateUtils.formatDate(actList.get(position).getCreateTime(), "yyyy-MM-dd"));//日期
        return convertView;
    }

    /**
     * Holds the holder of the row that getView handled most recently. Each call reassigns it.
     */
    private UpimActivityViewHolder viewHolder;

    class UpimActivityViewHolder {
        @Bind(R.id.utext_content)
        TextView utextContent;
        @Bind(R.id.utext_tag)
        TextView utextTag;
        @Bind(R.id.utext_date)
        TextView utextDate;

        public UpimActivityViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }


}
