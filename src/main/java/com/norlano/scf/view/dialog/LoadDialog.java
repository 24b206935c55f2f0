/*
 * Keeps one shared loading dialog in static fields. create builds it only when none exists, and
 * dismiss closes and clears it. The variant with a request tag also listens for the back key,
 * cancels the tagged request through okhttpfinal and then dismisses.
 */
package com.norlano.scf.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import cn.finalteam.okhttpfinal.HttpRequest;

import com.norlano.scf.R;
import com.norlano.scf.utils.StringUtils;

public class LoadDialog {



	/**
	 * Shared by both create variants; dismiss is what sets it back to null so that a new dialog
	 * can be built.
	 */
	private static Dialog load = null;
	/**网络请求tag**/
	private static Object httptag;
	private static TextView dotTv;
	
	public static Dialog create(Context context, String message){
		// If a dialog already exists, it is returned unchanged, and the context and message of
		// this call are ignored.
		if(load == null){
			load = new Dialog(context, R.style.loadstyle);
			View dialogView = LayoutInflater.from(context).inflate(R.layout.dlg_load_layout,null);
			load.setCanceledOnTouchOutside(false);
			load.setCancelable(true);
			load.setContentView(dialogView);
			load.getWindow().setGravity(Gravity.CENTER);
			dotTv = (TextView) dialogView.findViewById(R.id.load_tv);
			if (StringUtils.isNotEmpty(message)) {
				dotTv.setText(message);
			} else {
				// Used when StringUtils.isNotEmpty rejects the message.
				dotTv.setText("加载中");
			}
		}
		return load;
	}
	/**
	 * 
	 * httptag 用于取消请求
	 * */
	public static Dialog create(Context context, String message, Object httptag){
		if(load == null){
			// The tag is stored only when a new dialog is built; calls that reuse an existing
			// dialog keep the earlier tag.
			LoadDialog.httptag = httptag;
			load = new Dialog(context, R.style.loadstyle);
			View dialogView = LayoutInflater.from(context).inflate(R.layout.dlg_load_layout,null);
			load.setCanceledOnTouchOutside(false);
			load.setCancelable(true);
			load.setContentView(dialogView);
			load.setOnKeyListener(onKeyListener);
			load.getWindow().setGravity(Gravity.CENTER);
			
			dotTv = (TextView) dialogView.findViewById(R.id.load_tv);
			if (StringUtils.isNotEmpty(message)) {
				dotTv.setText(message);
			} else {
				dotTv.setText("加载中");
			}
		}
		return load;
	}
	
	private static DialogInterface.OnKeyListener onKeyListener = new DialogInterface.OnKeyListener() {
		@Override
		public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
	    	// Action 0 is KeyEvent.ACTION_DOWN, so the cancel runs once per back press and not
	    	// again on key-up.
	    	if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == 0) {
	    		if (httptag != null) {
	    			// The request is cancelled by the tag's string form, and the tag is cleared so
	    			// a later back press cannot cancel it again.
	    			HttpRequest.cancel(httptag.toString());// 网络请求取消
	    			httptag = null;
				}
	    		dismiss();
	    	}
			// Returning false lets the dialog's own back-key handling run as well.
			return false;
		}
	};

	public static void dismiss(){
		if(load != null){
			load.dismiss();
			load = null;
		}
	}
}
