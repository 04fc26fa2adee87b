/*
 * The activity and PersonalcenterActivity's type 6 share showContact, which takes any Activity, so
 * either can host ContactView and be finished by its back button.
 */
package cn.solvario.sdk;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import cn.solvario.ui.ContactView;

/** Customer service: the service phone and QQ; the back button finishes. */
public class ServiceSystemActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		showContact(this);
	}

	/** Shows ContactView as the activity's content; its back button (id 15) finishes it. */
	static void showContact(final Activity activity) {
		ContactView contact = new ContactView(activity);
		contact.setClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// A single listener serves every clickable view in ContactView; ids other than 15
				// are ignored.
				if (v.getId() == 15) {
					activity.finish();
				}
			}
		});
		activity.setContentView(contact);
	}
}
