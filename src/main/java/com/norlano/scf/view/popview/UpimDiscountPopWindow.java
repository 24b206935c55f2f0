/*
 * Popup menu for an UpimDiscountActivity that offers three choices. Each choice reports a numeric
 * type back to the activity through setType and then dismisses the popup. The caller supplies the
 * pixel width so the menu can match an anchor view. An empty background plus outside-touchable
 * lets a tap outside close it without choosing anything.
 */
package com.norlano.scf.view.popview;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.norlano.scf.R;
import com.norlano.scf.activity.upim.UpimDiscountActivity;

public class UpimDiscountPopWindow extends PopupWindow {

    private View conentView;

    /**
     * The mActivity parameter is final because the anonymous click listeners capture it.
     */
    public UpimDiscountPopWindow(final UpimDiscountActivity mActivity,int width) {

        LayoutInflater inflater = (LayoutInflater) mActivity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        conentView = inflater.inflate(R.layout.pop_discount_layout, null);
        setContentView(conentView);
        setWidth(width);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new BitmapDrawable());
        setFocusable(false);
        setOutsideTouchable(true);
        // 刷新状态
        this.update();
        // 设置样式
        this.setAnimationStyle(R.style.BaseTipsPopAnim);

        // Codes sent to the activity: pop_run_tv sends 1, pop_remove_tv sends 2, and pop_finish_tv
        // sends 3. setType is called before dismiss, so the activity sees the choice first.
        conentView.findViewById(R.id.pop_run_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mActivity.setType(1);
                dismiss();
            }
        });

        conentView.findViewById(R.id.pop_remove_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mActivity.setType(2);
                dismiss();
            }

        });

        conentView.findViewById(R.id.pop_finish_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mActivity.setType(3);
                dismiss();
            }

        });
    }
}
