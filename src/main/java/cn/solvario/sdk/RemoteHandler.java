/*
 * Each message, handled on the looper the handler was created on, shows msg.obj as text and starts
 * a new PayResultPoller thread with the caller's pay result and the activity's chargeData.
 */
package cn.solvario.sdk;

import android.os.Handler;
import android.os.Message;

import cn.solvario.sdk.util.UiUtil;

/**
 * Receives the pay service's result, shows it and starts polling the server for the order's pay
 * state.
 */
class RemoteHandler extends Handler {
	final RemoteCaller caller;

	RemoteHandler(RemoteCaller caller) {
		this.caller = caller;
	}

	@Override
	public void handleMessage(Message msg) {
		UiUtil.showToast(caller.activity, String.valueOf(msg.obj));
		// The cast requires that the caller's activity is a ChargeActivity, as it is when
		// onChargeReply creates the RemoteCaller; chargeData is the order parsed there.
		ChargeActivity activity = (ChargeActivity) caller.activity;
		new Thread(new PayResultPoller(activity, caller.payResult, activity.chargeData)).start();
	}
}
