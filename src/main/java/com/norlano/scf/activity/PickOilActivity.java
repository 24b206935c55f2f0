/*
 * Screen for asking to pick up oil from a depot, driven by a LeftOilItem passed in the "Left"
 * extra. It shows the depot and its oils and collects oil type, tonnage, plate, driver details and
 * a date, then posts them to client_extractionOil. Two view tags carry state: pickOilType's tag
 * holds the chosen oil's category that is sent to the server, and pickOilCount's tag holds that
 * oil's list index, which the amount watcher uses to cap input at the remaining quantity. Typing a
 * five-character plate suffix starts a lookup that fills in the driver fields. The plate prefix
 * and the date come from wheel dialogs, which share the builder and mDialog fields.
 */
package com.norlano.scf.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.finalteam.okhttpfinal.BaseHttpRequestCallback;
import cn.finalteam.okhttpfinal.HttpRequest;

import com.norlano.scf.R;
import com.norlano.scf.adapter.OilTypeAdapter;
import com.norlano.scf.adapter.PickOilAdapter;
import com.norlano.scf.base.BaseActivity;
import com.norlano.scf.entity.LeftOilItem;
import com.norlano.scf.entity.json.JsonLeftOilItem;
import com.norlano.scf.entity.json.JsonPlateHistory;
import com.norlano.scf.event.RefreshOilListEvent;
import com.norlano.scf.setting.BaseUrl;
import com.norlano.scf.setting.BusProvider;
import com.norlano.scf.setting.RequestUriBody;
import com.norlano.scf.utils.AppStackUtils;
import com.norlano.scf.utils.DateUtils;
import com.norlano.scf.utils.HttpFailUtils;
import com.norlano.scf.utils.StringUtils;
import com.norlano.scf.view.TitleBarView;
import com.norlano.scf.view.UnscrollListView;
import com.norlano.scf.view.dialog.BaseDialog;
import com.norlano.scf.view.popview.BottomView;
import com.norlano.scf.view.wheelview.ScreenInfo;
import com.norlano.scf.view.wheelview.WheelOptions;
import com.norlano.scf.view.wheelview.WheelTime;
import com.bumptech.glide.Glide;
import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Locale;

/**
 * 我要提油
 */
public class PickOilActivity extends BaseActivity {
    @Bind(R.id.selfTitleBar)
    TitleBarView selfTitleBar;
    @Bind(R.id.pick_oil_logo)
    ImageView pickOilLogo;
    @Bind(R.id.pick_oil_depotname)
    TextView pickOilDepotname;
    @Bind(R.id.pick_oil_lv)
    UnscrollListView pickOilLv;
    @Bind(R.id.pick_oil_type)
    TextView pickOilType;
    @Bind(R.id.pick_oil_count)
    EditText pickOilCount;
    @Bind(R.id.pick_oil_carpri)
    TextView pickOilCarpri;
    @Bind(R.id.pick_oil_carnum)
    EditText pickOilCarnum;
    @Bind(R.id.pick_oil_name)
    EditText pickOilName;
    @Bind(R.id.pick_oil_idcard)
    EditText pickOilIdcard;
    @Bind(R.id.pick_oil_phone)
    EditText pickOilPhone;
    @Bind(R.id.pick_oil_date)
    TextView pickOilDate;
    /**
     * When null, doInitView attaches no adapter or watcher, selectOilType does nothing and commit
     * only shows the cannot-pick toast.
     */
    private LeftOilItem oilItem;
    private BottomView bottomView;
    /**
     * Replaced on every request, both in the plate lookup and in commit, so it never carries
     * parameters from one call into the next.
     */
    private RequestUriBody uriBody;
    /**
     * Both dialogs write to builder and mDialog, so their button listeners dismiss whichever
     * dialog was built last, which is the one being shown.
     */
    private BaseDialog.Builder builder;
    private BaseDialog mDialog;
    private WheelOptions wheelOptions;
    private WheelTime wheelTime;
    /**
     * Filled only when the plate-prefix dialog opens, and read by its confirm button to build
     * str_province.
     */
    private ArrayList<String> provinceList,tempList;  //省
    private ArrayList<ArrayList<String>> cityList;
    /**
     * Default plate prefix, shown in pickOilCarpri and put in front of the typed suffix for plate
     * lookups.
     */
    private String str_province = "川A" ;
    @Override
    public int getLayoutResource() {
        return R.layout.activity_pick_oil;
    }

    @Override
    public void initAfter(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        // The caller must put a Serializable LeftOilItem in the extras under "Left".
        oilItem=(LeftOilItem)getIntent().getExtras().getSerializable("Left");
        doInitView();
    }

    public void doInitView()
    {
        setTitleBar();
        if (oilItem!=null)
        {
            pickOilLv.setAdapter(new PickOilAdapter(oilItem.getOilList()));
            Glide.with(getApplicationContext()).load(BaseUrl.url_img+oilItem.getDepotLogo()).error(R.drawable.img_default_rect).placeholder(R.drawable.img_default_rect).into(pickOilLogo);
            pickOilDepotname.setText(""+oilItem.getDepotName());
            pickOilCarpri.setText(""+str_province);
            // The first oil is preselected, and tag 0 is its index for the amount cap. With an
            // empty or null list both tags stay unset, and the watcher then skips the cap.
            if (oilItem.getOilList()!=null&&oilItem.getOilList().size()>0)
            {
                pickOilType.setText(""+oilItem.getOilList().get(0).getName());
                pickOilType.setTag(oilItem.getOilList().get(0).getOilCategory());
                pickOilCount.setTag(0);
            }
            // OilFilter limits the decimal places and the length filter caps the whole text at 10
            // characters.
            pickOilCount.setFilters(new InputFilter[]{OilFilter,new InputFilter.LengthFilter(10)});
            pickOilCount.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Empty text is left alone, so clearing the field raises no toast.
                    if (StringUtils.isNotEmpty(s.toString()))
                    {
                        try{
                            double oilCount=Double.parseDouble(s.toString());
                            if (pickOilCount.getTag()!=null)
                            {
                                // Cap comes from the oil at the tag's index. Example: with a
                                // remaining quantity of 30.0, typing "35" shows the toast and
                                // rewrites the text to "30.0". That setText runs this watcher
                                // again, and the new value equals the cap, so it passes.
                                double maxCount =oilItem.getOilList().get((Integer)pickOilCount.getTag()).getRemainQuantity();
                                if (oilCount>maxCount)
                                {
                                    showToast("当前油号最多提"+maxCount+"吨");
                                    pickOilCount.setText(""+maxCount);
                                }
                            }

                        }catch (Exception e)
                        {
                            // Reached when the text is not a number, for example a lone ".". It is
                            // reset to "0" with the cursor after it.
                            showToast("输入数据非法");
                            pickOilCount.setText("0");
                            pickOilCount.setSelection(1);
                        }



                    }
                }
            });
            pickOilCarnum.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Lookup runs only when the trimmed suffix is exactly five characters, the
                    // same length commit requires. The current prefix is joined to it, e.g. "川A"
                    // plus "12345".
                    if (StringUtils.isNotEmpty(s.toString().trim())&&s.toString().trim().length()==5)
                    {

                        getPlateHistory(str_province+s.toString().trim());

                    }
                }
            });

        }
    }

    /**
     * Single click handler for the four views wired in the view binder, dispatched by view id.
     */
    @OnClick({R.id.pick_oil_layout, R.id.pick_oil_carlayout, R.id.pick_oil_datelay, R.id.pick_oil_commit})
    public void doOnclick(View v)
    {
        switch (v.getId())
        {
            case R.id.pick_oil_layout:
                selectOilType();
                break;
            case R.id.pick_oil_carlayout:
                getCarPlaceDialog();
                break;
            case R.id.pick_oil_datelay:
                getDatePicker();
                break;
            case R.id.pick_oil_commit:
                commitOilPick();
                break;
        }

    }

    /**
     * 过滤数据
     */
    InputFilter OilFilter=new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // Returning null keeps the input as typed. An empty source is a deletion and always
            // passes.
            CharSequence str=null;
            if (!"".equals(source.toString()))
            {
                // Limit applies only when the text already has a dot and the insertion point is
                // after it. Digits typed before the dot are never trimmed.
                String[] splitArray = dest.toString().split("\\.");
                if (splitArray.length > 1 && dstart > dest.toString().indexOf(".")) {
                    String dotValue = splitArray[1];
                    // diff is the number of fraction digits minus 2, and only input placed after
                    // the dot is limited. Typing "5" into "3.14" gives diff 0, so it is accepted as
                    // "3.145". Typing "6" into "3.145" gives diff 1, which trims the source to
                    // empty and rejects it, so at most 3 decimals can be typed.
                    int diff = (dotValue.length() + 1) - 3;//限制小数位数
                    if (diff > 0) {
                        str=source.subSequence(start, Math.max(start, end - diff));
                    }
                }
            }
            return str;
        }
    };



    /**
     * 获取历史车牌
     */
    public void getPlateHistory(String plate)
    {
        // Cancels any earlier lookup to the same URL, so a slower reply for an older plate cannot
        // overwrite the fields after a newer plate is typed.
        HttpRequest.cancel(BaseUrl.url_base+"client_findMotorcadeByPlate");
        uriBody=new RequestUriBody();
        uriBody.addBodyParameter("userId", Hawk.get("userId", ""));
        uriBody.addBodyParameter("plate", plate);
        HttpRequest.post(BaseUrl.url_base+"client_findMotorcadeByPlate", uriBody.getParams(this), new BaseHttpRequestCallback<JsonPlateHistory>() {
            @Override
            protected void onSuccess(JsonPlateHistory jsonPlateHistory) {
                super.onSuccess(jsonPlateHistory);
                // Status 1 with data counts as a match. Any other reply clears all three driver
                // fields, so details from a previous plate do not stay.
                if (jsonPlateHistory!=null&&jsonPlateHistory.getStatus()==1&&jsonPlateHistory.getData()!=null)
                {
                    pickOilName.setText(jsonPlateHistory.getData().getDriver()==null?"":""+jsonPlateHistory.getData().getDriver());
                    pickOilIdcard.setText(jsonPlateHistory.getData().getIdCard()==null?"":""+jsonPlateHistory.getData().getIdCard());
                    pickOilPhone.setText(jsonPlateHistory.getData().getPhone()==null?"":""+jsonPlateHistory.getData().getPhone());
                }else
                {
                    pickOilName.setText("");
                    pickOilIdcard.setText("");
                    pickOilPhone.setText("");
                }
            }
        });
    }


    /**
     * 提交提油数据
     */
    public void commitOilPick()
    {
        // Checks run in order and stop at the first failure, showing its toast and sending
        // nothing.
        if (oilItem!=null)
        {
            if (StringUtils.isEmpty(pickOilType.getText().toString()))
            {
                showToast("请选择油号");
            }else if (StringUtils.isEmpty(pickOilCount.getText().toString().trim()))
            {
                showToast("请输入提油吨数");
            }else
            {
                try{
                    // Text that parses to zero, such as "0.00", is rejected. Text that fails to
                    // parse is reported and also stops the commit.
                    if (Double.parseDouble(pickOilCount.getText().toString().trim())==0) {
                        showToast("不能提0吨油");
                        return;
                    }
                }catch (Exception e)
                {
                    e.printStackTrace();
                    showToast("输入非法数据");
                    return;

                }

                if (StringUtils.isEmpty(pickOilCarnum.getText().toString().trim()))
            {
                showToast("请输入车牌号");
            }else if (pickOilCarnum.getText().toString().trim().length()!=5)
            {
                showToast("请输入合法的车牌号");
            }else if (StringUtils.isEmpty(pickOilName.getText().toString().trim()))
            {
                showToast("请输入姓名");
            }else if (StringUtils.isEmpty(pickOilIdcard.getText().toString().trim()))
            {
                showToast("请输入身份证号");
            }else if (pickOilIdcard.getText().toString().trim().length()!=15&&pickOilIdcard.getText().toString().trim().length()!=18)
            {
                showToast("请输入合法的身份证号");
            }else if (StringUtils.isEmpty(pickOilPhone.getText().toString().trim()))
            {
                showToast("请输入电话号码");
            }else if (pickOilPhone.getText().toString().trim().length()!=11)
            {
                showToast("请输入合法的电话号码");
            }else if (StringUtils.isEmpty(pickOilDate.getText().toString()))
            {
                showToast("请选择提油日期");
            }else
            {
                // The oil category comes from pickOilType's tag, which is set on preselect or on
                // picking from the list. The plate sent is the displayed prefix plus the trimmed
                // suffix.
                uriBody=new RequestUriBody();
                uriBody.addBodyParameter("userId", Hawk.get("userId", ""));
                uriBody.addBodyParameter("depotId", ""+oilItem.getDepotId());
                uriBody.addBodyParameter("oilCategory", ""+pickOilType.getTag().toString());
                uriBody.addBodyParameter("plate", ""+pickOilCarpri.getText().toString()+pickOilCarnum.getText().toString().trim());
                uriBody.addBodyParameter("driver", ""+pickOilName.getText().toString().trim());
                uriBody.addBodyParameter("phone", ""+pickOilPhone.getText().toString().trim());
                uriBody.addBodyParameter("idCard", ""+pickOilIdcard.getText().toString().trim());
                uriBody.addBodyParameter("amountOil", ""+pickOilCount.getText().toString().trim());
                uriBody.addBodyParameter("dateStr", ""+pickOilDate.getText().toString());
                HttpRequest.post(BaseUrl.url_base + "client_extractionOil", uriBody.getParams(this), new BaseHttpRequestCallback<JsonLeftOilItem>() {
                    @Override
                    public void onStart() {
                        super.onStart();
                        showDialogLoading("提交数据中");

                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        dismissDialogLoading();

                    }

                    @Override
                    protected void onSuccess(JsonLeftOilItem jsonMyLeftOilItem) {
                        super.onSuccess(jsonMyLeftOilItem);
                        if (jsonMyLeftOilItem!=null)
                        {
                            // Only status 1 with data counts as success. A non-1 status shows the
                            // server's message, and missing data or a null reply shows a generic
                            // failure.
                            if (jsonMyLeftOilItem.getStatus()==1)
                            {
                                if (jsonMyLeftOilItem.getData()!=null)
                                {
                                    // On success the returned item is passed to OilFlowActivity
                                    // under "Left". RefreshOilListEvent is posted on the bus for
                                    // screens that show oil lists, and this activity is then
                                    // removed through AppStackUtils.
                                    Bundle bundle=new Bundle();
                                    bundle.putSerializable("Left", jsonMyLeftOilItem.getData());
                                    openActivity(OilFlowActivity.class, bundle);
                                    BusProvider.getInstance().post(new RefreshOilListEvent());
                                    AppStackUtils.getInstance().killNoPendActivity(PickOilActivity.class);
                                } else
                                {
                                    showToast("提交失败");
                                }

                            } else
                            {
                                showToast(""+jsonMyLeftOilItem.getMsg());
                            }
                        }else
                        {
                            showToast("提交失败");
                        }

                    }

                    @Override
                    public void onFailure(int errorCode, String msg) {
                        super.onFailure(errorCode, msg);
                        // HTTP-level failures are handed to HttpFailUtils by error code; no toast
                        // is shown here.
                        HttpFailUtils.handleError(getApplicationContext(), errorCode);

                    }
                });
            }
            }

        }else
        {
            showToast("暂不能提油");
        }
    }

    /**
     * 选择油号
     */
    public void selectOilType()
    {
        if (oilItem!=null)
        {
            // A new bottom view is built on each open, and the listeners below read the bottomView
            // field to dismiss it.
            bottomView=new BottomView(this, R.style.BottomViewTheme_Defalut, R.layout.pop_oiltype_layout);
            bottomView.setAnimation(R.style.BottomToTopAnim);
            ListView callLv = (ListView) bottomView.getView().findViewById(R.id.pop_oiltype_lv);
            callLv.setAdapter(new OilTypeAdapter(oilItem.getOilList()));
            callLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    bottomView.dismissBottomView();
                    pickOilType.setText(""+oilItem.getOilList().get(position).getName());
                    pickOilType.setTag(oilItem.getOilList().get(position).getOilCategory());
                    // This moves the cap to the new oil. Setting the text again runs the amount
                    // watcher, so the amount already typed is rechecked against the new cap.
                    pickOilCount.setTag(position);
                    pickOilCount.setText(pickOilCount.getText().toString());
                }
            });
            // Cancel only closes the sheet, keeping the current oil and amount.
            bottomView.getView().findViewById(R.id.pop_oiltype_cancle).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    bottomView.dismissBottomView();
                }
            });
            bottomView.showBottomView(true, 1.0);
        }
    }

    /**
     * 选择车牌归属地
     */
    public void getCarPlaceDialog()
    {
        // Builds the plate-prefix dialog. Both buttons go through mDialog, which is assigned below
        // before the dialog is shown.
        builder = new BaseDialog.Builder(this)
                .setTitle("选择车牌归属地")
                .setContentView(R.layout.dlg_carp_layout)
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mDialog.dismiss();
                    }
                }).setConfirmColor(R.color.theme_color);
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                mDialog.dismiss();
                // Prefix joins the province at the first wheel index with the entry at the second
                // wheel index in tempList.
                str_province=provinceList.get(wheelOptions.getCurrentItems()[0])+tempList.get(wheelOptions.getCurrentItems()[1]);
                pickOilCarpri.setText(str_province);
            }
        });
        mDialog = builder.create();
        // Both arrays are reloaded from resources each time the dialog opens.
        provinceList=new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.car_province_array)));
        tempList=new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.car_city_array)));
        cityList=new ArrayList<>();
        // Every province gets the same tempList instance as its second-column options, so the
        // second wheel offers the same entries for any province.
        for (int i=0;i<provinceList.size();i++)
        {
            cityList.add(tempList);
        }
        ScreenInfo screenInfo=new ScreenInfo(this);
        wheelOptions=new WheelOptions(builder.getContentView().findViewById(R.id.dlg_car_place));
        wheelOptions.screenheight=screenInfo.getHeight();
        wheelOptions.setPicker(provinceList, cityList, true);
        // The wheels always open on the first entries, not on the prefix currently chosen.
        wheelOptions.setCurrentItems(0,0,0);
        mDialog.show();
    }

    /**
     * 选择提油日期
     */
    public void getDatePicker()
    {
        // Builds the date dialog with the same shared builder and mDialog fields as the plate
        // dialog.
        builder = new BaseDialog.Builder(this)
                .setTitle("选择提油日期")
                .setContentView(R.layout.dlg_datetime_layout)
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mDialog.dismiss();
                    }
                }).setConfirmColor(R.color.theme_color);
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The picked date, parsed as yyyy-MM-dd, must fall after a point 24 hours before
                // now, which accepts today and later. Example: at 10:00, today's midnight is after
                // yesterday 10:00 and is accepted, while yesterday's midnight is earlier and is
                // rejected, keeping the dialog open.
                if (DateUtils.parseDate(wheelTime.getDateTime(), "yyyy-MM-dd").getTime()>(System.currentTimeMillis()-24*1000*60*60))
                {
                    mDialog.dismiss();
                    String str_tiyou_time=wheelTime.getDateTime();
                    pickOilDate.setText(str_tiyou_time);

                }else
                {
                    showToast("请选择正确的日期");
                }




            }
        });
        mDialog = builder.create();
        ScreenInfo screenInfo=new ScreenInfo(this);
        wheelTime =new WheelTime(builder.getContentView().findViewById(R.id.dlg_date_time), WheelTime.Type.YEAR_MONTH_DAY);
        wheelTime.screenheight=screenInfo.getHeight();
        // The wheel starts from the current date.
        Calendar calendar= Calendar.getInstance(Locale.CHINA);
        wheelTime.setPicker(calendar);
        mDialog.show();


    }



    /**
     * 设置标题块
     */
    public void setTitleBar()
    {
        // The title bar's back arrow takes the same exit path as the system back key.
        selfTitleBar.doLeftBack(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                back();
            }
        });
        selfTitleBar.setCenterTvText("我要提油");
    }
    public void back()
    {
        AppStackUtils.getInstance().killActivity(this);
    }

    /**
     * Back skips the default finish and removes the activity through AppStackUtils, so its
     * activity stack stays in step.
     */
    @Override
    public void onBackPressed() {
        back();
    }




}
