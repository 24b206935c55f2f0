/*
 * Runs the full-screen, two-page introduction shown before the main screen. A page-change listener
 * shows the skip icon on the first page and the start button on the last. doOnClick leaves full
 * screen and opens MainActivity from either control, but the button acts only while the last page
 * is showing. spotCount sets the page count that the adapter and these checks assume.
 */
package com.norlano.scf.activity;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norlano.scf.R;
import com.norlano.scf.base.BaseActivity;
import com.norlano.scf.utils.AppStackUtils;
import com.norlano.scf.utils.PendingUtils;

/**
 * 向导页
 */
public class GuideActivity extends BaseActivity {
    /** 页卡内容 */
    private View pview;
    /**
     * Must match the cases in instantiateItem, which builds only pages 0 and 1.
     */
    private int spotCount = 2;
    @Bind(R.id.guid_vp)
    ViewPager guid_vp;
    @Bind(R.id.guide_pass)
    ImageView guidePass;
    @Bind(R.id.guide_commit)
    TextView guideCommit;
    @Override
    public void doSomeFeature() {
        super.doSomeFeature();
        // Android accepts window features only before the content view is set, and this hook
        // relies on that.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    @Override
    public int getLayoutResource() {
        return R.layout.activity_guide;
    }

    @Override
    public void initAfter(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        doInitViews();
    }

    public void doInitViews()  {

        GuidePageAdapter adapter = new GuidePageAdapter();
        guid_vp.setAdapter(adapter);
        guid_vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }
            @Override
            public void onPageSelected(int i) {
                // Page 0 shows the skip icon. Page 1, the last of two, shows the start button
                // instead.
                if(i<1){
                    guidePass.setVisibility(View.VISIBLE);
                    guideCommit.setVisibility(View.GONE);
                }else{
                    guidePass.setVisibility(View.GONE);
                    guideCommit.setVisibility(View.VISIBLE);
                }
            }
            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
    }
    /**
     * 向导页适配器
     */
    class GuidePageAdapter extends PagerAdapter {
        @Override
        public void destroyItem(View view, int arg1, Object object) {
        }
        @Override
        public int getCount() {
            return spotCount;
        }
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            switch (position) {
                case 0:
                    // Both pages inflate the same layout and differ only in the image they set.
                    pview = getLayoutInflater().inflate(R.layout.layout_guidepager_view, container, false);
                    ((ImageView)pview.findViewById(R.id.guide_img)).setImageResource(R.drawable.guide_step1);
                    break;
                case 1:
                    pview = getLayoutInflater().inflate(R.layout.layout_guidepager_view, container, false);
                    ((ImageView)pview.findViewById(R.id.guide_img)).setImageResource(R.drawable.guide_step2);
                    break;
            }
            // Detaching the view from this container first keeps addView from throwing if the view
            // is already in it.
            container.removeView(pview);
            container.addView(pview);
            return pview;
        }
        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Each page's key is its view, because instantiateItem returns the view itself.
            return view == object;
        }
    }
    @OnClick({R.id.guide_pass, R.id.guide_commit})
    public void doOnClick(View view) {
        switch (view.getId()) {
            case R.id.guide_pass:
                // Leaving full screen before the next screen opens brings the status bar back for
                // that screen.
                setFullScreen(false);
                openActivity(MainActivity.class, PendingUtils.PendingType.ALPHA);
                break;
            case R.id.guide_commit:
                // The start button does nothing unless the last page is current.
                if(guid_vp.getCurrentItem()==1){
                    setFullScreen(false);
                    openActivity(MainActivity.class, PendingUtils.PendingType.ALPHA);
                }
                break;
        }
    }
    /**
     * Sets or clears FLAG_FULLSCREEN through the window attributes and pairs it with
     * FLAG_LAYOUT_NO_LIMITS, which lets the window extend beyond the screen edges.
     */
    private void setFullScreen(boolean setFullscreen){
        if(setFullscreen){
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
            getWindow().setAttributes(lp);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        }else{
            WindowManager.LayoutParams attr = getWindow().getAttributes();
            attr.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().setAttributes(attr);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        }
    }

    public void back(){
        // Back on this screen calls AppExit on the app stack, whereas the other screens here call
        // killActivity.
        AppStackUtils.getInstance().AppExit(this);
    }
    @Override
    public void onBackPressed() {
        back();
    }
}
