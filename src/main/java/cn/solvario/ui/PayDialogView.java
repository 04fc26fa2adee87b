/*
 * Builds the card charge form inside the base view's container: a title, an amount button, card
 * number and password fields, and a submit button. The amount chosen through amountListener,
 * together with the typed card data, is gathered by getPayInfo into a Charge. The submit button
 * passes that Charge to the hosting ChargeActivity.
 */
package cn.solvario.ui;

import android.app.Activity;
import android.content.DialogInterface;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import cn.solvario.sdk.CmgeAppService;
import cn.solvario.sdk.ChargeActivity;
import cn.solvario.sdk.model.Charge;

import java.util.List;

/**
 * The card charge form: card number, card password and an amount picked from the config's
 * amounts. Submitting hands getPayInfo() to the charge screen.
 */
public class PayDialogView extends BasePayView {

	Activity activity;
	List amounts;
	String amountConfig;
	DialogInterface.OnClickListener amountListener;
	/**
	 * Copied into every Charge; the charge screen sets it for this form.
	 */
	private int type;
	/**
	 * Stays 0 until an amount is picked, so a submit before that sends amount 0.
	 */
	private int amount;
	private Button amountButton;
	private EditText cardNumber;
	private EditText cardPassword;

	public PayDialogView(Activity activity, int type) {
		super(activity);
		this.activity = activity;
		this.type = type;
		// The config is read only once, here. A form built before base data has loaded keeps null,
		// which is why the charge test opens a new form after base data arrives.
		this.amountConfig = CmgeAppService.basicData == null ? null : CmgeAppService.basicData.config;
		this.amountListener = new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				// which is the index into amounts, so the list must hold Integers in the order
				// they were offered. For example, picking 50 sets the button text to "50 元".
				amount = ((Integer) amounts.get(which)).intValue();
				amountButton.setText(amount + " 元");
			}
		};
		initView(activity);
	}

	@Override
	protected void initView(Activity context) {
		super.initView(context);
		TextView title = new TextView(context);
		title.setText("充值卡充值");
		container.addView(title);
		amountButton = new Button(context);
		amountButton.setText("选择金额");
		amountButton.setOnClickListener(new AmountClickListener(this));
		container.addView(amountButton);
		cardNumber = new EditText(context);
		cardNumber.setHint("卡号");
		// Both fields take digits only.
		cardNumber.setInputType(InputType.TYPE_CLASS_NUMBER);
		container.addView(cardNumber);
		cardPassword = new EditText(context);
		cardPassword.setHint("密码");
		cardPassword.setInputType(InputType.TYPE_CLASS_NUMBER);
		container.addView(cardPassword);
		Button submit = new Button(context);
		submit.setText("确认充值");
		// The cast requires the form's activity to be a ChargeActivity.
		submit.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				((ChargeActivity) activity).submitCharge(getPayInfo());
			}
		});
		container.addView(submit);
	}

	@Override
	public Charge getPayInfo() {
		// Each call builds a new Charge from the current field values and does no checks of its
		// own.
		Charge charge = new Charge();
		charge.type = type;
		charge.amount = amount;
		charge.cardNumber = cardNumber.getText().toString();
		charge.cardPassword = cardPassword.getText().toString();
		return charge;
	}
}
