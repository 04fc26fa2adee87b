/*
 * getInstance is synchronized and builds the singleton once, keeping the application context in
 * the static mContext and starting SdkInitTask with the instance on a new thread. The public
 * actions each start a new thread with a task holding the manager, so callers return at once; the
 * float view calls go to FloatManager on the caller's thread.
 */
package cn.solvario.sdk;

import android.content.Context;

import cn.solvario.sdk.model.BasicData;
import cn.solvario.sdk.model.ResponseMessage;
import cn.solvario.sdk.model.UserAction;
import cn.solvario.sdk.util.ApiClient;
import cn.solvario.sdk.util.JsonModelParser;
import cn.solvario.sdk.util.UiUtil;

/**
 * The SDK's entry point. The first getInstance starts the SDK's start-up on a thread of its own.
 */
public class SolvarioSDKManager {

	public static Context mContext;
	static SolvarioSDKManager instance;
	public boolean hasDownd = false;

	private SolvarioSDKManager(Context context) {
		// The application context keeps the static field from holding on to the caller's activity.
		mContext = context.getApplicationContext();
	}

	public static synchronized SolvarioSDKManager getInstance(Context context) {
		// Only the first call's context is used; later calls ignore their argument.
		if (instance == null) {
			instance = new SolvarioSDKManager(context);
			new Thread(new SdkInitTask(instance)).start();
		}
		return instance;
	}

	/** Fetches the base data into CmgeAppService, then starts the online report and download. */
	void init() {
		ResponseMessage msg = ApiClient.getInstance(mContext).fetchBaseData();
		// A null or failed reply, or data that does not parse, leaves CmgeAppService as it was;
		// the download thread still starts.
		if (msg != null && msg.code == 0) {
			BasicData data = (BasicData) JsonModelParser.parseObject(BasicData.class, msg.data);
			if (data != null) {
				CmgeAppService.basicData = data;
				// contactInfo and basicData become the same object.
				CmgeAppService.contactInfo = data;
				CmgeAppService.chargeTips = data.chargeTips;
				CmgeAppService.chargeNotice = data.chargeNotice;
				CmgeAppService.apkInfo = data.apkInfo;
				UiUtil.saveConfig(mContext, data.config);
			}
		}
		new Thread(new DownloadTask(this)).start();
	}

	public void getValidatedUser(int type) {
		UserAction action = new UserAction();
		action.type = type;
		new Thread(new SubmitActionTask(this, action)).start();
	}

	public void showFloatView(Context context, int x, int y) {
		FloatManager.getInstance(context).show(context, x, y);
	}

	public void removeFloatView() {
		// Hides through the stored application context, not a caller's context.
		FloatManager.getInstance(mContext).hide();
	}

	public void logout() {
		new Thread(new LogoutTask(this)).start();
	}

	public void sendUserAction() {
		new Thread(new ActionCountReporter(this)).start();
	}
}
