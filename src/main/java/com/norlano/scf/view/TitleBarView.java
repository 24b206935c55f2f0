/*
 * Builds a custom title bar from the custom_title_layout resource and wraps its left, center and
 * right slots in setter methods that change visibility, text, images and click listeners. Several
 * setters that attach a listener, set text or set an image also make that slot visible, so callers
 * often need no separate show call. The bar also manages at most one TipsPopWindow at a time.
 * showTipsPop closes the previous popup before showing a new one, and can schedule a delayed close
 * that only affects the popup it was posted for.
 */
package com.norlano.scf.view;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norlano.scf.R;
import com.norlano.scf.view.popview.TipsPopWindow;

/**
 * 
 * 自定义标题栏
 * */
public class TitleBarView extends LinearLayout{
	// 左图标按钮
	private ImageView leftImg;
	// 左按钮
	private TextView leftTv;
	// 中间按钮
	private TextView centerTv;
	// 右按钮
	private FrameLayout rightImg1Layout;
	/**
	 * Click listeners for the two right icons go on these surrounding frames, while the visibility
	 * and image setters act on the ImageView inside each frame.
	 */
	private FrameLayout rightImg2Layout;
	private ImageView rightImg1;
	private ImageView rightImg2;
	private TextView rightTv;
	// 背景
	private FrameLayout frame;
	/**
	 * doLeftBack attaches its listener to this layout, not to leftImg.
	 */
	private LinearLayout back;
	
	/**
	 * The popup currently tracked by the bar, or null; showTipsPop replaces it and dissmissTips
	 * clears it.
	 */
	private TipsPopWindow tipsPop;
	
	/**
	 * All three constructors run initViews, so a bar created in code and one created from XML get
	 * the same child views.
	 */
	public TitleBarView(Context context) {
		super(context);
		initViews(context);
	}

	public TitleBarView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews(context);
	}

	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public TitleBarView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initViews(context);
	}
	/***初始化控件**/
	@SuppressLint("CutPasteId")
	public void initViews(Context context) {
		// Inflating with this as root attaches the layout's views under the bar, so the
		// findViewById calls below search that tree; a field stays null if its id is absent from
		// the layout.
		LayoutInflater.from(context).inflate(R.layout.custom_title_layout,
				this);
		// 左边
		back = (LinearLayout) findViewById(R.id.myt_back_layout);
		frame = (FrameLayout) findViewById(R.id.myt_bg_frame);
		leftImg = (ImageView) findViewById(R.id.myt_left_img);
		leftTv = (TextView) findViewById(R.id.myt_left_tv);
		// 中间
		centerTv = (TextView) findViewById(R.id.myt_center_tv);
		// 右边
		rightImg1 = (ImageView) findViewById(R.id.myt_right_img1);
		rightImg1Layout = (FrameLayout) findViewById(R.id.myt_right_img1layout);
		rightImg2 = (ImageView) findViewById(R.id.myt_right_img2);
		rightImg2Layout = (FrameLayout) findViewById(R.id.myt_right_img2layout);
		rightTv = (TextView) findViewById(R.id.myt_right_tv);
	}
	
	// 设置左按钮监听
	public void doLeftImgClick(View.OnClickListener cilck) {
		// Attaching the listener also shows the icon.
		leftImg.setVisibility(View.VISIBLE);
		leftImg.setOnClickListener(cilck);
	}
	// 显示左按钮
	public void setLeftImgVisiable() {
		leftImg.setVisibility(View.VISIBLE);
	}
	// 隐藏左按钮
	public void setLeftImgInVisiable() {
		// INVISIBLE keeps the icon's space in the row; the Gone variant frees that space.
		leftImg.setVisibility(View.INVISIBLE);
	}
	// 隐藏左按钮
	public void setLeftImgGone() {
		leftImg.setVisibility(View.GONE);
	}
	// 设置左按钮背景
	public void setLeftImgBackground(int drw) {
		leftImg.setBackgroundResource(drw);
	}
	// 设置左按钮ImageSrc
	public void setLeftImgSrc(int drw) {
		leftImg.setImageResource(drw);
	}
	// home按钮
	public void doLeftBack(View.OnClickListener cilck) {
		// Shows leftImg but puts the listener on the back layout; any listener set earlier on
		// leftImg through doLeftImgClick stays attached.
		leftImg.setVisibility(View.VISIBLE);
		back.setOnClickListener(cilck);
	}
	
	// 设置左按钮监听
	public void doLeftTvClick(View.OnClickListener cilck) {
		leftTv.setVisibility(View.VISIBLE);
		leftTv.setOnClickListener(cilck);
	}
	// 显示左按钮
	public void setLeftTvVisiable() {
		leftTv.setVisibility(View.VISIBLE);
	}
	// 隐藏左按钮
	public void setLeftTvInVisiable() {
		leftTv.setVisibility(View.INVISIBLE);
	}
	// 隐藏左按钮
	public void setLeftTvGone() {
		leftTv.setVisibility(View.GONE);
	}
	// 设置左按钮背景
	public void setLeftTvBackground(int drw) {
		leftTv.setBackgroundResource(drw);
	}
	// 设置左按钮文字
	public void setLeftTvText(String text) {
		leftTv.setVisibility(View.VISIBLE);
		// Appending "" turns a null argument into the text "null" rather than passing null to
		// setText.
		leftTv.setText(text + "");
	}
	// 设置左按钮文字颜色
	public void setLeftTvTextColor(int color) {
		leftTv.setTextColor(color);
	}
	// 设置左按钮文字大小
	public void setLeftTvTextSize(int size) {
		// TextView.setTextSize(float) reads the value as sp, so 16 means 16 scaled pixels.
		leftTv.setTextSize(size);
	}
	
	// 中间按钮文字监听
	public void doCenterTvClick(View.OnClickListener cilck) {
		centerTv.setVisibility(View.VISIBLE);
		centerTv.setOnClickListener(cilck);
	}
	// 显示中间按钮文字
	public void setCenterTvVisiable() {
		centerTv.setVisibility(View.VISIBLE);
	}
	// 隐藏中间按钮文字
	public void setCenterTvInVisiable() {
		centerTv.setVisibility(View.INVISIBLE);
	}
	// 隐藏中间按钮文字
	public void setCenterTvGone() {
		centerTv.setVisibility(View.GONE);
	}
	// 设置中间按钮文字背景
	public void setCenterTvBackground(int drw) {
		centerTv.setBackgroundResource(drw);
	}
	// 设置中间按钮文字
	public void setCenterTvText(String text) {
		centerTv.setVisibility(View.VISIBLE);
		centerTv.setText(text + "");
	}
	// 设置中间按钮文字颜色
	public void setCenterTvTextColor(int color) {
		centerTv.setTextColor(color);
	}
	// 设置中间按钮文字大小
	public void setCenterTvTextSize(int size) {
		centerTv.setTextSize(size);
	}
	
	// 设置右按钮监听
	public void doRightImg1Click(View.OnClickListener cilck) {
		rightImg1.setVisibility(View.VISIBLE);
		// The listener goes on rightImg1Layout, so a tap anywhere in that frame triggers it.
		rightImg1Layout.setOnClickListener(cilck);
	}
	// 显示右按钮
	public void setRightImg1Visiable() {
		rightImg1.setVisibility(View.VISIBLE);
	}
	// 隐藏右按钮
	public void setRightImg1InVisiable() {
		rightImg1.setVisibility(View.INVISIBLE);
	}
	// 隐藏右按钮
	public void setRightImg1Gone() {
		rightImg1.setVisibility(View.GONE);
	}

	// 设置右按钮背景
	public void setRightImg1Background(int drw) {
		rightImg1.setBackgroundResource(drw);
	}
	
	// 设置右按钮ImageSrc
	public void setRightImg1Src(int drw) {
		// Supplying an icon also makes it visible.
		rightImg1.setVisibility(View.VISIBLE);
		rightImg1.setImageResource(drw);
	}

	
	// 设置右按钮监听
	public void doRightImg2Click(View.OnClickListener cilck) {
		rightImg2.setVisibility(View.VISIBLE);
		rightImg2Layout.setOnClickListener(cilck);
	}
	// 显示右按钮
	public void setRightImg2Visiable() {
		rightImg2.setVisibility(View.VISIBLE);
	}
	// 隐藏右按钮
	public void setRightImg2InVisiable() {
		rightImg2.setVisibility(View.INVISIBLE);
	}
	// 隐藏右按钮
	public void setRightImg2Gone() {
		rightImg2.setVisibility(View.GONE);
	}
	// 设置右按钮背景
	public void setRightImg2Background(int drw) {
		rightImg2.setBackgroundResource(drw);
	}

	// 设置右按钮ImageSrc
	public void setRightImg2Src(int drw) {
		rightImg2.setVisibility(View.VISIBLE);
		rightImg2.setImageResource(drw);
	}
	
	// 设置右按TV钮监听
	public void doRightTvClick(View.OnClickListener cilck) {
		rightTv.setVisibility(View.VISIBLE);
		rightTv.setOnClickListener(cilck);
	}
	// 显示右按TV钮
	public void setRightTvVisiable() {
		rightTv.setVisibility(View.VISIBLE);
	}
	// 隐藏右按TV钮
	public void setRightTvInVisiable() {
		rightTv.setVisibility(View.INVISIBLE);
	}
	// 隐藏右按TV钮
	public void setRightTvGone() {
		rightTv.setVisibility(View.GONE);
	}
	// 设置右按TV钮背景
	public void setRightTvBackground(int drw) {
		rightTv.setBackgroundResource(drw);
	}
	// 设置右按TV钮文字
	public void setRightTvText(String text) {
		// Unlike the left and center text setters, this leaves rightTv's visibility unchanged, so
		// a hidden right text needs setRightTvVisiable or doRightTvClick as well.
		rightTv.setText(text + "");
	}
	// 设置右按钮文字颜色
	public void setRightTvTextColor(int color) {
		rightTv.setTextColor(color);
	}
	// 设置右按钮文字大小
	public void setRightTvTextSize(int size) {
		rightTv.setTextSize(size);
	}
	
	@Override
	public void setBackgroundColor(int color) {
		// The color goes to the inner frame, not to this LinearLayout, so the bar's own background
		// stays as it was.
		frame.setBackgroundColor(color);
	}
	
	
	public void showTipsPop(Activity activity, String tips, boolean oneWay, long missTime){
		// Any popup still on screen is closed first, so at most one is shown at a time.
		dissmissTips();
		tipsPop = new TipsPopWindow(activity, tips, oneWay);
		// The popup drops down below the bar's first child.
		tipsPop.showAsDropDown(getChildAt(0));
		// missTime is in milliseconds; zero or a negative value leaves the popup open until
		// dissmissTips or the next showTipsPop.
		if(missTime > 0){
			// Earlier delayed dismisses are not removed. One still pending closes only the popup
			// it was posted for.
			final TipsPopWindow pop = tipsPop;
			getChildAt(0).postDelayed(new Runnable() {
				
				@Override
				public void run() {
					// Example: popup A is shown with missTime 3000, and popup B replaces it after
					// 1000 ms. When A's runnable fires at 3000 ms, tipsPop is B, so nothing is
					// closed, and B closes on its own timer.
					if(tipsPop == pop){
						dissmissTips();
					}
				}
			}, missTime);
		}
	}
	
	public void dissmissTips(){
		// Only a popup that is still showing is dismissed and cleared. If the popup was closed
		// some other way, tipsPop keeps that reference until the next showTipsPop replaces it.
		if(tipsPop != null && tipsPop.isShowing()){
			tipsPop.dismiss();
			tipsPop = null;
		}
	}
}
