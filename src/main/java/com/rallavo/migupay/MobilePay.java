/*
 * Sends in-game purchases through OPayUtil and reports each result back to the game. init fills
 * two lookup tables keyed by three-digit billing indexes and starts the SDK. pay stores the
 * callback and index, and doPay posts OPayUtil.pay on the UI thread. MyOPayListener receives the
 * outcome, and notify hands it to the stored callback. All state is static, so init must run first
 * and only one payment is tracked at a time.
 */
package com.rallavo.migupay;

import android.os.Handler;
import android.os.Message;

import com.opay.android.sdk.OPayCallBack;
import com.opay.android.sdk.OPayExitCallBack;
import com.opay.android.sdk.OPayUtil;
import com.rallavo.invoke.Callback;
import com.rallavo.mobile.Mobile;

import java.util.HashMap;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxHelper;

public class MobilePay {
	public static String TAG = "3wangpay";

	private static Callback sCallback;
	public static Cocos2dxActivity instance_ = null;
	public static HashMap<String, String> conver_map_product = new HashMap<String, String>();
	/**
	 * conver_map turns a billing index into the SDK code one lower, e.g. "007" becomes "6";
	 * conver_map_product holds display names under the same keys.
	 */
	public static HashMap<String, String> conver_map = new HashMap<String, String>();

	public static String cacheBillingIndex = null;
	/**
	 * cacheBillingIndex and tryCnt let MyOPayListener repeat the last payment at most once.
	 */
	public static int tryCnt = 0;

	public static void init(Cocos2dxActivity instance) {
		instance_ = instance;

		conver_map.put("001", "0");
		conver_map.put("002", "1");
		conver_map.put("003", "2");
		conver_map.put("004", "3");
		conver_map.put("005", "4");
		conver_map.put("006", "5");
		conver_map.put("007", "6");
		conver_map.put("008", "7");
		conver_map.put("009", "8");
		conver_map.put("010", "9");
		conver_map.put("011", "10");
		conver_map.put("012", "11");
		conver_map.put("013", "12");
		conver_map.put("014", "13");
		conver_map.put("015", "14");
		conver_map.put("016", "15");
		conver_map.put("017", "16");
		conver_map.put("018", "17");

		conver_map_product.put("001", "一元购");
		conver_map_product.put("002", "新手大礼包");
		conver_map_product.put("003", "神秘大礼包");
		conver_map_product.put("004", "战斗魔法大礼包");
		conver_map_product.put("005", "荣誉大礼包");
		conver_map_product.put("006", "精灵哺育大礼包");
		conver_map_product.put("007", "枪械礼包");
		conver_map_product.put("008", "激光枪解锁");
		conver_map_product.put("009", "钻石购买一档");
		conver_map_product.put("010", "钻石购买二档");
		conver_map_product.put("011", "钻石购买三档");
		conver_map_product.put("012", "钻石购买四档");
		conver_map_product.put("013", "复活");
		conver_map_product.put("014", "无限体力");
		conver_map_product.put("015", "一键获取");
		conver_map_product.put("016", "0.1元体验礼包");
		conver_map_product.put("017", "特惠大礼包");
		conver_map_product.put("018", "限时大礼包");

		OPayUtil.init(instance_, new Handler() {
			@Override
			public void handleMessage(Message msg) {
				switch (msg.what) {
				case 1:
					System.out.println("初始化完成！");
					// 读取sim卡信息，根据返回信息查看该计费点的开关情况
					System.out.println("开关1：" + OPayUtil.getSwitch(0));
					break;
				}
			}
		});
	}

	/**
	 * Runs the callback on the GL thread, then clears sCallback, so a later result for the same
	 * payment finds no callback and does nothing.
	 */
	private static void notify(final boolean success) {
		instance_.runOnGLThread(new Runnable() {
			public void run() {
				if(sCallback != null) {
					sCallback.call(success);
				}
				sCallback = null;
			}
		});
	}

	public static Object isliantong() {
		return new Boolean(false);
	}

	/**
	 * Takes a one-based switch number as a String, e.g. "3" reads switch 2; a non-String argument
	 * keeps "0" and asks for switch -1.
	 */
	public static Object getSwitch(Object arg) {
		String idx = "0";
		if (arg instanceof String) {
			idx = (String) arg;
		}
		return OPayUtil.getSwitch(Integer.parseInt(idx) - 1);
	}
	
	private static void exitGame(){
		OPayUtil.exitGame(instance_, new OPayExitCallBack() {
			@Override
			public void onConfirmExit() {
				Cocos2dxHelper.terminateProcess();
			}
			@Override
			public void onCancelExit() { }
		});
	}
	
	/**
	 * Shows the SDK exit dialog on the UI thread; confirming terminates the process and cancelling
	 * leaves the game running, while the caller always gets true.
	 */
	public static Object keyback(Object arg) {
		instance_.runOnUiThread(new Runnable() {
			public void run() {
				exitGame();
			}
		});
		
		return new Boolean(true);
	}

	public static void doPay(final String billingIndex) {
		instance_.runOnUiThread(new Runnable() {
			public void run() {
				OPayUtil.pay(conver_map.get(billingIndex), instance_,
						new MyOPayListener());
			}
		});
	}

	/**
	 * The callback and index are stored before posting, because the listener and notify read them
	 * later; tryCnt is reset so each new payment can retry once.
	 */
	public static Object pay(Object arg, Callback callback) {
		String billingIndex = null;
		sCallback = callback;
		tryCnt = 0;
		
		if (arg instanceof String) {
			billingIndex = (String) arg;
			cacheBillingIndex = billingIndex;
		}

		doPay(billingIndex);
		return null;
	}

	public static class MyOPayListener implements OPayCallBack {
		public void onBillingFinish(String payCode, int billType, int billStatus) {
			// Status 1 reports success and 2 failure; 3 also fails, but on CMCC or CUCC SIMs
			// switch 14 decides between failing and retrying.
			switch(billStatus) {
			case 1:
				System.out.println("支付成功, ID:" + payCode);
				MobilePay.notify(true);
				break;
			case 2:
				System.out.println("支付失败, ID:" + payCode);
				MobilePay.notify(false);
				break;
			case 3:
				System.out.println("支付失败, ID:" + payCode);
				String mobile = (String) Mobile.getProvidersName("");
				if (mobile.equals("CMCC") || mobile.equals("CUCC")) {
					if(OPayUtil.getSwitch(14).equals("0")) {
						//当开关14关闭时，走自己支付失败流程
						MobilePay.notify(false);
					} else {
						//当开关14打开时，重试一次支付
						if(tryCnt == 0 && cacheBillingIndex != null && sCallback != null) {
							pay(cacheBillingIndex, sCallback);
							// This must come after pay, because pay resets tryCnt to 0; setting it
							// here blocks a second retry.
							tryCnt = 1;
						}
					}
				} else {
					MobilePay.notify(false);
				}
				break;
			}
		}
	}
}
