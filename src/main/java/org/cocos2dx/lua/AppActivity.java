/*
 * Starts the game activity and, after the engine activity's own setup, hands the activity to the
 * device, settings, analytics and billing bridges in that order.
 */
package org.cocos2dx.lua;

import android.os.Bundle;

import com.rallavo.migupay.MobilePay;
import com.rallavo.mobile.Mobile;
import com.rallavo.setting.Setting;
import com.rallavo.statistics.statistics;

import org.cocos2dx.lib.Cocos2dxActivity;

public class AppActivity extends Cocos2dxActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Mobile.init(this);
		Setting.init(this);
		statistics.init(this);
		MobilePay.init(this);
	}
}
