/*
 * Builds one button per amount in a vertical layout; a tap passes the index into amounts, not the
 * amount, to the listener, then dismisses.
 */
package cn.solvario.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import java.util.List;

/** Lists the amounts as buttons; a tap tells the listener which one and closes the dialog. */
class AmountDialog extends Dialog {

	AmountDialog(Activity activity, List amounts, final DialogInterface.OnClickListener listener) {
		super(activity);
		setTitle("选择金额");
		LinearLayout layout = new LinearLayout(activity);
		layout.setOrientation(LinearLayout.VERTICAL);
		for (int i = 0; i < amounts.size(); i++) {
			// The index is copied into a final local on each pass, so each button's listener keeps
			// its own index.
			final int which = i;
			Button button = new Button(activity);
			button.setText(amounts.get(i) + " 元");
			button.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					listener.onClick(AmountDialog.this, which);
					dismiss();
				}
			});
			layout.addView(button);
		}
		setContentView(layout);
	}
}
