/*
 * Builds a URL query suffix; because isPlatformOnly always returns true, getPlatformQuery always
 * returns "?platform=1".
 */
package com.evvorix.xiaozhuo;

public class PlatformQuery {
    public static boolean platformFlag;
    public static String getPlatformQuery(){
		if(isPlatformOnly()){
			return "?platform=1";
		}
		return "?platform=1&ming=1";
	}

	public static boolean isPlatformOnly(){
		return true;
	}
}
