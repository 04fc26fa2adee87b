/*
 * Abstract vertical layout for charge views; initView adds a light grey background and a full-size
 * container, and getPayInfo is left to each subclass.
 */
package cn.solvario.ui;

import android.app.Activity;
import android.widget.LinearLayout;

import cn.solvario.sdk.model.Charge;

/**
 * Base of the charge screen's views. Subclasses call initView from their constructor, which
 * builds container, then add their views to it.
 */
public abstract class BasePayView extends LinearLayout {

	protected LinearLayout container;

	public BasePayView(Activity activity) {
		super(activity);
		setOrientation(VERTICAL);
	}

	protected void initView(Activity activity) {
		setBackgroundColor(0xffefefef);
		container = new LinearLayout(activity);
		container.setOrientation(VERTICAL);
		// container exists only after initView, so subclasses must call it before adding views.
		addView(container, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	/** The charge the view's inputs describe. */
	public abstract Charge getPayInfo();
}
