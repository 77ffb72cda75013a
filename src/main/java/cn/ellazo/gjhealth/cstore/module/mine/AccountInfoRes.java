package cn.ellazo.gjhealth.cstore.module.mine;

/**
 * The signed-in account as the home page shows it.
 */
public class AccountInfoRes {

    public String userName;
    public String phone;
    public String roleName;
}
