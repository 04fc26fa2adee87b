/*
 * Builds the channel list, fetches the offered payment types on a background thread and applies
 * them with runOnUiThread, hiding the list when none come back. A tap resolves the PaymentType at
 * that position, and openChannel picks what to do by its type code. submitCharge follows the same
 * thread-then-UI pattern: onChargeReply stores the parsed order in chargeData and, for Alipay,
 * hands off to RemoteCaller, whose RemoteHandler later reads chargeData to poll the pay state.
 */
package cn.solvario.sdk;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import cn.solvario.sdk.model.Charge;
import cn.solvario.sdk.model.ChargeData;
import cn.solvario.sdk.model.PaymentType;
import cn.solvario.sdk.model.ResponseMessage;
import cn.solvario.sdk.util.ApiClient;
import cn.solvario.sdk.util.JsonModelParser;
import cn.solvario.sdk.util.UiUtil;
import cn.solvario.ui.PayChannelView;
import cn.solvario.ui.PayDialogView;

/**
 * The charge screen: the pay channels the server offers. A card channel opens the card form;
 * Alipay submits the charge (of the int extra "amount") and pays through the secure-pay service.
 */
public class ChargeActivity extends Activity {

	/** The order of the last charge submitted. */
	ChargeData chargeData;
	PayChannelView channelView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		channelView = new PayChannelView(this);
		setContentView(channelView);
		channelView.setOnChannelClick(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView parent, View view, int position, long id) {
				openChannel(((PaymentType) parent.getItemAtPosition(position)).type);
			}
		});
		new Thread(new Runnable() {
			public void run() {
				// The network call runs off the UI thread; a default Charge serves as the query.
				final PaymentType[] types = ApiClient.getInstance(ChargeActivity.this)
						.getPaymentTypes(new Charge());
				runOnUiThread(new Runnable() {
					public void run() {
						// A null reply and an empty array are treated alike and hide the list.
						if (types == null || types.length == 0) {
							channelView.showState(View.GONE);
						} else {
							channelView.setChannels(types);
							channelView.showState(View.VISIBLE);
						}
					}
				});
			}
		}).start();
	}

	void openChannel(int type) {
		// 13 is the Alipay channel; the amount comes from the intent and is 0 when the extra is
		// missing.
		if (type == 13) {
			Charge charge = new Charge();
			charge.type = type;
			charge.amount = getIntent().getIntExtra("amount", 0);
			submitCharge(charge);
		} else if (type == 3 || type == 6 || type == 12) {
			Dialog dialog = new Dialog(this);
			dialog.setContentView(new PayDialogView(this, type));
			dialog.show();
		}
	}

	/** Submits the charge off the UI thread and shows the answer; Alipay then pays. */
	public void submitCharge(final Charge charge) {
		new Thread(new Runnable() {
			public void run() {
				final ResponseMessage reply = ApiClient.getInstance(ChargeActivity.this).submitCharge(charge);
				runOnUiThread(new Runnable() {
					public void run() {
						onChargeReply(charge, reply);
					}
				});
			}
		}).start();
	}

	void onChargeReply(Charge charge, ResponseMessage reply) {
		// A null reply means no answer came back; only the failure toast is shown.
		if (reply == null) {
			UiUtil.showToast(this, "充值失败");
			return;
		}
		UiUtil.showToast(this, reply.message);
		// With a nonzero code the server's message has been shown and chargeData keeps its
		// previous value.
		if (reply.code != 0) {
			return;
		}
		// Set before callRemote because RemoteHandler later reads activity.chargeData to start
		// polling.
		chargeData = (ChargeData) JsonModelParser.parseObject(ChargeData.class, reply.data);
		if (charge.type == 13) {
			new RemoteCaller(this, reply, charge.type).callRemote();
		}
	}
}
