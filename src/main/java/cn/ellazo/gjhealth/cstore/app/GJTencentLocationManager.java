package cn.ellazo.gjhealth.cstore.app;

import android.content.Context;
import android.os.Looper;

import com.tencent.map.geolocation.TencentLocationListener;
import com.tencent.map.geolocation.TencentLocationManager;
import com.tencent.map.geolocation.TencentLocationRequest;

/**
 * One-shot positioning over Tencent's location SDK.
 */
public class GJTencentLocationManager {

    private static volatile GJTencentLocationManager instance;

    private GJTencentLocationManager() {
    }

    public static GJTencentLocationManager getInstance() {
        if (instance == null) {
            synchronized (GJTencentLocationManager.class) {
                if (instance == null) {
                    instance = new GJTencentLocationManager();
                }
            }
        }
        return instance;
    }

    /**
     * Asks for one fresh fix with its address (administrative-area level, so
     * TencentLocation.getAddress is filled); the listener is called once on the main thread.
     */
    public void requestSingleFreshLocation(Context context, TencentLocationListener listener) {
        TencentLocationRequest request = TencentLocationRequest.create()
                .setRequestLevel(TencentLocationRequest.REQUEST_LEVEL_ADMIN_AREA)
                .setAllowGPS(true);
        TencentLocationManager.getInstance(context.getApplicationContext())
                .requestSingleFreshLocation(request, listener, Looper.getMainLooper());
    }
}
