/*
 * Exercises the float button and its menu through FloatManager after the SDK shows the float view
 * at (0, 480). tapButton clicks the button's first child and runs the main looper, so each tap
 * opens or closes the menu. The first test checks what opening does, and that every entry starts
 * its screen and closes the menu. The second moves the button to each side of the screen and
 * checks where the button and menu end up.
 */
package cn.solvario.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import cn.solvario.TestHost;
import cn.solvario.ui.FloatLayout;
import cn.solvario.ui.FloatMenu;

import com.solvario.example.AndroidHostRunner;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

/** The float button's menu, and where snapToEdge puts the button and the menu. */
@RunWith(AndroidHostRunner.class)
public class FloatMenuTest {

	private TestHost host;
	private FloatManager manager;
	private Context app;

	@Before
	public void setUp() throws Exception {
		host = new TestHost();
		app = host.activity.getApplicationContext();
		// The float view must be shown through the SDK before FloatManager.getInstance can return
		// a manager whose floatView is set.
		SolvarioSDKManager.getInstance(host.activity).showFloatView(host.activity, 0, 480);
		manager = FloatManager.getInstance(app);
		idle();
	}

	@After
	public void tearDown() {
		host.close();
	}

	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	private View window(Class<? extends View> type) {
		return AndroidHostRunner.window(app, type);
	}

	private void tapButton() {
		manager.floatView.getChildAt(0).performClick();
		idle();
	}

	@Test
	public void tapsOpenAndCloseTheMenuAndEntriesStartTheirScreens() {
		// While the menu is closed, the gif is attached and animating.
		assertNotNull(manager.flowGif.getAnimation());
		assertNull(window(FloatMenu.class));
		tapButton();
		FloatMenu menu = (FloatMenu) window(FloatMenu.class);
		assertTrue(manager.floatView.isMenuOpen());
		// Each opening adds one to the "actions" count in SaveSetting; the 5 at the end is this
		// opening plus one for each of the four entries.
		assertEquals(1, app.getSharedPreferences("SaveSetting", 0).getInt("actions", 0));
		assertEquals(1, manager.floatView.getChildCount());
		// While the menu is open, the gif is detached and the button holds a single child.
		assertNull(manager.flowGif.getParent());
		tapButton();
		assertNull(window(FloatMenu.class));
		assertFalse(manager.floatView.isMenuOpen());

		// Each string is the started Activity's short class name without the dot, a space, then
		// its "type" extra, or -1 if there is none.
		String[] expected = { "PersonalcenterActivity 1", "ServiceSystemActivity -1", "PersonalcenterActivity 3",
				"PersonalcenterActivity 6" };
		int found = 0;
		for (int i = 0; i < menu.getChildCount(); i++) {
			View entry = menu.getChildAt(i);
			if (!(entry instanceof ViewGroup)) {
				continue; // the divider
			}
			// The menu is reopened before each entry, because tapping an entry closes it.
			tapButton();
			entry.performClick();
			idle();
			Intent started = shadowOf(host.activity.getApplication()).getNextStartedActivity();
			assertEquals(expected[found++], started.getComponent().getShortClassName().replace(".", "") + " "
					+ started.getIntExtra("type", -1));
			// Closing after an entry tap goes through the menu's own click listener, and the
			// button's open state has to follow it.
			assertNull(window(FloatMenu.class));
			assertFalse(manager.floatView.isMenuOpen());
		}
		assertEquals(4, found);
		assertEquals(5, app.getSharedPreferences("SaveSetting", 0).getInt("actions", 0));
	}

	@Test
	public void snapKeepsTheButtonOnScreenWithTheMenuBesideIt() {
		// The first open lays the menu out, so getWidth below is no longer 0.
		tapButton(); // lays the menu out once, so its size is known
		tapButton();
		FloatLayout button = manager.floatView;
		int screen = button.getScreenWidth();
		// The gap is 2 dp rounded to pixels. At density 1.5 that is (int)(3 + 0.5) = 3.
		int gap = (int) (2 * app.getResources().getDisplayMetrics().density + 0.5f);

		// left, fits: the menu starts right of the button
		tapButton();
		WindowManager.LayoutParams menu = (WindowManager.LayoutParams) window(FloatMenu.class).getLayoutParams();
		int menuWidth = window(FloatMenu.class).getWidth();
		assertEquals(0, button.getWindowParams().x);
		assertEquals(button.getWidth(), menu.x);
		tapButton();

		// left, does not fit: the menu is capped at the right edge and the button moves left of it
		WindowManager.LayoutParams p = button.getWindowParams();
		// screen / 2 - 1 and screen / 2 + 1 sit just either side of the midpoint the test uses for
		// left and right.
		p.x = screen / 2 - 1;
		button.updateWindowParams(p);
		tapButton();
		menu = (WindowManager.LayoutParams) window(FloatMenu.class).getLayoutParams();
		// For example, with a 480 px screen, a 200 px menu and a 3 px gap, the menu lands at 277
		// and the button at 277 minus its width.
		assertEquals(screen - menuWidth - gap, menu.x);
		assertEquals(menu.x - button.getWidth(), button.getWindowParams().x);
		tapButton();

		// right, off screen: the button is pulled back in and the menu stands left of it
		p = button.getWindowParams();
		p.x = screen + 50;
		button.updateWindowParams(p);
		tapButton();
		menu = (WindowManager.LayoutParams) window(FloatMenu.class).getLayoutParams();
		// A button dragged past the right edge is pulled back to sit flush with it.
		assertEquals(screen - button.getWidth(), button.getWindowParams().x);
		assertEquals(screen - button.getWidth() - menuWidth - gap, menu.x);
		tapButton();

		// right, the menu does not fit left of the button: the menu is pinned at 0 and the button
		// pushed right of it
		p = button.getWindowParams();
		p.x = screen / 2 + 1;
		button.updateWindowParams(p);
		tapButton();
		menu = (WindowManager.LayoutParams) window(FloatMenu.class).getLayoutParams();
		assertEquals(0, menu.x);
		// With the menu at 0, the button starts just past the menu plus the gap.
		assertEquals(menuWidth + gap, button.getWindowParams().x);
		// Snapping moves the existing button window rather than adding a second one.
		assertSame(button, window(FloatLayout.class));
	}
}
