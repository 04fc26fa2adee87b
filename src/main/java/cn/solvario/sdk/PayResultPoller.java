/*
 * Submits the pay result to the server and retries until it gets code 0 or has made five attempts.
 * Each failed attempt waits 10 seconds before the next, so a run that never succeeds holds its
 * thread for about 50 seconds. It should not run on the UI thread.
 */
package cn.solvario.sdk;

import cn.solvario.sdk.model.ResponseMessage;
import cn.solvario.sdk.model.ChargeData;
import cn.solvario.sdk.model.PayResult;
import cn.solvario.sdk.util.ApiClient;
import cn.solvario.sdk.util.Logger;

class PayResultPoller implements Runnable {
	final ChargeActivity activity;
	private PayResult payData;
	private ChargeData chargeData;

	PayResultPoller(ChargeActivity activity, PayResult payData,
			ChargeData chargeData) {
		this.activity = activity;
		this.payData = payData;
		this.chargeData = chargeData;
	}

	@Override
	public void run() {
		int maxTries = 5;
		boolean isFinish = false;
		int runs = 0;
		while (!isFinish) {
			Logger.d("payResult----->" + payData);
			Logger.d("chargeData----->" + chargeData);
			
			ResponseMessage result = ApiClient.getInstance(activity)
					.submitPayData(payData, chargeData);
			Logger.d("result---->" + result);
			if (result != null && result.code == 0) {
				isFinish = true;
				return;
			}

			// An interrupt only cuts the current wait short; the attempt count still decides when
			// the loop stops.
			try {
				Thread.sleep(10000);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			runs++;
			if (runs == maxTries) {
				isFinish = true;
			}
		}

	}

}
