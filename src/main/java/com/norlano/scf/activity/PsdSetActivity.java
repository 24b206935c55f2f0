/*
 * Lets a user set a new password for the phone number passed in the launching intent. A click on
 * the reset button runs doRetsetCheck, which shows a toast and stops on empty, mismatched or badly
 * formed input. Otherwise resetPsd posts the phone number and the hashed password to the server.
 * On a successful reply the returned user is stored with Hawk, the forgot-password and login
 * screens are closed, this screen finishes, and a LoginEvent is posted on the bus.
 */
package com.norlano.scf.activity;

import android.os.Bundle;
import android.view.View;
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
import com.norlano.scf.view.TitleBarView;
import com.orhanobut.hawk.Hawk;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Describle::设置密码
 */
public class PsdSetActivity extends BaseActivity {

    @Bind(R.id.selfTitleBar)
    TitleBarView selfTitleBar;
    @Bind(R.id.reset_psd1)
    EditText resetPsd1;
    @Bind(R.id.reset_psd2)
    EditText resetPsd2;

    /**
     * Rebuilt on every reset request, so parameters from an earlier attempt never carry over.
     */
    private RequestUriBody uriBody;
    private String phone;

    @Override
    public int getLayoutResource() {
        return R.layout.activity_psd_set;
    }

    @Override
    public void initAfter(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        doInitView();
    }

    public void doInitView() {
        setTitleBar();
        // Falls back to an empty string when the extras have no Phone key, and that value is sent
        // unchanged as the phone parameter.
        phone = getIntent().getExtras().getString("Phone", "");
    }

    public void setTitleBar() {
        selfTitleBar.doLeftBack(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                back();
            }
        });
        selfTitleBar.setCenterTvText("密码重置");
    }

    @OnClick(R.id.reset_btn)
    public void doOnclick(View view) {
        doRetsetCheck();
    }

    /**
     * 检查输入及装换数据
     */
    public void doRetsetCheck() {
        // Both fields are trimmed before every check here and before hashing, so leading and
        // trailing spaces never count toward the password.
        if (!StringUtils.isNotEmpty(resetPsd1.getText().toString().trim()) || !StringUtils.isNotEmpty(resetPsd2.getText().toString().trim())) {
            showToast("请先输入密码");
            return;
        }

        if (!resetPsd1.getText().toString().trim().equals(resetPsd2.getText().toString().trim())) {
            showToast("两次密码不一致");
            return;
        }

        // Requires at least one letter, at least one digit, and 6 to 16 characters drawn from
        // ASCII letters, digits and punctuation. For example, abc123 passes, abcdef fails for
        // lacking a digit, and ab 123 fails because a space is not allowed.
        Pattern p = Pattern.compile("^(?=.*?[a-zA-Z])(?=.*?[0-9])[!\"#$%&'()*+,\\-./:;<=>?@\\[\\\\\\]^_`{|}~A-Za-z0-9]{6,16}$");
        Matcher m = p.matcher(resetPsd1.getText().toString().trim());
        if (m.matches()) {
            resetPsd();
        } else {
            showToast("密码为6-16位的数字和字符串~");
        }
    }

    /**
     * 重置密码
     */
    public void resetPsd() {
        uriBody = new RequestUriBody();
        uriBody.addBodyParameter("clientType", 0);
        uriBody.addBodyParameter("phone", phone);
        // Only the Md5Utils digest of the trimmed password is sent, never the plain text.
        uriBody.addBodyParameter("newPassword", Md5Utils.getMD5String(resetPsd1.getText().toString().trim()));

        HttpRequest.post(BaseUrl.url_base + "client_findPassword", uriBody.getParams(PsdSetActivity.this), new BaseHttpRequestCallback<JsonUser>() {
            @Override
            public void onStart() {
                super.onStart();
                showDialogLoading("修改密码中");
            }

            @Override
            public void onFinish() {
                super.onFinish();
                dismissDialogLoading();
            }

            @Override
            protected void onSuccess(JsonUser jsonUser) {
                super.onSuccess(jsonUser);
                if (jsonUser != null) {
                    // A status of 1 counts as success. Any other status shows the server's
                    // message, and a null body or null data shows the generic failure toast.
                    if (jsonUser.getStatus() == 1) {
                        //请求成功
                        if (jsonUser.getData() != null) {
                            //保存用户数据到Preference
                            Hawk.chain().put("userId", jsonUser.getData().getUserId())
                                                  .put("User", jsonUser.getData()).commit();
                            //Toast提示
                            showToast("修改成功");
                            // Removes the ForgetPsdActivity and LoginActivity screens through
                            // AppStackUtils before this screen closes itself.
                            AppStackUtils.getInstance().killNoPendActivity(ForgetPsdActivity.class);
                            AppStackUtils.getInstance().killNoPendActivity(LoginActivity.class);
                            //结束该Activity
                            back();
                            //发送提醒登录成功
                            BusProvider.getInstance().post(new LoginEvent());
                        } else {
                            showToast("修改失败");
                        }
                    } else {
                        showToast("" + jsonUser.getMsg());
                    }
                } else {
                    showToast("修改失败");
                }
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                super.onFailure(errorCode, msg);
                // Network and HTTP failures are handled by HttpFailUtils from the error code
                // alone; the msg argument is not shown to the user.
                HttpFailUtils.handleError(getApplicationContext(), errorCode);
            }
        });
    }

    /**
     * The title bar arrow and the system back key both end here, and onBackPressed does not call
     * super, so this screen is closed only through AppStackUtils.
     */
    public void back() {
        AppStackUtils.getInstance().killActivity(this);
    }

    @Override
    public void onBackPressed() {
        back();
    }

}
