/*
 * Dropdown popup for choosing a date range, attached to an UpimCustomerActivity. Both date labels
 * start at today's date in yyyy-MM-dd. Tapping either label calls getDate, which opens a
 * BaseDialog holding a WheelTime year-month-day picker seeded with that label's text. Confirming
 * the dialog writes the picked value back into the label. The popup's own confirm button passes
 * both label texts to the activity and closes the popup.
 */
package com.norlano.scf.view.popview;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.norlano.scf.R;
import com.norlano.scf.activity.upim.UpimCustomerActivity;
import com.norlano.scf.utils.DateUtils;
import com.norlano.scf.view.dialog.BaseDialog;
import com.norlano.scf.view.wheelview.ScreenInfo;
import com.norlano.scf.view.wheelview.WheelTime;

public class CDetailPopWindow extends PopupWindow {
    private View conentView;
    private UpimCustomerActivity mActivity;
    private BaseDialog mDialog;
    private BaseDialog.Builder builder;
    private WheelTime wheelTime;
    private TextView startDate,endDate;

    /**
     * setFocusable(false) keeps focus on the activity. The empty BitmapDrawable background is set
     * alongside setOutsideTouchable(true) because older platform versions only dismiss a
     * PopupWindow on outside touches when a background is present.
     */
    public CDetailPopWindow(final UpimCustomerActivity activity) {
        mActivity = activity;
        LayoutInflater inflater = (LayoutInflater) mActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        conentView = inflater.inflate(R.layout.pop_timesearch_layout, null);
        setContentView(conentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(false);
        setOutsideTouchable(true);
        setBackgroundDrawable(new BitmapDrawable());
        // 刷新状态
        this.update();
        // 设置样式
        this.setAnimationStyle(R.style.BaseTipsPopAnim);
        startDate = (TextView) conentView.findViewById(R.id.csume_startdate_tv);
        endDate = (TextView) conentView.findViewById(R.id.csume_enddate_tv);
        startDate.setText(DateUtils.formatDate(System.currentTimeMillis(), "yyyy-MM-dd"));
        endDate.setText(DateUtils.formatDate(System.currentTimeMillis(), "yyyy-MM-dd"));
        //开始时间
        conentView.findViewById(R.id.csume_startdate_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

               // The type argument selects which label is edited: 0 means the start date, and any
               // other value means the end date. The label's current text is passed in so the
               // picker opens on the date already shown.
               getDate(startDate.getText().toString(),0);
            }
        });
        //结束时间
        conentView.findViewById(R.id.csume_enddate_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getDate(endDate.getText().toString(),1);
            }
        });
        conentView.findViewById(R.id.csume_timesearch_comfirm).setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                // Both texts are passed as-is, with no check that the start date comes before the
                // end date.
                mActivity.setTimeTabComfirm(startDate.getText().toString(),endDate.getText().toString());
                dismiss();
            }});
        // This consumes taps on the inner content area so they don't reach the outer layout's
        // listener below, which would dismiss the popup.
        conentView.findViewById(R.id.pop_time_content).setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                // 拦截内容区域点击，避免关闭弹窗
            }});
        // The outer layout fills the space around the content, so a tap there closes the popup
        // without applying the range.
        conentView.findViewById(R.id.pop_time_layout).setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                dismiss();
            }});
    }
    /**
     * Each call replaces builder, mDialog and wheelTime. The button listeners read these fields
     * when clicked, not when created, so they always act on the most recently opened dialog and
     * picker.
     */
    public void getDate(String dateStr,final int type) {
        builder = new BaseDialog.Builder(mActivity)
                .setContentView(R.layout.dlg_datetime_layout)
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // mDialog is assigned by builder.create() further down, before show(), so
                        // it is set by the time a button can be pressed.
                        mDialog.dismiss();
                    }
                })
                .setConfirmColor(R.color.theme_color)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The dialog is dismissed first, and then the picked value from
                        // wheelTime.getDateTime() replaces the label's text.
                        mDialog.dismiss();
                        if(type ==0){
                            startDate.setText(wheelTime.getDateTime());
                        }else{
                            endDate.setText(wheelTime.getDateTime());
                        }

                    }
                });
        if(type ==0){
            builder.setTitle("选择起始日期");
        }else{
            builder.setTitle("选择结束日期");
        }
        // The dialog must be created before the wheel is bound, because the picker uses views
        // found in builder.getContentView() through the dlg_date_time id.
        mDialog = builder.create();
        ScreenInfo screenInfo = new ScreenInfo(mActivity);
        wheelTime = new WheelTime(
                builder.getContentView().findViewById(R.id.dlg_date_time),
                WheelTime.Type.YEAR_MONTH_DAY);
        // The screen height is copied onto the picker before setPicker fills the wheels from
        // dateStr.
        wheelTime.screenheight = screenInfo.getHeight();
        wheelTime.setPicker(dateStr);
        mDialog.show();
    }
}
