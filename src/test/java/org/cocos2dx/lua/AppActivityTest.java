/*
 * Checks that starting AppActivity installs MyPayApplication and hands the same activity to all
 * four bridges. It also checks that the billing code maps are filled: 18 products, with "001"
 * mapped to "0" and "018" to "17".
 */
package org.cocos2dx.lua;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.rallavo.migupay.MobilePay;
import com.rallavo.mobile.Mobile;
import com.rallavo.setting.Setting;
import com.rallavo.statistics.statistics;
import com.umeng.analytics.MobclickAgent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {
	@Test
	public void startHandsTheActivityToEachBridge() {
		AppActivity activity = Robolectric.setupActivity(AppActivity.class);
		assertTrue(activity.getApplication() instanceof MyPayApplication);
		assertSame(activity, Mobile.instance_);
		assertSame(activity, Setting.instance_);
		assertSame(activity, statistics.instance_);
		assertSame(activity, MobilePay.instance_);
		assertEquals("0", MobilePay.conver_map.get("001"));
		assertEquals("17", MobilePay.conver_map.get("018"));
		assertEquals(18, MobilePay.conver_map_product.size());
		// Debug mode makes the analytics library log its calls, so any UMGameAgent.init triggered
		// by starting a level would appear in ShadowLog and fail the check.
		MobclickAgent.setDebugMode(true);
		statistics.startLevel("1");
		for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
			assertFalse(item.msg, item.msg.contains("UMGameAgent.init"));
		}
	}
}
