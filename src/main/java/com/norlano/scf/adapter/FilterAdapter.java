/*
 * Shows one row per Filter, with a title and the Filter's FilterTag values laid out as tags.
 * Clicking a tag flips that tag's select flag inside filterList itself. getView reuses rows
 * through a ButterKnife-bound holder stored in the view's tag and gives every row a new TagAdapter
 * and click listener. The selection state therefore lives in the Filter objects, not in the views.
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
import com.norlano.scf.entity.Filter;
import com.norlano.scf.entity.FilterTag;
import com.norlano.scf.view.flowlayout.FlowLayout;
import com.norlano.scf.view.flowlayout.TagAdapter;
import com.norlano.scf.view.flowlayout.TagFlowLayout;

import java.util.List;

/**
 * 筛选 Adapter
 */

public class FilterAdapter extends BaseAdapter {
    private FilterViewHolder holder;
    /**
     * Holds only the TagAdapter built by the most recent getView call.
     */
    private TagAdapter mAdapter;
    private List<Filter> filterList;
    private Filter filter;

    public FilterAdapter(List<Filter> filterList) {
        this.filterList = filterList;
    }

    @Override
    public int getCount() {
        // A null list gives no rows.
        return filterList != null ? filterList.size() : 0;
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_filter_tag, parent, false);
            holder = new FilterViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (FilterViewHolder) convertView.getTag();
        }
        // filter and holder are shared fields overwritten for each row, so the click listener
        // reads filterList by the captured position instead.
        filter = filterList.get(position);
        holder.filterTitle.setText("" + filter.getTitle());
        // Building a new TagAdapter on each bind means a reused row shows the current Filter's
        // values, not those of the row it showed before.
        holder.filterTag.setAdapter(mAdapter = new TagAdapter<FilterTag>(filter.getValue()) {
            @Override
            public View getView(FlowLayout parent, int position, FilterTag filterTag) {
                TextView textView = (TextView) LayoutInflater.from(parent.getContext()).inflate(R.layout.flow_tag_text, parent, false);
                textView.setText("" + filterTag.getName());
                return textView;
            }
        });
        holder.filterTag.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position1, FlowLayout parent) {
                // Toggles between 0 and 1: a tag at 0 becomes 1, and any other value, such as 1 or
                // 2, becomes 0.
                if (filterList.get(position).getValue().get(position1).getSelect() == 0) {
                    filterList.get(position).getValue().get(position1).setSelect(1);
                } else {
                    filterList.get(position).getValue().get(position1).setSelect(0);
                }
                return false;
            }
        });
        return convertView;
    }

    class FilterViewHolder {
        @Bind(R.id.filter_title)
        TextView filterTitle;
        @Bind(R.id.filter_tag)
        TagFlowLayout filterTag;

        public FilterViewHolder(View v) {
            ButterKnife.bind(this, v);
        }
    }


}
