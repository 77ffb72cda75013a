package cn.ellazo.gjhealth.cstore.module.mine.login;

/**
 * The session cookie the sign-in gave, kept by UserManager; the web pages send it back.
 */
public class CookieBean {

    private String cookie;

    public String getCookie() {
        return cookie;
    }
}
