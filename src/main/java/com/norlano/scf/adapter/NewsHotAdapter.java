/*
 * Supplies the pages of an image carousel of hot news that appears to loop without end. When the
 * list is not empty, getCount reports Integer.MAX_VALUE, and every page position is mapped back
 * onto the list with position % size. instantiateItem inflates a page, loads the item's image and
 * adds a click that opens the news detail screen with the item, its list index and a news type of
 * 0. destroyItem removes the page from the container. No state is saved or restored.
 */
package com.norlano.scf.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.norlano.scf.R;
import com.norlano.scf.activity.NewsDetialActivity;
import com.norlano.scf.entity.News;
import com.norlano.scf.setting.BaseUrl;
import com.norlano.scf.utils.PendingUtils;
import com.bumptech.glide.Glide;

import java.io.Serializable;
import java.util.List;

public class NewsHotAdapter extends PagerAdapter {

    private Context context;
    private List<News> lVp;
    private LayoutInflater inflater;

    public NewsHotAdapter(Context context, List<News> lVp) {
        this.context = context;
        this.lVp = lVp;
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * The object is the page view that instantiateItem returned, so it can be removed directly.
     */
    @Override
    public void destroyItem(View container, int position, Object object) {
        ((ViewGroup) container).removeView((View) object);
    }

    @Override
    public void finishUpdate(View container) {

    }

    @Override
    public int getCount() {
        // An empty list gives 0 pages, which also keeps the modulo in instantiateItem from
        // dividing by zero. With 3 items, page 7 shows item 7 % 3 = 1.
        return lVp.size() == 0 ? lVp.size() : Integer.MAX_VALUE;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        View view = inflater.inflate(R.layout.item_news_hot, container, false);
        ImageView img = (ImageView) view.findViewById(R.id.item_hot_img);

        // Reduces the virtual position onto the real list, so every item repeats along the pager.
        Glide.with(container.getContext()).load(BaseUrl.url_img + lVp.get(position % lVp.size()).getImage())
                .error(R.drawable.img_default)
                .placeholder(R.drawable.img_default)
                .centerCrop()
                .into(img);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, NewsDetialActivity.class);
                Bundle bundle = new Bundle();
                // Both the item and its index come from the reduced position, so they match the
                // image on the page.
                bundle.putSerializable("News", (Serializable) lVp.get(position % lVp.size()));
                bundle.putInt("Position", position % lVp.size());//设置position位置
                bundle.putInt("NewsType", 0);//设置NewsType = 0
                intent.putExtras(bundle);
                PendingUtils.startActivity(context, intent);
            }
        });
        container.removeView(view);
        container.addView(view);
        return view;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Pages are keyed by their own view, which matches the object that instantiateItem
        // returns.
        return view == object;
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {

    }

    @Override
    public int getItemPosition(Object object) {
        // Marks every page as changed, so after notifyDataSetChanged the pager destroys and
        // rebuilds all of them.
        return POSITION_NONE;
    }

    @Override
    public Parcelable saveState() {
        // Returns null, so the pager keeps no adapter state across recreation.
        return null;
    }

    @Override
    public void startUpdate(View container) {

    }
}
