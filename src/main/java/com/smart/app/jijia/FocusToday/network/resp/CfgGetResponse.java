/*
 * Holds the server's config reply: the payload sits under data, and its nested Cfg carries the
 * audit switch, feedback and customer-service contacts, the floating balls and the thresholds for
 * counting active use. Neither class has setters, so callers only read values as they were filled
 * in.
 */
package com.smart.app.jijia.FocusToday.network.resp;

import com.smart.app.jijia.FocusToday.ui.ballwidget.BallBean;

import java.util.List;

public class CfgGetResponse {
    /**
     * Null until filled in; getData returns it as is, so callers check it before reading the
     * config.
     */
    private Cfg data;

    public Cfg getData() {
        return data;
    }

    public static class Cfg {
        /**
         * Boxed, so it can be null, which is distinct from false; unboxing it straight into a
         * boolean would throw when it is null.
         */
        private Boolean auditMode;
        private String feedbackUrl;
        private String qq;
        private String qqKey;
        private String wxCorpId;
        private String wxCustomerServiceUrl;
        /**
         * May be null; BallWidgetUtils.prepareBalls accepts a null list and keeps only the visible
         * balls of a non-null one.
         */
        private List<BallBean> balls;
        /** Milliseconds a detail page must stay resumed to count; 0 counts every page. */
        private int uploadCustomActiveDuration;
        /**
         * Like the duration above, this and the two fields below are primitive ints, so each reads
         * 0 when it is never set.
         */
        private int uploadCustomActiveFrequency;
        private int uploadCustomActiveNextDayDuration;
        private int uploadCustomActiveNextDayFrequency;

        public Boolean getAuditMode() {
            return auditMode;
        }

        public String getFeedbackUrl() {
            return feedbackUrl;
        }

        public String getQq() {
            return qq;
        }

        public String getQqKey() {
            return qqKey;
        }

        public String getWxCorpId() {
            return wxCorpId;
        }

        public String getWxCustomerServiceUrl() {
            return wxCustomerServiceUrl;
        }

        public List<BallBean> getBalls() {
            return balls;
        }

        public int getUploadCustomActiveDuration() {
            return uploadCustomActiveDuration;
        }

        public int getUploadCustomActiveFrequency() {
            return uploadCustomActiveFrequency;
        }

        public int getUploadCustomActiveNextDayDuration() {
            return uploadCustomActiveNextDayDuration;
        }

        public int getUploadCustomActiveNextDayFrequency() {
            return uploadCustomActiveNextDayFrequency;
        }
    }
}
