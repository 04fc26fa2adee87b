// Stand-in for the Alipay secure-pay service: it pays nothing. Every order is answered "not
// paid".
package com.alipay.android.app;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.os.RemoteException;

public class AlixPayService extends Service {

	@Override
	public IBinder onBind(Intent intent) {
		return new IAlixPay.Stub() {
			private IRemoteServiceCallback callback;

			public String pay(String orderInfo) throws RemoteException {
				String result = "paid=false;order={" + orderInfo + "}";
				if (callback != null) {
					callback.payEnd(false, result);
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
