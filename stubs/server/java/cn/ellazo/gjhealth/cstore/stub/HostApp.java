// Stand-in for a device's process start, for the Robolectric host (start command and tests): a fresh API stand-in, ARouter's route table, the API setting.
package cn.ellazo.gjhealth.cstore.stub;

import android.content.SharedPreferences;

import cn.ellazo.gjhealth.cstore.BuildConfig;
import cn.ellazo.gjhealth.cstore.app.ApiManager;
import cn.ellazo.gjhealth.cstore.app.BaseApp;
import cn.ellazo.gjhealth.cstore.app.UserManager;

import butterknife.internal.DebouncingOnClickListener;

import com.alibaba.android.arouter.launcher.ARouter;

import org.greenrobot.eventbus.EventBus;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.HashSet;

/**
 * Robolectric keeps static state between runs in one JVM where a device starts a new process:
 * this application clears the app's singletons, EventBus, Butter Knife's click debounce and
 * ARouter's init flags, starts a new API
 * stand-in, hands ARouter the route classes that a device's dex scan would find, and saves
 * ApiManager's URL setting for the stand-in before BaseApp starts.
 */
public class HostApp extends BaseApp {
    private static ApiServer server;

    public static ApiServer server() {
        return server;
    }

    @Override
    public void onCreate() {
        if (server != null) {
            server.stop();
        }
        server = ApiServer.start(0);
        setStatic(UserManager.class, "userManager", null);
        setStatic(ApiManager.class, "apiManager", null);
        setStatic(EventBus.class, "defaultInstance", null);
        setStatic(DebouncingOnClickListener.class, "enabled", true);
        setStatic(ARouter.class, "hasInit", false);
        try {
            setStatic(Class.forName("com.alibaba.android.arouter.launcher._ARouter"), "hasInit", false);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        String routes = "com.alibaba.android.arouter.routes.ARouter$$";
        SharedPreferences.Editor cache = getSharedPreferences("SP_AROUTER_CACHE", MODE_PRIVATE).edit();
        cache.putString("LAST_VERSION_NAME", BuildConfig.VERSION_NAME);
        cache.putInt("LAST_VERSION_CODE", BuildConfig.VERSION_CODE);
        HashSet<String> routeClasses = new HashSet<>(Arrays.asList(routes + "Root$$app", routes + "Providers$$app",
                routes + "Root$$arouterapi", routes + "Providers$$arouterapi"));
        try {
            // the tests' stand-ins for pages outside this program
            routeClasses.add(Class.forName(routes + "Root$$apptest").getName());
        } catch (ClassNotFoundException e) {
            // compiled without them
        }
        cache.putStringSet("ROUTER_MAP", routeClasses);
        cache.commit();
        String url = "http://127.0.0.1:" + server.getPort();
        ApiManager.getInstance().setBaseUrl(url);
        ApiManager.getInstance().setWebUrl(url);
        super.onCreate();
    }

    private static void setStatic(Class<?> cls, String name, Object value) {
        try {
            Field field = cls.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, value);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
