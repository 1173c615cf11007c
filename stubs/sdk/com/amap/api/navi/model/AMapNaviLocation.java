// Stand-in for the AMap navigation SDK 1.x com.amap.api.navi.model.AMapNaviLocation: the app only names the type.
package com.amap.api.navi.model;

public class AMapNaviLocation {
}
