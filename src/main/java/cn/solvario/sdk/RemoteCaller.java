/*
 * When ensurePayServiceInstalled returns true, it passes the response's payInfo to
 * MobileSecurePayer along with a RemoteHandler bound to this caller. That handler can read
 * payResult when the payment reports back. Otherwise no payment starts. If the pay call throws, a
 * short toast reports it.
 */
package cn.solvario.sdk;

import android.app.Activity;
import android.os.Handler;
import android.widget.Toast;

import cn.solvario.sdk.model.ResponseMessage;
import cn.solvario.sdk.model.PayResult;
import cn.solvario.sdk.pay.MobileSecurePayHelper;
import cn.solvario.sdk.pay.MobileSecurePayer;

/**
 * Starts the external pay service for one server response. payResult keeps the response data and
 * the caller's type alongside it.
 */
class RemoteCaller {
	Activity activity;
	private ResponseMessage response;
	PayResult payResult;
	private Handler handler = new RemoteHandler(this);

	/**
	 * response must be non-null, as its data is read here.
	 */
	public RemoteCaller(Activity activity, ResponseMessage response, int type) {
		this.activity = activity;
		this.response = response;
		this.payResult = new PayResult();
		this.payResult.type = type;
		this.payResult.data = response.data;
	}

	public void callRemote() {

		MobileSecurePayHelper mspHelper = new MobileSecurePayHelper(activity,
				null);
		if (mspHelper.ensurePayServiceInstalled()) {
			try {
				MobileSecurePayer msp = new MobileSecurePayer();
				msp.pay(response.payInfo, activity, handler);
			} catch (Exception e) {
				Toast.makeText(activity, "fail to call remote server",
						Toast.LENGTH_SHORT).show();
			}
		}

	}

}
