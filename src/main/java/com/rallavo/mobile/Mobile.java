/*
 * Classifies the SIM carrier from the IMSI prefix reported by TelephonyManager. init stores the
 * activity and makes one lookup. A missing IMSI returns "unkwon". A prefix outside the three known
 * ones leaves the name null, and "" + null encodes to the string "null". The argument is ignored.
 */
package com.rallavo.mobile;

import android.telephony.TelephonyManager;

import java.io.UnsupportedEncodingException;

import org.cocos2dx.lib.Cocos2dxActivity;

public class Mobile {
    public static Cocos2dxActivity instance_;
    
    public static void init(Cocos2dxActivity ins) {
        instance_ = ins;
        
        getProvidersName("not");
    }
    
   
    public static Object getProvidersName(Object arg) {
        String ProvidersName = null;

        TelephonyManager telephonyManager =  (TelephonyManager)instance_.
                getSystemService(instance_.TELEPHONY_SERVICE);

        // subscriber ID (IMSI)
        String IMSI = telephonyManager.getSubscriberId();

        if (IMSI == null) {

        	ProvidersName = "unkwon";
        } else {
            if (IMSI.startsWith("46000") || IMSI.startsWith("46002")) {
                // China Mobile	
            	ProvidersName = "CMCC";
            } else if (IMSI.startsWith("46001")) {
                // China Unicom	
            	ProvidersName = "CUCC";
            } else if (IMSI.startsWith("46003")) {
                // China Telecom	
            	ProvidersName = "CTCC";
            }
            
        	try {
				ProvidersName = java.net.URLEncoder.encode("" + ProvidersName, "UTF-8");
			} catch (UnsupportedEncodingException e) {

			}
        }
      	
        return ProvidersName;
    }

}
