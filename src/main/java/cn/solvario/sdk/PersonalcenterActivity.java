/*
 * Chooses its page from the type extra. Type 6 hands the content to ContactView before any login
 * check; every other type requires a session and the loggedIn flag, then 3 builds the account
 * controls and any other value loads the app list. Server calls run on new threads and their
 * results are applied with runOnUiThread. Each download tap starts a new DownloadJob, and logout
 * goes through SolvarioSDKManager and finishes without waiting for the logout thread.
 */
package cn.solvario.sdk;

import android.app.Activity;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.solvario.sdk.download.DownloadJob;
import cn.solvario.sdk.model.AppInfo;
import cn.solvario.sdk.model.ResponseMessage;
import cn.solvario.sdk.util.ApiClient;
import cn.solvario.sdk.util.StorageHelper;
import cn.solvario.sdk.util.UiUtil;

/**
 * The personal center, by the int extra "type": 1 the app list with a download per app, 3 the
 * account (change password, log out), 6 the contact page.
 */
public class PersonalcenterActivity extends Activity {

	LinearLayout layout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Defaults to 1, the app list, when the extra is missing.
		int type = getIntent().getIntExtra("type", 1);
		if (type == 6) {
			ServiceSystemActivity.showContact(this);
			return;
		}
		layout = new LinearLayout(this);
		layout.setOrientation(LinearLayout.VERTICAL);
		setContentView(layout);
		// Without a login the empty layout stays on screen behind the toast.
		if (CmgeAppService.session == null || !CmgeAppService.loggedIn) {
			UiUtil.showToast(this, "请重新登录");
			return;
		}
		if (type == 3) {
			showAccount();
		} else {
			loadApps();
		}
	}

	private void loadApps() {
		new Thread(new Runnable() {
			public void run() {
				final AppInfo[] apps = ApiClient.getInstance(PersonalcenterActivity.this).getAppInfoList();
				runOnUiThread(new Runnable() {
					public void run() {
						showApps(apps);
					}
				});
			}
		}).start();
	}

	void showApps(AppInfo[] apps) {
		// Only null shows the toast; an empty array adds no rows and shows nothing.
		if (apps == null) {
			UiUtil.showToast(this, "暂无游戏");
			return;
		}
		for (final AppInfo app : apps) {
			LinearLayout row = new LinearLayout(this);
			TextView name = new TextView(this);
			name.setText(app.name);
			row.addView(name, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
			Button download = new Button(this);
			download.setText("下载");
			download.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					// Each tap builds and starts a new job for this app's url and file.
					new DownloadJob(PersonalcenterActivity.this, app.downloadUrl,
							StorageHelper.getApkFile(app, app.downloadUrl), 0, 1, app.name,
							app.packageName).start();
				}
			});
			row.addView(download);
			layout.addView(row);
		}
	}

	private void showAccount() {
		TextView user = new TextView(this);
		// session is non-null here because onCreate returned earlier when it was null.
		user.setText("帐号: " + CmgeAppService.session.userName);
		layout.addView(user);
		final EditText password = new EditText(this);
		password.setHint("新密码");
		password.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
		layout.addView(password);
		Button modify = new Button(this);
		modify.setText("修改密码");
		modify.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// The text is read when the button is tapped, not when the view is built.
				modifyPassword(password.getText().toString());
			}
		});
		layout.addView(modify);
		Button logout = new Button(this);
		logout.setText("注销");
		logout.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				SolvarioSDKManager.getInstance(PersonalcenterActivity.this).logout();
				// finish runs at once, while the logout runs on its own thread.
				finish();
			}
		});
		layout.addView(logout);
	}

	void modifyPassword(final String newPassword) {
		new Thread(new Runnable() {
			public void run() {
				final ResponseMessage reply = ApiClient.getInstance(PersonalcenterActivity.this)
						.modifyPassword(null, newPassword, false);
				runOnUiThread(new Runnable() {
					public void run() {
						// A null reply shows the fixed failure text; otherwise the server's
						// message is shown whatever its code.
						UiUtil.showToast(PersonalcenterActivity.this, reply == null ? "修改失败" : reply.message);
					}
				});
			}
		}).start();
	}
}
