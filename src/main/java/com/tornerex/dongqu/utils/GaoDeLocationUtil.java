/*
 * Shares one AMap location client across the app and passes each location fix to a set of
 * registered listeners. startLocate builds the client on first use, set for repeated high-accuracy
 * fixes with this object as its listener, and starts it. stopLocate stops and destroys the client
 * and clears the field, so the next startLocate builds a fresh one. Listeners live in a HashSet,
 * so equal listeners are kept once, and onLocationChanged hands the same fix to each of them.
 */
package com.tornerex.dongqu.utils;

import android.content.Context;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

public class GaoDeLocationUtil implements AMapLocationListener {
    private Context context;
    private static GaoDeLocationUtil instance;
    public AMapLocationClient mlocationClient;
    public AMapLocationClientOption mLocationOption = null;

    public interface LocationChangeListener {
        void onLocationChange(AMapLocation aMapLocation);
    }

    private Set<LocationChangeListener> locationChangeListener = new HashSet<>();

    public void registerOnLocatedListener(LocationChangeListener onLocatedListener) {
        //解决可能出现的反复  订阅多次
        unregisterOnLocatedListener(onLocatedListener);
        locationChangeListener.add(onLocatedListener);
    }

    public void unregisterOnLocatedListener(LocationChangeListener onLocatedListener) {
        if (locationChangeListener.contains(onLocatedListener)) {
            locationChangeListener.remove(onLocatedListener);
        }
    }

    public synchronized static GaoDeLocationUtil getInstance() {
        if (instance == null) {
            instance = new GaoDeLocationUtil();
        }
        return instance;
    }

    /**
     * The client is built only while the field is null, so it keeps the context from the first
     * call after creation or after stopLocate. Contexts passed later are ignored until then.
     */
    private void init(Context context) {
        if (mlocationClient == null) {
            mlocationClient = new AMapLocationClient(context);
            mLocationOption = new AMapLocationClientOption();
            mlocationClient.setLocationListener(this);
            // Not a one-shot request: with a 2000 ms interval the client keeps reporting fixes
            // until stopLocate.
            mLocationOption.setOnceLocation(false);
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            mLocationOption.setInterval(2000);
            mlocationClient.setLocationOption(mLocationOption);
        }
        if (!mlocationClient.isStarted()) {
            mlocationClient.startLocation();
        }
    }

    public void startLocate(Context context) {
        init(context);
        if (mlocationClient != null && mlocationClient.isStarted()) {
            mlocationClient.startLocation();
        }

    }

    public void stopLocate() {
        if (mlocationClient != null) {
            mlocationClient.stopLocation();
            mlocationClient.onDestroy();
            mlocationClient = null;
        }
    }


    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        if (locationChangeListener != null) {
            // A copy is walked: listeners unregister (or register again) inside onLocationChange.
            for (LocationChangeListener listener : new ArrayList<>(locationChangeListener)) {
                if (listener != null) {
                    listener.onLocationChange(aMapLocation);
                }
            }
        }


    }
}
