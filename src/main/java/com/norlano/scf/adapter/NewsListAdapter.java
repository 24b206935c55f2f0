/*
 * Shows a list of news items in two looks. Every row holds both a "custom" layout and a "subject"
 * layout, and an item's type chooses which one is visible: type 0 uses custom, any other type uses
 * subject. When a row is first inflated, the subject image's height is fixed from the screen
 * width, so the image keeps a 71:30 shape. Recycled rows reuse the holder and that height. Each
 * layout shows the image, the title, the hit count, the collect count and a full date.
 */
package com.norlano.scf.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.norlano.scf.R;
import com.norlano.scf.base.BaseApplication;
import com.norlano.scf.entity.News;
import com.norlano.scf.setting.BaseUrl;
import com.norlano.scf.utils.DateUtils;
import com.bumptech.glide.Glide;

import java.util.List;

public class NewsListAdapter extends BaseAdapter {

    private List<News> newsList;
    /**
     * The holder of the row being bound; it is overwritten on every getView call.
     */
    private NewsHolder newsHolder;
    /**
     * Reused across inflations; it only carries the subject image params while the height is being
     * set.
     */
    private LinearLayout.LayoutParams layoutParams;

    public NewsListAdapter(List<News> newsList) {
        this.newsList = newsList;
    }

    @Override
    public int getCount() {
        // A null list shows zero rows.
        return newsList != null ? newsList.size() : 0;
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
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_news_layout, parent, false);
            newsHolder = new NewsHolder(convertView);
            // Setting the height only on inflation is enough, because every recycled row was sized
            // the same way when it was created.
            layoutParams = (LinearLayout.LayoutParams) newsHolder.subjImg.getLayoutParams();
            // Width minus the dimen_30_dip margin, divided by 71 and times 30, gives the 71:30
            // ratio. The integer division happens first and truncates: with a 1080 px screen and
            // 90 px for the dimen, 990 / 71 = 13, and 13 * 30 = 390 px.
            layoutParams.height = (BaseApplication.screenW -
                    parent.getContext().getResources().getDimensionPixelSize(R.dimen.dimen_30_dip)) / 71 * 30;
            newsHolder.subjImg.setLayoutParams(layoutParams);
            convertView.setTag(newsHolder);
        } else {
            newsHolder = (NewsHolder) convertView.getTag();
        }
        // A row can have shown either layout before, so both visibilities are set on every bind.
        // Here type 0 shows custom and hides subject.
        if (newsList.get(position).getType() == 0) {
            // Visibility is set only when it differs from the current state, which avoids needless
            // changes on recycled rows.
            if (newsHolder.cusLayout.getVisibility() != View.VISIBLE) {
                newsHolder.cusLayout.setVisibility(View.VISIBLE);
            }
            if (newsHolder.subLayout.getVisibility() != View.GONE) {
                newsHolder.subLayout.setVisibility(View.GONE);
            }
            // Custom image is center-cropped into its view, with the default image while loading
            // and on failure.
            Glide.with(parent.getContext()).load(BaseUrl.url_img + newsList.get(position).getImage())
                    .error(R.drawable.img_default)
                    .placeholder(R.drawable.img_default)
                    .centerCrop()
                    .into(newsHolder.custImg);
            newsHolder.custTitle.setText("" + newsList.get(position).getTitle());
            // The hit and collect counts are followed by fixed text labels; a null count would
            // show as "null".
            newsHolder.custHits.setText(newsList.get(position).getHits() + " 阅读");
            newsHolder.custLove.setText(newsList.get(position).getCollects() + " 收藏");
            // Unlike the message list, the date here includes the year.
            newsHolder.custDate.setText(DateUtils.formatDate(newsList.get(position).getCreateTime(), "yyyy-MM-dd"));
        } else {
            // Any type other than 0 goes here, hiding custom and showing subject.
            if (newsHolder.cusLayout.getVisibility() != View.GONE) {
                newsHolder.cusLayout.setVisibility(View.GONE);
            }
            if (newsHolder.subLayout.getVisibility() != View.VISIBLE) {
                newsHolder.subLayout.setVisibility(View.VISIBLE);
            }
            // Loads into the subject image, whose height was fixed when the row was inflated.
            Glide.with(parent.getContext()).load(BaseUrl.url_img + newsList.get(position).getImage())
                    .error(R.drawable.img_default)
                    .placeholder(R.drawable.img_default)
                    .centerCrop()
                    .into(newsHolder.subjImg);
            newsHolder.subjTitle.setText("" + newsList.get(position).getTitle());
            newsHolder.subjHits.setText(newsList.get(position).getHits() + " 阅读");
            newsHolder.subjLove.setText(newsList.get(position).getCollects() + " 收藏");
            newsHolder.subjDate.setText(DateUtils.formatDate(newsList.get(position).getCreateTime(), "yyyy-MM-dd"));
        }
        return convertView;
    }

    /**
     * Holds both layout sets, because a single row view serves either type.
     */
    class NewsHolder {

        @Bind(R.id.item_subject_layout)
        LinearLayout subLayout;
        @Bind(R.id.item_subject_img)
        ImageView subjImg;
        @Bind(R.id.item_subject_title)
        TextView subjTitle;
        @Bind(R.id.item_subject_hits)
        TextView subjHits;
        @Bind(R.id.item_subject_love)
        TextView subjLove;
        @Bind(R.id.item_subject_date)
        TextView subjDate;
        @Bind(R.id.item_custom_layout)
        LinearLayout cusLayout;
        @Bind(R.id.item_custom_img)
        ImageView custImg;
        @Bind(R.id.item_custom_title)
        TextView custTitle;
        @Bind(R.id.item_custom_hits)
        TextView custHits;
        @Bind(R.id.item_custom_love)
        TextView custLove;
        @Bind(R.id.item_custom_date)
        TextView custDate;

        public NewsHolder(View v) {
            // Binds all twelve fields; every id in both layout sets must exist in the row.
            ButterKnife.bind(this, v);
        }
    }
}
