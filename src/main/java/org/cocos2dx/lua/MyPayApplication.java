/*
 * Runs the Unicom wrapper's startup, then loads the native megjb library.
 */
package org.cocos2dx.lua;

import com.unicom.shield.UnicomApplicationWrapper;

public class MyPayApplication extends UnicomApplicationWrapper {
	@Override
	public void onCreate() {
		super.onCreate();
		System.loadLibrary("megjb");
	}
}
