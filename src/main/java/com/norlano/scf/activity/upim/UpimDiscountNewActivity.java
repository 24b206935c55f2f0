/*
 * Screen for publishing a coupon set to a chosen group of stations. It takes the station list from
 * the launching intent, puts an "all stations" entry at position 0, and shows the list as
 * selectable tags whose select flags are kept in step with the adapter's checked positions. On the
 * publish click it checks the three inputs, gathers the ids of the selected stations and posts
 * them with the amounts to the server. Success closes the screen with result 404, while the title
 * back arrow and the system back key close it with 100.
 */
package com.norlano.scf.activity.upim;

import android.os.Bundle;
import android.text.InputFilter;
import android.text.Spanned;
import android.view.LayoutInflater;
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
import com.norlano.scf.entity.UpimStation;
import com.norlano.scf.setting.BaseModel;
import com.norlano.scf.setting.BaseUrl;
import com.norlano.scf.setting.RequestUriBody;
import com.norlano.scf.utils.AppStackUtils;
import com.norlano.scf.utils.HttpFailUtils;
import com.norlano.scf.utils.StringUtils;
import com.norlano.scf.view.TitleBarView;
import com.norlano.scf.view.flowlayout.FlowLayout;
import com.norlano.scf.view.flowlayout.TagAdapter;
import com.norlano.scf.view.flowlayout.TagFlowLayout;
import com.orhanobut.hawk.Hawk;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

//发布优惠券
public class UpimDiscountNewActivity extends BaseActivity {

    // 顶部titlebar
    @Bind(R.id.selfTitleBar) TitleBarView selfTitleBar;
    // 优惠券金额输入框
    @Bind(R.id.discountnew_money_edit) EditText discountnewMoneyEdit;
    // 优惠券最小面值
    @Bind(R.id.discountnew_srange_edit) EditText discountnewSrangeEdit;
    // 优惠券最大面值
    @Bind(R.id.discountnew_erange_edit) EditText discountnewErangeEdit;
    // 油站页面流式布局
    @Bind(R.id.discountnew_flowlayout) TagFlowLayout flowLayout;

    // 请求网络路由地址
    private RequestUriBody uriBody;
    // 油站
    private List<UpimStation> stationList;
    /**
     * Holds the tag views; the click listener changes its checked-position set directly and then
     * refreshes it with notifyDataChanged.
     */
    private TagAdapter mAdapter;
    /**
     * Rebuilt on every publish attempt to hold the comma-joined ids of the selected stations.
     */
    private StringBuilder sb;
    //选中标记
    private Set<Integer> setList;

    @Override
    public int getLayoutResource() {
        return R.layout.activity_upim_discount_new;
    }

    @Override
    public void initAfter(Bundle savedInstanceState) {
        // Binding must come before doInitView, which uses every bound view.
        ButterKnife.bind(this);
        Bundle bundle = getIntent().getExtras();
        // The extras must carry a serializable "StationList". The list is changed in place, so
        // index 0 becomes the "all stations" tag and every real station shifts up by one position.
        stationList = (List<UpimStation>) bundle.getSerializable("StationList");
        stationList.add(0, new UpimStation("全部油站"));

        doInitView();
    }

    public void doInitView(){
        setTitleBar();
        mAdapter = new TagAdapter<UpimStation>(stationList) {

            @Override
            public View getView(FlowLayout parent, int position, UpimStation upimStation) {
                final TextView tv = (TextView) LayoutInflater.from(parent.getContext()).inflate(
                        R.layout.flow_tag_text, parent, false);
                tv.setText(upimStation.getStationName()+"");
                return tv;
            }
        };
        flowLayout.setAdapter(mAdapter);

        flowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener(){
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent){
                // Tapping position 0 toggles everything. If it was unselected, positions 0 to n-1
                // go into a fresh set and all flags become 1; otherwise all flags drop to 0 and
                // the selection is cleared.
                if(position==0){
                    //全部油站处理逻辑
                    if(stationList.get(position).getSelect() == 0) {
                        setList = new HashSet<>();
                        for (int i = 0; i < stationList.size(); i++) {
                            setList.add(i);
                            stationList.get(i).setSelect(1);
                        }
                        mAdapter.setSelectedList(setList);
                    }
                    else{
                        for (int i = 0; i < stationList.size(); i++) {
                            stationList.get(i).setSelect(0);
                        }
                        mAdapter.setSelectedList();
                    }
                }
                else {
                    // For a single station, the flag and the adapter's checked set are flipped
                    // together, because doOnclick reads only the flags while the view shows the
                    // set.
                    if (stationList.get(position).getSelect() == 0) {
                        stationList.get(position).setSelect(1);
                        mAdapter.getPreCheckedList().add(position);
                    }else {
                        stationList.get(position).setSelect(0);
                        mAdapter.getPreCheckedList().remove(position);
                    }
                    // When every real station is now checked (the count equals the size minus the
                    // "all" tag) and the "all" tag is not yet checked, it is checked too; any
                    // other outcome unchecks it. For example, with three stations plus "all",
                    // checking the third real station gives a count of 3, which equals 4 - 1, so
                    // position 0 turns on.
                    if(mAdapter.getSelectCount() == mAdapter.getCount() - 1
                            && !mAdapter.getPreCheckedList().contains(0)) {
                        stationList.get(0).setSelect(1);
                        mAdapter.getPreCheckedList().add(0);
                    }
                    else{
                        stationList.get(0).setSelect(0);
                        mAdapter.getPreCheckedList().remove(0);
                    }
                    mAdapter.notifyDataChanged();
                }
                return false;
            }
        });

        // Amounts pass through MoneyFilter first and are then capped at ten characters.
        discountnewMoneyEdit.setFilters(new InputFilter[]{MoneyFilter, new InputFilter.LengthFilter(10)});
    }

    @OnClick(R.id.discount_new)
    public void doOnclick(View v){
        // 输入输入优惠券金额
        if(StringUtils.isEmpty(discountnewMoneyEdit.getText().toString().trim())){
            // The checks run in order, so only the first empty field gets a message.
            showToast("请先输入发布额度");
        }
        else  if(StringUtils.isEmpty(discountnewSrangeEdit.getText().toString().trim())){
            showToast("请输入最小面值");
        }
        else if(StringUtils.isEmpty(discountnewErangeEdit.getText().toString().trim())){
            showToast("请输入最大面值");
        }
        else{
            try {
                // A value that does not parse as a double throws and lands in the catch below,
                // which shows the invalid-value toast.
                double minMoney = Double.parseDouble(discountnewSrangeEdit.getText().toString().trim());// 最小面值
                double maxMoney = Double.parseDouble(discountnewErangeEdit.getText().toString().trim());// 最大面值

                // The maximum must be strictly larger, so equal values are rejected.
                if(maxMoney>minMoney){
                    int gasStationNum = 0;
                    sb = new StringBuilder();

                    // Every selected entry is counted, including the "all" tag, but only entries
                    // with a non-empty id append "id," to the builder.
                    for(UpimStation stations:stationList){// 算出并加载被选中的油站信息
                        if (stations.getSelect()==1){
                            gasStationNum++;
                            if(StringUtils.isNotEmpty(stations.getStationId())){
                                sb.append(stations.getStationId())
                                        .append(",");
                            }
                        }
                    }
                    // Both tests are needed because selected entries without ids raise the count
                    // but leave the builder empty. The substring drops the trailing comma: ids 3
                    // and 7 build "3,7," and send "3,7". The end-range field is passed as the
                    // maximum and the start-range field as the minimum.
                    if(gasStationNum>0 && sb.length()>0){
                        /** 发布优惠券*/
                        publishDiscount(sb.substring(0,sb.toString().length()-1),
                                discountnewMoneyEdit.getText().toString().trim(),
                                discountnewErangeEdit.getText().toString().trim(),
                                discountnewSrangeEdit.getText().toString().trim());
                    }
                    else{
                        showToast("未选择发布油站");
                    }
                }else{
                    showToast("最大面值必须大于最小面值");
                }

            }catch (Exception e) {
                showToast("输入面值非法");
                e.printStackTrace();
            }
        }

    }

    /** 发布优惠券*/
    public void publishDiscount(String stationIds,String allMoney,String maxMoney,String minMoney){
        uriBody = new RequestUriBody();
        // The user id defaults to an empty string when none is stored.
        uriBody.addBodyParameter("userId", Hawk.get("userId", ""));// 用户ID
        uriBody.addBodyParameter("stationIds", stationIds + "");// 油站编号
        uriBody.addBodyParameter("allMoney", allMoney + "");// 发布金额
        uriBody.addBodyParameter("maxMoney", maxMoney + "");// 最大面值
        uriBody.addBodyParameter("minMoney", minMoney + "");// 最小面值

        // The loading dialog is opened in onStart and closed in onFinish, so it brackets the
        // request.
        HttpRequest.post(BaseUrl.url_base + "voucherDiscount_saveVoucherDiscountSet", uriBody.getParams(this), new BaseHttpRequestCallback<BaseModel>(){
            @Override
            public void onStart() {
                super.onStart();
                showDialogLoading("发布优惠券");
            }

            @Override
            public void onFinish() {
                super.onFinish();
                dismissDialogLoading();
            }

            @Override
            protected void onSuccess(BaseModel baseModel) {
                super.onSuccess(baseModel);
                if(baseModel!=null) {
                    // Only status 1 counts as published. Any other status shows the server's
                    // message, and a null body shows a generic failure; in both cases the screen
                    // stays open.
                    if(baseModel.getStatus()==1) {
                        showToast("发布成功");
                        back(404);
                    } else {
                        showToast(baseModel.getMsg()+"");
                    }
                }
                else{
                    showToast("发布失败");
                }
            }

            @Override
            public void onFailure(int errorCode, String msg)
            {
                super.onFailure(errorCode, msg);
                // Failures are handed to HttpFailUtils by their error code, and the screen stays
                // open so the user can retry.
                HttpFailUtils.handleError(getApplicationContext(), errorCode);
            }
        });

    }

    // 限制金额最多输入两位小数
    InputFilter MoneyFilter = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // Only input placed after the decimal point is checked against the text already in the field.
            if (!"".equals(source.toString())){
                // Splitting the current text on the dot gives the digits after it, and diff is
                // their count minus one, so it turns positive once two decimals exist. With
                // "12.34" and a digit typed after the dot, diff is 1, the source is cut to end - 1
                // = start, and the keystroke is dropped. With "12.3", diff is 0 and the digit is
                // accepted.
                String[] splits = dest.toString().split("\\.");
                if (splits.length > 1) {
                    String dotVa = splits[1];
                    int diff = (dotVa.length() + 1) - 2;
                    // Input placed before the dot is never trimmed, so the integer part is limited
                    // only by the length filter.
                    if (diff > 0 && dstart > dest.toString().indexOf(".")) {
                        return source.subSequence(start, Math.max(start, end - diff));
                    }
                }
            }
            // Returning null keeps the input exactly as typed.
            return null;
        }
    };


    /** 顶部返回键*/
    public void setTitleBar() {
        // The left arrow closes the screen with result 100, the same code the system back key
        // uses.
        selfTitleBar.doLeftBack(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                back(100);
            }
        });

        selfTitleBar.setCenterTvText("发布优惠券");// 标题
    }

    /** 返回前意图*/
    public void back(int resultCode){
        // The caller sees 404 after a successful publish and 100 for any back action.
        setResult(resultCode);
        AppStackUtils.getInstance().killActivity(UpimDiscountNewActivity.this);
    }

    /** 拦截back键*/
    @Override
    public void onBackPressed() {
        // Overridden so that the system back key also goes through back with result 100 instead of
        // the default close.
        back(100);
    }

}
