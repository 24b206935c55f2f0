/*
 * Receives results from the WeChat SDK. initAfter creates and registers an IWXAPI with the app id,
 * then hands the launching intent to the SDK with this activity as the handler, and onNewIntent
 * does the same for intents that reach an existing instance. The SDK then calls onResp, which
 * shows a toast for the result code and closes the activity.
 */
package com.norlano.scf.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.norlano.scf.R;
import com.norlano.scf.base.BaseActivity;
import com.norlano.scf.setting.ScfConstant;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class WXEntryActivity extends BaseActivity implements IWXAPIEventHandler {

	/**
	 * Set in initAfter; onNewIntent relies on it already being created.
	 */
	private IWXAPI mWxApi;

	@Override
	public int getLayoutResource() {
		return R.layout.activity_wxentry;
	}

	@Override
	public void initAfter(Bundle savedInstanceState) {
		mWxApi = WXAPIFactory.createWXAPI(getApplicationContext(), ScfConstant.WECHART_ID, false);
		mWxApi.registerApp(ScfConstant.WECHART_ID);
		mWxApi.handleIntent(getIntent(), this);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Keeps getIntent in step with the newest intent.
		setIntent(intent);
		mWxApi.handleIntent(intent, this);
	}

	@Override
	public void onReq(BaseReq baseReq) {
		// 接收到分享过来的数据
	}

	@Override
	public void onResp(BaseResp baseResp) {
		// 接口调用后的返回
		switch (baseResp.errCode) {
			case BaseResp.ErrCode.ERR_AUTH_DENIED:
				Toast.makeText(getApplicationContext(),"分享被拒绝",Toast.LENGTH_SHORT).show();
				break;
			case BaseResp.ErrCode.ERR_USER_CANCEL:
				Toast.makeText(getApplicationContext(),"分享取消",Toast.LENGTH_SHORT).show();
				break;
			case BaseResp.ErrCode.ERR_OK:
				Toast.makeText(getApplicationContext(),"分享成功",Toast.LENGTH_SHORT).show();
				break;
			default:
				Toast.makeText(getApplicationContext(),"发送返回",Toast.LENGTH_SHORT).show();
				break;
		}
		// Runs after every result code, so each response closes the activity.
		finish();
	}

}
