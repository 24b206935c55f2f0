/*
 * Lets the user publish a group-buy voucher. initAfter reads the denomination, oil-type and
 * station lists from the intent extras and puts an "all stations" entry in front of the stations.
 * doInitView then fills the per-oil discount list, the station tag flow and the default
 * denomination. doOnclick sends taps to a bottom-sheet denomination picker, to the issue-type
 * switch (1 or 2), or to checkPublish. checkPublish validates the inputs, builds comma-joined
 * strings and hands them to publishGroupBuy, which posts them. Station selection is kept both in
 * each UpimStation's select flag and in the tag adapter's checked set, and checkPublish reads only
 * the flags.
 */
package com.norlano.scf.activity.upim;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.finalteam.okhttpfinal.BaseHttpRequestCallback;
import cn.finalteam.okhttpfinal.HttpRequest;

import com.norlano.scf.R;
import com.norlano.scf.adapter.DcntAdapter;
import com.norlano.scf.adapter.GbPerDiscountAdapter;
import com.norlano.scf.base.BaseActivity;
import com.norlano.scf.entity.UpimOilType;
import com.norlano.scf.entity.UpimStation;
import com.norlano.scf.entity.UpimVoucherMoney;
import com.norlano.scf.setting.BaseModel;
import com.norlano.scf.setting.BaseUrl;
import com.norlano.scf.setting.RequestUriBody;
import com.norlano.scf.utils.AppStackUtils;
import com.norlano.scf.utils.HttpFailUtils;
import com.norlano.scf.utils.StringUtils;
import com.norlano.scf.view.TitleBarView;
import com.norlano.scf.view.UnscrollListView;
import com.norlano.scf.view.flowlayout.FlowLayout;
import com.norlano.scf.view.flowlayout.TagAdapter;
import com.norlano.scf.view.flowlayout.TagFlowLayout;
import com.norlano.scf.view.popview.BottomView;
import com.orhanobut.hawk.Hawk;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * @Purpose: upim团购券
 */

public class UpimGroupNewActivity extends BaseActivity {

    @Bind(R.id.selfTitleBar)
    TitleBarView selfTitleBar;
    @Bind(R.id.groupbuy_check_tv)
    TextView groupbuyCheckTv;
    @Bind(R.id.groupbuy_count_edit)
    EditText groupbuyCountEdit;
    @Bind(R.id.groupbuy_increase_img)
    ImageView groupbuyIncreaseImg;
    @Bind(R.id.groupbuy_cout_img)
    ImageView groupbuyCoutImg;
    @Bind(R.id.groupbuy_lv)
    UnscrollListView groupbuyLv;
    @Bind(R.id.groupbuy_flowlayout)
    TagFlowLayout flowLayout;
    /**
     * Either 1 or 2, set by doOnclick and sent as "type". The value 2 makes a non-empty count
     * mandatory and adds the "number" parameter.
     */
    private int pType = 1; //发行类型
    private List<UpimStation> stationList;
    private List<UpimVoucherMoney> voucherMoneyList;
    private List<UpimOilType> oilTypeList;
    private GbPerDiscountAdapter discountAdapter;
    private TagAdapter mAdapter;
    /**
     * Holds every index 0..size-1 when select-all is turned on, and is handed to the tag adapter
     * as its selected set.
     */
    private Set<Integer> setList;
    private RequestUriBody uriBody;

    @Override
    public int getLayoutResource() {
        return R.layout.activity_upim_group_new;
    }

    @Override
    public void initAfter(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        // Assumes the intent has extras holding all three serializable lists; a missing extra
        // fails here or on first use.
        voucherMoneyList = (List<UpimVoucherMoney>) getIntent().getExtras().getSerializable("VoucherMoneyList");
        oilTypeList = (List<UpimOilType>) getIntent().getExtras().getSerializable("OilTypeList");
        stationList = (List<UpimStation>) getIntent().getExtras().getSerializable("StationList");
        // Index 0 is now the select-all entry and every real station moves up by one, which is why
        // tag position 0 is treated as "all" in the click handler.
        stationList.add(0, new UpimStation("全部油站"));
        doInitView();
    }

    public void doInitView() {
        setTitleBar();
        discountAdapter = new GbPerDiscountAdapter(oilTypeList);
        groupbuyLv.setAdapter(discountAdapter);
        // mAdapter is assigned inline so that the tag click listener below can change its checked
        // set.
        flowLayout.setAdapter(mAdapter = new TagAdapter<UpimStation>(stationList) {
            @Override
            public View getView(FlowLayout parent, int position, UpimStation upimStation) {
                TextView tv = (TextView) LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.flow_tag_text, parent, false);
                tv.setText("" + upimStation.getStationName());
                return tv;
            }
        });
        flowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // Position 0 toggles everything: when it is unselected, every entry including
                // itself is flagged 1 and the adapter's selected set is replaced with all indices;
                // otherwise every flag is cleared and the adapter selection is emptied.
                if (position == 0) { //点击全选
                    if (stationList.get(position).getSelect() == 0) {
                        setList = new HashSet<>();
                        for (int i = 0; i < stationList.size(); i++) {
                            setList.add(i);
                            stationList.get(i).setSelect(1);
                        }
                        mAdapter.setSelectedList(setList);
                    } else {
                        for (int i = 0; i < stationList.size(); i++) {
                            stationList.get(i).setSelect(0);
                        }
                        mAdapter.setSelectedList();
                    }
                } else {
                    // A single station flips both its select flag and its membership in the
                    // adapter's pre-checked set, so the two records stay in step.
                    if (stationList.get(position).getSelect() == 0) {
                        stationList.get(position).setSelect(1);
                        mAdapter.getPreCheckedList().add(position);
                    } else {
                        stationList.get(position).setSelect(0);
                        mAdapter.getPreCheckedList().remove(position);
                    }
                    // Keeps the "all" tag in sync. With three stations getCount is 4, so the all
                    // tag is set once getSelectCount reports 3 and index 0 is not yet checked; any
                    // other state clears it.
                    if (mAdapter.getSelectCount() == (mAdapter.getCount() - 1) &&
                            !mAdapter.getPreCheckedList().contains(0)) {
                        stationList.get(0).setSelect(1);
                        mAdapter.getPreCheckedList().add(0);
                    } else {
                        stationList.get(0).setSelect(0);
                        mAdapter.getPreCheckedList().remove(0);
                    }
                    // Needed because this branch edits the pre-checked set directly instead of
                    // calling setSelectedList, and the tags have to redraw.
                    mAdapter.notifyDataChanged();
                }
                return false;
            }
        });
        // Shows the first denomination by default and keeps its key in the tag, which
        // publishGroupBuy sends as moneyType. This assumes voucherMoneyList has at least one
        // entry.
        groupbuyCheckTv.setText("" + voucherMoneyList.get(0).getValue());
        groupbuyCheckTv.setTag("" + voucherMoneyList.get(0).getKey());
    }

    private BottomView bottomView;

    @OnClick({R.id.groupbuy_check_layout, R.id.groupbuy_increase_layout, R.id.groupbuy_count_layout, R.id.groupbuy_new})
    public void doOnclick(View v) {
        // Resolves the tapped view by id, matching the four ids wired in the view binder.
        switch (v.getId()) {
            case R.id.groupbuy_check_layout: //选择面值
                selectPerDiscount();
                break;
            case R.id.groupbuy_increase_layout: //渐增
                // Switching the type only swaps the two radio images; the count edit text keeps
                // whatever was typed.
                pType=1;
                groupbuyIncreaseImg.setImageResource(R.drawable.pay_type_select);
                groupbuyCoutImg.setImageResource(R.drawable.pay_type_unselect);
                break;
            case R.id.groupbuy_count_layout: //限量
                pType=2;
                groupbuyIncreaseImg.setImageResource(R.drawable.pay_type_unselect);
                groupbuyCoutImg.setImageResource(R.drawable.pay_type_select);
                break;
            case R.id.groupbuy_new: //发布
                checkPublish();
                break;
            default:
                break;
        }
    }

    /**
     * 选择优惠金额
     */
    public void selectPerDiscount() {
        // A new bottom sheet is built on every tap and stored in bottomView so the inner listeners
        // can dismiss it.
        bottomView = new BottomView(this, R.style.BottomViewTheme_Defalut, R.layout.pop_perdiscount_layout);
        bottomView.setAnimation(R.style.BottomToTopAnim);
        ListView callLv = (ListView) bottomView.getView().findViewById(R.id.per_discount_lv);
        callLv.setAdapter(new DcntAdapter(voucherMoneyList));
        callLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Closes the sheet, then shows the chosen value and stores its key in the tag so
                // publishing uses the latest pick.
                bottomView.dismissBottomView();
                groupbuyCheckTv.setText("" + voucherMoneyList.get(position).getValue());
                groupbuyCheckTv.setTag("" + voucherMoneyList.get(position).getKey());
            }
        });

        bottomView.getView().findViewById(R.id.per_discount_cancle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomView.dismissBottomView();
            }
        });
        bottomView.showBottomView(true, 1.0);
    }

    private LinearLayout layout;
    private EditText saveText;
    private StringBuilder osb, isb, sb;

    /**
     * 发布约束校验
     */
    public void checkPublish() {
        // A count is required only for type 2; for type 1 the edit text is ignored.
        if (pType == 2 && StringUtils.isEmpty(groupbuyCountEdit.getText().toString().trim())) {
            showToast("限量发行需填写发行数量");
            return;
        }
        boolean oilcheck = false;
        osb = new StringBuilder();
        isb = new StringBuilder();
        // Reads each row's discount input by child index and pairs it with the oilTypeList entry
        // at the same index, so rows must be laid out in list order.
        for (int i = 0; i < groupbuyLv.getChildCount(); i++) {
            layout = (LinearLayout) groupbuyLv.getChildAt(i);
            saveText = (EditText) layout.findViewById(R.id.perdcount_money_edit);
            try {
                // Empty or non-numeric text throws, which the catch turns into an "illegal input"
                // toast and stops the loop. A value of zero is skipped silently. For inputs 5, 0
                // and 2.5 on oils A, B and C, isb becomes "A,C," and osb becomes "5.0,2.5,".
                Double saved = Double.parseDouble(saveText.getText().toString().trim());
                if (saved > 0) {
                    isb.append(oilTypeList.get(i).getOilType() + ",");
                    osb.append(saved + ",");
                } else if (saved < 0) {
                    showToast(oilTypeList.get(i).getOilName() + "油优惠金额小于0");
                    oilcheck = true;
                    break;
                }
            } catch (Exception e) {
                showToast(oilTypeList.get(i).getOilName() + "油输入数据非法");
                e.printStackTrace();
                oilcheck = true;
                break;
            }
        }
        // Stations are checked only when every discount row passed.
        if (!oilcheck) {
            int count = 0;
            sb = new StringBuilder();
            for (UpimStation station : stationList) {
                if (station.getSelect() == 1) {
                    count++;
                    // Selected entries with an empty id are counted but add nothing to sb. So
                    // count can be positive while sb stays empty, and that case ends in the
                    // "station name empty" toast below.
                    if (StringUtils.isNotEmpty(station.getStationId())) {
                        sb.append(station.getStationId()).append(",");
                    }
                }
            }
            if (count > 0) {
                String sbStr = null;
                String isbStr = null;
                String osbStr = null;
                // Each builder ends with a comma, so its last character is dropped; an empty
                // builder leaves the string null.
                if (StringUtils.isNotEmpty(sb.toString()) && sb.toString().length() > 0) {
                    sbStr = sb.substring(0, sb.toString().length() - 1);
                }
                if (StringUtils.isNotEmpty(isb.toString()) && isb.toString().length() > 0) {
                    isbStr = isb.substring(0, isb.toString().length() - 1);
                }
                if (StringUtils.isNotEmpty(osb.toString()) && osb.toString().length() > 0) {
                    osbStr = osb.substring(0, osb.toString().length() - 1);
                }
                if (StringUtils.isEmpty(sbStr)) {
                    showToast("油站名称为空");
                    return;
                }
                // Having no positive discount is allowed, and sends empty oilTypes and oilSaves.
                if (StringUtils.isEmpty(isbStr)) {
                    isbStr = "";
                }
                if (StringUtils.isEmpty(osbStr)) {
                    osbStr = "";
                }
                publishGroupBuy(sbStr, isbStr, osbStr);
            } else {
                showToast("未选择发布油站");
            }

        }
    }

    /**
     * Sends the form as body parameters. stationIds is never empty here because checkPublish
     * returns early when it is.
     */
    public void publishGroupBuy(String stationIds, String oilTypes, String oilSaves) {
        uriBody = new RequestUriBody();
        uriBody.addBodyParameter("userId", Hawk.get("userId", ""));
        uriBody.addBodyParameter("stationIds", "" + stationIds);
        // The tag was set either in doInitView or by the picker, so it is never null once the view
        // is initialised.
        uriBody.addBodyParameter("moneyType", "" + groupbuyCheckTv.getTag().toString());
        uriBody.addBodyParameter("type", "" + pType);
        // The count is sent as typed, after trimming; checkPublish only checked that it is
        // non-empty.
        if(pType==2){
            uriBody.addBodyParameter("number","" + groupbuyCountEdit.getText().toString().trim());
        }
        uriBody.addBodyParameter("oilTypes", "" + oilTypes);
        uriBody.addBodyParameter("oilSaves", "" + oilSaves);
        HttpRequest.post(BaseUrl.url_base + "voucher_saveVoucher", uriBody.getParams(this),
                new BaseHttpRequestCallback<BaseModel>() {
                    // onStart and onFinish bracket the request with a loading dialog, so it is
                    // dismissed on success and failure alike.
                    @Override
                    public void onStart() {
                        super.onStart();
                        showDialogLoading("发布团购券");
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        dismissDialogLoading();
                    }

                    @Override
                    protected void onSuccess(BaseModel baseModel) {
                        super.onSuccess(baseModel);
                        if (baseModel != null) {
                            // Status 1 means success: result code 404 goes to the caller and the
                            // screen closes. Any other status shows the server's message and keeps
                            // the screen open.
                            if (baseModel.getStatus() == 1) {
                                showToast("发布成功");
                                back(404);
                            } else {
                                showToast("" + baseModel.getMsg());
                            }
                        } else {
                            showToast("发布失败");
                        }
                    }

                    @Override
                    public void onFailure(int errorCode, String msg) {
                        super.onFailure(errorCode, msg);
                        // Network or HTTP failures are reported through HttpFailUtils by error
                        // code; the screen stays open.
                        HttpFailUtils.handleError(getApplicationContext(), errorCode);
                    }
                });
    }

    public void setTitleBar() {
        selfTitleBar.doLeftBack(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                back(100);
            }
        });
        selfTitleBar.setCenterTvText("发布团购券");
    }


    /**
     * setResult has to run before the activity is removed from the stack so the caller receives
     * the code. Back navigation uses 100 and a successful publish uses 404.
     */
    public void back(int code) {
        setResult(code);
        AppStackUtils.getInstance().killActivity(this);

    }

    @Override
    public void onBackPressed() {
        back(100);
    }


}
