/*
 * Checks that Mobile.getProvidersName maps the SIM's IMSI prefix to a provider string, each case
 * setting the subscriber ID on the activity's telephony manager.
 */
package com.rallavo.mobile;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.telephony.TelephonyManager;

import org.cocos2dx.lua.AppActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowTelephonyManager;

@RunWith(RobolectricTestRunner.class)
public class MobileTest {
	@Test
	public void providerFollowsTheImsiPrefix() {
		AppActivity activity = Robolectric.setupActivity(AppActivity.class);
		ShadowTelephonyManager phone = shadowOf(activity.getSystemService(TelephonyManager.class));
		String[][] cases = { { "460001234567890", "CMCC" }, { "460021234567890", "CMCC" },
				{ "460011234567890", "CUCC" }, { "460031234567890", "CTCC" },
				{ "310261234567890", "null" }, { null, "unkwon" } };
		for (String[] c : cases) {
			phone.setSubscriberId(c[0]);
			// The IMSI doubles as the failure message. An unmatched prefix yields the string
			// "null", and a missing IMSI yields "unkwon".
			assertEquals(c[0], c[1], Mobile.getProvidersName(""));
		}
	}
}
