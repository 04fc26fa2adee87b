/*
 * Adapter that feeds a fixed PaymentType array to the channel grid. Each entry is drawn as a
 * ChannelItemView whose icon and label are chosen from the entry's type code, and positions double
 * as item ids.
 */
package cn.solvario.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import cn.solvario.sdk.model.PaymentType;
import cn.solvario.sdk.util.ImageResources;

class ChannelAdapter extends BaseAdapter {
	final PayChannelView parent;
	private PaymentType[] channels;

	public ChannelAdapter(PayChannelView pdv, PaymentType[] channels) {
		super();

		this.parent = pdv;
		this.channels = channels;
	}

	@Override
	public int getCount() {
		// The array is read directly, so it must be non-null.
		return channels.length;
	}

	@Override
	public Object getItem(int pos) {
		return channels[pos];
	}

	@Override
	public long getItemId(int pos) {
		return pos;
	}

	@Override
	public View getView(int pos, View view, ViewGroup parent) {
		// Recycled views are cast straight to ChannelItemView, which holds because this adapter
		// only ever creates that class.
		ChannelItemView item = (ChannelItemView) view;
		if (item == null) {
			item = new ChannelItemView(this.parent, this.parent.activity);
		}

		// Each recognized type code loads its icon from the solvario_res assets on every call and
		// sets a fixed label. Any other type leaves the icon and label as they were, including
		// what a recycled item already showed.
		if (channels[pos].type == 3) {
			item.icon.setBackgroundDrawable(ImageResources.loadDrawable(this.parent.activity, "solvario_res/yidong.png"));
			item.label.setText("移动充值卡");
		} else if (channels[pos].type == 6) {
			item.icon.setBackgroundDrawable(ImageResources.loadDrawable(this.parent.activity, "solvario_res/liangtong.png"));
			item.label.setText("联通充值卡");
		} else if (channels[pos].type == 12) {
			item.icon.setBackgroundDrawable(ImageResources.loadDrawable(this.parent.activity, "solvario_res/dianxin.png"));
			item.label.setText("电信充值卡");
		}else if(channels[pos].type==13){
			item.icon.setBackgroundDrawable(ImageResources.loadDrawable(this.parent.activity, "solvario_res/zhifubao.png"));
			item.label.setText("支付宝");
		}else if(channels[pos].type==14){
			item.icon.setBackgroundDrawable(ImageResources.loadDrawable(this.parent.activity, "solvario_res/caifutong.png"));
			item.label.setText("财付通");
		}else if(channels[pos].type==15){
			item.icon.setBackgroundDrawable(ImageResources.loadDrawable(this.parent.activity, "solvario_res/yinlian.png"));
			item.label.setText("银联卡");
		} else if(channels[pos].type==17){
			item.icon.setBackgroundDrawable(ImageResources.loadDrawable(this.parent.activity, "solvario_res/huafei.png"));
			item.label.setText("话费支付");
		}
		return item;
	}

}
