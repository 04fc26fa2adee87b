/*
 * Toggles the floating menu for taps on the float button or the menu. Opening snaps the window to
 * a screen edge and marks the menu open. It adds one to the "actions" count that
 * ActionCountReporter later uploads, and removes the spinning indicator. Closing dismisses the
 * menu.
 */
package cn.solvario.sdk;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

class FloatClickListener implements View.OnClickListener {
	final FloatManager owner ;
	
	FloatClickListener(FloatManager owner) {
		this.owner=owner;
	}

	@Override
	public void onClick(View v) {
		if (!owner.floatView.isMenuOpen()) {
			owner. snapToEdge(v.getContext());
			owner. floatView.setMenuOpen(true);
			SharedPreferences sp = v.getContext().getSharedPreferences(
					"SaveSetting", Context.MODE_PRIVATE);
			owner.prefs= sp;
			SharedPreferences.Editor e = sp.edit();
			int acts = sp.getInt("actions", 0);
			e.putInt("actions", ++acts);
			e.commit();
			owner. flowGif.clearAnimation();
			owner.floatView.removeView(owner.flowGif);
		} else {
			owner. refreshMenu();
			owner. floatView.setMenuOpen(false);
		}
	}

}
