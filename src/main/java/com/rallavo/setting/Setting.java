/*
 * Stores the activity and tells the game that no channel exit dialog and no channel payment dialog
 * exist; both queries ignore their argument.
 */
package com.rallavo.setting;

import org.cocos2dx.lib.Cocos2dxActivity;

public class Setting {
    public static Cocos2dxActivity instance_;

	public static void init(Cocos2dxActivity ins) {
	    instance_ = ins;
	}

	/**
	 * 是否有渠道的退出框
	 */
	public static Object haveChannelExit(Object arg){
		return false;
	}
	
	/**
	 * 是否有渠道的支付框
	 */
	public static Object haveChannelPay(Object arg){
		return false;
	}
}
