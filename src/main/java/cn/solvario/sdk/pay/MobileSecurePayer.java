/*
 * Starts a payment through the Alipay remote service. pay refuses to start while isPaying is set,
 * binds to the service only when payService is null, and runs PayRunnable on a new thread with the
 * order string and result handler. serviceConnection and remoteCallback each hold this payer. The
 * stored activity is what PayServiceCallback uses to launch screens.
 */
package cn.solvario.sdk.pay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Handler;

import com.alipay.android.app.IAlixPay;
import com.alipay.android.app.IRemoteServiceCallback;

public class MobileSecurePayer {

	static String TAG = "MobileSecurePayer";
	Integer status = 0;
	IAlixPay payService = null;
	boolean isPaying = false;
	ServiceConnection serviceConnection = new PayServiceConnection(this);
	Handler callbackHandler = null;
	Activity activity = null;
	IRemoteServiceCallback remoteCallback = new PayServiceCallback(this);

	/**
	 * 发起支付。
	 * 
	 * @param strOrderInfo
	 *            订单的信息。
	 * @param activity
	 *            发起支付的 activity。
	 * @param callbackHandler
	 *            接收支付结果的 handler。
	 * @return 如果已有支付正在进行则返回“假”，否则开始支付并返回“真”。
	 */

	public boolean pay(String strOrderInfo, Activity activity,
			Handler callbackHandler) {

		if (isPaying)
			return false;
		isPaying = true;
		this.callbackHandler = callbackHandler;
		this.activity = activity;
		// bind the service.
		if (payService == null) {
			Intent serviceIntent = new Intent(IAlixPay.class.getName());
			serviceIntent.setPackage("com.alipay.android.app");
			this.activity
					.getApplicationContext()
					.bindService(
							serviceIntent,
							serviceConnection, Context.BIND_AUTO_CREATE);
		}

		// bindService returns before the connection is delivered, so payService may still be null
		// when this thread begins.
		Thread curRunnable = new Thread(new PayRunnable(this, strOrderInfo,
				callbackHandler));
		curRunnable.start();

		return true;
	}
}
