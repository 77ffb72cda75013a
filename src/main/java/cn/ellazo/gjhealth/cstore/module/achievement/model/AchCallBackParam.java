/*
 * Carries the context passed back from an achievement view: the organisation or organisations, the
 * menu, the call type and the origin of the request. isFrom takes one of the FROM constants and
 * defaults to FROMACH, both show flags default to true, and isLand defaults to false.
 */
package cn.ellazo.gjhealth.cstore.module.achievement.model;

import java.io.Serializable;
import java.util.ArrayList;

public class AchCallBackParam implements Serializable {

    public static final String TAG = AchCallBackParam.class.getSimpleName();
    public static final int FROMACH = 0; //业绩点进来
    public static final int FROMSTORE = 1; //门店点进来
    public static final int FROMSALE = 2; //导购点进来
    public static final int FROMEMPLOYYEE = 3; //指标
    public static final int FROMACHFAS = 4; //业绩涨跌榜点进来

    public String orgType;
    public AchBean.OrgListBean orgListBean;
    public String menuId;
    public String menuName;
    public int callType; //0 其他  1 多月视图 2 员工 3科目
    public int isFrom = FROMACH;
    public boolean showHistory = true;
    public boolean showAround = true;
    public boolean isLand = false;

    public ArrayList<AchBean.OrgListBean>  orgLists;
}
