// Stand-in for the carrier billing SDK, which is not served here. It bills nothing: every purchase
// is answered unpaid (status 2) unless a test sets billStatus, and every switch is "0" unless a test
// sets it in switches.
package com.opay.android.sdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;

public class OPayUtil {
	public static HashMap<Integer, String> switches = new HashMap<Integer, String>();
	public static int billStatus = 2;

	public static void init(Activity activity, Handler handler) {
		handler.sendEmptyMessage(1);
	}

	public static String getSwitch(int index) {
		String value = switches.get(index);
		return value == null ? "0" : value;
	}

	/** Answers later, on the main looper, as the SDK answers after its own dialog. */
	public static void pay(final String code, Activity activity, final OPayCallBack callBack) {
		final int status = billStatus;
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				callBack.onBillingFinish(code, 0, status);
			}
		});
	}

	public static void exitGame(Activity activity, final OPayExitCallBack callBack) {
		new AlertDialog.Builder(activity).setMessage("Exit?")
				.setPositiveButton("Exit", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						callBack.onConfirmExit();
					}
				}).setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						callBack.onCancelExit();
					}
				}).show();
	}
}
