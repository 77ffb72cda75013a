package cn.ellazo.gjhealth.cstore;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import cn.ellazo.gjhealth.cstore.app.UserManager;
import cn.ellazo.gjhealth.cstore.module.mine.login.CookieBean;

import com.gjhealth.library.http.utils.Convert;

import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

/**
 * Test helpers: the app (HostApp) runs against a fresh API stand-in in every test; requests
 * answer on the main looper, which these helpers run.
 */
public final class AppTestSupport {

    private AppTestSupport() {
    }

    /** Runs the main looper until the condition holds; fails after five seconds. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 5000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met in 5 s");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Saves a session for the stand-in's user and starts the app's process state again. */
    public static void restartAs(String userId) {
        UserManager.getInstance().saveCookie(Convert.fromJson("{\"cookie\":\"token=t; userId=" + userId + "\"}", CookieBean.class));
        RuntimeEnvironment.getApplication().onCreate();
    }
}
