// Stand-in for the AMap search SDK's com.amap.api.services.poisearch.PoiItemDetail: the app only names the type.
package com.amap.api.services.poisearch;

public class PoiItemDetail {
}
