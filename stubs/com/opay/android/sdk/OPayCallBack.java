// Stand-in for the carrier billing SDK's pay callback, which is not served here.
package com.opay.android.sdk;

public interface OPayCallBack {
	void onBillingFinish(String payCode, int billType, int billStatus);
}
