package cn.ellazo.gjhealth.cstore.module.chronic.model;

import java.io.Serializable;

/**
 * A page of a patient's detection records.
 */
public class ChronicVisitRecordBean implements Serializable {

    public static class DataBean implements Serializable {

        public static class PageInfoBean implements Serializable {

            /**
             * One record: status 1 is still to be measured, 2 is measured (detectId names the
             * result).
             */
            public static class ListBean implements Serializable {
                public String detectItem;
                public String title;
                public String type;
                public int status;
                public long detectId;
            }
        }
    }
}
