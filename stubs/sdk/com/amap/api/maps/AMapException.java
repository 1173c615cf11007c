// Stand-in for the AMap map SDK's com.amap.api.maps.AMapException: thrown when the AMap app is missing.
package com.amap.api.maps;

public class AMapException extends Exception {
	public AMapException(String message) {
		super(message);
	}
}
