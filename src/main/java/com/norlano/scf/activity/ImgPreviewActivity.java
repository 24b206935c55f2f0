/*
 * Shows a swipeable, pinch-zoomable preview of the ImageSource list passed in the "ImgList" extra.
 * The pager adapter reuses PinchImageView instances through viewCache. destroyItem detaches a page
 * and caches its view, and instantiateItem takes a cached view and resets it before loading the
 * next image. Each source is loaded according to its type. setPrimaryItem reloads the current page
 * and registers its view with the pager as the main one.
 */
package com.norlano.scf.activity;

import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.norlano.scf.R;
import com.norlano.scf.base.BaseActivity;
import com.norlano.scf.entity.ImageSource;
import com.norlano.scf.utils.AppStackUtils;
import com.norlano.scf.view.PinchImageView;
import com.norlano.scf.view.PinchImageViewPager;
import com.bumptech.glide.Glide;

import java.util.LinkedList;
import java.util.List;

public class ImgPreviewActivity extends BaseActivity {

    @Bind(R.id.pre_pager)
    PinchImageViewPager prePager;
    private List<ImageSource> imagesList;
    /**
     * Holds views of pages that have left the pager until instantiateItem reuses them; only the
     * adapter below touches it.
     */
    private final LinkedList<PinchImageView> viewCache = new LinkedList<PinchImageView>();

    @Override
    public int getLayoutResource() {
        // Translucent status bars exist from API 19, so older devices skip the flag.
        if (Build.VERSION.SDK_INT >= 19) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        return R.layout.activity_img_preview;
    }

    @Override
    public void initAfter(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        // Without an "ImgList" entry the list stays null, and getCount then reports no pages.
        imagesList = (List<ImageSource>) getIntent().getExtras().getSerializable("ImgList");
        prePager.setAdapter(new PagerAdapter() {

            @Override
            public int getCount() {
                return imagesList!=null?imagesList.size():0;
            }

            @Override
            public boolean isViewFromObject(View view, Object o) {
                return view == o;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                PinchImageView piv = null;
                // Reuses a cached view when one is available, calling reset() on it first; a new
                // view is created only when the cache is empty.
                if(viewCache.size() > 0) {
                    piv = viewCache.remove();
                    piv.reset();
                } else {
                    piv = new PinchImageView(ImgPreviewActivity.this);
                }
                ImageSource imageSource =imagesList.get(position);
                if(imageSource.getType()==0){
                    Glide.with(getApplicationContext()).load(imageSource.getPath())
                            .error(R.drawable.img_default)
                            .placeholder(R.drawable.img_default).into(piv);
                }else if(imageSource.getType()==1){
                    Glide.with(getApplicationContext()).load("file://"+imageSource.getPath())
                            .error(R.drawable.img_default)
                            .placeholder(R.drawable.img_default).into(piv);
                }else{
                    piv.setImageResource(imageSource.getDrawable());
                }
                container.addView(piv);
                return piv;
            }
            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                PinchImageView piv = (PinchImageView) object;
                container.removeView(piv);
                // The view is cached rather than discarded, so a later instantiateItem can reuse
                // it.
                viewCache.add(piv);
            }

            @Override
            public void setPrimaryItem(ViewGroup container, int position, Object object) {
                PinchImageView piv = (PinchImageView) object;
                ImageSource imageSource =imagesList.get(position);
                // Loads the image again for the page becoming current, using the same type rules
                // as instantiateItem.
                if(imageSource.getType()==0){
                    Glide.with(getApplicationContext()).load(imageSource.getPath())
                            .error(R.drawable.img_default)
                            .placeholder(R.drawable.img_default).into(piv);
                }else if(imageSource.getType()==1){
                    Glide.with(getApplicationContext()).load("file://"+imageSource.getPath())
                            .error(R.drawable.img_default)
                            .placeholder(R.drawable.img_default).into(piv);
                }else{
                    piv.setImageResource(imageSource.getDrawable());
                }
                // Tells the pager which view belongs to the current page.
                prePager.setMainPinchImageView(piv);
            }
        });
    }

    public void back() {
        AppStackUtils.getInstance().killActivity(this);
    }

    @Override
    public void onBackPressed() {
        back();
    }
}
