/*
 * Account screen showing the cached user's avatar, nickname and phone, with ways to change the
 * avatar or the nickname. The data comes from the Hawk "User" entry and doInitView draws it.
 * Tapping the avatar opens ImageSelector; onActivityResult takes the chosen paths, and
 * uploadPortrait posts each one as a multipart image. A successful upload replaces the cached User
 * with the server's copy and posts RefreshUserEvent. doRefreshAccount receives that event, reads
 * Hawk again and redraws, which is the same path a nickname save takes.
 */
package com.norlano.scf.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.finalteam.okhttpfinal.BaseHttpRequestCallback;
import cn.finalteam.okhttpfinal.HttpRequest;
import cn.finalteam.okhttpfinal.RequestParams;

import com.norlano.scf.R;
import com.norlano.scf.base.BaseActivity;
import com.norlano.scf.entity.User;
import com.norlano.scf.entity.json.JsonUser;
import com.norlano.scf.event.RefreshUserEvent;
import com.norlano.scf.setting.BaseUrl;
import com.norlano.scf.setting.BusProvider;
import com.norlano.scf.setting.RequestUriBody;
import com.norlano.scf.utils.AppStackUtils;
import com.norlano.scf.utils.LogUtils;
import com.norlano.scf.utils.PictureUtil;
import com.norlano.scf.utils.StringUtils;
import com.norlano.scf.view.TitleBarView;
import com.norlano.scf.view.imageselector.GetImageSelectorConfig;
import com.norlano.scf.view.imageselector.ImageSelector;
import com.bumptech.glide.Glide;
import com.orhanobut.hawk.Hawk;
import com.squareup.otto.Subscribe;

import java.io.File;
import java.util.List;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

/**
 * UserAccountActivity
 * <p>用户信息
 */
public class UserAccountActivity extends BaseActivity {
    @Bind(R.id.selfTitleBar)
    TitleBarView selfTitleBar;

    @Bind(R.id.user_avatar)
    ImageView avatar;//用户头像

    @Bind(R.id.set_nikename)
    TextView nikeName;//用户昵称

    @Bind(R.id.set_pnum)
    TextView phoneNum;//用户手机号

    /**
     * Kept so uploadPortrait can read the userId; a successful upload replaces it with the
     * server's User.
     */
    private User user;


    @Override
    public int getLayoutResource() {
        return R.layout.activity_user_account;
    }

    @Override
    public void initAfter(Bundle savedInstanceState) {
        // The views must be bound before setTitleBar and doInitView touch them.
        ButterKnife.bind(this);
        setTitleBar();
        user = Hawk.get("User", new User());
        doInitView(user);
    }

    public void doInitView(User user) {
        if (null != user) {
            // The photo value is appended to BaseUrl.url_img and cropped to a circle. The default
            // avatar drawable shows while loading and also when loading fails.
            Glide.with(getApplicationContext()).load(BaseUrl.url_img + user.getPhoto())
                    .bitmapTransform(new CropCircleTransformation(getApplicationContext()))
                    .error(R.drawable.defalut_avastar)
                    .placeholder(R.drawable.defalut_avastar)
                    .into(avatar);
            // An empty name shows a prompt to set a nickname instead of a blank label.
            if (StringUtils.isEmpty(user.getName())) {
                nikeName.setText("请设置昵称");
            } else {
                nikeName.setText("" + user.getName());
            }
            // The phone number is shown only after it passes through StringUtils.getHidePhone.
            phoneNum.setText(StringUtils.getHidePhone(user.getPhone()));
        }
    }

    public void setTitleBar() {
        selfTitleBar.doLeftBack(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                back();
            }
        });
        selfTitleBar.setCenterTvText("账户信息");
    }

    /**
     * Both ids are handled here; any other id falls through the switch and does nothing.
     */
    @OnClick({R.id.user_avatar, R.id.set_nikename_layout})
    public void doOnclick(View v) {
        switch (v.getId()) {
            case R.id.user_avatar:
                ImageSelector.open(UserAccountActivity.this, GetImageSelectorConfig.getSingleCrop(UserAccountActivity.this));
                break;
            case R.id.set_nikename_layout:
                openActivity(UpdataNicknameActivity.class);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1002 with RESULT_OK and non-null data is handled. Each non-empty path
        // in the select_result list starts its own upload, so two paths mean two requests and two
        // toasts.
        if (requestCode == 1002) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                List<String> pathList = data.getStringArrayListExtra("select_result");
                if (pathList != null && pathList.size() > 0) {
                    for (String fullPath : pathList) {
                        if (StringUtils.isNotEmpty(fullPath)) {
                            System.gc();
                            uploadPortrait(fullPath);
                        }
                    }
                }
            }
        }
    }

    /**
     * The form carries the parameters built by RequestUriBody for this activity, plus the file
     * under the part name "image".
     */
    public void uploadPortrait(String filePath) {
        RequestUriBody uriBody = new RequestUriBody();
        uriBody.addBodyParameter("userId", user.getUserId());
        RequestParams params = uriBody.getParams(UserAccountActivity.this);
        params.addFormDataPart("image", new File(filePath));
        HttpRequest.post(BaseUrl.url_base + "clientInfo_uploadHeadurl", params, new BaseHttpRequestCallback<JsonUser>() {
            @Override
            public void onStart() {
                super.onStart();
                // The loading dialog opened here is closed again in onFinish.
                showDialogLoading("头像上传中");
            }

            @Override
            public void onFinish() {
                super.onFinish();
                dismissDialogLoading();
            }

            @Override
            protected void onSuccess(JsonUser jsonUser) {
                super.onSuccess(jsonUser);
                if (null != jsonUser) {
                    if (1 == jsonUser.getStatus()) {
                        showToast("头像上传成功");
                        // The whole cached User is replaced by the server's data and stored before
                        // the event is posted, so doRefreshAccount redraws from the new copy. The
                        // avatar is not redrawn directly here.
                        user = jsonUser.getData();
                        Hawk.put("User", user);
                        BusProvider.getInstance().post(new RefreshUserEvent());
                    } else {
                        showToast("" + jsonUser.getMsg());
                    }
                } else {
                    showToast("上传头像失败");
                }
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                super.onFailure(errorCode, msg);
                showToast("头像上传失败");
            }

            @Override
            public void onProgress(int progress, long networkSpeed, boolean done) {
                super.onProgress(progress, networkSpeed, done);
                // Upload progress is only logged.
                LogUtils.d("" + progress);
            }
        });
    }


    /**
     * Compresses the image at params[0] on a worker thread through PictureUtil.pathCompress while
     * a loading dialog shows. It then uploads the compressed path, or shows a toast when the
     * result is empty.
     */
    class ComPressPic extends AsyncTask<String, Integer, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            showDialogLoading("压缩图片中");
        }

        @Override
        protected String doInBackground(String... params) {
            return PictureUtil.pathCompress(params[0]);
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            dismissDialogLoading();
            if (StringUtils.isNotEmpty(s)) {
                LogUtils.e("图片地址：" + s);
                uploadPortrait(s);
            } else {
                showToast("压缩图片失败");
            }
        }
    }

    /**
     * The event is built with no arguments, so the view redraws from Hawk. The default new User
     * keeps doInitView from getting null when nothing is stored.
     */
    @Subscribe
    public void doRefreshAccount(RefreshUserEvent event) {
        doInitView(Hawk.get("User", new User()));
    }

    /**
     * Closes this activity through AppStackUtils, for both the title-bar arrow and the system back
     * key.
     */
    public void back() {
        AppStackUtils.getInstance().killActivity(UserAccountActivity.this);
    }

    @Override
    public void onBackPressed() {
        back();
    }
}
