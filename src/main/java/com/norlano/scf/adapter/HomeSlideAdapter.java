/*
 * Supplies the pages of a looping image carousel for a ViewPager. Each page inflates an image
 * view, loads the slide's image with Glide from BaseUrl.url_img plus the slide's image path, and
 * opens WebUrlActivity on the slide's link when tapped. Pages are added to and removed from the
 * container directly. The state hooks are left empty, so nothing is saved or restored.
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
import com.norlano.scf.activity.WebUrlActivity;
import com.norlano.scf.entity.HomeSlide;
import com.norlano.scf.setting.BaseUrl;
import com.norlano.scf.utils.PendingUtils;
import com.norlano.scf.utils.StringUtils;
import com.bumptech.glide.Glide;

import java.util.List;

public class HomeSlideAdapter extends PagerAdapter {
    private Context context;
    private List<HomeSlide> slideList;
    private LayoutInflater inflater;


    public HomeSlideAdapter(Context context, List<HomeSlide> list) {
        this.context = context;
        slideList = list;
        inflater = LayoutInflater.from(context);
    }

    /**
     * 销毁页面时将其从容器中移除
     */
    @Override
    public void destroyItem(View container, int position, Object object) {
        ((ViewGroup) container).removeView((View) object);
    }

    @Override
    public void finishUpdate(View container) {
    }

    /**
     * ViewPager条目数，有数据时返回极大值以实现无限轮播
     *
     * @return int 条目总数
     */
    @Override
    public int getCount() {
        // An empty list gives 0 pages, which also keeps instantiateItem from ever taking a modulo
        // by zero.
        return slideList.size() == 0 ? slideList.size() : Integer.MAX_VALUE;
    }

    /**
     * adapter 当前展示的View，实例化当前页面
     *
     * @param container container
     * @param position  当前页面的postion
     * @return Object
     */
    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        // Any page position is folded onto a slide by position % size, so with 3 slides position 7
        // shows slide 1.
        View view = inflater.inflate(R.layout.item_news_hot, container, false);
        ImageView img = (ImageView) view.findViewById(R.id.item_hot_img);
        // Glide shows the default drawable while loading and if loading fails, and crops the image
        // to fill the view.
        Glide.with(container.getContext()).load(BaseUrl.url_img + slideList.get(position % slideList.size()).getImage()).error(R.drawable.img_default).placeholder(R.drawable.img_default).centerCrop().into(img);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The tap does nothing when the slide's link is empty. Otherwise the link is
                // passed as WebUrl with a fixed title, and the activity is started through
                // PendingUtils.
                if (StringUtils.isNotEmpty(slideList.get(position % slideList.size()).getLink())) {
                    Intent intent = new Intent(context, WebUrlActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("WebTitle", "详情");
                    bundle.putString("WebUrl", slideList.get(position % slideList.size()).getLink() + "");
                    intent.putExtras(bundle);
                    PendingUtils.startActivity(context, intent);
                }
            }
        });
        container.removeView(view);
        // The page is attached to the container here, and the view itself is returned as the page
        // key, which isViewFromObject and destroyItem both depend on.
        container.addView(view);
        return view;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // A page matches its key only when they are the same view object, as instantiateItem
        // returns the view itself.
        return view == object;
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {

    }

    /**
     * 返回POSITION_NONE，使数据刷新时所有页面重新创建
     */
    @Override
    public int getItemPosition(Object object) {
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
