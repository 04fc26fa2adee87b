/*
 * Payment-channel picker that builds its content into BasePayView's container. The content is a
 * scroll view holding a three-column channel grid, with a panel of HTML tips and notice text from
 * CmgeAppService below it. setChannels fills the grid through a ChannelAdapter, and
 * setOnChannelClick passes item clicks on to the caller's listener. showState swaps the scroll
 * view for an empty-state message.
 */
package cn.solvario.ui;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.Spanned;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.solvario.sdk.CmgeAppService;
import cn.solvario.sdk.model.Charge;
import cn.solvario.sdk.model.PaymentType;
import cn.solvario.sdk.util.DensityUtil;
import cn.solvario.sdk.util.ImageResources;
import cn.solvario.sdk.util.Logger;

/**
 * 选择充值方式的界面
 *
 */
public class PayChannelView extends BasePayView {
    // GridView
    protected ChannelGridView channelGrid;

    private ScrollView scrollView;

    private LinearLayout contentLayout;

    private TextView tipsText;

    private TextView noticeText;

    private TextView emptyText;

    /**
     * ChannelAdapter and ChannelItemView read this through their parent reference to load
     * drawables and create views.
     */
    Activity activity;

    public PayChannelView(Activity activity) {
        super(activity);
        this.activity = activity;
        initView(activity);
    }

    /**
     * 把全角符号转换成半角符号 将字符串中的中文全角数字、全角英文字母、全角标点、全角空格转换成相应的半角字符
     */
    public String toHalfWidth(String str) {
        if (str == null)
            return str;
        // Works on a char array and returns a new string; a null input is returned unchanged.
        char[] ch = str.toCharArray();
        for (int i = 0; i < ch.length; i++) {
            // 12288 is the ideographic space, which becomes an ASCII space.
            if (ch[i] == 12288) {
                ch[i] = ' ';
            } else if (ch[i] > 65280 && ch[i] < 65375) {
                ch[i] = (char) (ch[i] - 65248);
            }
        }
        return new String(ch);
    }

    /** 更新界面状态 */
    public void showState(int state) {
        // Only VISIBLE and GONE are handled; INVISIBLE or any other value changes nothing. Call
        // this only after initView has created the views.
        switch (state) {
            case View.VISIBLE:
                scrollView.setVisibility(View.VISIBLE);
                emptyText.setVisibility(View.GONE);
                break;
            case View.GONE:
                scrollView.setVisibility(View.GONE);
                emptyText.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    protected void initView(Activity context) {
        // BasePayView's own setup runs before this view adds its children to container.
        super.initView(context);
        scrollView = new ScrollView(context);
        LinearLayout.LayoutParams scrollParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        container.addView(scrollView, scrollParams);
        contentLayout = new LinearLayout(context);
        contentLayout.setPadding(DensityUtil.dpToPx(context, 30),
                DensityUtil.dpToPx(context, 15),
                DensityUtil.dpToPx(context, 30),
                DensityUtil.dpToPx(context, 10));
        contentLayout.setOrientation(LinearLayout.VERTICAL);
        scrollView.addView(contentLayout);
        /* 充值渠道 */
        channelGrid = new ChannelGridView(this, context);
        channelGrid.setHorizontalSpacing(DensityUtil.dpToPx(context, 15));
        channelGrid.setVerticalSpacing(DensityUtil.dpToPx(context, 10));
        channelGrid.setNumColumns(3);
        channelGrid.setBackgroundDrawable(null);
        // A transparent selector removes the grid's default touch highlight, leaving each cell's
        // own background visible.
        channelGrid.setSelector(android.R.color.transparent);
        LinearLayout.LayoutParams channelParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        contentLayout.addView(channelGrid, channelParams);

        RelativeLayout tipsLayout = new RelativeLayout(context);
        Drawable tipsDrawable = ImageResources.loadNinePatch(context,
                "chargebackgrd.9.png");
        tipsLayout.setBackgroundDrawable(tipsDrawable);
        LinearLayout.LayoutParams tipsLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        tipsLayoutParams.topMargin = DensityUtil.dpToPx(context, 20);
        contentLayout.addView(tipsLayout, tipsLayoutParams);
        tipsText = new TextView(context);
        tipsText.setTextSize(14);
        tipsText.setPadding(DensityUtil.dpToPx(context, 10),
                DensityUtil.dpToPx(context, 30),
                DensityUtil.dpToPx(context, 10), DensityUtil.dpToPx(context, 20));
        // chargeTips may be null. toHalfWidth passes null through, the HTML step is then skipped,
        // and the text stays empty.
        String text = toHalfWidth(CmgeAppService.chargeTips);
        Logger.d("tips" + text);
        @SuppressWarnings("deprecation")
		Spanned html = text == null ? null : Html.fromHtml(text);
        tipsText.setText(html);
        RelativeLayout.LayoutParams tipsParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        // tipsText and noticeText are added without position rules, so both start at the panel's
        // top-left corner. The tips text's 30 dp top padding moves its lines down from the notice.
        tipsLayout.addView(tipsText, tipsParams);
        noticeText = new TextView(context);
        RelativeLayout.LayoutParams noticeParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        noticeText.setPadding(DensityUtil.dpToPx(context, 15),
                DensityUtil.dpToPx(context, 3),
                DensityUtil.dpToPx(context, 10), DensityUtil.dpToPx(context, 5));
        noticeText.setTextSize(16);
        // The notice is parsed as HTML without the full-width conversion applied to the tips.
        noticeText.setText(CmgeAppService.chargeNotice == null ? null : Html.fromHtml(CmgeAppService.chargeNotice));
        noticeText.setTextColor(0xff5a5a5a);
        tipsLayout.addView(noticeText, noticeParams);
        emptyText = new TextView(context);
        LinearLayout.LayoutParams emptyParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        emptyParams.gravity = Gravity.CENTER;
        emptyText.setText("很抱歉！未能获取到可用的支付通道。");
        emptyText.setTextColor(0xfffdc581);
        emptyText.setTextSize(16);
        emptyText.setVisibility(View.GONE);
        emptyText.setGravity(Gravity.CENTER);
        // Added to container rather than the scroll content, and hidden until showState(View.GONE)
        // swaps it in.
        container.addView(emptyText, emptyParams);
    }

    @Override
    public Charge getPayInfo() {
        // Returns null, so callers asking this view for a Charge must handle null.
        return null;
    }
    
    public void setOnChannelClick(AdapterView.OnItemClickListener listener) {
        channelGrid.setOnItemClickListener(listener);
    }
    
    public void setChannels(PaymentType[] channels) {
        // Each call installs a new adapter over the given array, replacing the grid's contents.
        // The array must be non-null because ChannelAdapter reads its length.
        channelGrid.setAdapter(new ChannelAdapter(this, channels));
    }
}
