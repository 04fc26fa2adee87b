/*
 * Horizontal row used as one channel grid cell. It holds a background chosen by
 * UiUtil.pickBackground, an icon view and a label view, which ChannelAdapter fills for each
 * position.
 */
package cn.solvario.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.solvario.sdk.util.DensityUtil;
import cn.solvario.sdk.util.UiUtil;

class ChannelItemView extends LinearLayout {
	final PayChannelView parent;
	/**
	 * icon and label are package-visible so ChannelAdapter can set their drawable and text after
	 * construction.
	 */
	ImageView icon;
	TextView label;

	public ChannelItemView(PayChannelView parent, Context context) {
		super(context);

		this.parent = parent;
		initViews(context);
	}

	public void initViews(Context context) {
		this.setOrientation(LinearLayout.HORIZONTAL);
		Drawable drawable = UiUtil.pickBackground(parent.activity, "chargebackgrdpre.9.png", "chargebackgrd.9.png");
		this.setBackgroundDrawable(drawable);
		// Padding and margins are given in dp and converted with the activity's density, so the
		// cell keeps its proportions across screens.
		this.setPadding(DensityUtil.dpToPx(parent.activity, 5), DensityUtil.dpToPx(parent.activity, 8),
				DensityUtil.dpToPx(parent.activity, 2), DensityUtil.dpToPx(parent.activity, 8));
		icon = new ImageView(parent.activity);
		

		LayoutParams iconParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		iconParams.gravity = Gravity.CENTER_VERTICAL;
		iconParams.leftMargin = DensityUtil.dpToPx(context, 3);
		addView(icon, iconParams);

		label = new TextView(parent.activity);
		// TextView.setTextSize takes scaled pixels, so a size of 18 follows the user's font-size
		// setting.
		label.setTextSize(18);
		label.setGravity(Gravity.CENTER);
		label.setTextColor(0xff4c4c4c);
		LayoutParams labelParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		labelParams.leftMargin = DensityUtil.dpToPx(parent.activity, 5);
 		addView(label, labelParams);
	}
}
