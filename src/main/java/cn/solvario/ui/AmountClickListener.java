/*
 * Click handler that reloads the parent dialog's selectable amounts from its amount config on
 * every click. It then either shows a toast saying none are available or opens an AmountDialog
 * wired to the parent's amount listener.
 */
package cn.solvario.ui;

import android.view.View;

import cn.solvario.sdk.util.UiUtil;

class AmountClickListener implements View.OnClickListener {
	final PayDialogView parent;

	AmountClickListener(PayDialogView pdv) {
		this.parent = pdv;
	}

	@Override
	public void onClick(View view) {
		parent.amounts = UiUtil.getAmounts(parent.amountConfig);
		if(parent.amounts == null || parent.amounts.size() == 0) {
			UiUtil.showToast(parent.activity, "没有可供选择的金额！");
		} else {
			AmountDialog dialog = new AmountDialog(parent.activity, parent.amounts, parent.amountListener);
			dialog.show();
		}
	}
}
