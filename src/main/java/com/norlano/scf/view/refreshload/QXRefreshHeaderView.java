/*
 * Simpler pull-to-refresh header for SwipeToLoadLayout, with a text label and a looping frame
 * animation. During the drag, onSwipe switches the label between release and pull hints around the
 * header height. onRefresh replaces the label with the animation, and complete and onReset stop
 * the animation and show the label again. onPrepare and onRelease only log.
 */
package com.norlano.scf.view.refreshload;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeRefreshHeaderLayout;
import com.norlano.scf.R;

public class QXRefreshHeaderView extends SwipeRefreshHeaderLayout {


    private TextView tvRefresh;

    private ImageView refershLoad;

    private AnimationDrawable animationDrawable;
    private int mHeaderHeight=getResources().getDimensionPixelOffset(R.dimen.refresh_swipe_height);

    public QXRefreshHeaderView(Context context) {
        this(context, null);
    }

    public QXRefreshHeaderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public QXRefreshHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        tvRefresh = (TextView) findViewById(R.id.tvRefresh);
        refershLoad= (ImageView) findViewById(R.id.refresh_load);
        refershLoad.setImageResource(R.drawable.loading);
        // The drawable is fetched once and reused across refreshes. The cast requires
        // R.drawable.loading to be an AnimationDrawable.
        animationDrawable= (AnimationDrawable) refershLoad.getDrawable();

    }

    @Override
    public void onRefresh() {
        refershLoad.setVisibility(VISIBLE);
        animationDrawable.start();
        tvRefresh.setVisibility(GONE);

    }

    @Override
    public void onPrepare() {
        Log.d("TwitterRefreshHeader", "onPrepare()");
    }

    @Override
    public void onSwipe(int y, boolean isComplete) {
        // Both comparisons are strict, so when y exactly equals the header height the label keeps
        // its previous text.
        if (!isComplete) {
            if (y > mHeaderHeight) {
                tvRefresh.setText("松开刷新");
            } else if (y < mHeaderHeight) {
                tvRefresh.setText("下拉刷新");
            }
        }
    }

    @Override
    public void onRelease() {
        Log.d("TwitterRefreshHeader", "onRelease()");
    }

    @Override
    public void complete() {
        tvRefresh.setVisibility(VISIBLE);
        refershLoad.clearAnimation();
        if(animationDrawable!=null&&animationDrawable.isRunning()){
            animationDrawable.stop();
        }
        refershLoad.setVisibility(GONE);
        tvRefresh.setText("刷新完成");
    }

    @Override
    public void onReset() {
        tvRefresh.setVisibility(VISIBLE);
        refershLoad.clearAnimation();
        if(animationDrawable!=null&&animationDrawable.isRunning()){
            animationDrawable.stop();
        }
        refershLoad.setVisibility(GONE);
    }

}
