/*
 * Application that records itself as the static context, then at start sets up GlobalEnv, the
 * session cookie header and ARouter, in that order.
 */
package cn.ellazo.gjhealth.cstore.app;

import android.app.Application;
import android.content.Context;

import cn.ellazo.gjhealth.cstore.module.mine.login.CookieBean;

import com.alibaba.android.arouter.launcher.ARouter;
import com.gjhealth.library.http.GHttp;
import com.gjhealth.library.http.model.HttpHeaders;

public class BaseApp extends Application {
    public static final Companion Companion = new Companion();
    private static Context context;

    public BaseApp() {
        // Set in the constructor, before onCreate runs, so Companion.getContext already answers
        // for code reached from onCreate.
        context = this;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        GlobalEnv.init(this);
        // Runs after GlobalEnv.init, so the cookie header is added once the environment is set up.
        sendCookie(UserManager.getInstance().getCookie());
        ARouter.init(this);
    }

    /**
     * The session's cookie goes with every API request from now on; with null, no cookie does.
     */
    public static void sendCookie(CookieBean cookie) {
        HttpHeaders headers = new HttpHeaders();
        headers.put("Cookie", cookie == null ? "" : cookie.getCookie());
        GHttp.getInstance().addCommonHeaders(headers);
    }

    public static final class Companion {
        public Context getContext() {
            return context;
        }
    }
}
