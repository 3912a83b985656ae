/*
 * Treats null, empty, whitespace-only and the trimmed text null as blank.
 */
package com.yd.saas.config.util.env;

public class StringUtil {
	public static boolean isBlank(String str) {
	    if (str == null || str.length() == 0 || (str.trim().equals("null"))
	       || (str.trim().equals("")) ) {
	        return true;
	    }
	    return false;
	}


}
