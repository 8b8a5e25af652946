/*
 * Checks the billing bridge against the billing SDK's OPayUtil on the test classpath. That
 * OPayUtil answers each pay call later on the main looper, using the billStatus in force when pay
 * was called, and it reads switches only from its static map. Each test starts a fresh AppActivity
 * so the bridges hold a live activity. System.out is captured so the test can read which pay codes
 * the SDK answered. Every callback result goes into one list that grows across calls within a
 * test.
 */
package com.rallavo.migupay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.telephony.TelephonyManager;

import com.opay.android.sdk.OPayUtil;
import com.rallavo.invoke.Callback;
import com.rallavo.setting.Setting;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.cocos2dx.lua.AppActivity;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowProcess;

@RunWith(RobolectricTestRunner.class)
public class MobilePayTest {
	private final List<Object> results = new ArrayList<Object>();
	private final Callback callback = new Callback() {
		public void call(Object result) {
			results.add(result);
		}
	};

	private final ByteArrayOutputStream printed = new ByteArrayOutputStream();
	private final PrintStream out = System.out;

	@Before
	public void start() {
		// switches is static, so a switch set by one test would otherwise stay on in the next.
		OPayUtil.switches.clear();
		Robolectric.setupActivity(AppActivity.class);
		// Redirected only after setup, so printed holds output from the test's own calls alone.
		System.setOut(new PrintStream(printed, true));
	}

	@After
	public void stop() {
		System.setOut(out);
	}

	/** The pay codes that the SDK's answers carried, as MobilePay prints them. */
	private String paidCodes() {
		// Each printed line ending in a pay code is reduced to that code plus a space, so two
		// answers for code 2 read "ID:2 ID:2 ".
		return printed.toString().replaceAll(".*(ID:\\S+)\\R", "$1 ");
	}

	/** Pays "003" with a SIM of the given IMSI; the SDK answers first, then retry to a retry. */
	private List<Object> pay(String imsi, int first, int retry) {
		shadowOf(MobilePay.instance_.getSystemService(TelephonyManager.class)).setSubscriberId(imsi);
		// OPayUtil captures billStatus when pay is called, so the first call answers with first.
		// Any pay call made from inside that answer then sees retry. idle runs both answers.
		OPayUtil.billStatus = first;
		MobilePay.pay("003", callback);
		OPayUtil.billStatus = retry;
		shadowOf(Looper.getMainLooper()).idle();
		return results;
	}

	@Test
	public void channelAnswersAreFalse() {
		assertEquals(false, Setting.haveChannelExit(null));
		assertEquals(false, Setting.haveChannelPay(null));
		assertEquals(false, MobilePay.isliantong());
	}

	@Test
	public void getSwitchIsOneBased() {
		OPayUtil.switches.put(14, "1");
		assertEquals("1", MobilePay.getSwitch("15"));
		// A non-numeric index fails in parsing before the SDK is asked.
		assertThrows(NumberFormatException.class, () -> MobilePay.getSwitch("x"));
	}

	@Test
	public void unpaidAnswerReportsFalseOnceForTheIndexCode() {
		// Status 2 adds a single false, and the SDK is asked for code 2 rather than "003".
		assertEquals(Arrays.asList(false), pay(null, 2, 2));
		assertEquals("ID:2 ", paidCodes());
	}

	@Test
	public void statusDecidesTheAnswer() {
		assertEquals(Arrays.asList(true), pay(null, 1, 1));
		// Results accumulate: null IMSI with status 1 gives true, while status 3 on the 46003 and
		// 46000 IMSIs each adds one false without a retry.
		assertEquals(Arrays.asList(true, false), pay("460031234567890", 3, 1));
		assertEquals(Arrays.asList(true, false, false), pay("460001234567890", 3, 1));
	}

	@Test
	public void cuccRetriesOnceWhenSwitch14IsOn() {
		OPayUtil.switches.put(14, "1");
		// Status 3 on the 46001 IMSI retries once; the retry's status 1 yields one true, and the
		// SDK answers code 2 twice.
		assertEquals(Arrays.asList(true), pay("460011234567890", 3, 1));
		assertEquals("ID:2 ID:2 ", paidCodes());
		// When the retry also answers 3, nothing is added, so the list is still just the earlier
		// true.
		assertEquals(Arrays.asList(true), pay("460011234567890", 3, 3));
	}

	@Test
	public void onlyConfirmingTheExitDialogEndsTheProcess() {
		// keyback returns true and opens the exit dialog; only its positive button ends the
		// process.
		assertEquals(true, MobilePay.keyback(null));
		click(AlertDialog.BUTTON_NEGATIVE);
		assertEquals(false, ShadowProcess.wasKilled(android.os.Process.myPid()));
		MobilePay.keyback(null);
		click(AlertDialog.BUTTON_POSITIVE);
		assertEquals(true, ShadowProcess.wasKilled(android.os.Process.myPid()));
	}

	private static void click(int button) {
		ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
		// Clicks post their handlers, so the looper is idled for them to run before the check.
		shadowOf(Looper.getMainLooper()).idle();
	}
}
