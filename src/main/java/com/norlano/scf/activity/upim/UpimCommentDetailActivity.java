/*
 * Shows one station comment taken from the launching Intent and lets the user reply when it has no
 * reply yet. initAfter reads the extras, then doInitView fills the views or shows an empty state.
 * doOnclick opens the reply screen with request code 444. onActivityResult shows the returned
 * reply and keeps it in comStr. On leaving, back passes comStr and the list position to the
 * comment list's current fragment through a static adapter, then closes this screen.
 */
package com.norlano.scf.activity.upim;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norlano.scf.R;
import com.norlano.scf.base.BaseActivity;
import com.norlano.scf.entity.UpimComment;
import com.norlano.scf.setting.BaseUrl;
import com.norlano.scf.utils.AppStackUtils;
import com.norlano.scf.utils.StringUtils;
import com.norlano.scf.view.LoadingLayout;
import com.norlano.scf.view.RatingBarView;
import com.norlano.scf.view.TitleBarView;
import com.bumptech.glide.Glide;

public class UpimCommentDetailActivity extends BaseActivity {

    @Bind(R.id.selfTitleBar)
    TitleBarView selfTitleBar;
    @Bind(R.id.load_layout)
    LoadingLayout loadLayout;


    @Bind(R.id.upcom_avastar_img)
    ImageView upcomAvastarImg;
    @Bind(R.id.upcom_name_tv)
    TextView upcomNameTv;
    @Bind(R.id.upcom_rate_star)
    RatingBarView upcomRateStar;
    @Bind(R.id.upcom_rate_point)
    TextView upcomRatePoint;
    @Bind(R.id.upcom_bad_layout)
    LinearLayout upcomBadLayout;
    @Bind(R.id.upcom_bad_tv)
    TextView upcomBadTv;
    @Bind(R.id.upcom_content_tv)
    TextView upcomContentTv;
    @Bind(R.id.upcom_replay_tv)
    TextView upcomReplayTv;
    @Bind(R.id.upcom_replay_layout)
    LinearLayout upcomReplayLayout;
    @Bind(R.id.upcom_replay_input)
    LinearLayout upcomReplayInput;

    private Bundle mBundle;
    private UpimComment comment;
    /**
     * List index from the "Cposition" extra (0 when absent), handed back to refreshComment so the
     * matching list row can be updated.
     */
    private int position ;
    private String stationId ;
    /**
     * Reply text received from the reply screen. It stays null until a non-empty "Reply" result
     * arrives, and back only refreshes the list when it is set.
     */
    private String comStr;

    @Override
    public int getLayoutResource() {
        return R.layout.activity_upim_comment_detail;
    }

    @Override
    public void initAfter(Bundle savedInstanceState) {
        // Binding must come before doInitView, which reads every bound field.
        ButterKnife.bind(this);
        position = getIntent().getExtras().getInt("Cposition",0);
        stationId = getIntent().getExtras().getString("StationId","");
        // Null when the extra is missing, in which case doInitView shows the empty state instead
        // of the comment.
        comment = (UpimComment) getIntent().getExtras().getSerializable("UpimComment");

        doInitView();
    }

    /**
     * Reused for two separate texts, the name line and the marked-down categories, and recreated
     * before each.
     */
    private StringBuilder sb;

    public void doInitView() {
        setTitleBar();

        if (comment != null) {

            // The avatar URL is the image base URL plus the comment's head path. The default
            // avatar shows while loading and when loading fails.
            Glide.with(getApplicationContext()).load(BaseUrl.url_img + comment.getHeadURL()).error(R.drawable.defalut_avastar).placeholder(R.drawable.defalut_avastar).into(upcomAvastarImg);

            sb = new StringBuilder();

            // Name and phone are joined with two spaces, e.g. name "A" and phone "123" give "A
            // 123". With only a name, the text keeps the trailing spaces.
            if(StringUtils.isNotEmpty(comment.getGasMemberName())){
                sb.append(comment.getGasMemberName() + "  ");
            }
            if(StringUtils.isNotEmpty(comment.getPhone())){
                sb.append("" + comment.getPhone());
            }
            upcomNameTv.setText(""+sb.toString());
            // The cast drops the fraction, so a mean of 4.5 shows 4 stars while the text next to
            // it shows "4.5".
            upcomRateStar.setStar((int) comment.getOilMean()); //评论总分
            upcomRatePoint.setText("" + comment.getOilMean());


            sb = new StringBuilder();
            // Each nonzero category score appends its label and a space. When all four scores are
            // 0, the text is empty and the block is hidden.
            if(comment.getOilQuality() != 0){
                sb.append("油品质量 ");
            }
            if(comment.getOilService() != 0){
                sb.append("油站服务 ");
            }
            if(comment.getOilStation() != 0){
                sb.append("油站环境 ");
            }
            if(comment.getOilPromotion() != 0){
                sb.append("促销力度 ");
            }


            if(StringUtils.isNotEmpty(sb.toString())){
                upcomBadLayout.setVisibility(View.VISIBLE);
                upcomBadTv.setText("" + sb.toString()); //差评的地方
            }else{
                upcomBadLayout.setVisibility(View.GONE);
            }

            if (StringUtils.isNotEmpty(comment.getContent())) {
                upcomContentTv.setText("" + comment.getContent());
            } else
                upcomContentTv.setText("暂无");

            // An existing reply replaces the input. Without one, the input is shown so the user
            // can reply.
            if (StringUtils.isNotEmpty(comment.getReplyContent())) {
                upcomReplayInput.setVisibility(View.GONE);
                upcomReplayLayout.setVisibility(View.VISIBLE);
                upcomReplayTv.setText("" + comment.getReplyContent());
            } else {
                upcomReplayInput.setVisibility(View.VISIBLE);
                upcomReplayLayout.setVisibility(View.GONE);
            }
        } else {
            loadLayout.showState("暂无数据");
        }
    }


    /**
     * doInitView shows this input only for a comment without a reply, and onActivityResult hides
     * it again once a reply comes back.
     */
    @OnClick(R.id.upcom_replay_input)
    public void doOnclick(View v) {
        mBundle = new Bundle();
        mBundle.putString("StationId", "" + stationId); //油站id
        mBundle.putString("CommentId", "" + comment.getCommentId()); //评论id
        // The request code 444 must match the check in onActivityResult, or the reply result is
        // ignored.
        openActivity(UpimReplyActivity.class, mBundle, 444);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both the request code and the result code 889 must match. Any other result, including a
        // cancelled reply, leaves the screen unchanged.
        if (requestCode == 444 && resultCode == 889) {
            if (data != null && StringUtils.isNotEmpty(data.getStringExtra("Reply"))) {
                upcomReplayInput.setVisibility(View.GONE);
                upcomReplayLayout.setVisibility(View.VISIBLE);

                // Kept so that back can pass the new reply to the list.
                comStr = "" + data.getStringExtra("Reply");
                upcomReplayTv.setText("" + data.getStringExtra("Reply"));
            }

        }
    }

    /**
     * The title bar's back button goes through back, the same path as the system back key.
     */
    public void setTitleBar() {
        selfTitleBar.doLeftBack(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                back();
            }
        });
        selfTitleBar.setCenterTvText("评论详情");
    }

    public void back(){
        // The list is refreshed only when a reply was added on this screen and the static adapter
        // and its current fragment both exist. Otherwise the screen just closes.
        if(StringUtils.isNotEmpty(comStr) && UpimCommentActivity.upimComentAdapter != null
                && UpimCommentActivity.upimComentAdapter.currentFragment != null){
            UpimCommentActivity.upimComentAdapter.currentFragment.refreshComment(position,comStr);
        }
        // The screen is closed through the app's activity stack helper rather than the default
        // back handling.
        AppStackUtils.getInstance().killActivity(UpimCommentDetailActivity.this);
    }

    @Override
    public void onBackPressed() {
        back();
    }
}
