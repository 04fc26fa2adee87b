/*
 * Builds the login progress dialog in code: a titleless, transparent window holding a rounded
 * panel with a status message, a Loading spinner and a cancel button. The spinner is stored on the
 * activity rather than in this dialog. The cancel button goes through CancelClickListener to
 * cancel(), which fires the OnCancelListener set by whoever created the dialog.
 */
package cn.solvario.sdk;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.view.Gravity;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.solvario.sdk.util.DensityUtil;
import cn.solvario.sdk.util.DrawableUtil;
import cn.solvario.sdk.util.UiUtil;
import cn.solvario.ui.Loading;

class LoginDialog extends Dialog{

	Dialog dialog;
	TextView messageView;
	private Drawable background;
	Context context;
	private LinearLayout layout;
	private Button cancelButton;
	private StateListDrawable buttonBackground;
	final LoginActivity activity;

	 public LoginDialog(LoginActivity activity,Context context){
	        super(context);
	        this.activity=activity;
		 	 this.context=context;
	        dialog=this;
	        // requestFeature has to come before setContentView, so the window is set up first.
	        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
	        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
	        
	        // layout and background are null in every new instance, so this block runs on each
	        // construction.
	        if (layout == null) {
				layout = new LinearLayout(this.context);
				layout.setOrientation(LinearLayout.VERTICAL);
				layout.setGravity(Gravity.CENTER);
				layout.setPadding(DensityUtil.dip2px(this.context, 70),
						DensityUtil.dip2px(this.context, 20), DensityUtil.dip2px(
								this.context, 70), DensityUtil.dip2px(this.context,
								20));

				if (background == null) {
					// Colors are ARGB, so the 0xff prefix makes the fill fully opaque.
					background = DrawableUtil.createRoundRect(0xfff8f8f8, 7, 0);
				}

				layout.setBackgroundDrawable(background);

				messageView = new TextView(this.context);
				messageView.setGravity(Gravity.CENTER_HORIZONTAL);
				messageView.setTextColor(0xfff19900);
				messageView.setText("正在登录...");
				messageView.setTextSize(18);

			 	LinearLayout.LayoutParams p0 = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.WRAP_CONTENT,
						LinearLayout.LayoutParams.WRAP_CONTENT);
				layout.addView(messageView, p0);

				// Kept on the activity so it can reach the spinner after construction; each new
				// dialog replaces the activity's previous Loading view.
				activity.loading = new Loading(this.context);
				LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.WRAP_CONTENT,
						LinearLayout.LayoutParams.WRAP_CONTENT);
				p.topMargin = DensityUtil.dip2px(activity, 10);
				layout.addView(activity.loading, p);

				cancelButton = new Button(this.context);
				cancelButton.setId(0x6e);
				cancelButton.setText(" 取  消 ");
				cancelButton.setTextColor(0xffffffff);
				cancelButton.setTextSize(18);
				if(buttonBackground==null){
					buttonBackground=UiUtil.createSelector(context, 0xff858585, 0xffadadad, 7);
				}
				
				cancelButton.setBackgroundDrawable(
						buttonBackground);
				cancelButton.setOnClickListener(new CancelClickListener(this,activity));

				LinearLayout.LayoutParams p1 = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.WRAP_CONTENT,
						LinearLayout.LayoutParams.WRAP_CONTENT);
				p1.topMargin = DensityUtil.dip2px(activity, 10);
				layout.addView(cancelButton, p1);
			}
	        setContentView(layout);
	        // Touching outside does nothing; the cancel button or Back, which cancels a cancelable
	        // dialog, still closes it and fires the cancel listener.
	        setCanceledOnTouchOutside(false);
	    }



	/**
	 * Replaces the starting 正在登录... text; messageView is set in the constructor, so this can be
	 * called any time afterwards.
	 */
	protected void setMessage(final String msg) {
		messageView.setText(msg);
	}
}
