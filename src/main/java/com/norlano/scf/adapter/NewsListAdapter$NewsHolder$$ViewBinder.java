/*
 * Fills the twelve view fields of a NewsListAdapter.NewsHolder from a news row, and clears them
 * again. The row holds two alternative layouts, "custom" and "subject", each with a container,
 * image, title, hits, love and date view, and bind looks up both sets. Each view is found as a
 * required id and then cast to the declared field type. unbind nulls all twelve fields.
 */
package com.norlano.scf.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.norlano.scf.R;

public class NewsListAdapter$NewsHolder$$ViewBinder<T extends NewsListAdapter.NewsHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The custom set is bound first; its six ids must all exist in item_news_layout, or
    // findRequiredView fails with the quoted field name.
    view = finder.findRequiredView(source, R.id.item_custom_layout, "field 'cusLayout'");
    target.cusLayout = finder.castView(view, R.id.item_custom_layout, "field 'cusLayout'");
    view = finder.findRequiredView(source, R.id.item_custom_img, "field 'custImg'");
    target.custImg = finder.castView(view, R.id.item_custom_img, "field 'custImg'");
    view = finder.findRequiredView(source, R.id.item_custom_title, "field 'custTitle'");
    target.custTitle = finder.castView(view, R.id.item_custom_title, "field 'custTitle'");
    view = finder.findRequiredView(source, R.id.item_custom_hits, "field 'custHits'");
    target.custHits = finder.castView(view, R.id.item_custom_hits, "field 'custHits'");
    view = finder.findRequiredView(source, R.id.item_custom_love, "field 'custLove'");
    target.custLove = finder.castView(view, R.id.item_custom_love, "field 'custLove'");
    view = finder.findRequiredView(source, R.id.item_custom_date, "field 'custDate'");
    target.custDate = finder.castView(view, R.id.item_custom_date, "field 'custDate'");
    // The subject set is bound in full as well, even though a row shows only one of the two
    // layouts at a time.
    view = finder.findRequiredView(source, R.id.item_subject_layout, "field 'subLayout'");
    target.subLayout = finder.castView(view, R.id.item_subject_layout, "field 'subLayout'");
    view = finder.findRequiredView(source, R.id.item_subject_img, "field 'subjImg'");
    target.subjImg = finder.castView(view, R.id.item_subject_img, "field 'subjImg'");
    view = finder.findRequiredView(source, R.id.item_subject_title, "field 'subjTitle'");
    target.subjTitle = finder.castView(view, R.id.item_subject_title, "field 'subjTitle'");
    view = finder.findRequiredView(source, R.id.item_subject_hits, "field 'subjHits'");
    target.subjHits = finder.castView(view, R.id.item_subject_hits, "field 'subjHits'");
    view = finder.findRequiredView(source, R.id.item_subject_love, "field 'subjLove'");
    target.subjLove = finder.castView(view, R.id.item_subject_love, "field 'subjLove'");
    view = finder.findRequiredView(source, R.id.item_subject_date, "field 'subjDate'");
    target.subjDate = finder.castView(view, R.id.item_subject_date, "field 'subjDate'");
  }

  @Override
  public void unbind(T target) {
    // Clears every field assigned in bind, covering both layout sets.
    target.cusLayout = null;
    target.custImg = null;
    target.custTitle = null;
    target.custHits = null;
    target.custLove = null;
    target.custDate = null;
    target.subLayout = null;
    target.subjImg = null;
    target.subjTitle = null;
    target.subjHits = null;
    target.subjLove = null;
    target.subjDate = null;
  }
}
