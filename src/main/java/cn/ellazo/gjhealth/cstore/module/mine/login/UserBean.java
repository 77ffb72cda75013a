package cn.ellazo.gjhealth.cstore.module.mine.login;

/**
 * The signed-in user as UserManager keeps it.
 */
public class UserBean {

    public boolean isLogin;
    public String userId;
}
