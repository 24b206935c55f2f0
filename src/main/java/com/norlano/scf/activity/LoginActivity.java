/*
 * A login screen. It validates the phone and password fields, posts them to the client_login
 * endpoint, and on success stores the user, closes itself and announces the login on the event
 * bus. doSomeFeature adjusts the window, initAfter binds the views, and doOnclick dispatches the
 * four buttons. checkLogin runs the input checks in order and calls doLogin only when all of them
 * pass. doLogin sends the push id, the phone number and a hashed password.
 */
package com.norlano.scf.activity;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.finalteam.okhttpfinal.BaseHttpRequestCallback;
import cn.finalteam.okhttpfinal.HttpRequest;

import com.norlano.scf.R;
import com.norlano.scf.base.BaseActivity;
import com.norlano.scf.entity.json.JsonUser;
import com.norlano.scf.event.LoginEvent;
import com.norlano.scf.setting.BaseUrl;
import com.norlano.scf.setting.BusProvider;
import com.norlano.scf.setting.RequestUriBody;
import com.norlano.scf.utils.AppStackUtils;
import com.norlano.scf.utils.HttpFailUtils;
import com.norlano.scf.utils.Md5Utils;
import com.norlano.scf.utils.StringUtils;
import com.orhanobut.hawk.Hawk;

public class LoginActivity extends BaseActivity {

    @Bind(R.id.login_phone)
    EditText et_phonenum; // 输入手机号
    @Bind(R.id.login_psd)
    EditText et_psd; // 输入密码

    private RequestUriBody uriBody;

    @Override
    public void doSomeFeature() {
        super.doSomeFeature();
        // Android requires requestFeature to be called before the content view is set, so this
        // hook must run before that point.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        // The system bar colour calls exist only from Lollipop on. Older devices just get the
        // window without a title.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            // Transparent status and navigation bars
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
                    | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            // These layout flags let the content draw behind the status and navigation bars, which
            // are then made transparent. The translucent flags are cleared first because the bar
            // colours do not apply while they are set.
            window.getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
            window.setNavigationBarColor(Color.TRANSPARENT);
        }
    }

    @Override
    public int getLayoutResource() {
        return R.layout.activity_login;
    }

    @Override
    public void initAfter(Bundle savedInstanceState) {
        ButterKnife.bind(this);
    }

    @OnClick({R.id.login_back, R.id.login_btn, R.id.login_forget, R.id.login_register})
    public void doOnclick(View v) {
        // Only the four ids listed in the OnClick annotation reach this switch, and any other id
        // does nothing.
        switch (v.getId()) {
            case R.id.login_back:
                back();
                break;
            case R.id.login_btn:
                checkLogin();
                break;
            case R.id.login_forget:
                openActivity(ForgetPsdActivity.class);
                break;
            case R.id.login_register:
                openActivity(RegisterActivity.class);
                break;
        }
    }

    /**
     * 执行登录操作
     */
    public void checkLogin() {
        // The checks run in order, each on trimmed text, and stop at the first failure. For
        // example, the 11-character phone 13800000000 with password abc fails the at-least-6
        // length check, while any password of 6 to 20 characters reaches doLogin.
        if (StringUtils.isNotEmpty(et_phonenum.getText().toString().trim())) {
            // The phone must be exactly 11 characters long. Its characters are not checked to be
            // digits.
            if (et_phonenum.getText().toString().trim().length() == 11) {
                if (StringUtils.isNotEmpty(et_psd.getText().toString().trim())) {
                    if (et_psd.getText().toString().trim().length() >= 6) {
                        if (et_psd.getText().toString().trim().length() <= 20) {
                            doLogin();
                        } else {
                            showToast("请输入小于20位的密码");
                        }
                    } else {
                        showToast("请输入大于6位的密码");
                    }
                } else {
                    showToast("请先输入登录密码");
                }
            } else {
                showToast("请输入正确的11位手机号码");
            }
        } else {
            showToast("请先输入手机号");
        }
    }

    private void doLogin() {
        uriBody = new RequestUriBody();
        // clientType is sent as 0. token carries the push id stored in Hawk, or an empty string
        // when none is stored.
        uriBody.addBodyParameter("clientType", 0);
        uriBody.addBodyParameter("token", Hawk.get("PushId", ""));
        uriBody.addBodyParameter("phone", et_phonenum.getText().toString().trim());
        // Only the MD5 hash of the trimmed password is sent, never the plain text.
        uriBody.addBodyParameter("password", Md5Utils.getMD5String(et_psd.getText().toString().trim()));

        HttpRequest.post(BaseUrl.url_base + "client_login", uriBody.getParams(this), new BaseHttpRequestCallback<JsonUser>() {
            @Override
            public void onStart() {
                super.onStart();
                showDialogLoading("登录中");
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // The dialog opened in onStart is dismissed here, after either outcome.
                dismissDialogLoading();
            }

            @Override
            protected void onSuccess(JsonUser jsonUser) {
                super.onSuccess(jsonUser);
                if (jsonUser != null) {
                    // Status 1 counts as success, but a null data object still ends in the failure
                    // toast.
                    if (jsonUser.getStatus() == 1) {
                        if (jsonUser.getData() != null) {
                            // userId and the user object are written in one chained commit. The
                            // list screens read userId from Hawk for their own requests.
                            Hawk.chain().put("userId", jsonUser.getData().getUserId()).put("User", jsonUser.getData()).commit();
                            showToast("登录成功");
                            back();
                            // LoginEvent is posted after the user has been committed to Hawk, so
                            // subscribers can already read userId.
                            BusProvider.getInstance().post(new LoginEvent());
                        } else {
                            showToast("登录失败");
                        }
                    } else {
                        showToast("" + jsonUser.getMsg());
                    }
                } else {
                    showToast("登录失败");
                }
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                super.onFailure(errorCode, msg);
                HttpFailUtils.handleError(getApplicationContext(), errorCode);
            }
        });
    }

    /**
     * 返回事件
     */
    public void back() {
        // Both the back button and the system back key close the screen through the app's activity
        // stack helper.
        AppStackUtils.getInstance().killActivity(this);
    }

    @Override
    public void onBackPressed() {
        back();
    }
}
