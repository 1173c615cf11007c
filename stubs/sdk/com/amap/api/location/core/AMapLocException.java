// Stand-in for the error of an AMap location 1.x fix (AMapLocation.getAMapException()).
package com.amap.api.location.core;

public class AMapLocException extends Exception {
	/** 0: the fix is valid. */
	public int getErrorCode() {
		return 0;
	}
}
