/*
 * Screen for editing the user's nickname. initAfter binds the views, sets up the title bar and
 * fills the EditText from the User cached in Hawk under "User". Tapping the right-hand save text
 * posts the trimmed text together with the stored userId. On status 1 the cached User is updated,
 * a RefreshUserEvent goes out on the bus and the activity closes. Every other outcome only shows a
 * toast and leaves the screen open.
 */
package com.norlano.scf.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.finalteam.okhttpfinal.BaseHttpRequestCallback;
import cn.finalteam.okhttpfinal.HttpRequest;

import com.norlano.scf.R;
import com.norlano.scf.base.BaseActivity;
import com.norlano.scf.entity.User;
import com.norlano.scf.event.RefreshUserEvent;
import com.norlano.scf.setting.BaseModel;
import com.norlano.scf.setting.BaseUrl;
import com.norlano.scf.setting.BusProvider;
import com.norlano.scf.setting.RequestUriBody;
import com.norlano.scf.utils.AppStackUtils;
import com.norlano.scf.view.TitleBarView;
import com.orhanobut.hawk.Hawk;

/**
 * UpdataNicknameActivity
 * <p>修改昵称
 */
public class UpdataNicknameActivity extends BaseActivity {
    @Bind(R.id.selfTitleBar)
    TitleBarView selfTitleBar;

    @Bind(R.id.update_nickname)
    EditText updateNickname;

    /**
     * Loaded in doInitView and changed on a successful save; Hawk.get falls back to a new User
     * when nothing is stored.
     */
    private User user;//用户信息
    private RequestUriBody uriBody;//请求参数

    @Override
    public int getLayoutResource() {
        return R.layout.activity_updata_nickname;
    }

    @Override
    public void initAfter(Bundle savedInstanceState) {
        // Binding must come before setTitleBar and doInitView, because both use the bound views,
        // which are null until then.
        ButterKnife.bind(this);
        setTitleBar();
        doInitView();
    }

    public void setTitleBar() {
        selfTitleBar.doLeftBack(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                back();
            }
        });
        selfTitleBar.setCenterTvText("修改昵称");
        selfTitleBar.setRightTvText("保存");
        selfTitleBar.setRightTvVisiable();
        selfTitleBar.doRightTvClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                upNickName();
            }
        });
    }

    private void upNickName() {
        uriBody = new RequestUriBody();
        // The userId comes from its own Hawk key, separate from the cached User, and an empty
        // string is sent when none is stored.
        uriBody.addBodyParameter("userId", Hawk.get("userId", ""));
        uriBody.addBodyParameter("name", updateNickname.getText().toString().trim());
        HttpRequest.post(BaseUrl.url_base + "clientInfo_changeName", uriBody.getParams(UpdataNicknameActivity.this), new BaseHttpRequestCallback<BaseModel>() {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            protected void onSuccess(BaseModel baseModel) {
                super.onSuccess(baseModel);
                if (null != baseModel) {
                    if (baseModel.getStatus() == 1) {
                        showToast("提交成功");
                        // The field text is read again and trimmed the same way as in the request.
                        // The whole User is then written back to Hawk so later reads see the new
                        // name.
                        user.setName(updateNickname.getText().toString().trim());
                        Hawk.put("User", user);
                        // UserAccountActivity.doRefreshAccount takes this event and redraws from
                        // the Hawk copy, so the put above has to come first.
                        BusProvider.getInstance().post(new RefreshUserEvent());
                        back();
                    } else {
                        showToast(baseModel.getMsg() + "");
                    }
                } else {
                    showToast("修改失败");
                }
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                super.onFailure(errorCode, msg);
                showToast("修改失败");
            }
        });
    }

    private void doInitView() {
        user = Hawk.get("User", new User());
        updateNickname.setText(user.getName());
    }

    /**
     * Both the title-bar back arrow and the system back key come here, and the activity is removed
     * through AppStackUtils instead of the default back handling.
     */
    public void back() {
        AppStackUtils.getInstance().killActivity(UpdataNicknameActivity.this);
    }

    @Override
    public void onBackPressed() {
        back();
    }
}
