/*
 * Channel GridView that measures to its full content height instead of scrolling on its own.
 */
package cn.solvario.ui;

import android.content.Context;
import android.widget.GridView;

class ChannelGridView extends GridView {
	final PayChannelView parent;

	public ChannelGridView(PayChannelView parent, Context context) {
		super(context);

		this.parent = parent;
	}

	/**
	 * Integer.MAX_VALUE >> 2 is the largest size that fits in a MeasureSpec, whose top two bits
	 * hold the mode.
	 */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// 高度不受限，让GridView在ScrollView中完整展开
		super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(
		Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
	}
}
