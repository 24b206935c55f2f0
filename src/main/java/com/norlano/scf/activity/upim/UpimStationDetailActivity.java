/*
 * Drives one station's detail screen. It fetches the station's totals, its list of priced oils and
 * the oil types that can be priced, then fills the totals, a horizontal price list and a fixed
 * grid of function cells. The station id and name arrive as intent extras and are sent, with the
 * stored userId, on every request. Prices are edited through dialogs: add from the price area, and
 * modify or delete by list position. Each dialog checks its input and posts to the server, and
 * only a reply with status 1 changes oilPriceList locally and calls refreshOilPrice. Grid
 * positions map through selectGrid to other station pages, and each page receives the station id.
 */
package com.norlano.scf.activity.upim;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.finalteam.okhttpfinal.BaseHttpRequestCallback;
import cn.finalteam.okhttpfinal.HttpRequest;

import com.norlano.scf.R;
import com.norlano.scf.adapter.GasFunctionAdapter;
import com.norlano.scf.adapter.UpimOilPriceAdapter;
import com.norlano.scf.base.BaseActivity;
import com.norlano.scf.entity.FunctionMode;
import com.norlano.scf.entity.UpimOilPrice;
import com.norlano.scf.entity.UpimOilType;
import com.norlano.scf.entity.UpimStationDetail;
import com.norlano.scf.entity.json.JsonUpimStationDetail;
import com.norlano.scf.setting.BaseModel;
import com.norlano.scf.setting.BaseUrl;
import com.norlano.scf.setting.RequestUriBody;
import com.norlano.scf.utils.AppStackUtils;
import com.norlano.scf.utils.DoubleUtils;
import com.norlano.scf.utils.HttpFailUtils;
import com.norlano.scf.utils.StringUtils;
import com.norlano.scf.view.LoadingLayout;
import com.norlano.scf.view.TitleBarView;
import com.norlano.scf.view.dialog.BaseDialog;
import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;
import java.util.List;

public class UpimStationDetailActivity extends BaseActivity {

    @Bind(R.id.selfTitleBar)
    TitleBarView selfTitleBar;
    @Bind(R.id.load_layout)
    LoadingLayout loadLayout;
    @Bind(R.id.station_hlv)
    RecyclerView stationHlv;
    @Bind(R.id.station_grid)
    GridView stationGrid;
    @Bind(R.id.sdetail_comsume_total)
    TextView sdetailComsumeTotal;
    @Bind(R.id.sdetail_increase_total)
    TextView sdetailIncreaseTotal;
    @Bind(R.id.sdetail_order_total)
    TextView sdetailOrderTotal;
    @Bind(R.id.sdetail_left_total)
    TextView sdetailLeftTotal;
    @Bind(R.id.station_pricenull)
    LinearLayout stationPricenull;

    /**
     * Both are read once from the intent in initAfter; stationId goes with each request and to
     * each opened page, and stationName fills the title and goes to the comment page.
     */
    private String stationId = "";
    private String stationName = "";
    private UpimOilPriceAdapter oilPriceAdapter;
    private FunctionMode mode;
    private List<FunctionMode> modeList;
    /**
     * oilPriceList backs stationHlv and is edited in place by add, modify and delete; oilList
     * holds the selectable oil types for the add dialog. Both are replaced on each successful
     * detail load.
     */
    private List<UpimOilPrice> oilPriceList;
    private List<UpimOilType> oilList;
    /**
     * Rebuilt at the start of each request method, so a request never carries parameters left from
     * another request.
     */
    private RequestUriBody uriBody;
    /**
     * Shared by addPrice, showDelete and showModify; the dialogs' buttons dismiss through the
     * mDialog field, so they act on whichever dialog it refers to when clicked.
     */
    private BaseDialog.Builder builder;
    private BaseDialog mDialog;
    private Bundle bundle;
    /**
     * Index into oilList for the type shown in the add dialog; reset to 0 each time that dialog
     * opens and wrapped by its left and right buttons.
     */
    private int oilPosition;

    @Override
    public int getLayoutResource() {
        return R.layout.activity_station_detail;
    }

    @Override
    public void initAfter(Bundle savedInstanceState) {
        // Binding must come before doInitView, which uses selfTitleBar and loadLayout.
        ButterKnife.bind(this);

        // getExtras() is read without a null check, so the activity must be started with a Bundle;
        // a missing key falls back to an empty string.
        stationId = getIntent().getExtras().getString("StationId", "");
        stationName = getIntent().getExtras().getString("StationName", "");
        doInitView();
    }

    public void doInitView() {
        setTitleBar();
        // Retry reruns the same fetch, and setContnet then rebuilds the adapter and grid instead
        // of adding to them.
        loadLayout.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getStationDetail();
            }
        });
        getStationDetail();
    }

    @OnClick({R.id.station_pricenull, R.id.station_price_layout})
    public void doOnclick(View v) {
        addPrice();
    }

    /**
     * 拉取油站详情
     */
    public void getStationDetail() {
        uriBody = new RequestUriBody();
        // userId comes from Hawk storage and is an empty string when none is stored.
        uriBody.addBodyParameter("userId", Hawk.get("userId", ""));
        uriBody.addBodyParameter("stationId", "" + stationId);

        // Each request posts to BaseUrl.url_base plus an action name; onStart switches the page to
        // its loading state before the call.
        HttpRequest.post(BaseUrl.url_base + "station_findDetail", uriBody.getParams(this), new BaseHttpRequestCallback<JsonUpimStationDetail>() {

            @Override
            public void onStart() {
                super.onStart();
                loadLayout.showLoading();
            }

            @Override
            protected void onSuccess(JsonUpimStationDetail upimStationDetail) {
                super.onSuccess(upimStationDetail);
                // loadLayout is null once unbind has run, so a reply arriving after that is
                // ignored.
                if (loadLayout != null) {
                    if (upimStationDetail != null) {
                        // Only status 1 counts as success. Any other status shows the server's msg
                        // as the page state, and status 1 with null data shows the no-data state.
                        if (upimStationDetail.getStatus() == 1) {
                            if (upimStationDetail.getData() != null) {
                                loadLayout.showContent();
                                setContnet(upimStationDetail.getData());
                            } else {
                                loadLayout.showState("暂无油站数据");
                            }
                        } else {
                            loadLayout.showState("" + upimStationDetail.getMsg());
                        }
                    } else {
                        loadLayout.showState("暂无油站数据");
                    }
                }
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                super.onFailure(errorCode, msg);
                if (loadLayout != null) {
                    // The page state shows the text HttpFailUtils.handleError returns for the
                    // error code.
                    loadLayout.showState(HttpFailUtils.handleError(getApplicationContext(), errorCode));
                }
            }
        });
    }

    public void setContnet(UpimStationDetail detail) {
        // oilList feeds addPrice and oilPriceList feeds initOilPrice; either may be null here, and
        // both are checked later.
        oilList = detail.getOilList();
        oilPriceList = detail.getOilPriceList();
        // Money figures go through DoubleUtils.getTwoPoint, while the user and order counts are
        // shown as received.
        sdetailComsumeTotal.setText("" + DoubleUtils.getTwoPoint(detail.getConsumeMoney()));
        sdetailIncreaseTotal.setText("" + detail.getNewUsers());
        sdetailOrderTotal.setText("" + detail.getOrders());
        sdetailLeftTotal.setText("" + DoubleUtils.getTwoPoint(detail.getBalance()));
        initOilPrice();
        initGrid();
    }

    /**
     * 初始化油号价格
     */
    public void initOilPrice() {
        // Each call builds a new horizontal layout manager and a new adapter, so repeat loads
        // replace the old ones rather than stacking.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        stationHlv.setLayoutManager(linearLayoutManager);

        // An empty list stands in for a missing one so that saveOilPrice can add to it and
        // refreshOilPrice can read its size.
        if (oilPriceList == null)
            oilPriceList = new ArrayList<>();

        oilPriceAdapter = new UpimOilPriceAdapter(oilPriceList, this);
        stationHlv.setAdapter(oilPriceAdapter);

        // The empty-state view, which also opens the add dialog, shows only while there are no
        // prices.
        if (oilPriceList.size() == 0) {
            stationPricenull.setVisibility(View.VISIBLE);
        } else {
            stationPricenull.setVisibility(View.GONE);
        }
    }

    /**
     * 刷新油号
     */
    public void refreshOilPrice() {
        // Relies on initOilPrice having set both oilPriceList and oilPriceAdapter; it keeps the
        // empty-state view in step with the list size before redrawing.
        if (oilPriceList.size() == 0) {
            stationPricenull.setVisibility(View.VISIBLE);
        } else {
            stationPricenull.setVisibility(View.GONE);
        }
        oilPriceAdapter.notifyDataSetChanged();
    }

    /**
     * 初始化
     */
    public void initGrid() {
        // The order of cells here is the position contract for selectGrid: index 0 opens
        // UpimSearchOrderActivity, 8 is the placeholder and 9 opens UpimGroupBuyActivity.
        // Reordering one requires reordering the other.
        modeList = new ArrayList<FunctionMode>();
        mode = new FunctionMode(R.drawable.detail_order_icon, "订单");
        modeList.add(mode);
        mode = new FunctionMode(R.drawable.detail_calculate_icon, "结算");
        modeList.add(mode);
        mode = new FunctionMode(R.drawable.detail_staff_icon, "油站管理");
        modeList.add(mode);
        mode = new FunctionMode(R.drawable.detail_customer_icon, "客户");
        modeList.add(mode);
        mode = new FunctionMode(R.drawable.detail_comment_icon, "评论");
        modeList.add(mode);
        mode = new FunctionMode(R.drawable.detail_ad_icon, "营销中心");
        modeList.add(mode);
        mode = new FunctionMode(R.drawable.detail_data_icon, "数据中心");
        modeList.add(mode);
        mode = new FunctionMode(R.drawable.detail_coupon_icon, "优惠券");
        modeList.add(mode);
        mode = new FunctionMode(R.drawable.detail_more_icon, "敬请期待");
        modeList.add(mode);
        mode = new FunctionMode(R.drawable.detail_groupbuy_icon, "团购券");
        modeList.add(mode);
        stationGrid.setAdapter(new GasFunctionAdapter(this, modeList));
    }

    /**
     * 添加油号
     */
    public void addPrice() {
        // With no oil types there is nothing to pick, so only a toast is shown.
        if (oilList != null && oilList.size() > 0) {
            builder = new BaseDialog.Builder(this)
                    .setContentView(R.layout.dlg_upimprice_add);
            mDialog = builder.create();

            // Views are looked up in the builder's content view; the dialog itself was created
            // just above.
            final TextView oilTv = (TextView) builder.getContentView().findViewById(R.id.dlg_addoiltype_tv);
            /**默认 **/
            oilPosition = 0;
            // The tag carries the oil type sent to the server, and the text carries the name shown
            // and saved locally.
            oilTv.setTag("" + oilList.get(oilPosition).getOilType());
            oilTv.setText("" + oilList.get(oilPosition).getOilName());
            final EditText oPriceEdit = (EditText) builder.getContentView().findViewById(R.id.dlg_addoprice_edit);
            final EditText uPriceEdit = (EditText) builder.getContentView().findViewById(R.id.dlg_adduprice_edit);
            final TextView saveTv = (TextView) builder.getContentView().findViewById(R.id.dlg_addsave_tv);
            // MoneyFilter limits the digits after a point, and LengthFilter caps the field at 10
            // characters.
            oPriceEdit.setFilters(new InputFilter[]{MoneyFilter, new InputFilter.LengthFilter(10)});
            uPriceEdit.setFilters(new InputFilter[]{MoneyFilter, new InputFilter.LengthFilter(10)});

            oPriceEdit.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Clearing the field resets the shown difference to 0.00 followed by the
                    // suffix StringUtils.getLastUnit takes from the oil name.
                    if (StringUtils.isEmpty(s.toString())) {
                        saveTv.setText("0.00" + StringUtils.getLastUnit(oilTv.getText().toString()));
                    } else {
                        try {
                            double oprice = Double.parseDouble(s.toString());
                            // The difference is recomputed only when this field, and not the
                            // other, has focus, and only if the other field holds text. Example:
                            // 7.50 here and 7.20 in the other field show getTwoPoint of 7.50 minus
                            // 7.20 plus the suffix.
                            if (oPriceEdit.hasFocus() && !(uPriceEdit.hasFocus())) {
                                if (StringUtils.isNotEmpty(uPriceEdit.getText().toString())) {
                                    try {
                                        double uprice = Double.parseDouble(uPriceEdit.getText().toString());
                                        saveTv.setText(DoubleUtils.getTwoPoint(oprice - uprice) + StringUtils.getLastUnit(oilTv.getText().toString()));
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        } catch (Exception e) {
                            // Any text Double.parseDouble rejects, such as a lone point, ends up
                            // here as a toast, and the shown difference keeps its old value.
                            showToast("输入数据非法");
                        }
                    }
                }
            });

            uPriceEdit.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    if (StringUtils.isEmpty(s.toString())) {
                        saveTv.setText("0.00" + StringUtils.getLastUnit(oilTv.getText().toString()));
                    } else {
                        try {
                            double uprice = Double.parseDouble(s.toString());
                            // Mirror of the list-price watcher: the difference is the list price
                            // minus this price, and it updates only while this field alone has
                            // focus.
                            if (uPriceEdit.hasFocus() && !(oPriceEdit.hasFocus())) {
                                if (StringUtils.isNotEmpty(oPriceEdit.getText().toString())) {
                                    try {
                                        double oprice = Double.parseDouble(oPriceEdit.getText().toString());
                                        saveTv.setText(DoubleUtils.getTwoPoint(oprice - uprice) + StringUtils.getLastUnit(oilTv.getText().toString()));
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        } catch (Exception e) {
                            showToast("输入数据非法");
                        }
                    }
                }
            });

            builder.getContentView().findViewById(R.id.dlg_addoiltype_left).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Wraps around: with three oil types, left from index 0 goes to index 2.
                    oilPosition--;
                    if (oilPosition < 0)
                        oilPosition = oilList.size() - 1;
                    oilTv.setTag(oilList.get(oilPosition).getOilType());
                    oilTv.setText("" + oilList.get(oilPosition).getOilName());
                    // Switching type resets the shown difference even when both prices are filled
                    // in; the entered prices stay in their fields.
                    saveTv.setText("0.00" + StringUtils.getLastUnit(oilTv.getText().toString()));
                }
            });

            builder.getContentView().findViewById(R.id.dlg_addoiltype_right).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Right from the last index goes back to 0.
                    oilPosition++;
                    if (oilPosition >= oilList.size())
                        oilPosition = 0;
                    oilTv.setTag(oilList.get(oilPosition).getOilType());
                    oilTv.setText("" + oilList.get(oilPosition).getOilName());
                    saveTv.setText("0.00" + StringUtils.getLastUnit(oilTv.getText().toString()));
                }
            });

            builder.getContentView().findViewById(R.id.dlg_comfirm_submit).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Checks run in order: list price present, preferential price present, both
                    // parse, then preferential price not above list price. Example: 7.50 and 7.20
                    // pass, equal prices pass, and 7.50 with 7.60 is refused with a toast.
                    if (StringUtils.isEmpty(oPriceEdit.getText().toString())) {
                        showToast("挂牌价为空");
                    } else {
                        if (StringUtils.isEmpty(uPriceEdit.getText().toString())) {
                            showToast("优品价为空");
                        } else {
                            try {
                                double oprice = Double.parseDouble(oPriceEdit.getText().toString());
                                double uprice = Double.parseDouble(uPriceEdit.getText().toString());
                                if (uprice <= oprice) {
                                    saveOilPrice(oilTv.getText().toString(), oilTv.getTag().toString(), oprice, uprice);
                                    // The dialog closes as soon as the request is sent; success or
                                    // failure is reported later by toast.
                                    mDialog.dismiss();
                                } else {
                                    showToast("优品价不能大于挂牌价");
                                }
                            } catch (Exception e) {
                                showToast("输入数据非法");
                                e.printStackTrace();
                            }
                        }
                    }
                }
            });

            builder.getContentView().findViewById(R.id.dlg_comfirm_cancle).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mDialog.dismiss();
                }
            });
            mDialog.show();
        } else {
            showToast("暂无油号数据");
        }
    }

    /**
     * 新增油号
     *
     * @param oilName
     * @param oilType
     * @param oprice
     * @param uprice
     */
    public void saveOilPrice(final String oilName, final String oilType, final double oprice, final double uprice) {
        // The doubles are turned into text by string concatenation, so 7.5 is sent as 7.5 and not
        // as 7.50.
        uriBody = new RequestUriBody();
        uriBody.addBodyParameter("userId", Hawk.get("userId", ""));
        uriBody.addBodyParameter("stationId", "" + stationId);
        uriBody.addBodyParameter("oilType", "" + oilType);
        uriBody.addBodyParameter("listPrice", "" + oprice);
        uriBody.addBodyParameter("upimPrice", "" + uprice);
        HttpRequest.post(BaseUrl.url_base + "stationOilPrice_saveOilPrice", uriBody.getParams(this), new BaseHttpRequestCallback<BaseModel>() {

            @Override
            public void onStart() {
                super.onStart();
                // The loading dialog opened here is closed in onFinish.
                showDialogLoading("新增油价");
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
                    if (baseModel.getStatus() == 1) {
                        showToast("添加成功");
                        // On success the row is built from the values sent and added to the end of
                        // the list, instead of reloading the station.
                        oilPriceList.add(new UpimOilPrice(oilName, oprice, uprice, oilType));
                        refreshOilPrice();
                    } else {
                        showToast("" + baseModel.getMsg());
                    }
                } else {
                    showToast("添加失败");
                }
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                super.onFailure(errorCode, msg);
                // Failure passes the code to HttpFailUtils.handleError and leaves the list
                // unchanged.
                HttpFailUtils.handleError(getApplicationContext(), errorCode);
            }
        });
    }

    /**
     * 展示删除提示
     *
     * @param position
     */
    public void showDelete(final int position) {
        // position indexes oilPriceList and must be in range, since get() throws otherwise; the
        // message names that oil.
        mDialog = new BaseDialog.Builder(this)
                .setTitle("删除提示")
                .setMessage("确认删除" + oilPriceList.get(position).getOilName() + "油？")
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mDialog.dismiss();
                    }
                })
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The confirm dialog closes before the delete request starts.
                        mDialog.dismiss();
                        deleteOilPrice(position);
                    }
                })
                .setConfirmColor(R.color.tips_red)
                .create();
        mDialog.show();
    }

    /**
     * 删除油号
     *
     * @param position
     */
    public void deleteOilPrice(final int position) {
        uriBody = new RequestUriBody();
        uriBody.addBodyParameter("userId", Hawk.get("userId", ""));
        uriBody.addBodyParameter("stationId", "" + stationId);
        // The server identifies the row by station and oil type, not by list position.
        uriBody.addBodyParameter("oilType", "" + oilPriceList.get(position).getOilType());
        HttpRequest.post(BaseUrl.url_base + "stationOilPrice_deleteOilPrice", uriBody.getParams(this), new BaseHttpRequestCallback<BaseModel>() {

            @Override
            public void onStart() {
                super.onStart();
                showDialogLoading("删除油价");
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
                    if (baseModel.getStatus() == 1) {
                        showToast("删除成功");
                        // Removal uses the position captured when the dialog opened, so the list
                        // must not have shifted in between.
                        oilPriceList.remove(position);
                        refreshOilPrice();
                    } else {
                        showToast("" + baseModel.getMsg());
                    }
                } else {
                    showToast("删除失败");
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
     * 修改
     *
     * @param position
     */
    public void showModify(final int position) {
        // Follows the add dialog's pattern, but the oil is fixed by position and the fields start
        // with its current prices.
        builder = new BaseDialog.Builder(this)
                .setContentView(R.layout.dlg_upimprice_modify);
        mDialog = builder.create();
        final TextView titleTv = (TextView) builder.getContentView().findViewById(R.id.dlg_modifytitle_tv);
        titleTv.setText("" + oilPriceList.get(position).getOilName());
        final EditText oPriceEdit = (EditText) builder.getContentView().findViewById(R.id.dlg_modifyoprice_edit);
        final EditText uPriceEdit = (EditText) builder.getContentView().findViewById(R.id.dlg_modifyuprice_edit);
        final TextView saveTv = (TextView) builder.getContentView().findViewById(R.id.dlg_modifysave_tv);
        // Text is set before the filters and watchers are attached, so these starting values are
        // neither filtered nor recomputed; the difference is set directly below. Example: prices
        // 7.5 and 7.2 show getTwoPoint of 7.5 minus 7.2.
        oPriceEdit.setText("" + DoubleUtils.getTwoPoint(oilPriceList.get(position).getPrice()));
        // Puts the cursor at the end of the list price.
        oPriceEdit.setSelection(oPriceEdit.getText().toString().length());
        uPriceEdit.setText("" + DoubleUtils.getTwoPoint(oilPriceList.get(position).getUpimPrice()));
        saveTv.setText(DoubleUtils.getTwoPoint(oilPriceList.get(position).getPrice() - oilPriceList.get(position).getUpimPrice())
                + StringUtils.getLastUnit(oilPriceList.get(position).getOilName()));

        oPriceEdit.setFilters(new InputFilter[]{MoneyFilter, new InputFilter.LengthFilter(10)});
        uPriceEdit.setFilters(new InputFilter[]{MoneyFilter, new InputFilter.LengthFilter(10)});

        oPriceEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The suffix comes from the oil name at position, not from a view, because this
                // dialog cannot change the oil.
                if (StringUtils.isEmpty(s.toString())) {
                    saveTv.setText("0.00" + StringUtils.getLastUnit(oilPriceList.get(position).getOilName()));
                } else {
                    try {
                        double oprice = Double.parseDouble(s.toString());
                        if (oPriceEdit.hasFocus() && !(uPriceEdit.hasFocus())) {
                            if (StringUtils.isNotEmpty(uPriceEdit.getText().toString())) {
                                try {
                                    double uprice = Double.parseDouble(uPriceEdit.getText().toString());
                                    saveTv.setText(DoubleUtils.getTwoPoint(oprice - uprice) + StringUtils.getLastUnit(oilPriceList.get(position).getOilName()));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    } catch (Exception e) {
                        showToast("输入数据非法");
                    }
                }
            }
        });

        uPriceEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (StringUtils.isEmpty(s.toString())) {
                    saveTv.setText("0.00" + StringUtils.getLastUnit(oilPriceList.get(position).getOilName()));
                } else {
                    try {
                        double uprice = Double.parseDouble(s.toString());
                        if (uPriceEdit.hasFocus() && !(oPriceEdit.hasFocus())) {
                            if (StringUtils.isNotEmpty(oPriceEdit.getText().toString())) {
                                try {
                                    double oprice = Double.parseDouble(oPriceEdit.getText().toString());
                                    saveTv.setText(DoubleUtils.getTwoPoint(oprice - uprice) + StringUtils.getLastUnit(oilPriceList.get(position).getOilName()));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    } catch (Exception e) {
                        showToast("输入数据非法");
                    }
                }
            }
        });
        builder.getContentView().findViewById(R.id.dlg_comfirm_submit).

                setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (StringUtils.isEmpty(oPriceEdit.getText().toString())) {
                            showToast("挂牌价为空");
                        } else {
                            if (StringUtils.isEmpty(uPriceEdit.getText().toString())) {
                                showToast("优品价为空");
                            } else {
                                try {
                                    double oprice = Double.parseDouble(oPriceEdit.getText().toString());
                                    double uprice = Double.parseDouble(uPriceEdit.getText().toString());
                                    if (uprice <= oprice) {
                                        // Sends the change for the same oil type; the local row
                                        // changes only once the server replies with status 1.
                                        modifyOilPrice(position, oprice, uprice);
                                        mDialog.dismiss();
                                    } else {
                                        showToast("优品价不能大于挂牌价");
                                    }
                                } catch (Exception e) {
                                    showToast("输入数据非法");
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                });

        builder.getContentView().findViewById(R.id.dlg_comfirm_cancle).

                setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mDialog.dismiss();
                    }
                });
        mDialog.show();
    }

    /**
     * 修改油价
     *
     * @param position
     * @param oprice
     * @param uprice
     */
    public void modifyOilPrice(final int position, final double oprice, final double uprice) {
        uriBody = new RequestUriBody();
        uriBody.addBodyParameter("userId", Hawk.get("userId", ""));
        uriBody.addBodyParameter("stationId", "" + stationId);
        uriBody.addBodyParameter("oilType", "" + oilPriceList.get(position).getOilType());
        uriBody.addBodyParameter("listPrice", "" + oprice);
        uriBody.addBodyParameter("upimPrice", "" + uprice);
        // Same request shape as saveOilPrice, but posted to the update action for the oil type
        // already at position.
        HttpRequest.post(BaseUrl.url_base + "stationOilPrice_updateOilPrice", uriBody.getParams(this), new BaseHttpRequestCallback<BaseModel>() {

            @Override
            public void onStart() {
                super.onStart();
                showDialogLoading("更新油价");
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
                    if (baseModel.getStatus() == 1) {
                        showToast("更新成功");
                        // The row at position is changed in place and keeps its name and type.
                        oilPriceList.get(position).setPrice(oprice);
                        oilPriceList.get(position).setUpimPrice(uprice);
                        refreshOilPrice();
                    } else {
                        showToast("" + baseModel.getMsg());
                    }
                } else {
                    showToast("更新失败");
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
     * 根据点击的功能格子打开对应页面
     *
     * @param position
     */
    public void selectGrid(int position) {
        // Cases must match the cell order built in initGrid, and any position outside 0 to 9 does
        // nothing. Each opened page receives StationId, and the comment page at 4 also receives
        // StationName.
        switch (position) {
            case 0:
                bundle = new Bundle();
                bundle.putString("StationId", "" + stationId);
                openActivity(UpimSearchOrderActivity.class, bundle);
                break;
            case 1:
                bundle = new Bundle();
                bundle.putString("StationId", "" + stationId);
                openActivity(UpimCalculateActivity.class, bundle);
                break;
            case 2:
                bundle = new Bundle();
                bundle.putString("StationId", "" + stationId);
                openActivity(UpimStaAdminActivity.class, bundle);
                break;
            case 3:
                bundle = new Bundle();
                bundle.putString("StationId", "" + stationId);
                openActivity(UpimCustomerActivity.class, bundle);
                break;
            case 4:
                bundle = new Bundle();
                bundle.putString("StationId", "" + stationId);
                bundle.putString("StationName", "" + stationName);
                openActivity(UpimCommentActivity.class, bundle);
                break;
            case 5:
                bundle = new Bundle();
                bundle.putString("StationId", "" + stationId);
                openActivity(UpimMarketActivity.class, bundle);
                break;
            case 6:
                bundle = new Bundle();
                bundle.putString("StationId", "" + stationId);
                openActivity(UpimDataCenterActivity.class, bundle);
                break;
            case 7:
                bundle = new Bundle();
                bundle.putString("StationId", "" + stationId);
                openActivity(UpimDiscountActivity.class, bundle);
                break;
            case 8:
                // The placeholder cell opens nothing and only shows a toast.
                showToast("敬请期待");
                break;
            case 9:
                bundle = new Bundle();
                bundle.putString("StationId", "" + stationId);
                openActivity(UpimGroupBuyActivity.class, bundle);
                break;
            default:
                break;
        }
    }

    /**
     * 设置标题栏部分内容，监听等
     */
    public void setTitleBar() {
        // The title-bar back button and the system back key both go through back().
        selfTitleBar.doLeftBack(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                back();
            }
        });

        selfTitleBar.setCenterTvText("" + stationName);

    }

    /**
     * 解决小数点后位数
     */
    InputFilter MoneyFilter = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            CharSequence sequence = null;
            // An empty source is a deletion and is always accepted.
            if (!("".equals(source.toString()))) {
                // Only input placed after the decimal point is limited, and characters being
                // replaced are not counted. So "3." and "3.4" still accept more digits.
                int dot = dest.toString().indexOf('.');
                if (dot >= 0 && dstart > dot) {
                    // dotLength counts the digits already after the point, less any being
                    // replaced; diff is how many new characters would go past two. Example: dest
                    // 3.4 with 678 pasted at the end gives dotLength 1 and diff 2, so only 6 is
                    // kept and the field reads 3.46.
                    int dotLength = dest.length() - dot - 1 - (dend - dstart);
                    int diff = dotLength + (end - start) - 2;
                    if (diff > 0) {
                        // Math.max keeps the end index at or after start, so an insert past the
                        // limit becomes empty rather than invalid: typing 6 after 3.45 gives diff
                        // 1 and keeps nothing.
                        sequence = source.subSequence(start, Math.max(start, end - diff));
                    }
                }
            }
            return sequence;
        }
    };

    /**
     * 返回上一页
     */
    public void back() {
        // Hands this activity to AppStackUtils to close instead of using the default back
        // handling.
        AppStackUtils.getInstance().killActivity(this);
    }

    /**
     * 返回键
     */
    @Override
    public void onBackPressed() {
        // Overrides the default so the system back key takes the same path as the title-bar
        // button.
        back();
    }

}
