/*
 * Shows the signed-in user's profile page: name, round avatar, a remaining-oil chart and the
 * message-center state, with entries to other screens and a call to customer service. initAfter
 * binds the views and fills them from the User cached in Hawk. Each time the page resumes or is
 * unhidden, it fetches remaining oil from the server and refreshes the message indicators from the
 * cache. A RefreshUserEvent reloads the name and avatar. The Hawk keys "userId", "User" and
 * "LastMsgCount" are state shared with other screens.
 */
package com.norlano.scf.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.finalteam.okhttpfinal.BaseHttpRequestCallback;
import cn.finalteam.okhttpfinal.HttpRequest;

import com.norlano.scf.R;
import com.norlano.scf.activity.DirectOrderActivity;
import com.norlano.scf.activity.HelpCenterActivity;
import com.norlano.scf.activity.MainActivity;
import com.norlano.scf.activity.MessageActivity;
import com.norlano.scf.activity.SettingActivity;
import com.norlano.scf.activity.UserAccountActivity;
import com.norlano.scf.base.BaseFragment;
import com.norlano.scf.entity.User;
import com.norlano.scf.entity.json.JsonRemainOil;
import com.norlano.scf.event.RefreshUserEvent;
import com.norlano.scf.setting.BaseUrl;
import com.norlano.scf.setting.RequestUriBody;
import com.norlano.scf.utils.StringUtils;
import com.norlano.scf.view.LeftOilBarChart;
import com.norlano.scf.view.dialog.BaseDialog;
import com.bumptech.glide.Glide;
import com.orhanobut.hawk.Hawk;
import com.squareup.otto.Subscribe;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

public class SelfFragment extends BaseFragment {
    @Bind(R.id.self_title_layout)
    LinearLayout titleLayout;

    @Bind(R.id.self_useravatar)
    ImageView selfUseravastar;
    @Bind(R.id.self_username)
    TextView selfUsername;
    @Bind(R.id.left_oilBar)
    LeftOilBarChart oilChart;
    @Bind(R.id.left_empty)
    TextView leftEmpty;

    @Bind(R.id.self_msg_img)
    ImageView selfMsgImg;
    @Bind(R.id.self_msg_title)
    TextView selfMsgTitle;

    /**
     * Replaced with a new body on every remaining-oil request.
     */
    private RequestUriBody uriBody;
    private User user;
    /**
     * Kept in a field so the dialog's own button listeners can dismiss it.
     */
    private BaseDialog mDialog;

    public SelfFragment() {

    }


    public static SelfFragment newInstance() {
        SelfFragment fragment = new SelfFragment();
        return fragment;
    }

    @Override
    public int getLayoutResource() {
        return R.layout.fragment_self;
    }

    @Override
    public void initAfter(Bundle savedInstanceState) {
        // Binding has to come before initView, which reads titleLayout; the fields are cleared
        // again in onDestroyViewLazy.
        ButterKnife.bind(this,getContentView());
        initView();
    }

    private void initView() {
        // The title bar grows by the status bar height and takes the same amount as top padding,
        // so its content keeps its height below the status bar. For example, 48 px plus a 24 px
        // status bar gives 72 px with 24 px padding. The host activity must be a MainActivity for
        // these casts to work.
        LinearLayout.LayoutParams layoutP = (LinearLayout.LayoutParams) titleLayout.getLayoutParams();
        int height = layoutP.height;
        layoutP.height = height + ((MainActivity)getActivity()).statusHeight;
        titleLayout.setLayoutParams(layoutP);
        titleLayout.setPadding(0, ((MainActivity)getActivity()).statusHeight, 0, 0);

        // The profile is filled only when a userId is cached; otherwise the views keep their
        // layout defaults. This relies on a User being stored whenever a userId is.
        if(!StringUtils.isEmpty(Hawk.get("userId", ""))){
            user= Hawk.get("User");
            if(StringUtils.isNotEmpty(user.getName())){
                selfUsername.setText(user.getName());
            }else{
                // With no name, the label shows the phone number run through getHidePhone.
                selfUsername.setText(StringUtils.getHidePhone(user.getPhone()));
            }
            if(user.getRemainOil()!=null&&user.getRemainOil().size()>0){
                leftEmpty.setVisibility(View.GONE);
                oilChart.setVisibility(View.VISIBLE);
                oilChart.setDataSet(user.getRemainOil());
            }else{
                leftEmpty.setVisibility(View.VISIBLE);
                oilChart.setVisibility(View.INVISIBLE);
            }
            // The avatar URL is the image base plus the photo path, cropped to a circle; the
            // default drawable shows while loading and on error.
            Glide.with(getApplicationContext()).load(BaseUrl.url_img+user.getPhoto()).bitmapTransform(new CropCircleTransformation(getApplicationContext())).error(R.drawable.defalut_avastar).placeholder(R.drawable.defalut_avastar).into(selfUseravastar);
        }
    }

    @OnClick({R.id.self_msg_center,R.id.self_help_center,R.id.self_custom_center,R.id.user_setting,R.id.user_account,R.id.self_direct_order})
    public void doOnclick(View v){
        switch (v.getId()){
            case R.id.user_account:
                openActivity(UserAccountActivity.class);
                break;
            case R.id.user_setting:
                openActivity(SettingActivity.class);
                break;
            case R.id.self_direct_order:
                openActivity(DirectOrderActivity.class);
                break;
            case R.id.self_msg_center:
                // Storing the current message count marks every present message as seen. For
                // example, if it is 5 while 3 is stored, the unread icon shows; after this click
                // the stored value is 5, and the icon clears on return.
                Hawk.put("LastMsgCount", Hawk.get("User",new User()).getMessageNum());
                openActivity(MessageActivity.class);
                break;
            case R.id.self_help_center:
                openActivity(HelpCenterActivity.class);
                break;
            case R.id.self_custom_center:
                // Calling does not start at once; the user confirms in a dialog first.
                callPhone();
                break;
        }

    }
    /**
     * Posts the cached userId to client_myAllRemainOil and redraws the chart on success with the
     * same rule as initView. A null response leaves the views as they are, and failures are not
     * handled here.
     */
    public void getRemailOil(){
        uriBody=new RequestUriBody();
        uriBody.addBodyParameter("userId", Hawk.get("userId", ""));
        HttpRequest.post(BaseUrl.url_base + "client_myAllRemainOil", uriBody.getParams(this), new BaseHttpRequestCallback<JsonRemainOil>() {
            @Override
            protected void onSuccess(JsonRemainOil jsonRemainOil) {
                super.onSuccess(jsonRemainOil);
                if (jsonRemainOil!=null){
                    if(jsonRemainOil.getData()!=null&&jsonRemainOil.getData().size()>0){
                        leftEmpty.setVisibility(View.GONE);
                        oilChart.setVisibility(View.VISIBLE);
                        oilChart.setDataSet(jsonRemainOil.getData());
                    }else{
                        leftEmpty.setVisibility(View.VISIBLE);
                        oilChart.setVisibility(View.INVISIBLE);
                    }
                }
            }
        });
    }

    @Override
    protected void onResumeLazy() {
        super.onResumeLazy();
        // The page refreshes both on lazy resume and when it is unhidden, so switching back to it
        // shows current data.
        getRemailOil();
        initMsgCenter();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Refreshes only when the fragment becomes visible, not when it is hidden.
        if(!hidden){
            getRemailOil();
            initMsgCenter();
        }
    }

    // 点击消息中心后判断是否有新的消息未读
    public void initMsgCenter(){
        // 判断是否有新的消息
        if (Hawk.get("LastMsgCount", 0) < Hawk.get("User", new User()).getMessageNum()) {
            // The unread icon shows when the count stored at the last message-center visit is
            // below the cached User's count. A missing stored count is read as 0, and a missing
            // User as a new User.
            selfMsgImg.setImageResource(R.drawable.self_msg_read);
        } else {
            selfMsgImg.setImageResource(R.drawable.self_msg_none);
        }
        //设置消息标题
        if (StringUtils.isNotEmpty(Hawk.get("User", new User()).getMessageTitle())) {
            selfMsgTitle.setText("" + Hawk.get("User", new User()).getMessageTitle());
        } else {
            // Fallback title used when the cached User has no message title.
            selfMsgTitle.setText("暂无消息");
        }

    }

    public void callPhone(){
        // A new dialog is built on every call and shown at the end.
        mDialog = new BaseDialog.Builder(getActivity())
                .setTitle("呼叫提示")
                .setMessage("您将拨打客服热线400-000-0000")
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mDialog.dismiss();
                    }
                })
                .setConfirmColor(R.color.theme_color)
                .setPositiveButton("拨打", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The dialog is dismissed before the dialer activity starts.
                        mDialog.dismiss();
                        // ACTION_DIAL opens the dialer with the number filled in.
                        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:4000000000"));
                        startActivity(intent);
                    }
                })
                .create();
        mDialog.show();
    }
    @Subscribe
    public void doRefreshUserEvent(RefreshUserEvent e){
        // Unlike initView, this falls back to a new User when none is cached, then applies the
        // same name and avatar rules.
        user= Hawk.get("User", new User());
        selfUsername.setText(StringUtils.isNotEmpty(user.getName()) ? user.getName() : StringUtils.getHidePhone(user.getPhone()));
        Glide.with(getApplicationContext()).load(BaseUrl.url_img+user.getPhoto()).bitmapTransform(new CropCircleTransformation(getApplicationContext())).error(R.drawable.defalut_avastar).placeholder(R.drawable.defalut_avastar).into(selfUseravastar);
    }

    @Override
    protected void onDestroyViewLazy() {
        super.onDestroyViewLazy();
        // Clears the bound view fields once the fragment's view is destroyed.
        ButterKnife.unbind(this);
    }
}
