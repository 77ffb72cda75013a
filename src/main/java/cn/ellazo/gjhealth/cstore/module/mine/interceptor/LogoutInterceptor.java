package cn.ellazo.gjhealth.cstore.module.mine.interceptor;

import android.content.Context;
import android.content.Intent;

import cn.ellazo.gjhealth.cstore.module.main.MainActivity;

/**
 * Takes the user back to the launcher once the session is gone. UserManager.logout() calls this
 * after clearing the session, so it must not call UserManager.logout() itself.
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
     * Starts the launcher in a new task, closing every page of the old one.
     */
    public void logout(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }
}
