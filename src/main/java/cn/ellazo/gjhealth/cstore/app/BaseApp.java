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
        context = this;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        GlobalEnv.init(this);
        // The saved session's cookie goes with every API request.
        CookieBean cookie = UserManager.getInstance().getCookie();
        HttpHeaders headers = new HttpHeaders();
        headers.put("Cookie", cookie == null ? "" : cookie.getCookie());
        GHttp.getInstance().addCommonHeaders(headers);
        ARouter.init(this);
    }

    public static final class Companion {
        public Context getContext() {
            return context;
        }
    }
}
