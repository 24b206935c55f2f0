/*
 * Runs a password-recovery screen where the user types a phone number, asks for a code by SMS
 * (gen_code) or by voice call (gen_phoneVerCode), and then types that code. A successful server
 * reply stores a value in vCode and the phone it went to in mobile. resetPsdCheck later compares
 * the MD5 of the typed code plus APPAPIKey with vCode, and requires the typed phone to equal
 * mobile, before it opens PsdSetActivity with the phone. After each SMS send, MyCount locks the
 * resend view for 30 seconds. unreceiveCheck needs at least one SMS send and an expired countdown
 * before it offers the voice call.
 */
package com.norlano.scf.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.finalteam.okhttpfinal.BaseHttpRequestCallback;
import cn.finalteam.okhttpfinal.HttpRequest;

import com.norlano.scf.R;
import com.norlano.scf.base.BaseActivity;
import com.norlano.scf.entity.json.JsonVeryCode;
import com.norlano.scf.setting.BaseUrl;
import com.norlano.scf.setting.RequestUriBody;
import com.norlano.scf.setting.ScfConstant;
import com.norlano.scf.utils.AppStackUtils;
import com.norlano.scf.utils.HttpFailUtils;
import com.norlano.scf.utils.Md5Utils;
import com.norlano.scf.utils.StringUtils;
import com.norlano.scf.view.TitleBarView;
import com.norlano.scf.view.dialog.BaseDialog;

/*
 * 描述：重置密码界面
 */
public class ForgetPsdActivity extends BaseActivity {

    /**
     * ButterKnife.bind in initAfter fills these fields, so they must not be used before that call.
     */
    @Bind(R.id.selfTitleBar)
    TitleBarView selfTitleBar;
    @Bind(R.id.forget_phone)
    EditText et_phonenum;
    @Bind(R.id.forget_vocde)
    EditText et_verifycode;
    @Bind(R.id.forget_resend)
    TextView registerResend;

    private RequestUriBody uriBody;
    private Bundle bundle;
    /**
     * vCode stays null until a send succeeds, so a code entered before any send fails the equals
     * check and shows the wrong-code toast.
     */
    private String vCode;
    /**
     * The server reports this number. Comparing it with the current input stops a reset when the
     * number was edited after the code was sent.
     */
    private String mobile;
    /**
     * Only a successful SMS send increments this; a voice call does not. At zero, the voice-call
     * path is refused.
     */
    private int sendCodeTime;
    /**
     * count holds the running countdown, or null after stopCount.
     */
    private MyCount count;
    private BaseDialog mDialog;
    /**
     * builder is kept so its content view can be reached after the dialog is created.
     */
    private BaseDialog.Builder builder;

    @Override
    public int getLayoutResource() {
        return R.layout.activity_forget_psd;
    }


    /**
     * Views must be bound before doInitView, because setTitleBar uses selfTitleBar; reversing the
     * order would dereference a null field.
     */
    @Override
    public void initAfter(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        doInitView();
    }

    public void doInitView() {
        setTitleBar();
    }

    //设置标题
    public void setTitleBar() {
        selfTitleBar.doLeftBack(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                back();
            }
        });
        selfTitleBar.setCenterTvText("找回密码");
    }

    /**
     * Dispatches on view id; the three ids are the ones the binder wires, and any other id falls
     * through and does nothing.
     */
    @OnClick({R.id.forget_resend, R.id.forget_btn, R.id.forget_unreceive})
    public void doOnclick(View v) {
        switch (v.getId()) {
            case R.id.forget_resend:
                checkSendCode();
                break;
            case R.id.forget_btn:
                resetPsdCheck();
                break;
            case R.id.forget_unreceive:
                unreceiveCheck();
                break;
        }
    }

    /**
     * trim only strips leading and trailing spaces. For example, "138 0013 8000" keeps its inner
     * spaces, has length 13, and gets the 11-digit toast.
     */
    public void checkSendCode() {
        if (!StringUtils.isNotEmpty(et_phonenum.getText().toString().trim())) {
            showToast("请先输入手机号");
        } else {
            if (et_phonenum.getText().toString().trim().length() != 11) {
                showToast("请输入正确的11位手机号码");
            } else {
                sendCode();
            }
        }
    }

    /**
     * 请求验证码接口
     */
    public void sendCode() {
        // Each request builds a fresh body holding only the trimmed phone.
        uriBody = new RequestUriBody();
        uriBody.addBodyParameter("phone", et_phonenum.getText().toString().trim());
        HttpRequest.post(BaseUrl.url_base + "gen_code", uriBody.getParams(ForgetPsdActivity.this), new BaseHttpRequestCallback<JsonVeryCode>() {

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
            protected void onSuccess(JsonVeryCode vcodeInfo) {
                super.onSuccess(vcodeInfo);
                // Only status 1 with non-null data counts as sent. Any other status shows the
                // server message, and "" + null gives the text "null".
                if (vcodeInfo != null) {
                    if (vcodeInfo.getStatus() == 1) {
                        if (vcodeInfo.getData() != null) {
                            // The counter and stored values are updated before the countdown
                            // starts, so unreceiveCheck sees a send once the timer frees the
                            // resend view.
                            sendCodeTime++;
                            mobile = vcodeInfo.getData().getPhone();
                            vCode = vcodeInfo.getData().getVercode();
                            reduceCountTime();
                            showToast("验证码已发送，请注意查收~");
                        } else {
                            showToast("获取验证码失败");
                        }
                    } else {
                        showToast("" + vcodeInfo.getMsg());
                    }
                } else {
                    showToast("获取验证码失败");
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
     * The checks run in order: empty phone, wrong length, no SMS sent yet, then countdown still
     * running. registerResend is unclickable between reduceCountTime and MyCount.onFinish.
     */
    public void unreceiveCheck() {
        if (!StringUtils.isNotEmpty(et_phonenum.getText().toString().trim())) {
            showToast("请先输入手机号");
        } else {
            if (et_phonenum.getText().toString().trim().length() != 11) {
                showToast("请输入正确的11位手机号码");
            } else {
                if (sendCodeTime == 0) {
                    showToast("请先发送验证码~");
                } else {
                    if (!registerResend.isClickable()) {
                        showToast("正在发送验证码，请稍候~");
                    } else {
                        // Both buttons dismiss through mDialog, which is assigned just below
                        // before the dialog is shown, so it is set by the time any button is
                        // pressed.
                        builder = new BaseDialog.Builder(this)
                                .setContentView(R.layout.dlg_phone_voice)
                                .setCancelColor(R.color.text_basecolor_gray)
                                .setNegativeButton("取消", new DialogInterface.OnClickListener() {

                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        mDialog.dismiss();
                                    }
                                })
                                .setConfirmColor(R.color.tips_red)
                                .setPositiveButton("确定", new DialogInterface.OnClickListener() {

                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        mDialog.dismiss();
                                        callVoicePhone();
                                    }
                                });
                        mDialog = builder.create();
                        mDialog.show();
                        ((TextView) builder.getContentView().findViewById(R.id.pvoice_tv)).setText(et_phonenum.getText().toString().trim() + "，请您接听！");

                    }
                }
            }
        }
    }

    /**
     * 请求语音通信接口
     */
    public void callVoicePhone() {
        // On success this overwrites vCode and mobile, like sendCode, but it leaves sendCodeTime
        // and the countdown untouched.
        uriBody = new RequestUriBody();
        uriBody.addBodyParameter("phone", et_phonenum.getText().toString().trim());
        HttpRequest.post(BaseUrl.url_base + "gen_phoneVerCode", uriBody.getParams(ForgetPsdActivity.this), new BaseHttpRequestCallback<JsonVeryCode>() {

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
            protected void onSuccess(JsonVeryCode vcodeInfo) {
                super.onSuccess(vcodeInfo);
                if (vcodeInfo != null) {
                    if (vcodeInfo.getStatus() == 1) {
                        if (vcodeInfo.getData() != null) {
                            showToast("正在拨打您的手机号，请稍候");
                            vCode = vcodeInfo.getData().getVercode();
                            mobile = vcodeInfo.getData().getPhone();
                        } else {
                            showToast("请求语音通信失败");
                        }
                    } else {
                        showToast("" + vcodeInfo.getMsg());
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

    /**
     * If the phone is empty or is not 11 characters, nothing happens and no message is shown.
     */
    public void resetPsdCheck() {
        if (StringUtils.isNotEmpty(et_phonenum.getText().toString().trim())
                && et_phonenum.getText().toString().trim().length() == 11) {
            if (!StringUtils.isNotEmpty(et_verifycode.getText().toString().trim())) {
                showToast("请先输入验证码");
            } else {
                // The code must be exactly 6 characters after trimming.
                if (et_verifycode.getText().toString().trim().length() != 6) {
                    showToast("请输入正确的6位验证码");
                } else {
                    // For a typed code such as "123456", the MD5 of "123456" joined with APPAPIKey
                    // must equal vCode exactly.
                    if (!Md5Utils.getMD5String(et_verifycode.getText().toString().trim() + ScfConstant.getInstance().APPAPIKey).equals(vCode)) {
                        showToast("验证码错误");
                    } else {
                        // The phone is checked after the code, so a wrong code is reported even
                        // when the number also differs.
                        if (!et_phonenum.getText().toString().trim().equals(mobile)) {
                            showToast("接受验证码号码和当前号码不一致");
                        } else {
                            bundle = new Bundle();
                            // PsdSetActivity receives the number under the key "Phone".
                            bundle.putString("Phone", et_phonenum.getText().toString().trim());
                            openActivity(PsdSetActivity.class, bundle);
                        }
                    }
                }
            }
        }

    }

    /**
     * 发送验证码，倒数
     */
    public void reduceCountTime() {
        // The countdown runs for 30000 ms with a tick every 1000 ms, and the resend view is greyed
        // out and made unclickable for that whole time.
        count = new MyCount(30 * 1000, 1 * 1000);
        count.start();
        registerResend.setTextColor(getResources().getColor(R.color.text_basecolor_gray));
        registerResend.setClickable(false);
    }

    /**
     * Cancelling stops further ticks and onFinish. With no timer, this does nothing.
     */
    public void stopCount() {
        if (count != null) {
            count.cancel();
            count = null;
        }
    }

    /**
     * The timer updates registerResend directly, so it depends on the view still being bound.
     */
    private class MyCount extends CountDownTimer {
        public MyCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        /**
         * Making the view clickable again here is what lets unreceiveCheck offer the voice call.
         */
        public void onFinish() {
            registerResend.setClickable(true);
            registerResend.setTextColor(getResources().getColor(R.color.theme_yellow));
            registerResend.setText("重新发送");
        }

        public void onTick(long millisUntilFinished) {
            // Integer division floors the seconds, so 29400 ms shows as 29.
            registerResend.setText("已发送(" + millisUntilFinished / 1000 + ")");
        }
    }

    /**
     * The title-bar back button and the back key both close the screen through AppStackUtils.
     */
    public void back() {
        AppStackUtils.getInstance().killActivity(ForgetPsdActivity.this);
    }

    @Override
    public void onBackPressed() {
        back();
    }

    @Override
    public void onDestroy() {
        // Stops the timer so no tick or onFinish touches views after the screen is gone.
        super.onDestroy();
        stopCount();
    }

}
