// Stand-in for the Alipay secure-pay service: it pays nothing. Every order is answered "not
// paid" unless a test itself calls setPaid(true).
package com.alipay.android.app;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.os.RemoteException;

public class AlixPayService extends Service {

	private static volatile boolean paid = false;

	/** For tests only. */
	public static void setPaid(boolean value) {
		paid = value;
	}

	@Override
	public IBinder onBind(Intent intent) {
		return new IAlixPay.Stub() {
			private IRemoteServiceCallback callback;

			public String pay(String orderInfo) throws RemoteException {
				String result = "paid=" + paid + ";order={" + orderInfo + "}";
				if (callback != null) {
					callback.payEnd(paid, result);
				}
				return result;
			}

			public void registerCallback(IRemoteServiceCallback c) {
				callback = c;
			}

			public void unregisterCallback(IRemoteServiceCallback c) {
				callback = null;
			}
		};
	}
}
