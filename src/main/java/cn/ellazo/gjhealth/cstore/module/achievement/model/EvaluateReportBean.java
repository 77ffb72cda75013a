package cn.ellazo.gjhealth.cstore.module.achievement.model;

import java.io.Serializable;
import java.util.List;

/**
 * Consumer evaluation report of one org for one menu: a row per org below it, and the totals.
 */
public class EvaluateReportBean implements Serializable {

    public String orgName;
    public String menuId;
    public int total;
    public List<RowBean> rows;

    public static class RowBean implements Serializable {
        public String name;
        public int count;
        public int badCount;
        /** Share of bad reviews, e.g. "12.5%". */
        public String rate;
    }
}
