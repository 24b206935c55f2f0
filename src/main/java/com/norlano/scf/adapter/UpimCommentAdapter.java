/*
 * Feeds a RecyclerView with UpimComment records. Each row shows the commenter's name, text, date,
 * a star rating, a round avatar loaded with Glide and, when one exists, a reply with a coloured
 * label. onCreateViewHolder inflates item_upim_comment and records the parent's Context, which
 * onBindViewHolder needs for Glide, so binding relies on a holder having been created first.
 * Tapping a row passes its position, the station ID and the comment to the owning
 * UpimCommentFragment, which opens UpimCommentDetailActivity.
 */
package com.norlano.scf.adapter;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.norlano.scf.R;
import com.norlano.scf.activity.upim.UpimCommentDetailActivity;
import com.norlano.scf.entity.UpimComment;
import com.norlano.scf.fragment.upim.UpimCommentFragment;
import com.norlano.scf.setting.BaseUrl;
import com.norlano.scf.utils.DateUtils;
import com.norlano.scf.utils.StringUtils;
import com.norlano.scf.view.RatingBarView;
import com.bumptech.glide.Glide;

import java.io.Serializable;
import java.util.List;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

public class UpimCommentAdapter extends RecyclerView.Adapter<UpimCommentAdapter.ViewHolder> {

    private List<UpimComment> commentList;
    private Context context;
    private String stationId;
    /**
     * mBundle is rebuilt on every click and comment is reassigned on every bind, so neither
     * carries state from one row to another.
     */
    private Bundle mBundle;
    private UpimCommentFragment mFragment;
    private UpimComment comment;

    public UpimCommentAdapter(List<UpimComment> commentList, String stationId,UpimCommentFragment fragment) {
        this.commentList = commentList;
        this.stationId = stationId;
        mFragment = fragment;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        View convertView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_upim_comment, parent, false);
        return new ViewHolder(convertView);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, final int position) {
        comment = commentList.get(position);
        // A missing member name falls back to a fixed placeholder name, so a reused holder never
        // keeps the previous row's name.
        if (StringUtils.isNotEmpty(comment.getGasMemberName())){
            viewHolder.upimCommentUsername.setText(""+comment.getGasMemberName());
        }else {
            viewHolder.upimCommentUsername.setText("优品用户");
        }

        if (StringUtils.isNotEmpty(comment.getContent())) {
            viewHolder.upimCommentText.setText("" + comment.getContent());
        }else {
            // Empty content is set to a single space rather than skipped, so a reused holder does
            // not keep the previous comment's text.
            viewHolder.upimCommentText.setText(" ");
        }

        viewHolder.upimCommentTime.setText(DateUtils.formatDate(comment.getCreateTime(),"yyyy-MM-dd"));
        // The int cast drops any fraction, so an oil mean of 4.7 is passed to setStar as 4.
        viewHolder.upimCommentRatingbar.setStar((int)comment.getOilMean());

        Glide.with(context).load(BaseUrl.url_img + comment.getHeadURL())
                .bitmapTransform(new CropCircleTransformation(context))
                .error(R.drawable.defalut_avastar)
                .placeholder(R.drawable.defalut_avastar)
                .into(viewHolder.upimCommentHead);

        // The official reply takes precedence when both replies are set. For example, an empty
        // official reply and a station reply of ok give the station label followed by ok. The
        // outer test guarantees that one inner branch runs, and with neither reply the reply box
        // is hidden.
        if (StringUtils.isNotEmpty(comment.getOfficialReplyContent()) || StringUtils.isNotEmpty(comment.getReplyContent())){
            if (StringUtils.isNotEmpty(comment.getOfficialReplyContent())){
                SpannableStringBuilder style_yonghu = new SpannableStringBuilder("官方回复："+comment.getOfficialReplyContent());
                // Offsets 0 to 4 colour only the four label characters and leave the full-width
                // colon at index 4 uncoloured.
                style_yonghu.setSpan(new ForegroundColorSpan(Color.parseColor("#e77e23")), 0, 4, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                viewHolder.commentReplyText.setText(style_yonghu);
                viewHolder.commentReply.setVisibility(View.VISIBLE);
            }else if (StringUtils.isNotEmpty(comment.getReplyContent())){
                SpannableStringBuilder style_yonghu = new SpannableStringBuilder("油站回复："+comment.getReplyContent());
                style_yonghu.setSpan(new ForegroundColorSpan(Color.parseColor("#e77e23")), 0, 4, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                viewHolder.commentReplyText.setText(style_yonghu);
                viewHolder.commentReply.setVisibility(View.VISIBLE);
            }
        }else {
            viewHolder.commentReply.setVisibility(View.GONE);
        }

        // A new listener is set on every bind and captures this bind's position. That position is
        // both sent as Cposition and used to fetch the comment from the list again at click time.
        viewHolder.upimCommentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBundle = new Bundle();
                mBundle.putInt("Cposition",position);
                mBundle.putString("StationId",""+stationId);
                mBundle.putSerializable("UpimComment",(Serializable) commentList.get(position));
                mFragment.openActivity(UpimCommentDetailActivity.class,mBundle);
            }
        });
    }

    @Override
    public int getItemCount() {
        return commentList != null ? commentList.size() : 0;
    }


    class ViewHolder extends RecyclerView.ViewHolder{

        @Bind(R.id.upim_comment_layout)
        LinearLayout upimCommentLayout;
        @Bind(R.id.upim_comment_head)
        ImageView upimCommentHead;
        @Bind(R.id.upim_comment_username)
        TextView upimCommentUsername;
        @Bind(R.id.upim_comment_ratingbar)
        RatingBarView upimCommentRatingbar;
        @Bind(R.id.upim_comment_text)
        TextView upimCommentText;
        @Bind(R.id.upim_comment_time)
        TextView upimCommentTime;
        @Bind(R.id.comment_reply_text)
        TextView commentReplyText;
        @Bind(R.id.comment_reply)
        LinearLayout commentReply;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this,view);
        }
    }
}
