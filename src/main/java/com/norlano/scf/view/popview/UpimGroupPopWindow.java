/*
 * Popup menu for an UpimGroupBuyActivity built from pop_voucher_layout. It has two choices,
 * pop_run_tv sending type 1 and pop_remove_tv sending type 2 through setType, and the popup
 * dismisses after either tap. Width comes from the caller. An empty background with
 * outside-touchable lets a tap outside close it without a choice.
 */
package com.norlano.scf.view.popview;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.norlano.scf.R;
import com.norlano.scf.activity.upim.UpimGroupBuyActivity;

public class UpimGroupPopWindow extends PopupWindow {

    private View conentView;

    public UpimGroupPopWindow(final UpimGroupBuyActivity mActivity, int width) {

        LayoutInflater inflater = (LayoutInflater) mActivity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        conentView = inflater.inflate(R.layout.pop_voucher_layout, null);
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
                // setType runs before dismiss, so the activity has the new type by the time the
                // popup's dismissal is handled.
                mActivity.setType(2);
                dismiss();
            }

        });


    }




}
