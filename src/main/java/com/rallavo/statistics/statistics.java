/*
 * Forwards level start, fail and finish events and payment records to UMGameAgent. init must run
 * first to store the activity and start the agent. A non-String level argument is passed on as
 * null.
 */
package com.rallavo.statistics;

import com.umeng.analytics.game.UMGameAgent;

import java.util.HashMap;

import org.cocos2dx.lib.Cocos2dxActivity;

public class statistics {
	public static Cocos2dxActivity instance_;

	public static void init(Cocos2dxActivity ins) {
		instance_ = ins;
		UMGameAgent.init(ins);
	}

	public static Object startLevel(Object arg) {
		String level = null;
		if (arg instanceof String) {
			level = (String) arg;
		}

		UMGameAgent.startLevel(level);
		return null;
	}

	public static Object failLevel(Object arg) {
		String level = null;
		if (arg instanceof String) {
			level = (String) arg;
		}

		UMGameAgent.failLevel(level);
		return null;
	}

	public static Object finishLevel(Object arg) {
		String level = null;
		if (arg instanceof String) {
			level = (String) arg;
		}

		UMGameAgent.finishLevel(level);
		return null;
	}

	/**
	 * Expects a HashMap with "product" and "money" keys, where money is a whole-number string,
	 * e.g. "6" gives 6.
	 */
	public static Object pay(Object arg1) {
		HashMap<String, String> map = null;
		if (arg1 instanceof HashMap) {
			map = (HashMap<String, String>) arg1;
		}

		String product = map.get("product");

		String money = map.get("money");

		int i_money = Integer.parseInt(money);

		UMGameAgent.pay(i_money, product, 1, 1.0, 1);

		return null;
	}

}
