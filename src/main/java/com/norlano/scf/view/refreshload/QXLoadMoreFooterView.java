/*
 * Load-more footer for SwipeToLoadLayout, toggled between a text label and a looping frame
 * animation. The animation drawable is taken once in onFinishInflate and reused on every load.
 * onSwipe updates the hint according to how far the user has pulled up. onLoadMore hides the text
 * and starts the animation, and complete and onReset stop it and bring the text back.
 */
package com.norlano.scf.view.refreshload;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeLoadMoreFooterLayout;
import com.norlano.scf.R;

public class QXLoadMoreFooterView extends SwipeLoadMoreFooterLayout {

    private TextView tvLoadMore;
    private ImageView loadMoreLoad;
    private AnimationDrawable animationDrawable;

    private int mFooterHeight=getResources().getDimensionPixelOffset(R.dimen.load_more_height);

    public QXLoadMoreFooterView(Context context) {
        this(context, null);
    }

    public QXLoadMoreFooterView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public QXLoadMoreFooterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        tvLoadMore = (TextView) findViewById(R.id.tvLoadMore);
        loadMoreLoad= (ImageView) findViewById(R.id.loadmore_load);
        // The loading resource is set here so getDrawable() returns it. The cast requires it to be
        // an AnimationDrawable.
        loadMoreLoad.setImageResource(R.drawable.loading);
        animationDrawable= (AnimationDrawable) loadMoreLoad.getDrawable();

    }

    @Override
    public void onPrepare() {
    }

    @Override
    public void onSwipe(int y, boolean isComplete) {
        if (!isComplete) {
            // When pulling up, y is negative, so -y is the upward distance. At or beyond the
            // footer height (for example, y = -60 with a 60px footer) the release hint is shown.
            if (-y >= mFooterHeight) {
                tvLoadMore.setText("松开加载更多");
            } else {
                tvLoadMore.setText("上拉加载更多");
            }
        }
    }

    @Override
    public void onLoadMore() {
        tvLoadMore.setVisibility(GONE);
        loadMoreLoad.setVisibility(VISIBLE);

        animationDrawable.start();
    }

    @Override
    public void onRelease() {

    }

    @Override
    public void complete() {
        tvLoadMore.setVisibility(VISIBLE);
        loadMoreLoad.clearAnimation();
        if(animationDrawable!=null&&animationDrawable.isRunning()){
            animationDrawable.stop();
        }
        loadMoreLoad.setVisibility(GONE);
        tvLoadMore.setText("加载完成");
    }

    @Override
    public void onReset() {
        tvLoadMore.setVisibility(VISIBLE);
        loadMoreLoad.clearAnimation();
        if(animationDrawable!=null&&animationDrawable.isRunning()){
            animationDrawable.stop();
        }
        loadMoreLoad.setVisibility(GONE);
    }

}
