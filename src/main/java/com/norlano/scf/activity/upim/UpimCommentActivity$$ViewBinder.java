/*
 * Binds and clears the nine views UpimCommentActivity uses: the title bar, the station name and
 * count text views, the chart, the loading layout, and the tab strip with its pager. bind looks up
 * each view by id in the source and casts it into its field, and unbind nulls the same fields.
 */
package com.norlano.scf.activity.upim;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.norlano.scf.R;
import com.norlano.scf.view.CommentChartView;
import com.norlano.scf.view.LoadingLayout;
import com.norlano.scf.view.TitleBarView;

public class UpimCommentActivity$$ViewBinder<T extends UpimCommentActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each findRequiredView fails when the layout lacks that id and names the field from its
    // description string, so every one of these ids must exist in the bound layout.
    view = finder.findRequiredView(source, R.id.selfTitleBar, "field 'selfTitleBar'");
    target.selfTitleBar = finder.castView(view, R.id.selfTitleBar, "field 'selfTitleBar'");
    view = finder.findRequiredView(source, R.id.upcomment_staname_tv, "field 'upcommentStanameTv'");
    target.upcommentStanameTv = finder.castView(view, R.id.upcomment_staname_tv, "field 'upcommentStanameTv'");
    view = finder.findRequiredView(source, R.id.upcomment_total_tv, "field 'upcommentTotalTv'");
    target.upcommentTotalTv = finder.castView(view, R.id.upcomment_total_tv, "field 'upcommentTotalTv'");
    view = finder.findRequiredView(source, R.id.upcomment_good_tv, "field 'upcommentGoodTv'");
    target.upcommentGoodTv = finder.castView(view, R.id.upcomment_good_tv, "field 'upcommentGoodTv'");
    view = finder.findRequiredView(source, R.id.upcomment_percent_tv, "field 'upcommentPercentTv'");
    target.upcommentPercentTv = finder.castView(view, R.id.upcomment_percent_tv, "field 'upcommentPercentTv'");
    view = finder.findRequiredView(source, R.id.upcomment_chart, "field 'upcommentChart'");
    target.upcommentChart = finder.castView(view, R.id.upcomment_chart, "field 'upcommentChart'");
    // loadLayout is bound like the others. UpimCommentActivity's request callbacks check it for
    // null because unbind clears it.
    view = finder.findRequiredView(source, R.id.load_layout, "field 'loadLayout'");
    target.loadLayout = finder.castView(view, R.id.load_layout, "field 'loadLayout'");
    view = finder.findRequiredView(source, R.id.upcomment_tab, "field 'upcommentTab'");
    target.upcommentTab = finder.castView(view, R.id.upcomment_tab, "field 'upcommentTab'");
    view = finder.findRequiredView(source, R.id.upcomment_viewPager, "field 'upcommentViewPager'");
    target.upcommentViewPager = finder.castView(view, R.id.upcomment_viewPager, "field 'upcommentViewPager'");
  }

  /**
   * Nulling these fields lets the activity's network callbacks tell, through loadLayout, that the
   * views are gone.
   */
  @Override public void unbind(T target) {
    target.selfTitleBar = null;
    target.upcommentStanameTv = null;
    target.upcommentTotalTv = null;
    target.upcommentGoodTv = null;
    target.upcommentPercentTv = null;
    target.upcommentChart = null;
    target.loadLayout = null;
    target.upcommentTab = null;
    target.upcommentViewPager = null;
  }
}
