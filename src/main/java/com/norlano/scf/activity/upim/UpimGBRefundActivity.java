/*
 * Screen for refunding a group-buy voucher. It shows the customer phone passed in the launching
 * intent, requests a verification code for it, and submits a refund amount once the typed code
 * matches. sendCode stores the value returned by the server in vCode and starts a 30-second
 * countdown on the resend view. registerCheck hashes the typed code with the app key and compares
 * it to vCode, so a code must be requested before any refund can pass. refound posts the user,
 * station, voucher and amount, and on status 1 calls back() and posts an UpimRefoundEvent on the
 * bus.
 */
package com.norlano.scf.activity.upim;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.InputFilter;
import android.text.Spanned;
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
import com.norlano.scf.event.UpimRefoundEvent;
import com.norlano.scf.setting.BaseModel;
import com.norlano.scf.setting.BaseUrl;
import com.norlano.scf.setting.BusProvider;
import com.norlano.scf.setting.RequestUriBody;
import com.norlano.scf.setting.ScfConstant;
import com.norlano.scf.utils.AppStackUtils;
import com.norlano.scf.utils.HttpFailUtils;
import com.norlano.scf.utils.Md5Utils;
import com.norlano.scf.utils.StringUtils;
import com.norlano.scf.view.TitleBarView;
import com.orhanobut.hawk.Hawk;

public class UpimGBRefundActivity extends BaseActivity {
    @Bind(R.id.selfTitleBar)
    TitleBarView selfTitleBar;
    @Bind(R.id.gbr_phone_tv)
    TextView gbrPhoneTv;
    @Bind(R.id.gbr_vcode_input)
    EditText et_verifycode;
    @Bind(R.id.gbr_vcode_count)
    TextView registerResend;
    @Bind(R.id.gbr_money_input)
    EditText gbrMoneyInput;

    /**
     * phone, stationId and userVoucherId come from the intent extras and do not change afterward;
     * vCode stays null until a code request succeeds.
     */
    private String phone, vCode,stationId, userVoucherId;
    private RequestUriBody uriBody;

    /**
     * Holds the running resend countdown so that stopCount can cancel it when the activity is
     * destroyed.
     */
    private MyCount count;

    //限制小数点后的位数
    InputFilter MoneyFilter = new InputFilter(){
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {

            CharSequence outFilter = null;
            //边输入边计算
            if (!"".equals(source.toString())){
                String sourceText = dest.toString();
                String str[] = sourceText.split("\\.");
                // Only edits placed after the existing dot are limited; digits typed before it
                // pass. A trailing dot such as "12." splits into one part, so the first decimal
                // digit is allowed.
                if (str.length>1 && dstart > sourceText.indexOf(".")){
                    String decValue = str[1];
                    // last counts how many decimals already exist beyond one. For example, with
                    // dest "12.53" and "4" typed at the end: decValue is "53", last = 2+1-2 = 1,
                    // and source is cut to subSequence(0, max(0, 1-1)), which is empty, so the
                    // digit is dropped.
                    int last = decValue.length() + 1 - 2;
                    if (last >0){
                        outFilter = source.subSequence(start, Math.max(start, end - last));
                    }
                }
            }
            return outFilter;
        }
    };

    @Override
    public int getLayoutResource(){
        return R.layout.activity_upim_gbrefund;
    }

    @Override
    public void initAfter(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        // Each extra defaults to an empty string when absent, so the phone checks later see an
        // empty value instead of null.
        phone = getIntent().getExtras().getString("Phone","");
        stationId = getIntent().getExtras().getString("StationId","");
        userVoucherId = getIntent().getExtras().getString("UserVoucherId","");

        doInitView();
    }

    public void doInitView(){
        setTitleBar();
        gbrPhoneTv.setText(""+phone);
        // The filters are applied in order: the two-decimal limit first, then a cap of ten
        // characters in total.
        gbrMoneyInput.setFilters(new InputFilter[]{MoneyFilter, new InputFilter.LengthFilter(10)});
    }

    /**
     * 标题栏设置
     */
    public void setTitleBar() {
        selfTitleBar.doLeftBack(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                back();
            }
        });
        selfTitleBar.setCenterTvText("团购券退款");
    }

    /**
     * The ids match the two views wired by the view binder.
     */
    @OnClick({R.id.gbr_vcode_count,R.id.gbr_search_comfirm})
    public void doOnclick(View v){
        switch (v.getId()){
            case R.id.gbr_vcode_count: //验证码
                checkSendCode();
                break;
            case R.id.gbr_search_comfirm: //提交

                registerCheck();
                break;
        }
    }

    //发送验证码校验
    public void checkSendCode(){
        // A code is requested only for a non-empty phone of exactly 11 characters; otherwise a
        // toast explains why.
        if (!StringUtils.isNotEmpty(phone)) {
            showToast("客户手机号为空");
        }else if (phone.length()==11){
            sendCode();
        }else{
            showToast("客户手机号不是正确的11位手机号码");
        }
    }

    //提交验证
    public void registerCheck(){
        //手机号
        if (!StringUtils.isNotEmpty(phone)) {
            showToast("客户手机号为空");
            return;
        } else if (phone.length() != 11) {
            showToast("客户手机号不是正确的11位手机号码");
            return;
        } else if (!StringUtils.isNotEmpty(et_verifycode.getText().toString().trim())) {
            showToast("请先输入验证码");
            return;
        } else if (et_verifycode.getText().toString().trim().length() != 6) {
            showToast("请输入正确的6位验证码");
            return;
        } else if (!Md5Utils.getMD5String(et_verifycode.getText().toString().trim() + ScfConstant.getInstance().APPAPIKey).equals(vCode)) {
            showToast("验证码错误");
            return;
        } else if(!StringUtils.isNotEmpty(gbrMoneyInput.getText().toString().trim())){
            showToast("退款金额不能为空");
            return;
        } else {
            // Reached only after every check above passes in order; the first failing check shows
            // its toast and returns.
            refound();
        }
    }

    /**
     * 退款
     */
    public void refound(){
        uriBody = new RequestUriBody();
        // userId is read from Hawk storage and is an empty string if it was never saved.
        uriBody.addBodyParameter("userId", Hawk.get("userId", ""));
        uriBody.addBodyParameter("stationId",""+stationId);
        uriBody.addBodyParameter("userVoucherId",""+userVoucherId);
        uriBody.addBodyParameter("money",""+gbrMoneyInput.getText().toString().trim());
        // The loading dialog is shown in onStart and dismissed in onFinish, so it covers both the
        // success path and the failure path.
        HttpRequest.post(BaseUrl.url_base + "voucher/voucherRefund", uriBody.getParams(UpimGBRefundActivity.this), new BaseHttpRequestCallback<BaseModel>() {
            @Override
            public void onStart() {
                super.onStart();
                showDialogLoading("退款中");
            }

            @Override
            public void onFinish() {
                super.onFinish();
                dismissDialogLoading();
            }

            @Override
            protected void onSuccess(BaseModel baseModel) {
                super.onSuccess(baseModel);
                if (baseModel != null){
                    // Only status 1 counts as success; for any other status the server's message
                    // is shown.
                    if (baseModel.getStatus() == 1){
                        showToast("退款成功");
                        back();
                        // The event is posted after back() so that bus subscribers learn a refund
                        // completed.
                        BusProvider.getInstance().post(new UpimRefoundEvent());
                    }else{
                        showToast(""+baseModel.getMsg());
                    }
                }else{
                    showToast("退款失败");
                }
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                super.onFailure(errorCode, msg);
                // Network and HTTP failures are handed to HttpFailUtils by error code; no toast
                // from this screen is shown.
                HttpFailUtils.handleError(getApplicationContext(),errorCode);
            }
        });
    }

    /**
     * 获取验证码
     */
    public void sendCode() {
        uriBody = new RequestUriBody();
        uriBody.addBodyParameter("phone", "" + phone);
        HttpRequest.post(BaseUrl.url_base + "gen_code", uriBody.getParams(UpimGBRefundActivity.this), new BaseHttpRequestCallback<JsonVeryCode>() {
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
                if (jsonVeryCode != null) {
                    if (jsonVeryCode.getStatus() == 1) {
                        if (jsonVeryCode.getData() != null) {
                            // The stored value is what registerCheck later compares against the
                            // hashed input; a new request overwrites it.
                            vCode=jsonVeryCode.getData().getVercode();
                            // The countdown starts only when the server returned status 1 with
                            // data, so failed requests leave the resend view clickable.
                            reduceCountTime();
                            showToast("验证码已发送，请注意查收~");
                        }else{
                            showToast("获取验证码失败");
                        }
                    } else {
                        showToast(""+jsonVeryCode.getMsg());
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
     * 验证码
     */
    //计时器
    private class MyCount extends CountDownTimer {
        public MyCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        /**
         * When the countdown ends, the view becomes clickable again and turns back to the theme
         * color as a resend prompt.
         */
        @Override
        public void onFinish() {
            registerResend.setClickable(true);
            registerResend.setTextColor(getResources().getColor(R.color.theme_yellow));
            registerResend.setText("重新发送");
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Shows the whole seconds left, so the label counts down over the 30 seconds.
            registerResend.setText("已发送(" + millisUntilFinished / 1000 + ")");
        }
    }

    //设置倒计时
    public void reduceCountTime() {
        // This gives 30 seconds in total, with one tick per second.
        count = new MyCount(30000, 1000);
        count.start();
        registerResend.setTextColor(getResources().getColor(R.color.text_basecolor_gray));
        // Disabling clicks blocks a new code request until MyCount.onFinish runs.
        registerResend.setClickable(false);
    }

    //验证码停止计时
    public void stopCount() {
        // Cancelling stops later onTick and onFinish calls from updating views after the activity
        // is destroyed; the null check covers the case where no code was ever sent.
        if (count != null) {
            count.cancel();
            count = null;
        }
    }


    public void back() {
        AppStackUtils.getInstance().killActivity(UpimGBRefundActivity.this);
    }

    @Override
    public void onBackPressed() {
        // The system back key takes the same exit path as the title bar's back button.
        back();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        stopCount();
    }
}
