package cn.ellazo.gjhealth.cstore.plugin.permissions;

import java.util.List;

/**
 * The answer to a permission request.
 */
public interface OnPermission {

    /**
     * @param granted the permissions granted
     * @param all     true when every requested permission was granted
     */
    void hasPermission(List<String> granted, boolean all);

    /**
     * @param denied the permissions refused
     * @param never   true when one of them was refused for good ("don't ask again"), so only
     *                the settings screen can grant it
     */
    void noPermission(List<String> denied, boolean never);
}
