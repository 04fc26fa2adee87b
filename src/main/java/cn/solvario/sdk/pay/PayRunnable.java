/*
 * Pay step run off the UI thread, paired with PayServiceConnection through the payer.status lock
 * and the payService field.
 */
package cn.solvario.sdk.pay;

import android.os.Handler;
import android.os.Message;

import com.alipay.android.app.IAlixPay;

/**
 * Waits for the bound service, registers the callback, pays the order and posts the service's
 * answer to the handler (what 1), then unbinds. A service that never binds posts null.
 */
class PayRunnable implements Runnable {
	final MobileSecurePayer payer;
	final String orderInfo;
	final Handler handler;

	PayRunnable(MobileSecurePayer payer, String orderInfo, Handler handler) {
		this.payer = payer;
		this.orderInfo = orderInfo;
		this.handler = handler;
	}

	@Override
	public void run() {
		String result = null;
		try {
			IAlixPay service;
			// Checking payService inside the lock means a connect that came first is not missed;
			// the wait ends on notifyAll or after 30 seconds, whichever comes first.
			synchronized (payer.status) {
				if (payer.payService == null) {
					payer.status.wait(30000);
				}
				service = payer.payService;
			}
			if (service != null) {
				service.registerCallback(payer.remoteCallback);
				result = service.pay(orderInfo);
				service.unregisterCallback(payer.remoteCallback);
			}
			payer.activity.getApplicationContext().unbindService(payer.serviceConnection);
			payer.payService = null;
		} catch (Exception e) {
			PayUtil.log(MobileSecurePayer.TAG, "pay failed: " + e);
		}
		// These run after any failure too, so isPaying is always cleared and the handler gets what
		// 1, with a null result when paying did not finish.
		payer.isPaying = false;
		Message msg = handler.obtainMessage(1, result);
		handler.sendMessage(msg);
	}
}
