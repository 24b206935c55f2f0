/*
 * Shows the payment details for one order and collects a payment voucher image before sending it
 * to the server. The PayType extra decides whether the screen uses the direct-pay request, view
 * and upload endpoint or the group ones, and PayOrderId identifies the order in both. A successful
 * load fills the views, restarts a countdown timer and resets the agreement tick. Commit needs a
 * chosen image, whose path is kept in payoImg's tag, and a ticked agreement, held as 0 or 1 in
 * payoSelectIcon's tag. The image is then compressed on a background task and uploaded as
 * multipart form data. After a successful upload, open order screens are flagged to refresh and
 * this screen closes.
 */
package com.norlano.scf.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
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
import com.norlano.scf.entity.DirectPayInfo;
import com.norlano.scf.entity.GroupPayInfo;
import com.norlano.scf.entity.ImageSource;
import com.norlano.scf.entity.json.JsonDirectPayInfo;
import com.norlano.scf.entity.json.JsonGroupPayInfo;
import com.norlano.scf.fragment.DirectOrderFragment;
import com.norlano.scf.fragment.GroupOrderFragment;
import com.norlano.scf.setting.BaseModel;
import com.norlano.scf.setting.BaseUrl;
import com.norlano.scf.setting.RequestUriBody;
import com.norlano.scf.utils.AppStackUtils;
import com.norlano.scf.utils.DateUtils;
import com.norlano.scf.utils.DoubleUtils;
import com.norlano.scf.utils.HttpFailUtils;
import com.norlano.scf.utils.LogUtils;
import com.norlano.scf.utils.PictureUtil;
import com.norlano.scf.utils.StringUtils;
import com.norlano.scf.utils.TimeCountUtils;
import com.norlano.scf.view.LoadingLayout;
import com.norlano.scf.view.TitleBarView;
import com.norlano.scf.view.dialog.BaseDialog;
import com.norlano.scf.view.imageselector.GetImageSelectorConfig;
import com.norlano.scf.view.imageselector.ImageSelector;
import com.bumptech.glide.Glide;
import com.orhanobut.hawk.Hawk;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 支付流程
 */

public class PayOrderActivity extends BaseActivity {
    @Bind(R.id.selfTitleBar)
    TitleBarView selfTitleBar;
    @Bind(R.id.load_layout)
    LoadingLayout loadLayout;
    @Bind(R.id.payo_status_tv)
    TextView payoStatusTv;
    @Bind(R.id.payo_count_time)
    TextView payoCountTime;
    @Bind(R.id.payo_id_tv)
    TextView payoIdTv;
    @Bind(R.id.payo_money_tv)
    TextView payoMoneyTv;
    @Bind(R.id.payo_time_tv)
    TextView payoTimeTv;
    @Bind(R.id.payo_handlep_tv)
    TextView payoHandlepTv;
    @Bind(R.id.payo_company_name)
    TextView payoCompanyName;
    @Bind(R.id.payo_bank_name)
    TextView payoBankName;
    @Bind(R.id.payo_bank_no)
    TextView payoBankNo;
    @Bind(R.id.payo_exid_tv)
    TextView payoExidTv;
    @Bind(R.id.payo_img)
    ImageView payoImg;
    @Bind(R.id.payo_select_icon)
    ImageView payoSelectIcon;
    /**
     * The dialog is kept in a field so the button listeners built inside callPhone can dismiss it.
     */
    private BaseDialog mDialog;
    /**
     * Only one timer at a time: each load cancels the previous one, and onDestroy cancels the
     * last.
     */
    private MyCount count;
    private Bundle bundle;
    private List<ImageSource> sourceList;
    private ImageSource source;
    /**
     * The group branch also reads 2 and 3, which pick the deposit or final amount in setGroupView
     * and a different endpoint in uploadPayFile.
     */
    private int payType;//0 表示 直接支付  1 结算总款
    /**
     * Sent as productOrderId for direct payment and as productGroupSignId otherwise.
     */
    private String payOrderId;//订单Id
    /**
     * dPayInfo and gPayInfo are set only by a successful load; callPhone reads whichever one
     * payType selects.
     */
    private DirectPayInfo dPayInfo;
    private GroupPayInfo gPayInfo;
    /**
     * Rebuilt at the start of every request, so parameters from one request never carry into the
     * next.
     */
    private RequestUriBody uriBody;
    @Override
    public int getLayoutResource() {
        return R.layout.activity_pay_order;
    }

    @Override
    public void initAfter(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        // When the extra is absent payType falls back to 1, which takes the group-payment path.
        payType = getIntent().getExtras().getInt("PayType",1);//0 表示 直接支付 1 结算总款
        payOrderId = getIntent().getExtras().getString("PayOrderId","");
        doInitView();
    }

    public void doInitView(){
        setTitleBar();
        // Retry on the loading layout repeats the same load that runs right below, so a failed or
        // empty result can be reloaded in place.
        loadLayout.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getPayInfo();
            }
        });
        getPayInfo();
    }
    public void setTitleBar(){
        selfTitleBar.doLeftBack(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                back();
            }
        });
        selfTitleBar.setCenterTvText("付款流程");
    }
    public void getPayInfo(){
        // Any value other than 0 goes to the group request, so types 1, 2 and 3 share one loader.
        if (payType == 0){//0 直接支付
            getDirectPayInfo();
        }else {//其它 分组支付
            getGroupPayInfo();
        }
    }
    public void getGroupPayInfo(){
        uriBody = new RequestUriBody();
        uriBody.addBodyParameter("userId",Hawk.get("userId",""));
        uriBody.addBodyParameter("productGroupSignId",""+payOrderId);
        // The loading layout goes through three states: loading in onStart, content or a message
        // in onSuccess, and error text from HttpFailUtils in onFailure.
        HttpRequest.post(BaseUrl.url_base + "pay_goGroupPay", uriBody.getParams(this), new BaseHttpRequestCallback<JsonGroupPayInfo>() {
            @Override
            public void onStart() {
                super.onStart();
                loadLayout.showLoading();
            }
            @Override
            protected void onSuccess(JsonGroupPayInfo jsonGroupPayInfo) {
                super.onSuccess(jsonGroupPayInfo);
                if (jsonGroupPayInfo !=null){
                    // Only status 1 with a non-null data object fills the screen. Any other status
                    // shows the server's message instead.
                    if(jsonGroupPayInfo.getStatus() == 1 ){
                        if (jsonGroupPayInfo.getData() !=null){
                            loadLayout.showContent();
                            setGroupView(jsonGroupPayInfo.getData());
                        }else {
                            loadLayout.showState("暂无支付数据");
                        }
                    }else {
                        loadLayout.showState(""+jsonGroupPayInfo.getMsg());
                    }
                }else {
                    loadLayout.showState("暂无支付数据");
                }
            }
            @Override
            public void onFailure(int errorCode, String msg) {
                super.onFailure(errorCode, msg);
                loadLayout.showState(HttpFailUtils.handleError(getApplicationContext(),errorCode));
            }
        });
    }
    public void setGroupView(GroupPayInfo  payInfo){
        gPayInfo = payInfo;
        // Cancelling first keeps a reload from leaving two timers writing to payoCountTime.
        if (count !=null){
            count.cancel();
            count = null;
        }
        // The remaining time is measured against the server's time rather than the device clock
        // and is passed as milliseconds. For example, a deadline of 1,000,000 and a system time of
        // 940,000 give a 60,000 ms countdown that ticks every 1000 ms.
        count = new MyCount(payInfo.getDeadline() - payInfo.getSystemTime(), 1000);
        count.start();
        payoStatusTv.setText(""+payInfo.getOrderName());
        payoIdTv.setText("订单号："+payInfo.getOrderId());
        // Types 2 and 3 show the deposit and final amounts; 0, 1 and any other value show the
        // total. Each amount is formatted by DoubleUtils.getTwoPoint.
        switch (payType){
            case 0:
                payoMoneyTv.setText("支付金额：" + DoubleUtils.getTwoPoint(payInfo.getTotalMoney()) +"元");
                break;
            case 1:
                payoMoneyTv.setText("支付金额：" + DoubleUtils.getTwoPoint(payInfo.getTotalMoney()) +"元");
                break;
            case 2:
                payoMoneyTv.setText("支付金额：" + DoubleUtils.getTwoPoint(payInfo.getPayDeposit()) +"元");
                break;
            case 3:
                payoMoneyTv.setText("支付金额：" + DoubleUtils.getTwoPoint(payInfo.getPayEnd()) +"元");
                break;
            default:
                payoMoneyTv.setText("支付金额：" + DoubleUtils.getTwoPoint(payInfo.getTotalMoney()) +"元");
                break;
        }
        payoTimeTv.setText("订单时间："+ DateUtils.formatDate(payInfo.getCreateTime(),"yyyy-MM-dd HH:mm:ss"));
        payoHandlepTv.setText("当前处理人："+payInfo.getDoPerson());
        payoCompanyName.setText(""+payInfo.getBankReceiver());
        payoBankName.setText(""+payInfo.getBank());
        payoBankNo.setText("" + payInfo.getBanNo());//银行卡号
        payoExidTv.setText("订单号 " + payInfo.getOrderId());
        // Each load resets the agreement to unticked. doOnclick reads this tag both to toggle it
        // and to check it on commit.
        payoSelectIcon.setTag(Integer.valueOf(0));
    }
    public void getDirectPayInfo(){
        uriBody = new RequestUriBody();
        uriBody.addBodyParameter("userId",Hawk.get("userId",""));
        uriBody.addBodyParameter("productOrderId",""+payOrderId);
        HttpRequest.post(BaseUrl.url_base + "pay_goDirectPay", uriBody.getParams(this), new BaseHttpRequestCallback<JsonDirectPayInfo>() {
            @Override
            public void onStart() {
                super.onStart();
                loadLayout.showLoading();
            }
            @Override
            protected void onSuccess(JsonDirectPayInfo jsonDirectPayInfo) {
                super.onSuccess(jsonDirectPayInfo);
                if (jsonDirectPayInfo !=null){
                    if(jsonDirectPayInfo.getStatus() == 1 ){
                        if (jsonDirectPayInfo.getData() !=null){
                            loadLayout.showContent();
                            setDirectView(jsonDirectPayInfo.getData());
                        }else {
                           loadLayout.showState("暂无支付数据");
                        }
                    }else {
                        loadLayout.showState(""+jsonDirectPayInfo.getMsg());
                    }
                }else {
                    loadLayout.showState("暂无支付数据");
                }
            }
            @Override
            public void onFailure(int errorCode, String msg) {
                super.onFailure(errorCode, msg);
                loadLayout.showState(HttpFailUtils.handleError(getApplicationContext(),errorCode));
            }
        });
    }
    public void setDirectView(DirectPayInfo  payInfo){
        dPayInfo = payInfo;
        if (count !=null){
            count.cancel();
            count = null;
        }
        // Same countdown rule as the group view: deadline minus server time, ticking every second.
        count = new MyCount(payInfo.getDeadline() - payInfo.getSystemTime(), 1000);
        count.start();
        payoStatusTv.setText(""+payInfo.getOrderName());
        payoIdTv.setText("订单号："+payInfo.getOrderId());
        // The direct view has a single amount field, so payType makes no difference here.
        payoMoneyTv.setText("支付金额：" + DoubleUtils.getTwoPoint(payInfo.getAmount()) +"元");
        payoTimeTv.setText("订单时间："+ DateUtils.formatDate(payInfo.getCreateTime(),"yyyy-MM-dd HH:mm:ss"));
        payoHandlepTv.setText("当前处理人："+payInfo.getDoPerson());
        payoCompanyName.setText(""+payInfo.getBankReceiver());
        payoBankName.setText(""+payInfo.getBank());
        payoBankNo.setText("" + payInfo.getBanNo());//银行卡号
        payoExidTv.setText("订单号 " + payInfo.getOrderId());
        payoSelectIcon.setTag(Integer.valueOf(0));

    }
    @OnClick({R.id.payo_img,R.id.payo_image_select,R.id.payo_agreement_layout,R.id.payo_agreement_tv,R.id.payo_contact_layout,R.id.payo_commit})
    public void doOnclick(View v){
        // All six ids bound in the view binder land here and are told apart by view id.
        switch (v.getId()){
            case R.id.payo_image_select: //选择图片
                // The chosen file path returns through onActivityResult, which stores it in
                // payoImg's tag.
                ImageSelector.open(PayOrderActivity.this, GetImageSelectorConfig.getSingleSelect(PayOrderActivity.this));
                break;
            case R.id.payo_img: //预览图片
                sourceList = new ArrayList<>();
                // A stored path is previewed as type 1 with that path. Without one, a bundled
                // sample drawable is shown as type 2, so the preview always has exactly one image.
                if (payoImg.getTag() != null && !StringUtils.isEmpty(payoImg.getTag().toString())){
                    source = new ImageSource(1,payoImg.getTag().toString());
                }else {
                    source = new ImageSource(2,R.drawable.pay_file_sample);
                }
                sourceList.add(source);
                bundle = new Bundle();
                bundle.putSerializable("ImgList", (Serializable) sourceList);
                openActivity(ImgPreviewActivity.class,bundle);
                break;
            case R.id.payo_agreement_layout: //是否同意协议
                // The tag holds an Integer, so it is compared through toString; "0" means unticked
                // and any other value becomes unticked on the next toggle.
                if ("0".equals(payoSelectIcon.getTag().toString())){
                    payoSelectIcon.setTag(Integer.valueOf(1));
                    payoSelectIcon.setImageResource(R.drawable.pay_type_select);
                }else {
                    payoSelectIcon.setTag(Integer.valueOf(0));
                    payoSelectIcon.setImageResource(R.drawable.pay_type_unselect);
                }
                break;
            case R.id.payo_agreement_tv: //打开协议
                bundle = new Bundle();
                bundle.putString("WebTitle","支付协议");
                bundle.putString("WebUrl", "http://www.pay-terms.example/payment.html");
                openActivity(WebUrlActivity.class,bundle);
                break;
            case R.id.payo_contact_layout: //联系客服
                callPhone();
                break;
            case R.id.payo_commit: // 确定提交
                // The voucher is checked before the agreement, so the user sees at most one toast
                // per tap and never reaches compression without both.
                if (payoImg.getTag() == null || StringUtils.isEmpty(payoImg.getTag().toString())){
                    showToast("请先选择支付凭证");
                    return;
                }
                if (payoSelectIcon.getTag() == null || !"1".equals(payoSelectIcon.getTag().toString())){
                    showToast("请先确定付款协议");
                    return;
                }
                // 先压缩图片再上传
                new ComPressPic().execute(payoImg.getTag().toString());
                break;
            default:
                break;
        }
    }
    public void callPhone(){
        // The hotline comes from the details loaded for the current payType. An empty number shows
        // a toast and no dialog.
        if (payType == 0){//直接支付
            if (StringUtils.isNotEmpty(dPayInfo .getTel())){
                mDialog = new BaseDialog.Builder(this)
                        .setTitle("呼叫提示")
                        .setMessage("您将拨打客服热线"+ dPayInfo.getTel())
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                mDialog.dismiss();
                            }
                        }).setConfirmColor(R.color.theme_color)
                        .setPositiveButton("拨打", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                mDialog.dismiss();
                                // Dashes are removed before building the tel: URI. ACTION_DIAL
                                // opens the dialer with the number filled in.
                                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + dPayInfo .getTel().replaceAll("-", "")));
                                startActivity(intent);
                            }
                        })
                        .create();
                mDialog.show();
            }else {
                showToast("号码为空");
            }
        }else { // 结算支付
            if (StringUtils.isNotEmpty(gPayInfo.getTel())){
                mDialog = new BaseDialog.Builder(this)
                        .setTitle("呼叫提示")
                        .setMessage("您将拨打客服热线"+ gPayInfo.getTel())
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                mDialog.dismiss();
                            }
                        }).setConfirmColor(R.color.theme_color)
                        .setPositiveButton("拨打", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                mDialog.dismiss();
                                // As in the direct branch, dashes are removed and ACTION_DIAL only
                                // fills in the dialer without placing the call.
                                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + gPayInfo.getTel().replaceAll("-", "")));
                                startActivity(intent);
                            }
                        })
                        .create();
                mDialog.show();
            }else {
                showToast("号码为空");
            }
        }
    }
    public void uploadPayFile(String filePath){
        uriBody = new RequestUriBody();
        uriBody.addBodyParameter("userId",Hawk.get("userId",""));
        String lastUrl = null;
        // Endpoint by payType: 0 direct upload, 1 group full payment, 2 the first group payment,
        // and 3 or anything else the second.
        if (payType == 0){//直接支付
            uriBody.addBodyParameter("productOrderId",""+payOrderId);
            lastUrl = "pay_uploadDirectPayment";
        }else {
            uriBody.addBodyParameter("productGroupSignId",""+payOrderId);
            if (payType ==1){
                lastUrl =  "pay_uploadGroupAllPayment";
            }else if (payType == 2){
                lastUrl = "pay_uploadGroupPayment1";
            }else {
                lastUrl = "pay_uploadGroupPayment2";
            }
        }
        RequestParams params = uriBody.getParams(this);
        //增加一个文件参数
        params.addFormDataPart("image",new File(filePath));
        HttpRequest.post(BaseUrl.url_base + lastUrl, params, new BaseHttpRequestCallback<BaseModel>() {
            @Override
            public void onStart() {
                super.onStart();
                showDialogLoading("提交上传凭证");
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Hides the upload dialog opened in onStart.
                dismissDialogLoading();
            }

            @Override
            protected void onSuccess(BaseModel response) {
                super.onSuccess(response);
                if (response != null){
                    if (response.getStatus() == 1){
                        showToast("提交成功");
                        // Each static refresh flag is set only when its screen is still in the app
                        // stack, so those lists reload once the user returns to them.
                        if (AppStackUtils.getInstance().hasActivity(GroupOrderActivity.class)){
                            GroupOrderFragment.refreshList = true;
                        }
                        if (AppStackUtils.getInstance().hasActivity(GroupOrderDetailActivity.class)){
                            GroupOrderDetailActivity.refreshList = true;
                        }
                        if (AppStackUtils.getInstance().hasActivity(DirectOrderActivity.class)){
                            DirectOrderFragment.refreshList = true;
                        }
                        if (AppStackUtils.getInstance().hasActivity(DirectOrderDetailActivity.class)){
                            DirectOrderDetailActivity.refreshList = true;
                        }
                        // The screen closes only on status 1. Other responses leave it open with a
                        // toast so the user can submit again.
                        back();
                    }else {
                        showToast("提交失败");
                    }
                }else {
                    showToast("提交失败");
                }
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                super.onFailure(errorCode, msg);
                HttpFailUtils.handleError(getApplicationContext(),errorCode);
            }
        });

    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results for request code 1002 are handled. A cancelled pick or missing data leaves
        // the current image and tag unchanged.
        if (requestCode == 1002){
            if (resultCode == RESULT_OK && data != null){
                List<String> pathList = data.getStringArrayListExtra("select_result");
                if (pathList != null && pathList.size() > 0){
                    String fullPath = null;
                    // Every non-empty path overwrites the tag and the shown image, so with several
                    // paths the last non-empty one is kept.
                    for (String path : pathList){
                        if (StringUtils.isNotEmpty(path)){
                            fullPath = path;
                            payoImg.setTag(fullPath);
                            Glide.with(getApplicationContext()).load("file://" + fullPath).into(payoImg);
                        }
                    }
                }
            }
        }
    }
    /**
     * Counts down to the payment deadline. Every tick writes the remaining time, formatted by
     * TimeCountUtils, in parentheses, and the text is cleared when time runs out.
     */
    private class MyCount extends CountDownTimer {
        public MyCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }
        @Override
        public void onFinish() {
            payoCountTime.setText("");
        }
        @Override
        public void onTick(long millisUntilFinished) {
            payoCountTime.setText("("+ TimeCountUtils.getTimeFromOrderDes(millisUntilFinished)+")");
        }
    }
    public void back(){
        // Closing goes through AppStackUtils so the stack it tracks, which uploadPayFile queries
        // with hasActivity, is updated as this screen leaves.
        AppStackUtils.getInstance().killActivity(this);
    }
    @Override
    public void onBackPressed() {
        back();
    }
    @Override
    public void onDestroy() {
        // Cancelling here stops ticks from writing to payoCountTime after the activity is gone.
        if (count !=null){
            count.cancel();
            count = null;
        }
        super.onDestroy();
    }

    /**
     * Compresses the chosen image off the main thread. The loading dialog is shown before the work
     * and hidden after it on the UI thread. A non-empty result path is handed to uploadPayFile,
     * while an empty one only shows a toast, so nothing is uploaded.
     */
    class ComPressPic extends AsyncTask<String,Integer,String>{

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
        protected void onPostExecute(String aString) {
            super.onPostExecute(aString);
            dismissDialogLoading();
            if (StringUtils.isNotEmpty(aString)){
                LogUtils.e("图片地址："+aString);
                uploadPayFile(aString);
            }else {
                showToast("压缩图片失败");
            }
        }
    }
}
