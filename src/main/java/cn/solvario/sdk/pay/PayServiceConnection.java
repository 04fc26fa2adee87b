/*
 * Bind callback paired with PayRunnable through the payer.status lock.
 */
package cn.solvario.sdk.pay;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.alipay.android.app.IAlixPay;

/** Hands the bound pay service to the payer and wakes the PayRunnable waiting for it. */
class PayServiceConnection implements ServiceConnection {
	final MobileSecurePayer payer;

	PayServiceConnection(MobileSecurePayer payer) {
		this.payer = payer;
	}

	@Override
	public void onServiceConnected(ComponentName name, IBinder service) {
		// Setting payService under the same lock PayRunnable waits on, before notifyAll, makes the
		// waiting thread see the service when it wakes.
		synchronized (payer.status) {
			payer.payService = IAlixPay.Stub.asInterface(service);
			payer.status.notifyAll();
		}
	}

	@Override
	public void onServiceDisconnected(ComponentName name) {
		payer.payService = null;
	}
}
