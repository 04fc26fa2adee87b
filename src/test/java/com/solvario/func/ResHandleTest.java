/*
 * Checks ResHandle.setResourctID against the running package: once every field of R's nested
 * classes holds a stale number, one call must set each of the 568 fields to the id getIdentifier
 * finds for its type and name and log three entries under its tag, and a second call must log only
 * once under its own tag.
 */
package com.solvario.func;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import cn.solvario.TestHost;

import com.adobe.fre.FREContext;
import com.solvario.ane.SolvarioExtension;
import com.solvario.example.AndroidHostRunner;
import com.tcl.hyt.unionpay.plugin.R;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowLog;

/** The plugin's R table remapped to the running package's ids. */
@RunWith(AndroidHostRunner.class)
public class ResHandleTest {

	@Test
	public void everyFieldGetsThePackageIdOnceAndASecondCallReturnsEarly() throws Exception {
		TestHost host = new TestHost();
		try {
			FREContext context = new SolvarioExtension().createContext("id");
			// Another test may have remapped the table already: give every field a stale number.
			for (Class<?> type : R.class.getClasses()) {
				for (Field f : type.getFields()) {
					f.setInt(null, 0x7e000000);
				}
			}
			ResHandle.setResourctID(context, "remap");
			int fields = 0;
			for (Class<?> type : R.class.getClasses()) {
				for (Field f : type.getFields()) {
					String name = type.getSimpleName() + "." + f.getName();
					int id = host.activity.getResources().getIdentifier(f.getName(), type.getSimpleName(),
							host.activity.getPackageName());
					// A zero id would mean the package has no such resource, and the equality
					// check below would then prove nothing.
					assertNotEquals(name, 0, id);
					assertEquals(name, id, f.getInt(null));
					fields++;
				}
			}
			assertEquals(568, fields);
			assertEquals(3, ShadowLog.getLogsForTag("remap").size());

			ResHandle.setResourctID(context, "again");
			assertEquals(1, ShadowLog.getLogsForTag("again").size());
		} finally {
			host.close();
		}
	}
}
