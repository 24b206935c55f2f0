/*
 * Fills a list of provinces for choosing a city. Row 0 shows the city saved in Hawk storage, and
 * each later row shows one province with its cities as clickable tags in a TagFlowLayout. getView
 * reuses rows through a ButterKnife-bound holder kept in the view's tag and sets which of the two
 * layouts each row shows. It sends the chosen City to DistrictActivity.citySelect, so the activity
 * passed in must be a DistrictActivity.
 */
package com.norlano.scf.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.norlano.scf.R;
import com.norlano.scf.activity.DistrictActivity;
import com.norlano.scf.base.BaseActivity;
import com.norlano.scf.entity.City;
import com.norlano.scf.entity.Province;
import com.norlano.scf.view.flowlayout.FlowLayout;
import com.norlano.scf.view.flowlayout.TagAdapter;
import com.norlano.scf.view.flowlayout.TagFlowLayout;
import com.orhanobut.hawk.Hawk;

import java.util.List;

/**
 * District Adapter
 */

public class DistrictAdapter extends BaseAdapter {
    private BaseActivity activity;
    private List<Province> districtList;
    private City city;
    private Province district;
    private DistrictViewHolder holder;

    public DistrictAdapter(BaseActivity activity, List<Province> districtList) {
        this.activity = activity;
        this.districtList = districtList;
        // Reads the City saved under the key "City", or an empty City when none is stored. It is
        // read only once here, so a later change to the stored value shows only in a new adapter.
        city = Hawk.get("City", new City());
    }

    @Override
    public int getCount() {
        // Adds one row for the current-city header. For example, 3 provinces give 4 rows, and
        // positions 1 to 3 map to list indices 0 to 2. A null list gives 0 rows, with no header.
        return districtList != null ? districtList.size() + 1 : 0;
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
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_district_layout, parent, false);
            holder = new DistrictViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (DistrictViewHolder) convertView.getTag();
        }

        // A reused view may come from either kind of row, so both branches set the visibility of
        // cityLayout and cityTag every time.
        if (position == 0) {
            holder.cityLayout.setVisibility(View.VISIBLE);
            holder.cityTag.setVisibility(View.GONE);
            holder.provinceTv.setText("当前城市");
            holder.cityTv.setText("" + city.getName());
            holder.cityLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Ids "-1" and "0" only show a toast; any other id is passed on as the
                    // selection.
                    if ("-1".equals(city.getId())) {
                        activity.showToast("未知城市");
                    } else if ("0".equals(city.getId())) {
                        activity.showToast("当前城市未开通购油服务");
                    } else {
                        ((DistrictActivity) activity).citySelect(city);
                    }
                }
            });
        } else {
            holder.cityLayout.setVisibility(View.GONE);
            holder.cityTag.setVisibility(View.VISIBLE);
            // The district and holder fields are overwritten on every getView call, so listeners
            // created here cannot rely on them later.
            district = districtList.get(position - 1);
            holder.provinceTv.setText("" + district.getName());
            holder.cityTag.setAdapter(new TagAdapter<City>(district.getChildren()) {
                @Override
                public View getView(FlowLayout parent, int position, City city) {
                    TextView tv = (TextView) LayoutInflater.from(parent.getContext()).inflate(R.layout.flow_city_text, parent, false);
                    tv.setText("" + city.getName());
                    return tv;
                }
            });
            holder.cityTag.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                // Looks the city up again in districtList by the captured position rather than the
                // shared district field, which may by then hold another row's province.
                @Override
                public boolean onTagClick(View view, int position1, FlowLayout parent) {
                    // select city
                    ((DistrictActivity) activity).citySelect(districtList.get(position - 1).getChildren().get(position1));
                    return false;
                }
            });
        }
        return convertView;
    }

    class DistrictViewHolder {
        @Bind(R.id.province_tv)
        TextView provinceTv;
        @Bind(R.id.city_layout)
        LinearLayout cityLayout;
        @Bind(R.id.city_tv)
        TextView cityTv;

        @Bind(R.id.city_tag)
        TagFlowLayout cityTag;

        public DistrictViewHolder(View v) {
            ButterKnife.bind(this, v);
        }
    }
}
