package cn.ellazo.gjhealth.cstore.module.achievement.model;

import java.io.Serializable;

/**
 * Flat search result. orgId is an int, while userId, storeId, businessId and topOrgId are longs,
 * so mixing them needs a cast.
 */
public class AchSearchBean implements Serializable {
    public int    orgId;	//组织机构id
    public String orgName;	//组织机构名称
    public long   userId;	//用户id
    public String storeName;	//门店名称
    public long   storeId;	//门店id
    public int    orgType;	//组织机构类型：0-全国 10-大区 20-小区 100-平台 200-门店 300-区域平台
    public String primaryKey;	//主键ID
    public String desc;	//描述
    public String businessName;
    public String districtName;
    public String distance;	//距离
    public long   businessId;
    public String erpCode;
    public String qrCodeUrl;
    public long   topOrgId;	//当前门店或者用户所在的平台id
}
