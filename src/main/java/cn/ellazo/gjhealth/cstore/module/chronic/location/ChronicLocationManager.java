package cn.ellazo.gjhealth.cstore.module.chronic.location;

import com.tencent.map.geolocation.TencentLocationListener;
import com.tencent.map.geolocation.TencentLocationManager;

/**
 * Holds the Tencent location client that the chronic-disease pages start; logout stops it.
 */
public class ChronicLocationManager {

    private static ChronicLocationManager instance;
    private TencentLocationManager locationClient;
    private TencentLocationListener locationListener;

    public static synchronized ChronicLocationManager getInstance() {
        if (instance == null) {
            instance = new ChronicLocationManager();
        }
        return instance;
    }

    private ChronicLocationManager() {
    }

    /**
     * Removes the running client's location updates and forgets it; nothing happens when none runs.
     */
    public void stopLocationClient() {
        if (locationClient != null && locationListener != null) {
            locationClient.removeUpdates(locationListener);
        }
        locationClient = null;
        locationListener = null;
    }
}
