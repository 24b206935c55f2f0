/*
 * Non-dismissable tip banner that fills the width and shows the given text. It can optionally show
 * a close button, which is the only control here that dismisses it. No background is set and
 * outside touches are disabled, so taps outside the banner don't close it.
 */
package com.norlano.scf.view.popview;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.norlano.scf.R;

public class TipsPopWindow extends PopupWindow {
    private View conentView;

    public TipsPopWindow(Activity context,String tips,boolean showClose) {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        conentView = inflater.inflate(R.layout.pop_tips_layout, null);
        setContentView(conentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(false);
        setOutsideTouchable(false);
        // 刷新状态
        this.update();
        // 设置样式
        this.setAnimationStyle(R.style.BaseTipsPopAnim);
        TextView popCnt = (TextView) conentView.findViewById(R.id.pop_tips_tv);
        // Concatenating with the empty string turns a null tips value into the text "null" instead
        // of throwing.
        popCnt.setText(""+tips);
        // When showClose is false, the close view keeps whatever visibility the layout gives it
        // and gets no click listener.
        if(showClose){
            conentView.findViewById(R.id.pop_tips_close).setVisibility(View.VISIBLE);
            conentView.findViewById(R.id.pop_tips_close).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        }
    }
}
