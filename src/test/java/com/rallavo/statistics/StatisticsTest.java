/*
 * Checks that the statistics bridge forwards level and pay events to the analytics agent. The
 * agent is shadowed so each call is recorded as a string instead of being sent. A fresh
 * AppActivity is set up before every test.
 */
package com.rallavo.statistics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import com.umeng.analytics.game.UMGameAgent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.cocos2dx.lua.AppActivity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = StatisticsTest.Agent.class)
public class StatisticsTest {
	/** Records what reaches the analytics SDK, which would send it to its server. */
	@Implements(UMGameAgent.class)
	public static class Agent {
		/**
		 * Static, as the shadow's methods are, so it is cleared before each test.
		 */
		static List<String> calls = new ArrayList<String>();

		@Implementation
		protected static void startLevel(String level) {
			calls.add("start " + level);
		}

		@Implementation
		protected static void failLevel(String level) {
			calls.add("fail " + level);
		}

		@Implementation
		protected static void finishLevel(String level) {
			calls.add("finish " + level);
		}

		@Implementation
		protected static void pay(double money, String item, int number, double price, int source) {
			calls.add("pay " + money + " " + item + " " + number + " " + price + " " + source);
		}
	}

	@Before
	public void start() {
		Agent.calls.clear();
		Robolectric.setupActivity(AppActivity.class);
	}

	@Test
	public void levelsReachTheAgent() {
		statistics.startLevel("3");
		statistics.failLevel("3");
		statistics.finishLevel("4");
		assertEquals(Arrays.asList("start 3", "fail 3", "finish 4"), Agent.calls);
	}

	@Test
	public void payReachesTheAgentWithNumericMoney() {
		HashMap<String, String> order = new HashMap<String, String>();
		order.put("product", "gift");
		order.put("money", "6");
		statistics.pay(order);
		// The money string "6" is parsed to 6.0, the product becomes the item, and number 1, price
		// 1.0 and source 1 come from the bridge.
		assertEquals(Arrays.asList("pay 6.0 gift 1 1.0 1"), Agent.calls);
		order.put("money", "six");
		// A non-numeric money value throws during parsing instead of reaching the agent.
		assertThrows(NumberFormatException.class, () -> statistics.pay(order));
		// A plain string in place of the order map throws NullPointerException.
		assertThrows(NullPointerException.class, () -> statistics.pay("gift"));
	}
}
