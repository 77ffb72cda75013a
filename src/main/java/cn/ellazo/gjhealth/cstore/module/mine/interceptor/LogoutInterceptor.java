package cn.ellazo.gjhealth.cstore.module.mine.interceptor;

import android.content.Context;
import android.content.Intent;

import cn.ellazo.gjhealth.cstore.app.BaseApp;
import cn.ellazo.gjhealth.cstore.app.UserManager;
import cn.ellazo.gjhealth.cstore.module.main.MainActivity;

/**
 * Ends the session and takes the user back to the launcher. UserManager.logout() calls this after
 * clearing the session, so it must not call UserManager.logout() itself.
 */
public class LogoutInterceptor {

    private static LogoutInterceptor instance;

    public static synchronized LogoutInterceptor instance() {
        if (instance == null) {
            instance = new LogoutInterceptor();
        }
        return instance;
    }

    private LogoutInterceptor() {
    }

    /**
     * Clears the session (no request sends its cookie any more), then starts the launcher in a new
     * task, closing every page of the old one.
     */
    public void logout(Context context) {
        UserManager users = UserManager.getInstance();
        users.deleteUserInfo();
        users.saveBusinessInfo(null);
        users.saveCookie(null);
        BaseApp.sendCookie(null);
        Intent intent = new Intent(context, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }
}
