// Stand-in for the carrier billing SDK's exit callback, which is not served here.
package com.opay.android.sdk;

public interface OPayExitCallBack {
	void onConfirmExit();

	void onCancelExit();
}
