/*
 * Loading indicator made of a horizontal row of four dot images, all sharing one drawable, inside
 * a vertical layout. A LoadingHandler and a LoadingAnimator are created for it at construction.
 * The hidden flag records when the view has been made GONE or INVISIBLE.
 */
package cn.solvario.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.solvario.sdk.util.DensityUtil;
import cn.solvario.sdk.util.ImageResources;

public class Loading extends LinearLayout  {
	Context context;
	ImageView[] dots;
	Drawable dotDrawable, activeDrawable;
	Handler handler;
	boolean hidden = false;

	public Loading(Context context) {
		this(context, null);
	}

	public Loading(Context context, AttributeSet attrs) {
		super(context, attrs);

		// handler and context are assigned before initView, which builds every view from context
		// and starts the animator.
		handler = new LoadingHandler(this);
		this.context = context;
		initView();
	}

	private int dpToPx(int dp) {
		return DensityUtil.dpToPx(context, dp);
	}

	private void initView() {
		// 创建四个点状态的ImageView
		setOrientation(LinearLayout.VERTICAL);

		ImageView dot1 = new ImageView(context);
		ImageView dot2 = new ImageView(context);
		ImageView dot3 = new ImageView(context);
		ImageView dot4 = new ImageView(context);

		dots = new ImageView[4];
		dots[0] = dot1;
		dots[1] = dot2;
		dots[2] = dot3;
		dots[3] = dot4;

		LinearLayout iconLayout = new LinearLayout(context);
		iconLayout.setOrientation(LinearLayout.HORIZONTAL);
		if (dotDrawable == null)
			dotDrawable = ImageResources.loadDrawable(context, "solvario_res/dian_05.png");
		// All four dots start with the same drawable and 3 dp of padding on each side.
		for (ImageView img : dots) {
			img.setImageDrawable(dotDrawable);
			img.setPadding(dpToPx(3), dpToPx(3), dpToPx(3), dpToPx(3));
			iconLayout.addView(img);
		}
		addView(iconLayout);
		
		LoadingAnimator animator = new LoadingAnimator(this);
		animator.start();
	}

	@Override
	public void setVisibility(int visibility) {
		super.setVisibility(visibility);
		// Only GONE and INVISIBLE change the flag; setting VISIBLE leaves hidden as it was.
		switch (visibility) {
		case View.GONE:
		case View.INVISIBLE:
			hidden = true;
			break;
		}
	}
}
