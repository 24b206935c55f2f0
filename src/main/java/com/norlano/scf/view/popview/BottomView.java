/*
 * Wraps an inflated layout in a Dialog pinned to the bottom of the screen. The constructor
 * inflates the content view once and keeps it, and each showBottomView call builds a new Dialog
 * around that same view. setAnimation has to come before showBottomView to take effect, and
 * dismissBottomView acts only on the dialog from the most recent show.
 */
package com.norlano.scf.view.popview;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * 从屏幕底部弹出的对话框。构造时按 layout 生成内容视图（getView 可在显示前后取到其中的控件），
 * 用 theme 样式的 Dialog 显示在底部；setAnimation 设置弹出/收起的窗口动画样式。
 */
public class BottomView {

    private View convertView;
    private Context context;
    private int theme;
    private Dialog bv;
    private int animationStyle;

    public BottomView(Context context, int theme, int resource) {
        this.context = context;
        this.theme = theme;
        this.convertView = View.inflate(context, resource, null);
    }

    /**
     * 弹出。canceledOnTouchOutside 为 true 时点对话框外关闭；widthPercent 为宽度占屏幕宽度的比例（1 为满宽）
     */
    public void showBottomView(boolean canceledOnTouchOutside, double widthPercent) {
        // A theme of 0 falls back to the one-argument Dialog constructor, which uses the default
        // dialog theme.
        if (this.theme == 0) {
            this.bv = new Dialog(this.context);
        } else {
            this.bv = new Dialog(this.context, this.theme);
        }
        // requestWindowFeature must run before setContentView, because the platform rejects
        // feature requests once content has been added.
        this.bv.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.bv.setCanceledOnTouchOutside(canceledOnTouchOutside);
        // 再次弹出时内容视图还挂在上一个对话框里，先取下来
        if (this.convertView.getParent() instanceof ViewGroup) {
            ((ViewGroup) this.convertView.getParent()).removeView(this.convertView);
        }
        this.bv.setContentView(this.convertView);
        Window window = this.bv.getWindow();
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            int screenWidth = this.context.getResources().getDisplayMetrics().widthPixels;
            // The width is truncated to whole pixels: on a 1080 px wide screen, a widthPercent of
            // 0.9 gives 972.
            lp.width = (int) (screenWidth * widthPercent);
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            lp.gravity = Gravity.BOTTOM;
            window.setAttributes(lp);
            // A value of 0 means setAnimation was never called, so the window keeps the animations
            // its theme defines.
            if (this.animationStyle != 0) {
                window.setWindowAnimations(this.animationStyle);
            }
        }
        this.bv.show();
    }

    /**
     * 设置弹出/收起的窗口动画样式，在 showBottomView 之前调用
     */
    public void setAnimation(int animationStyle) {
        this.animationStyle = animationStyle;
    }

    /**
     * 收起
     */
    public void dismissBottomView() {
        // This guards against a dismiss call before any show, when bv is still null.
        if (this.bv != null && this.bv.isShowing()) {
            this.bv.dismiss();
        }
    }

    /**
     * 内容视图
     */
    public View getView() {
        return this.convertView;
    }
}
