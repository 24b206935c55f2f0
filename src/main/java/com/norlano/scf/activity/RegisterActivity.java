/*
 * Runs the phone-number registration screen: the user requests an SMS code (or a voice call),
 * types the code and a password, and submits. sendCode and callVoicePhone post the phone number
 * and keep the returned code value in vCode and the reported number in mobile. registerCheck later
 * checks the typed code and current number against those two fields before doRegister posts the
 * account. A 30-second MyCount timer locks the resend view after each successful SMS request, and
 * unreceiveCheck depends on sendCodeTime and that view's clickable state. Each request shows a
 * loading dialog in onStart and dismisses it in onFinish.
 */
package com.norlano.scf.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.finalteam.okhttpfinal.BaseHttpRequestCallback;
import cn.finalteam.okhttpfinal.HttpRequest;

import com.norlano.scf.R;
import com.norlano.scf.base.BaseActivity;
import com.norlano.scf.entity.json.JsonUser;
import com.norlano.scf.entity.json.JsonVeryCode;
import com.norlano.scf.event.LoginEvent;
import com.norlano.scf.setting.BaseUrl;
import com.norlano.scf.setting.BusProvider;
import com.norlano.scf.setting.RequestUriBody;
import com.norlano.scf.setting.ScfConstant;
import com.norlano.scf.utils.AppStackUtils;
import com.norlano.scf.utils.HttpFailUtils;
import com.norlano.scf.utils.Md5Utils;
import com.norlano.scf.utils.StringUtils;
import com.norlano.scf.view.TitleBarView;
import com.norlano.scf.view.dialog.BaseDialog;
import com.orhanobut.hawk.Hawk;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RegisterActivity extends BaseActivity {
    @Override
    public int getLayoutResource() {
        return R.layout.activity_register;
    }


    @Bind(R.id.selfTitleBar)
    TitleBarView selfTitleBar;
    @Bind(R.id.register_phone)
    EditText et_phonenum;
    @Bind(R.id.register_vocde)
    EditText et_verifycode;
    @Bind(R.id.register_resend)
    TextView registerResend;
    @Bind(R.id.register_psd)
    EditText et_registerpsd;

    private Bundle bundle;

    private RequestUriBody uriBody;

    /**
     * Replaced on every successful SMS request; stopCount cancels and clears it.
     */
    private MyCount count; //倒计时

    /**
     * mDialog is read inside the dialog's own button listeners, which can only run after create
     * has assigned it.
     */
    private BaseDialog mDialog;
    private BaseDialog.Builder builder;

    /**
     * Counts successful SMS requests only; unreceiveCheck treats zero as no code sent yet, and
     * voice-call requests do not raise it.
     */
    private int sendCodeTime; //发送验证码次数

    /**
     * Holds the server's code value, which registerCheck compares with the MD5 of the typed code
     * plus the API key; it stays null until a request succeeds, so any typed code is rejected
     * before then.
     */
    private String vCode; //验证码标识
    /**
     * Number the server reported with the last code; registerCheck refuses to submit if the number
     * field no longer equals it.
     */
    private String mobile; //获取发送验证码成功时手机号码

    @Bind(R.id.register_seepsd)
    CheckBox registerSeepsd;


    @Override
    public void initAfter(Bundle savedInstanceState) {
        // Must run before doInitView, since the views that doInitView touches are null until
        // bound.
        ButterKnife.bind(this);
        doInitView();
    }

    public void doInitView() {
        setTitleBar();

        // Checked shows the password as plain text, unchecked masks it again.
        registerSeepsd.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    //设置EditText的显示为正常可见的
                    et_registerpsd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    //设置EditText的密码为不可见的
                    et_registerpsd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
            }
        });
    }

    //设置标题
    public void setTitleBar() {
        selfTitleBar.doLeftBack(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                back();
            }
        });
        selfTitleBar.setCenterTvText("注册");
    }


    @OnClick({R.id.register_resend, R.id.register_btn, R.id.register_agreement, R.id.register_unreceive})
    public void doOnclick(View v) {
        // All four bound views share this handler; the view id decides the action.
        switch (v.getId()) {
            case R.id.register_agreement: //注册协议
                // A fresh Bundle each time, carrying the page title and address to WebUrlActivity.
                bundle = new Bundle();
                bundle.putString("WebTitle", "注册协议");
                bundle.putString("WebUrl", "http://www.app-site.example/agreement.html");
                openActivity(WebUrlActivity.class, bundle);
                break;
            case R.id.register_unreceive: //收不到短信
                unreceiveCheck();
                break;
            case R.id.register_resend: //重新发送
                checkSendCode();
                break;

            case R.id.register_btn: //完成
                registerCheck();
                break;
        }
    }

    //验证码获取时手机信息校验
    public void checkSendCode() {
        // The same two checks (present, then exactly 11 characters after trimming) guard sendCode,
        // unreceiveCheck and registerCheck; only the length is checked, not that the characters
        // are digits.
        if ((!StringUtils.isNotEmpty(et_phonenum.getText().toString().trim()))) {
            showToast("请先输入手机号");
            return;
        }
        if (et_phonenum.getText().toString().trim().length()
                != 11) {
            showToast("请输入正确的11位手机号码");
            return;
        }
        sendCode();
    }

    //发送验证码
    public void sendCode() {
        uriBody = new RequestUriBody();
        uriBody.addBodyParameter("phone", et_phonenum.getText().toString().trim());
        HttpRequest.post((BaseUrl.url_base + "gen_registCode"), uriBody.getParams(RegisterActivity.this), new BaseHttpRequestCallback<JsonVeryCode>() {
            @Override
            public void onStart() {
                super.onStart();
                showDialogLoading("请求验证码中");
            }

            @Override
            public void onFinish() {
                super.onFinish();
                dismissDialogLoading();
            }

            @Override
            protected void onSuccess(JsonVeryCode jsonVeryCode) {
                super.onSuccess(jsonVeryCode);
                // Only status 1 with a data payload counts as sent: that case bumps sendCodeTime,
                // records mobile and vCode, and starts the countdown; any other status shows the
                // server's message.
                if (jsonVeryCode != null) {
                    if (jsonVeryCode.getStatus() == 1) {
                        if (jsonVeryCode.getData() != null) {
                            sendCodeTime++;
                            mobile = jsonVeryCode.getData().getPhone();
                            vCode = jsonVeryCode.getData().getVercode();
                            reduceCountTime();
                            showToast("验证码已发送，请注意查收~");
                        } else {
                            showToast("获取验证码失败");
                        }
                    } else {
                        // Appending "" turns a null message into the text "null" rather than
                        // passing null to showToast.
                        showToast(jsonVeryCode.getMsg() + "");
                    }
                } else {
                    showToast("获取验证码失败");
                }
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                super.onFailure(errorCode, msg);
                // Failures are handed to HttpFailUtils with the error code only; msg is not shown.
                HttpFailUtils.handleError(getApplicationContext(), errorCode);
            }
        });
    }

    //收不到短信验证
    public void unreceiveCheck() {
        if ((!StringUtils.isNotEmpty(et_phonenum.getText().toString().trim()))) {
            showToast("请先输入手机号");
            return;
        }
        if (et_phonenum.getText().toString().trim().length()
                != 11) {
            showToast("请输入正确的11位手机号码");
            return;
        }
        // The voice call is offered only after at least one SMS succeeded and its 30-second
        // countdown has ended, which is when MyCount.onFinish makes registerResend clickable
        // again.
        if (sendCodeTime == 0) {
            showToast("请先发送验证码~");
            return;
        } else if (!registerResend.isClickable()) {
            showToast("正在发送验证码，请稍候~");
            return;
        }

        // Both buttons close the dialog through the mDialog field; confirming also starts the
        // voice-call request.
        builder = new BaseDialog.Builder(this).setContentView(R.layout.dlg_phone_voice)
                .setCancelColor(R.color.text_basecolor_gray)
                .setNegativeButton("取消",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog,
                                                int which) {
                                mDialog.dismiss();
                            }
                        }).setConfirmColor(R.color.tips_red).setPositiveButton("确定",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                mDialog.dismiss();
                                callVoicePhone();
                            }
                        });
        mDialog = builder.create();
        // The phone number is written into the dialog's pvoice_tv text after show, found through
        // the builder's content view.
        mDialog.show();
        ((TextView) builder.getContentView().findViewById(R.id.pvoice_tv)).setText(et_phonenum.
                getText().toString().trim() + "，请您接听！");
    }

    //语音电话验证码
    public void callVoicePhone() {
        uriBody = new RequestUriBody();
        uriBody.addBodyParameter("phone", et_phonenum.getText().toString().trim());
        HttpRequest.post((BaseUrl.url_base + "gen_registPhoneCode"), uriBody.getParams(RegisterActivity.this), new BaseHttpRequestCallback<JsonVeryCode>() {
            @Override
            public void onStart() {
                super.onStart();
                showDialogLoading("请求语音通信");
            }

            @Override
            public void onFinish() {
                super.onFinish();
                dismissDialogLoading();
            }

            @Override
            protected void onSuccess(JsonVeryCode jsonVeryCode) {
                super.onSuccess(jsonVeryCode);
                if (jsonVeryCode != null) {
                    if (jsonVeryCode.getStatus() == 1) {
                        // Unlike sendCode, success here replaces vCode and mobile but neither adds
                        // to sendCodeTime nor restarts the countdown.
                        if (jsonVeryCode.getData() != null) {
                            showToast("正在拨打您的手机号，请稍候");
                            vCode = jsonVeryCode.getData().getVercode();
                            mobile = jsonVeryCode.getData().getPhone();
                        } else {
                            showToast("请求语音通信失败");
                        }
                    } else {
                        showToast(jsonVeryCode.getMsg() + "");
                    }
                } else {
                    showToast("请求语音通信失败");
                }
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                super.onFailure(errorCode, msg);
                HttpFailUtils.handleError(getApplicationContext(), errorCode);
            }
        });
    }

    //注册校验
    public void registerCheck() {
        if ((!StringUtils.isNotEmpty(et_phonenum.getText().toString().trim()))) {
            showToast("请先输入手机号");
            return;
        }
        if (et_phonenum.getText().toString().trim().length()
                != 11) {
            showToast("请输入正确的11位手机号码");
            return;
        }
        if ((!StringUtils.isNotEmpty(et_verifycode.getText().toString().trim()))) {
            showToast("请先输入验证码");
            return;
        }
        // Exactly 6 characters after trimming, e.g. "12345" or "1234567" stops here.
        if (et_verifycode.getText().toString().trim().length() != 6) {
            showToast("请输入正确的6位验证码");
            return;
        }

        //验证码校验
        String submitcode = Md5Utils.getMD5String(et_verifycode.getText().toString().trim()
                + ScfConstant.getInstance().APPAPIKey);
        // The typed code is hashed together with ScfConstant's APPAPIKey and must equal vCode
        // exactly; a null vCode (no code received yet) never matches, so the user sees 验证码错误.
        if (!submitcode.equals(vCode)) {
            showToast("验证码错误");
            return;
        }
        //对比提交验证码时的手机号码和提交注册时的手机号
        if (!(et_phonenum.getText().toString().trim()).equals(mobile)) {
            // Reached when the number was edited after the code arrived, since mobile keeps the
            // number the server reported.
            showToast("接受验证码号码和当前号码不一致");
            return;
        }
        //密码校验
        if ((!StringUtils.isNotEmpty(et_registerpsd.getText().toString().trim()))) {
            showToast("请输入密码");
            return;
        }
        // Two lookaheads require at least one ASCII letter and one digit; the character class
        // allows only letters, digits and the listed punctuation, 6 to 16 of them. E.g. "abc123"
        // passes, "abcdef" fails for lacking a digit, "a1" fails for length, and "abc 123" fails
        // because space is not in the class.
        String lengthandnumber = "^(?=.*?[a-zA-Z])(?=.*?[0-9])[!\"#$%&'()*+,\\-./:;<=>?@\\[\\\\\\]^_`{|}~A-Za-z0-9]{6,16}$";
        Pattern pattern = Pattern.compile(lengthandnumber);
        Matcher matcher = pattern.matcher(et_registerpsd.getText().toString().trim());
        if (!matcher.matches()) {
            showToast("密码为6-16位的数字和字符串~");
            return;
        }
        doRegister(); //注册接口
    }

    //注册接口
    public void doRegister() {
        uriBody = new RequestUriBody();
        // clientType 0 and the stored PushId (empty string when none is stored) go with the phone
        // and the MD5 of the trimmed password; the plain password is not sent.
        uriBody.addBodyParameter("clientType", 0);
        uriBody.addBodyParameter("token", Hawk.get("PushId", ""));
        uriBody.addBodyParameter("phone", et_phonenum.getText().toString().trim());
        uriBody.addBodyParameter("password", Md5Utils.getMD5String(et_registerpsd.getText().toString().trim()));
        HttpRequest.post((BaseUrl.url_base + "client_register"), uriBody.getParams(RegisterActivity.this), new BaseHttpRequestCallback<JsonUser>() {

            @Override
            public void onStart() {
                super.onStart();
                showDialogLoading("注册中");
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
                    if (jsonUser.getStatus() == 1) {
                        if (jsonUser.getData() != null) {
                            // Stores the new user id and user object in one Hawk chain commit,
                            // then calls killNoPendActivity with LoginActivity.class, closes this
                            // screen, and posts a LoginEvent on the bus.
                            Hawk.chain().put("userId", jsonUser.getData().getUserId()).put("User", jsonUser.getData()).commit();
                            showToast("注册成功");
                            AppStackUtils.getInstance().killNoPendActivity(LoginActivity.class);
                            RegisterActivity.this.back();
                            BusProvider.getInstance().post(new LoginEvent());
                        } else {
                            showToast("注册失败");
                        }
                    } else {
                        showToast(jsonUser.getMsg() + "");
                    }
                } else {
                    showToast("注册失败");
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
     * 倒计时30秒，一次1秒
     */
    public void reduceCountTime() {
        // 30000 ms in 1000 ms steps; the resend view stays greyed and unclickable until
        // MyCount.onFinish restores it.
        count = new MyCount(30000, 1000);
        count.start();
        registerResend.setTextColor(getResources().getColor(R.color.text_basecolor_gray));
        registerResend.setClickable(false);
    }

    /**
     * Does nothing when no timer is running, and nulling count makes a second call return at once.
     */
    public void stopCount() {
        if (count != null) {
            count.cancel();
            count = null;
        }

    }

    /**
     * Drives the resend view's label: each tick shows whole seconds left, and finishing re-enables
     * the view in the theme colour.
     */
    private class MyCount extends CountDownTimer {

        public MyCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            registerResend.setClickable(true);
            registerResend.setTextColor(getResources().getColor(R.color.theme_yellow));
            registerResend.setText("重新发送");
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division drops the fraction, e.g. 12500 ms left shows 已发送(12).
            registerResend.setText("已发送(" + millisUntilFinished / 1000 + ")");
        }
    }

    /**
     * Both the title bar's back arrow and the system back key end here, closing the screen through
     * AppStackUtils; onBackPressed does not call the default behaviour.
     */
    public void back() {
        AppStackUtils.getInstance().killActivity(RegisterActivity.this);
    }

    @Override
    public void onBackPressed() {
        back();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels the countdown so its ticks no longer update registerResend once the screen is
        // destroyed.
        stopCount();
    }
}
