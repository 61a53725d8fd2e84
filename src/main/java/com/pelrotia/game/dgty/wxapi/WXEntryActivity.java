/*
 * Receives WeChat SDK callbacks for this app. onCreate and onNewIntent hand the launching intent
 * to an API object built with the app id from MDKMomo. That object then calls onResp with the
 * result. Auth and unrecognised responses are written as one text into MDKMomo's shared result
 * field. Share responses are sent out as a broadcast instead. The activity closes itself after
 * recording or broadcasting a response.
 */
package com.pelrotia.game.dgty.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Window;

import com.immomo.gamesdk.api.MDKMomo;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler{
	
	private IWXAPI api;
	
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// Must run before handleIntent, because onNewIntent reuses this same api field.
		api = WXAPIFactory.createWXAPI(this, MDKMomo.defaultMDKMomo().getWechat());
		api.handleIntent(getIntent(), this);
		
	}
	

	
	// 微信发送请求到第三方应用时，会回调到该方法
	@Override
	public void onReq(BaseReq req) {
	}

	// 第三方应用发送到微信的请求处理后的响应结果，会回调到该方法
	@Override
	public void onResp(BaseResp resp) {
		Log.i("TAG", resp.errCode+"");
		if(resp.getType() == 1){// auth response
			if (resp instanceof SendAuth.Resp) {
				SendAuth.Resp sp = (SendAuth.Resp) resp;
				// Two spaces separate the fields, so errCode 0 with code "abc" becomes "0  abc".
				String result = resp.errCode + "  " + sp.code;
				Log.i("TAG", "result=" + resp.errCode);
				MDKMomo.defaultMDKMomo().result = result;
				finish();
			}
		} else if(resp.getType() == 2){// share response
			Log.i("TAG", resp.errCode+" \u9352\u55d5\u97e9\u9352\u677f\u4e95\u6dc7\ufffd");
			
			// Receivers registered for this action read the WeChat error code from the "code"
			// extra.
			Intent intent = new Intent();
			intent.setAction("android.intent.action.WXSHARE_RESULT");
			intent.putExtra("code", resp.errCode);
			this.sendBroadcast(intent);
			
			finish();
			
		}else {
			// The word "null" is literal text here, so errCode -2 gives "-2  null".
			String result = resp.errCode + "  " + "null";
			Log.i("TAG", "result=" + result);
			MDKMomo.defaultMDKMomo().result = result;
			finish();
		}
		
	}
	
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Replacing the stored intent keeps getIntent consistent with the intent being handled.
		setIntent(intent);
		api.handleIntent(intent, this);
	}
	@Override
	protected void onResume() 
	{	
		super.onResume();
		Log.i("TAG", "WXEntryActivity onResume");
	} 
}
