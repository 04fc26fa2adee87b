/*
 * Builds the form and the account list in code, loads AccountList once in onCreate and shows it
 * through AccountAdapter, which reads that list by position. Picking a row copies its name and
 * password into the form; login checks both fields, marks a login in progress and starts
 * LoginTask. Deleting does not touch the list directly: deleteAccount files the entry under a new
 * key in pendingTasks and posts a message with the same key to LoginHandler.
 */
package cn.solvario.sdk;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputType;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.solvario.sdk.entity.AccountEntry;
import cn.solvario.sdk.entity.AccountList;
import cn.solvario.sdk.model.ResponseMessage;
import cn.solvario.sdk.util.DensityUtil;
import cn.solvario.sdk.util.UiUtil;
import cn.solvario.ui.Loading;

import java.util.HashMap;
import java.util.Map;

/**
 * The login screen: the saved accounts, which fill the form when picked and can be deleted, and
 * the name and password form.
 */
public class LoginActivity extends Activity {

	Loading loading;
	LoginFormState form;
	/**
	 * Maps each delete's key to its AccountEntry until LoginHandler completes it.
	 */
	Map pendingTasks = new HashMap();
	AccountList accountList;
	BaseAdapter adapter;
	private Handler handler;
	/**
	 * Starts at 0 and grows by one per delete, so every pending delete gets its own key, which
	 * also serves as the message's what.
	 */
	private int nextTask = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		form = new LoginFormState(this);
		handler = new LoginHandler(this);
		accountList = AccountList.load();

		LinearLayout layout = new LinearLayout(this);
		layout.setOrientation(LinearLayout.VERTICAL);
		// 20 dp converted to pixels for the device's density.
		int pad = DensityUtil.dip2px(this, 20);
		layout.setPadding(pad, pad, pad, pad);

		form.username = new EditText(this);
		form.username.setHint("帐号");
		form.username.setSingleLine(true);
		layout.addView(form.username);
		form.password = new EditText(this);
		form.password.setHint("密码");
		form.password.setSingleLine(true);
		form.password.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
		layout.addView(form.password);

		Button login = new Button(this);
		login.setText("登录");
		login.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				login();
			}
		});
		layout.addView(login);

		ListView accounts = new ListView(this);
		adapter = new AccountAdapter();
		accounts.setAdapter(adapter);
		accounts.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView parent, View view, int position, long id) {
				// Positions match the adapter's because AccountAdapter reads accountList by the
				// same index.
				AccountEntry entry = (AccountEntry) accountList.get(position);
				form.username.setText(entry.username);
				form.password.setText(entry.password);
			}
		});
		layout.addView(accounts, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
		setContentView(layout);
	}

	void login() {
		// Only the name is trimmed, so spaces in the password count; a name of only spaces becomes
		// empty and is refused below.
		String name = form.username.getText().toString().trim();
		String password = form.password.getText().toString();
		if (name.length() == 0 || password.length() == 0) {
			showMessage("请输入帐号和密码");
			return;
		}
		// The modal LoginDialog keeps a second tap out while this login runs.
		CmgeAppService.loginInProgress = true;
		new LoginTask(this, this, name, password).execute();
	}

	/** Deleting goes through a pending task that LoginHandler completes. */
	void deleteAccount(AccountEntry entry) {
		int key = nextTask++;
		pendingTasks.put(key, entry);
		// The message carries the key as what and the entry as obj, so the handler can match it to
		// pendingTasks.
		handler.sendMessage(handler.obtainMessage(key, entry));
	}

	void showMessage(String msg) {
		UiUtil.showToast(this, msg);
	}

	void onLoginSuccess(ResponseMessage result) {
		showMessage("登录成功");
		// The screen closes right after the success toast.
		finish();
	}

	class AccountAdapter extends BaseAdapter {

		public int getCount() {
			return accountList.size();
		}

		public Object getItem(int position) {
			return accountList.get(position);
		}

		public long getItemId(int position) {
			// The id is the position, so ids shift after a delete.
			return position;
		}

		public View getView(int position, View view, ViewGroup parent) {
			// Each call builds a new row; the recycled view passed in is not reused.
			final AccountEntry entry = (AccountEntry) accountList.get(position);
			LinearLayout row = new LinearLayout(LoginActivity.this);
			TextView name = new TextView(LoginActivity.this);
			name.setText(entry.username);
			// Width 0 with weight 1 lets the name take the free space while the delete button
			// keeps its own width.
			row.addView(name, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
			Button delete = new Button(LoginActivity.this);
			delete.setText("删除");
			// A focusable button in a ListView row stops the row's item clicks; turning focus off
			// keeps tapping a row working.
			delete.setFocusable(false);
			delete.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					deleteAccount(entry);
				}
			});
			row.addView(delete);
			return row;
		}
	}
}
