/*
 * Models a parsed achievement configuration: a menu list whose entries hold nested sub-menus, date
 * spans and dimension dictionaries, plus organisation lists whose OrgListBean entries form a tree
 * through childOrgList. Three JSON constants hold sample payloads, and mock parses one of them
 * into an instance. refreshData works only on the private orgListBeans list, which is filled
 * through setOrgListBeans. It first gives every entry an index letter from its name and then sorts
 * by that letter, so the letters must be in place before the sort. Every nested type implements
 * Serializable alongside the outer class.
 */
package cn.ellazo.gjhealth.cstore.module.achievement.model;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import cn.ellazo.gjhealth.cstore.module.main.bean.SortModel;
import cn.ellazo.gjhealth.cstore.utils.PinyinUtils;
import cn.ellazo.gjhealth.cstore.utils.PrintTimeUtils;

import com.gjhealth.library.http.utils.Convert;
import com.gjhealth.library.utils.ArrayUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AchBean implements Serializable {

    /**
     * Sample payload in the older shape: several menu entries, each with its own date span, then a
     * top-level userDateType and userDateSpan, and an orgList of organisations carrying flags such
     * as drillDown and selectAble.
     */
    public static final String json = "{\"menuList\":[{\"id\":\"8888\",\"name\":\"门店业绩\",\"order\":-3000,\"minDate\":\"2020-05-30\",\"timelinessType\":3,\"dateType\":\"6,1\",\"orgType\":0,\"source\":1,\"userDateSpanDTO\":{\"startDate\":\"2017-01-01\",\"endDate\":\"2020-10-19\",\"selectDate\":\"2020-10-19\"}},{\"id\":\"9999\",\"name\":\"商品任务\",\"order\":-3000,\"minDate\":\"2020-05-30\",\"timelinessType\":1,\"dateType\":\"6,1\",\"orgType\":0,\"source\":1,\"userDateSpanDTO\":{\"startDate\":\"2017-01-01\",\"endDate\":\"2020-10-20\",\"selectDate\":\"2020-10-20\"}},{\"id\":\"7777\",\"name\":\"我的提成\",\"order\":-3000,\"minDate\":\"2020-05-30\",\"timelinessType\":1,\"dateType\":\"6,1\",\"orgType\":0,\"source\":1,\"userDateSpanDTO\":{\"startDate\":\"2017-01-01\",\"endDate\":\"2020-10-20\",\"selectDate\":\"2020-10-20\"}},{\"id\":\"6666\",\"name\":\"我的业绩\",\"order\":-3000,\"minDate\":\"2020-05-30\",\"timelinessType\":1,\"dateType\":\"6,1\",\"orgType\":0,\"source\":1,\"userDateSpanDTO\":{\"startDate\":\"2017-01-01\",\"endDate\":\"2020-10-20\",\"selectDate\":\"2020-10-20\"}}],\"userDateType\":100,\"userDateSpan\":{\"startDate\":\"2017-01-01\",\"endDate\":\"2020-10-14\",\"selectDate\":\"2020-10-14\"},\"orgList\":[{\"primaryKey\":\"4325306c-d749-4909-b51b-79be8cbb14a0\",\"orgId\":3,\"orgName\":\"全国\",\"userId\":null,\"storeName\":null,\"storeId\":null,\"orgType\":0,\"maxType\":100,\"index\":0,\"num\":null,\"bdpOrgName\":null,\"desc\":null,\"drillDown\":true,\"selectAble\":true,\"businessName\":null,\"districtName\":null,\"distance\":null,\"businessId\":null,\"erpCode\":null,\"qrCodeUrl\":null,\"parentOrgId\":null,\"topOrgId\":null,\"isShareCompany\":0},{\"primaryKey\":\"c338becd-cb31-4394-ac29-55d3679301b7\",\"orgId\":10000027,\"orgName\":\"华东平台\",\"userId\":null,\"storeName\":null,\"storeId\":null,\"orgType\":300,\"maxType\":300,\"index\":0,\"num\":null,\"bdpOrgName\":null,\"desc\":null,\"drillDown\":true,\"selectAble\":true,\"businessName\":null,\"districtName\":null,\"distance\":null,\"businessId\":null,\"erpCode\":null,\"qrCodeUrl\":null,\"parentOrgId\":null,\"topOrgId\":null,\"isShareCompany\":0},{\"primaryKey\":\"5e824f26-595b-4a4c-86c4-1470bde9662f\",\"orgId\":17,\"orgName\":\"华中区域平台\",\"userId\":null,\"storeName\":null,\"storeId\":null,\"orgType\":300,\"maxType\":300,\"index\":0,\"num\":null,\"bdpOrgName\":null,\"desc\":null,\"drillDown\":true,\"selectAble\":true,\"businessName\":null,\"districtName\":null,\"distance\":null,\"businessId\":null,\"erpCode\":null,\"qrCodeUrl\":null,\"parentOrgId\":null,\"topOrgId\":null,\"isShareCompany\":0},{\"primaryKey\":\"3a3cea1e-b0fb-4a4f-8c1d-26378d86c227\",\"orgId\":2036,\"orgName\":\"测试平台\",\"userId\":null,\"storeName\":null,\"storeId\":null,\"orgType\":300,\"maxType\":300,\"index\":0,\"num\":null,\"bdpOrgName\":null,\"desc\":null,\"drillDown\":true,\"selectAble\":true,\"businessName\":null,\"districtName\":null,\"distance\":null,\"businessId\":null,\"erpCode\":null,\"qrCodeUrl\":null,\"parentOrgId\":null,\"topOrgId\":null,\"isShareCompany\":0},{\"primaryKey\":\"b92caa22-658e-4c3a-840a-80cb10c45011\",\"orgId\":22,\"orgName\":\"福建区域平台\",\"userId\":null,\"storeName\":null,\"storeId\":null,\"orgType\":300,\"maxType\":300,\"index\":0,\"num\":null,\"bdpOrgName\":null,\"desc\":null,\"drillDown\":true,\"selectAble\":true,\"businessName\":null,\"districtName\":null,\"distance\":null,\"businessId\":null,\"erpCode\":null,\"qrCodeUrl\":null,\"parentOrgId\":null,\"topOrgId\":null,\"isShareCompany\":0},{\"primaryKey\":\"a17270fc-1f66-43e7-a732-7213e57c1d25\",\"orgId\":8858,\"orgName\":\"华中平台\",\"userId\":null,\"storeName\":null,\"storeId\":null,\"orgType\":300,\"maxType\":300,\"index\":0,\"num\":null,\"bdpOrgName\":null,\"desc\":null,\"drillDown\":true,\"selectAble\":true,\"businessName\":null,\"districtName\":null,\"distance\":null,\"businessId\":null,\"erpCode\":null,\"qrCodeUrl\":null,\"parentOrgId\":null,\"topOrgId\":null,\"isShareCompany\":0},{\"primaryKey\":\"1ef82c78-99d5-4157-adcf-d5fe36b03ee4\",\"orgId\":10000616,\"orgName\":\"华南同步测试平台\",\"userId\":null,\"storeName\":null,\"storeId\":null,\"orgType\":300,\"maxType\":300,\"index\":0,\"num\":null,\"bdpOrgName\":null,\"desc\":null,\"drillDown\":true,\"selectAble\":true,\"businessName\":null,\"districtName\":null,\"distance\":null,\"businessId\":null,\"erpCode\":null,\"qrCodeUrl\":null,\"parentOrgId\":null,\"topOrgId\":null,\"isShareCompany\":0},{\"primaryKey\":\"cc94331a-85af-4388-9114-75fb9172e1e3\",\"orgId\":16,\"orgName\":\"西南平台\",\"userId\":null,\"storeName\":null,\"storeId\":null,\"orgType\":300,\"maxType\":300,\"index\":2,\"num\":null,\"bdpOrgName\":null,\"desc\":null,\"drillDown\":true,\"selectAble\":true,\"businessName\":null,\"districtName\":null,\"distance\":null,\"businessId\":null,\"erpCode\":null,\"qrCodeUrl\":null,\"parentOrgId\":null,\"topOrgId\":null,\"isShareCompany\":0},{\"primaryKey\":\"1125a67f-e11e-42b9-ae89-ecd248fe1b7e\",\"orgId\":20,\"orgName\":\"广东平台\",\"userId\":null,\"storeName\":null,\"storeId\":null,\"orgType\":300,\"maxType\":300,\"index\":4,\"num\":null,\"bdpOrgName\":null,\"desc\":null,\"drillDown\":true,\"selectAble\":true,\"businessName\":null,\"districtName\":null,\"distance\":null,\"businessId\":null,\"erpCode\":null,\"qrCodeUrl\":null,\"parentOrgId\":null,\"topOrgId\":null,\"isShareCompany\":0},{\"primaryKey\":\"0f91d0fa-4492-4327-b996-51971d2694db\",\"orgId\":21,\"orgName\":\"湖北平台\",\"userId\":null,\"storeName\":null,\"storeId\":null,\"orgType\":300,\"maxType\":300,\"index\":5,\"num\":null,\"bdpOrgName\":null,\"desc\":null,\"drillDown\":true,\"selectAble\":true,\"businessName\":null,\"districtName\":null,\"distance\":null,\"businessId\":null,\"erpCode\":null,\"qrCodeUrl\":null,\"parentOrgId\":null,\"topOrgId\":null,\"isShareCompany\":0},{\"primaryKey\":\"2733b9c4-af5d-4b80-9944-3d3e56e07683\",\"orgId\":18,\"orgName\":\"河北平台\",\"userId\":null,\"storeName\":null,\"storeId\":null,\"orgType\":300,\"maxType\":300,\"index\":11,\"num\":null,\"bdpOrgName\":null,\"desc\":null,\"drillDown\":true,\"selectAble\":true,\"businessName\":null,\"districtName\":null,\"distance\":null,\"businessId\":null,\"erpCode\":null,\"qrCodeUrl\":null,\"parentOrgId\":null,\"topOrgId\":null,\"isShareCompany\":0},{\"primaryKey\":\"ca83d1d7-9deb-4a4d-8233-939201616337\",\"orgId\":23,\"orgName\":\"江西平台\",\"userId\":null,\"storeName\":null,\"storeId\":null,\"orgType\":300,\"maxType\":300,\"index\":12,\"num\":null,\"bdpOrgName\":null,\"desc\":null,\"drillDown\":true,\"selectAble\":true,\"businessName\":null,\"districtName\":null,\"distance\":null,\"businessId\":null,\"erpCode\":null,\"qrCodeUrl\":null,\"parentOrgId\":null,\"topOrgId\":null,\"isShareCompany\":0},{\"primaryKey\":\"baa9d2fc-77a6-4efe-b824-d37b15f855b4\",\"orgId\":19,\"orgName\":\"安徽平台\",\"userId\":null,\"storeName\":null,\"storeId\":null,\"orgType\":300,\"maxType\":300,\"index\":13,\"num\":null,\"bdpOrgName\":null,\"desc\":null,\"drillDown\":true,\"selectAble\":true,\"businessName\":null,\"districtName\":null,\"distance\":null,\"businessId\":null,\"erpCode\":null,\"qrCodeUrl\":null,\"parentOrgId\":null,\"topOrgId\":null,\"isShareCompany\":0}]}";

    /**
     * Sample payload in the newer shape, with a single menu that carries dimensionTypes dictionary
     * entries, timeDimension, specifyDateType and a subMenus list whose functions value is null;
     * mock parses this one.
     */
    public static final String newJson1 = "{\"menuList\":[{\"id\":\"20220210\",\"configId\":204,\"name\":\"top20测试\",\"order\":1,\"minDateType\":0,\"minDate\":\"2022-02-10\",\"useDimensionType\":1,\"dimensionTypes\":[{\"id\":1378,\"dictType\":\"dimension_type\",\"dictKey\":\"direct\",\"dictValue\":\"仅看直营\",\"dictTypeName\":\"维度类型\",\"dictDesc\":\"\",\"dictOrder\":1,\"dictFlag\":\"Y\",\"dataSource\":\"performance\",\"env\":\"PROD\",\"startTime\":\"2022-11-13T15:50:53.000+0800\",\"endTime\":\"2022-11-13T15:50:53.000+0800\",\"createTime\":\"2022-11-13T15:50:53.000+0800\",\"updateTime\":\"2022-11-15T15:56:47.000+0800\",\"isDeleted\":0},{\"id\":1379,\"dictType\":\"dimension_type\",\"dictKey\":\"join\",\"dictValue\":\"仅看加盟\",\"dictTypeName\":\"维度类型\",\"dictDesc\":\"\",\"dictOrder\":2,\"dictFlag\":\"Y\",\"dataSource\":\"performance\",\"env\":\"PROD\",\"startTime\":\"2022-11-13T15:50:53.000+0800\",\"endTime\":\"2022-11-13T15:50:53.000+0800\",\"createTime\":\"2022-11-13T15:50:53.000+0800\",\"updateTime\":\"2022-11-15T15:56:57.000+0800\",\"isDeleted\":0}],\"timelinessType\":1,\"timeDimension\":1,\"specifyDateType\":0,\"dateType\":\"6\",\"orgType\":7,\"source\":1,\"selectType\":null,\"userSort\":1,\"userDateSpanDTO\":{\"startDate\":\"2017-01-01\",\"endDate\":\"2024-12-21\",\"selectDate\":\"2024-12-21\"},\"subMenus\":[{\"id\":\"2022021001\",\"name\":\"top20\",\"order\":0,\"functions\":null}],\"defaultOrgIndex\":0,\"remove\":false}]}";


    /**
     * Same newer shape as newJson1, but its sub-menu holds a non-empty functions list, so parsing
     * it fills FunctionsBean entries.
     */
    public static final String newJson = "{\"menuList\":[{\"id\":\"5901\",\"name\":\"线上实时\",\"order\":-9,\"minDateType\":0,\"minDate\":\"2023-07-31\",\"useDimensionType\":1,\"dimensionTypes\":[{\"id\":1198,\"dictType\":\"dimension_type\",\"dictKey\":\"direct\",\"dictValue\":\"仅看直营\",\"dictTypeName\":\"维度类型\",\"dictDesc\":\"\",\"dictOrder\":1,\"dictFlag\":\"Y\",\"dataSource\":\"performance\",\"env\":\"PROD\",\"startTime\":\"2022-11-15T16:02:04.000+0800\",\"endTime\":\"2022-11-15T16:02:04.000+0800\",\"createTime\":\"2022-11-15T16:02:04.000+0800\",\"updateTime\":\"2022-11-15T16:02:04.000+0800\",\"isDeleted\":0},{\"id\":1200,\"dictType\":\"dimension_type\",\"dictKey\":\"join\",\"dictValue\":\"仅看加盟\",\"dictTypeName\":\"维度类型\",\"dictDesc\":\"\",\"dictOrder\":2,\"dictFlag\":\"Y\",\"dataSource\":\"performance\",\"env\":\"PROD\",\"startTime\":\"2022-11-15T16:02:04.000+0800\",\"endTime\":\"2022-11-15T16:02:04.000+0800\",\"createTime\":\"2022-11-15T16:02:04.000+0800\",\"updateTime\":\"2022-11-15T16:02:04.000+0800\",\"isDeleted\":0}],\"timelinessType\":2,\"timeDimension\":1,\"specifyDateType\":0,\"dateType\":\"7\",\"orgType\":0,\"source\":1,\"selectType\":null,\"userSort\":0,\"userDateSpanDTO\":{\"startDate\":\"2017-01-01\",\"endDate\":\"2024-12-19\",\"selectDate\":\"2024-12-19\"},\"subMenus\":[{\"id\":\"590102\",\"name\":\"线上\",\"order\":0,\"functions\":[{\"id\":\"59010201\",\"name\":\"排名表\",\"order\":0}]}],\"defaultOrgIndex\":0,\"remove\":false}]}";


    /**
     * Builds an instance without a server by parsing newJson1 with Convert.fromJson. That payload
     * has no orgList, topOrgList or limitedDTO keys, so those fields receive nothing from it.
     */
    public static AchBean mock() {
        return Convert.fromJson(newJson1,AchBean.class);
    }
    public static final String TAG = AchBean.class.getSimpleName();


    public int isLimited;
    public ArrayList<MenuListBean> menuList;
    public String userDateType;
    public ArrayList<OrgListBean> orgList;
    public ArrayList<OrgListBean> topOrgList;
    public LimitedBean limitedDTO;

    public int menuType;

    /**
     * Kept apart from orgList. Only this list is lettered and sorted by refreshData, and no sample
     * payload fills it; it is set only through setOrgListBeans.
     */
    private ArrayList<OrgListBean> orgListBeans;

    public ArrayList<OrgListBean> getOrgListBeans() {
        return orgListBeans;
    }

    /**
     * Stores the caller's list reference itself. refreshData later sorts that same list in place,
     * so the caller sees the new order without reading it back.
     */
    public void setOrgListBeans(ArrayList<OrgListBean> orgListBeans) {
        this.orgListBeans = orgListBeans;
    }

    /**
     * Letters and then sorts orgListBeans in place, printing elapsed-time marks through
     * PrintTimeUtils after each of the two phases.
     */
    public void refreshData() {
        PrintTimeUtils.start();

        // When the list has no entries, the lettering, the sort and both timing prints are
        // skipped, and only the timer start has run.
        if (!ArrayUtils.isEmpty(orgListBeans)) {
            // Every entry gets its letter before the sort, because compareTo reads getLetters() on
            // both sides and those letters alone decide the order.
            for (OrgListBean bean : orgListBeans) {
                bean.setLettersByOrgName();
            }
            PrintTimeUtils.print("store_info_refresh");
            // Collections.sort is stable, so organisations that share a letter, such as all '#'
            // entries, keep their earlier relative order.
            Collections.sort(orgListBeans);
            PrintTimeUtils.print("store_info_sort");

        }
    }


    /**
     * One menu entry of the payload. subMenus holds SubMenusBean entries, which in turn hold
     * FunctionsBean entries, giving a three-level menu tree.
     */
    public static class MenuListBean implements Serializable {
        public static final String TAG = MenuListBean.class.getSimpleName();

        public String id;
        public String name;
        public int order;
        public String minDate;
        public String dateType;
        public int orgType;
        public List<SubMenusBean> subMenus;
        /**
         * Start, end and selected dates for this menu, kept as plain strings in the payload's
         * year-month-day form.
         */
        public UserDateSpanBean userDateSpanDTO;
        public int defaultOrgIndex;
        public int timelinessType;

        public ArrayList<CommonDictionary> dimensionTypes; //科目维度
        public int useDimensionType; //科目维度
        public int selectType; //科目维度 1：仅直营 2：仅加盟
        public int timeDimension; //1-连续日期 2-离散日期 3-连续月份 4-离散月份
        public int specifyDateType; //可选时间纬度类型：0-按连续日期结果 1-按连续日期开始 2-按离散日期 3-按连续月份开始 4-按离散月份结果

        public static class SubMenusBean implements Serializable {
            public static final String TAG = SubMenusBean.class.getSimpleName();

            public String id;
            public String name;
            public int order;
            public List<FunctionsBean> functions;

            /**
             * No sample payload supplies this flag, so after parsing it holds only whatever the
             * client code sets on the sub-menu.
             */
            public boolean selected;

            public static class FunctionsBean implements Serializable {

                public String id;
                public String name;
            }
        }

        /**
         * Maps only id, dictKey and dictValue of each dimensionTypes entry. Other payload keys,
         * such as dictOrder and dictFlag, have no field here.
         */
        public static class CommonDictionary implements Serializable {
            //属性id
            public long id;
            public String dictKey;
            public String dictValue;

        }

        /**
         * Joins name and id with no separator. For example, name "Sales" with id "59" gives
         * "Sales59".
         */
        public String getTag() {
            return name + id;
        }
    }


    /**
     * One organisation node. childOrgList nests the same type, so organisations form a tree, and
     * the SortModel base holds the letter used for grouping and sorting.
     */
    public static class OrgListBean extends SortModel implements Serializable, Comparable<SortModel> {
        public static final String TAG = OrgListBean.class.getSimpleName();

        public String primaryKey;

        public int orgId;
        public String orgName;

        public long userId;
        public String storeName;
        public long storeId;
        public int orgType;
        public int maxType;

        public int isShareCompany;
        public String fullOrgName; //全路径名称
        public String flag; //区域唯一标识

        public List<OrgListBean> childOrgList;

        public boolean drillDown;
        public boolean selectAble;
        public boolean hasChild;

        public boolean selected;
        public boolean allSelect;
        public boolean supSelect; //上级被选中
        public boolean navSelect; //导航中被选中

        /**
         * Two beans with the same orgId count as equal regardless of every other field, for
         * example orgId 16 with different selected flags. A non-null object that is not an
         * OrgListBean, or one with a different orgId, falls through to SortModel's equals.
         */
        @Override
        public boolean equals(Object obj) {
            if (obj == null) return false;
            if (obj instanceof OrgListBean){
                if (this.orgId == ((OrgListBean) obj).orgId){
                    return true;
                }
            }
            return super.equals(obj);
        }

        /**
         * Returns orgId, so hash-based collections agree with equals for beans matched by orgId.
         */
        @Override
        public int hashCode() {
            return orgId;
        }

        /**
         * Supplies orgName wherever a SortModel's name is read.
         */
        @Override
        public String getName() {
            return orgName;
        }

        /**
         * Derives the index letter. It is '#' for an empty name or a shared company. Otherwise it
         * is the upper-cased first character of the pinyin spelling when that character is A to Z,
         * and '#' when it is not. A spelling that starts with 'g' gives 'G', and one that starts
         * with a digit gives '#'.
         */
        public void setLettersByOrgName() {
            // isShareCompany equal to 1 forces '#' even for a name that would spell to a letter,
            // so such entries group with the unnamed ones.
            if(TextUtils.isEmpty(orgName) || isShareCompany== 1){
                setLetters("#");
            }else{
                String pinyin = PinyinUtils.converterToSpell(orgName);
                String sortString = pinyin.substring(0, 1).toUpperCase();
                // Only a single ASCII capital letter passes the check, which keeps every assigned
                // letter either A-Z or '#'.
                if (sortString.matches("[A-Z]")) {
                    setLetters(sortString.toUpperCase());
                } else {
                    setLetters("#");
                }
            }
        }

        /**
         * Orders by letter with String.compareTo. Since '#' is code 35 and 'A' is 65, '#' entries
         * sort ahead of every lettered one. A null argument returns 1, which places this bean
         * after it.
         */
        @Override
        public int compareTo(@NonNull SortModel o) {
            if (o == null) return 1;
            return this.getLetters().compareTo(o.getLetters());
        }
    }

    /**
     * Date span held as three plain strings; nothing here parses them or checks that start comes
     * before end.
     */
    public static class UserDateSpanBean implements Serializable {
        public static final String TAG = UserDateSpanBean.class.getSimpleName();

        public String startDate;
        public String endDate;
        public String selectDate;
    }


    /**
     * Holds a text, an image path, a video path, a tip text and a list of tips, and is reached
     * from the outer limitedDTO field.
     */
    public static class LimitedBean implements Serializable {

        /**
         * A fixed literal, unlike the TAG of the other classes here, which take the class's simple
         * name.
         */
        public static final String TAG = "LIMITED";

        public String imagePath;

        public String learnTips;

        public String learnVideoPath;

        public String useTips;

        public ArrayList<String> tipList;

    }

}
