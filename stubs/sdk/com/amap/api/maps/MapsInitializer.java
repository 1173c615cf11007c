// Stand-in for the AMap map SDK's com.amap.api.maps.MapsInitializer: the renderer needs no set-up.
package com.amap.api.maps;

import android.content.Context;
import android.os.RemoteException;

public class MapsInitializer {
	public static void initialize(Context context) throws RemoteException {
	}
}
