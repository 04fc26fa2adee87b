/*
 * Contact screen built entirely in code as a vertical layout. A header row holds a centered logo
 * and a back button, followed by a divider image and a scroll view. The scroll view contains a
 * title, a description line, the service phone, the qqValue number and a version line. Phone and
 * qqValue text come from the static CmgeAppService.contactInfo, but only while
 * CmgeAppService.session is set; otherwise each field stays blank and a re-login toast is shown.
 * The back button is the only interactive element, and its clicks go to the listener supplied
 * through setClickListener.
 */
package cn.solvario.ui;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.text.util.Linkify;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import cn.solvario.sdk.CmgeAppService;
import cn.solvario.sdk.util.DensityUtil;
import cn.solvario.sdk.util.ImageResources;
import cn.solvario.sdk.util.UiUtil;

//联系我们

public class ContactView extends LinearLayout implements View.OnClickListener {
	private TextView descText, phoneText, phoneValue, qqValue, versionText;

	/**
	 * Receives the back button's clicks. It may be null, in which case clicks are ignored.
	 */
	public View.OnClickListener clickListener;

	public ContactView(Activity activity) {
		super(activity);

		setOrientation(VERTICAL);
		this.setBackgroundColor(0xffefefef);
		LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT);
		setLayoutParams(params);

		RelativeLayout top = new RelativeLayout(activity);
		top.setPadding(0, DensityUtil.dpToPx(activity, 10), 0,
				DensityUtil.dpToPx(activity, 10));

		LinearLayout topBox = new LinearLayout(activity);
		topBox.setGravity(Gravity.CENTER);
		topBox.setPadding(0, DensityUtil.dpToPx(activity, 5), 0,
				DensityUtil.dpToPx(activity, 5));
		top.setId(2);
		top.setBackgroundColor(0xffefefef);
		RelativeLayout.LayoutParams topParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);
		topParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		addView(top, topParams);
		/* LOGO区域 */
		LinearLayout box = new LinearLayout(activity);
		box.setGravity(Gravity.CENTER);
		ImageView img = new ImageView(activity);
		// The logo is set as the view background, so under WRAP_CONTENT it is shown at the
		// drawable's own size.
		Drawable drawable = ImageResources.loadDrawable(activity, "solvario_res/cmge_logo.png");
		img.setBackgroundDrawable(drawable);
		box.addView(img, new LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		topBox.addView(box);
		RelativeLayout.LayoutParams logoParams = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		logoParams.addRule(RelativeLayout.CENTER_IN_PARENT);
		top.addView(topBox, logoParams);

		ImageView back = new ImageView(activity);
		RelativeLayout.LayoutParams backParams = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		// UiUtil.pickDrawable chooses between the two named images; which one is shown is decided
		// inside that helper.
		back.setImageDrawable(UiUtil.pickDrawable(activity, "fanhui2_03.png", "fanhui_03.png"));
		backParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		backParams.leftMargin = DensityUtil.dpToPx(activity, 15);
		backParams.addRule(RelativeLayout.CENTER_VERTICAL);
		// Id 15 lets the forwarded listener tell the back button apart. It is the only view that
		// registers this class as its click listener.
		back.setId(15);
		back.setOnClickListener(this);
		top.addView(back, backParams);

		ImageView line = new ImageView(activity);
		Drawable lineDrawable = ImageResources.loadDrawable(activity, "solvario_res/titleline.9.png");
		line.setBackgroundDrawable(lineDrawable);
		LayoutParams lineParams = new LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);

		addView(line, lineParams);

		// Added with default LinearLayout params, so in this vertical layout it spans the full
		// width and wraps its content height.
		ScrollView scrollView = new ScrollView(activity);
		
		LinearLayout contentLayout = new LinearLayout(activity);
		contentLayout.setOrientation(LinearLayout.VERTICAL);
		contentLayout.setPadding(0, 0, 0, DensityUtil.dpToPx(activity, 20));

		scrollView.addView(contentLayout);
		addView(scrollView);
		LinearLayout titleBox = new LinearLayout(activity);

		LayoutParams titleBoxParams = new LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		titleBox.setPadding(0, DensityUtil.dpToPx(activity, 15), 0, 0);
		titleBox.setOrientation(HORIZONTAL);
		titleBox.setGravity(Gravity.LEFT);
		// The title row is indented 50 dp from the left, and the title text sits a further 10 dp
		// in.
		titleBoxParams.leftMargin = DensityUtil.dpToPx(activity, 50);
		contentLayout.addView(titleBox, titleBoxParams);
		TextView title = new TextView(activity);
		title.setTextSize(20);
		title.setTextColor(0xff009cff);
		title.setText("联系我们");
		LinearLayout.LayoutParams textParams = new LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		textParams.leftMargin = DensityUtil.dpToPx(activity, 10);
		titleBox.addView(title, textParams);

		LinearLayout infoLayout = new LinearLayout(activity);
		infoLayout.setOrientation(LinearLayout.VERTICAL);
		// 40 dp of horizontal padding frames every info row added below.
		infoLayout.setPadding(DensityUtil.dpToPx(activity, 40), 0, DensityUtil.dpToPx(activity, 40), 0);
		contentLayout.addView(infoLayout, new LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));

		LinearLayout descBox = new LinearLayout(activity);
		descBox.setPadding(0, DensityUtil.dpToPx(activity, 10), 0, 0);
		descBox.setOrientation(HORIZONTAL);
		descText = new TextView(activity);
		descText.setTextColor(0xff3f3f3f);
		descText.setText("CMGE中国手游将为您提供最好玩的游戏、最热诚的服务。");
		descText.setTextSize(16);
		descText.setPadding(DensityUtil.dpToPx(activity, 15), 0, 0, 0);
		// This one params object is passed to all four info rows (description, phone, qqValue and
		// version). Changing it after the rows are added therefore affects every row.
		LinearLayout.LayoutParams descTextParams = new LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		descTextParams.rightMargin = DensityUtil.dpToPx(activity, 3);
		descTextParams.leftMargin = DensityUtil.dpToPx(activity, 3);
		descBox.addView(descText);
		infoLayout.addView(descBox, descTextParams);

		// 客服电话
		LinearLayout phoneBox = new LinearLayout(activity);
		phoneBox.setPadding(0, DensityUtil.dpToPx(activity, 10), 0, 0);
		phoneBox.setOrientation(HORIZONTAL);
		phoneText = new TextView(activity);
		phoneText.setTextColor(0xff3f3f3f);
		phoneText.setPadding(DensityUtil.dpToPx(activity, 15), 0, 0, 0);
		phoneText.setText("客服电话: ");
		phoneText.setTextSize(16);
		phoneBox.addView(phoneText);
		phoneValue = new TextView(activity);

		// Linkify turns a recognized phone number in the text into a tappable tel: link.
		phoneValue.setAutoLinkMask(Linkify.PHONE_NUMBERS);
		phoneValue.setSingleLine(true);
		
		// Without a session, the phone field stays empty and a toast asks the user to log in
		// again. With a session, contactInfo is dereferenced directly, so it must not be null.
		if(CmgeAppService.session==null)
		{
			phoneValue.setText("");
			 
			Toast.makeText(activity, "请重新登录", Toast.LENGTH_LONG).show();
		}
		else
		phoneValue.setText(CmgeAppService.contactInfo.phone);
		
		phoneValue.setTextColor(0xff3f3f3f);
		phoneValue.setTextSize(16);
		phoneBox.addView(phoneValue);
		infoLayout.addView(phoneBox, descTextParams);

		// 客服QQ
		LinearLayout qqBox = new LinearLayout(activity);
		qqBox.setOrientation(HORIZONTAL);
		qqBox.setPadding(0, DensityUtil.dpToPx(activity, 10), 0, 0);
		TextView qq = new TextView(activity);
		qq.setTextColor(0xff3f3f3f);
		qq.setText("客服 Q Q:");
		qq.setPadding(DensityUtil.dpToPx(activity, 15), 0, 0, 0);
		qq.setTextSize(16);
		qqBox.addView(qq);
		qqValue = new TextView(activity);
		qqValue.setSingleLine(true);
		
		// Same check as for the phone, so a missing session produces a second toast. With a
		// session, a leading space separates the number from its label, which ends in a colon with
		// no trailing space.
		if(CmgeAppService.session==null)
		{
			qqValue.setText("");
			Toast.makeText(activity, "请重新登录", Toast.LENGTH_LONG).show();
		}
		else
		  qqValue.setText(" " 
				+ CmgeAppService.contactInfo.qq);
		qqValue.setTextColor(0xff3f3f3f);
		qqValue.setTextSize(16);
		qqValue.setTextColor(0xFF5251F7);
	 
			qqBox.addView(qqValue);
		 
		infoLayout.addView(qqBox, descTextParams);
 

		LinearLayout versionBox = new LinearLayout(activity);
		// The extra 20 dp of bottom padding leaves space below the version line at the end of the
		// list.
		versionBox.setPadding(0, DensityUtil.dpToPx(activity, 10), 0, DensityUtil.dpToPx(activity, 20));
		versionBox.setOrientation(HORIZONTAL);

		versionText = new TextView(activity);
		versionText.setPadding(DensityUtil.dpToPx(activity, 15), 0, 0, 0);
		versionText.setText("CMGE中国手游   v2.1.8   版权所有");
		versionText.setTextColor(0xff838383);
		versionText.setTextSize(16);
		versionBox.addView(versionText);
		infoLayout.addView(versionBox, descTextParams);

	}
 
	/**
	 * Has the same effect as assigning the public clickListener field directly.
	 */
	public void setClickListener(View.OnClickListener listener) {
		this.clickListener = listener;
	}

	/**
	 * Forwards every click unfiltered; in this class, clicks come only from the back button.
	 */
	@Override
	public void onClick(View view) {
		if (clickListener != null)
			clickListener.onClick(view);
	}
}
