/*
 * Pull-to-refresh header for SwipeToLoadLayout. As the user drags, it grows a RefreshOval and
 * slides a text-and-icon row into view, then runs a frame animation while refreshing. onSwipe maps
 * the drag distance y onto two things: the oval's height, capped at the header height, and a
 * vertical offset for the row. complete() stops the animation and shows the finished text, and
 * onReset() restores the idle image. The last drag distance is kept for getSwipeY().
 */
package com.norlano.scf.view.refreshload;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeRefreshHeaderLayout;
import com.norlano.scf.R;
import com.norlano.scf.view.RefreshOval;

public class MainRefreshHeaderView extends SwipeRefreshHeaderLayout {


    private AnimationDrawable frameAnim;

    private ImageView refreshImg;
    private LinearLayout refreshLayout;
    private TextView refreshTv;
    private RefreshOval refreshOval;

    /**
     * Both heights are read from dimension resources in field initializers, which run after the
     * super constructor has set up the view's resources.
     */
    private float mHeaderHeight=getResources().getDimensionPixelOffset(R.dimen.refresh_swipe_mainHeight);
    private float layoutHeight=getResources().getDimensionPixelOffset(R.dimen.refresh_swipe_layoutHeight);
    private float tempFloat;

    private int scrollY;

    public MainRefreshHeaderView(Context context) {
        this(context, null);
    }

    public MainRefreshHeaderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MainRefreshHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        refreshOval= (RefreshOval) findViewById(R.id.main_refresh_oval);
        refreshLayout= (LinearLayout) findViewById(R.id.mian_refresh_layout);
        refreshImg= (ImageView) findViewById(R.id.mian_refresh_img);
        refreshTv= (TextView) findViewById(R.id.mian_refresh_tv);
    }

    @Override
    public void onRefresh() {
        refreshImg.setImageResource(R.drawable.loading_anim);
        frameAnim= (AnimationDrawable) refreshImg.getDrawable();
        frameAnim.start();
        refreshTv.setText("刷新中...");

    }

    @Override
    public void onPrepare() {
        Log.d("TwitterRefreshHeader", "onPrepare()");
    }

    @Override
    public void onSwipe(int y, boolean isComplete) {
        scrollY=y;
        // Calls made after the swipe has completed are ignored, so the header keeps its refreshing
        // or finished state while it retracts.
        if (!isComplete) {
            if (y > mHeaderHeight) {
                refreshTv.setText("松开刷新");
                refreshOval.setHeight((int) mHeaderHeight);
            } else if (y <= mHeaderHeight) {
                refreshTv.setText("下拉刷新");
                refreshOval.setHeight(y);
            }
            // tempFloat is the drag progress: y divided by the header height, capped at 1. For
            // example, with a header of 100px and y = 50, it is 0.5.
            if(y<=mHeaderHeight){
                tempFloat=(float) y/mHeaderHeight;
            }else{
                tempFloat=1;
            }

            // The offset runs from -layoutHeight at progress 0 (the row sits just above view) to
            // (mHeaderHeight - layoutHeight) / 2 at progress 1 (the row is centred in the header).
            // With a header of 100, a layout of 40 and progress 0.5, the offset is 30 - 0.5 * 70 =
            // -5.
            refreshLayout.setTranslationY((mHeaderHeight-layoutHeight)/2-((1-tempFloat)*(layoutHeight+mHeaderHeight)/2));
        }
    }

    public int getSwipeY(){
       return scrollY;
    }

    @Override
    public void onRelease() {
        Log.d("TwitterRefreshHeader", "onRelease()");
    }

    @Override
    public void complete() {
        // frameAnim is only set once onRefresh has run, so complete() can be reached with it still
        // null. It is cleared afterwards so a repeated call skips the stop.
        if (frameAnim!=null){
            frameAnim.stop();
            frameAnim=null;
        }

        refreshImg.clearAnimation();
        refreshImg.setImageResource(R.drawable.load_1);
        refreshTv.setText("刷新完成");

    }

    @Override
    public void onReset() {
        refreshImg.setImageResource(R.drawable.load_1);
    }
}
