/*
 * Caches the signed-in session data (cookie, business info and user info) in a single instance,
 * backed by SharedUtil object storage under fixed keys. Each getter returns the cached field or
 * loads it from storage on first use. Each saver updates the field and storage together. logout
 * clears all three, then calls the logout interceptor and stops the chronic location client.
 */
package cn.ellazo.gjhealth.cstore.app;

import cn.ellazo.gjhealth.cstore.module.chronic.location.ChronicLocationManager;
import cn.ellazo.gjhealth.cstore.module.main.bean.BizInfoRes;
import cn.ellazo.gjhealth.cstore.module.mine.interceptor.LogoutInterceptor;
import cn.ellazo.gjhealth.cstore.module.mine.login.CookieBean;
import cn.ellazo.gjhealth.cstore.module.mine.login.UserBean;

import com.gjhealth.library.utils.SharedUtil;

/**
 * Pn: UserManager
 * Desc: 全局只有一个UserManager实例对象
 */
public class UserManager {
    private static String COOKIE = "gjcookie";
    private static String BUSINESS_INFO = "businessInfo";
    private static String USERINFO = "gjuserinfo_v1";
    public BizInfoRes businessInfo;
    private CookieBean cookieBean;
    private UserBean userBean;
    private static UserManager userManager;

    public static UserManager getInstance() {
        if (userManager == null) {
            synchronized (UserManager.class) {
                if (userManager == null) {
                    userManager = new UserManager();
                }
            }
        }
        return userManager;
    }

    private UserManager() {
    }

    /**
     * Can return null when nothing is stored; while the field is null, every call reads storage
     * again.
     */
    public CookieBean getCookie() {
        if (cookieBean != null) {
            return cookieBean;
        }
        cookieBean = SharedUtil.instance(BaseApp.Companion.getContext()).getObject(COOKIE, CookieBean.class);
        return cookieBean;
    }

    public void saveCookie(CookieBean cookieBean) {
        this.cookieBean = cookieBean;
        SharedUtil.instance(BaseApp.Companion.getContext()).saveObject(COOKIE, cookieBean);
    }

    /**
     * When nothing is stored, it returns a new empty BizInfoRes without caching it. The field
     * stays null, so the next call reads storage again, and changes made to that empty object are
     * lost.
     */
    public BizInfoRes getBusinessInfo() {
        if (businessInfo != null) {
            return businessInfo;
        }
        BizInfoRes saved = SharedUtil.instance(BaseApp.Companion.getContext()).getObject(BUSINESS_INFO, BizInfoRes.class);
        businessInfo = saved;
        if (saved == null) {
            saved = new BizInfoRes();
        }
        return saved;
    }

    public void saveBusinessInfo(BizInfoRes businessInfo) {
        this.businessInfo = businessInfo;
        SharedUtil.instance(BaseApp.Companion.getContext()).saveObject(BUSINESS_INFO, businessInfo);
    }

    /**
     * Same pattern as getBusinessInfo: a missing record gives an uncached empty UserBean.
     */
    public UserBean getUserInfo() {
        if (userBean != null) {
            return userBean;
        }
        UserBean saved = SharedUtil.instance(BaseApp.Companion.getContext()).getObject(USERINFO, UserBean.class);
        userBean = saved;
        if (saved == null) {
            saved =new UserBean();
        }
        return saved;
    }

    public void saveUserInfo(UserBean userBean) {
        this.userBean = userBean;
        SharedUtil.instance(BaseApp.Companion.getContext()).saveObject(USERINFO, userBean);
    }

    /**
     * Uses only the in-memory bean. If none has been loaded, a new one is built rather than read
     * from storage, and the stored record is overwritten with a logged-out bean whose userId is
     * empty.
     */
    public void deleteUserInfo() {
        if (userBean == null) {
            userBean = new UserBean();
        }
        userBean.isLogin = false;
        userBean.userId = "";
        saveUserInfo(userBean);
    }

    /**
     * User info is reset to a logged-out bean rather than null, while business info and cookie are
     * saved as null.
     */
    public void logout() {
        deleteUserInfo();
        saveBusinessInfo(null);
        saveCookie(null);
        LogoutInterceptor.instance().logout(BaseApp.Companion.getContext());
        ChronicLocationManager.getInstance().stopLocationClient();
    }
}
