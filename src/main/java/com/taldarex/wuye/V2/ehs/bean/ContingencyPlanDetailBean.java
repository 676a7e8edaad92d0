/*
 * The contingency-plan detail, parsed from the querycontingencyplandetail answer of
 * ContingencyPlanManager. The detail screen reads the datas sections in order. A section with the
 * plan group fields gives people, their duties and phones. A section with the billdoc fields gives
 * documents, which as BilldocDetailBean share filename and srcfile with the other attachment
 * beans.
 */
package com.taldarex.wuye.V2.ehs.bean;

import java.util.List;

/**
 * A contingency plan: its type name and its sections, either the plan group (people and duties) or the
 * attached documents.
 */
public class ContingencyPlanDetailBean {
    private String type_name;
    private List<DatasBean> datas;

    public String getType_name() {
        return type_name;
    }

    public List<DatasBean> getDatas() {
        return datas;
    }

    public static class DatasBean {
        private String planGroup;
        /**
         * Counts come from the server alongside the lists. Nothing here checks them against
         * groupData.size(), so they can differ.
         */
        private int planGroupCount;
        private List<GroupDataBean> groupData;
        private String billdoc;
        private int billdocCount;
        /**
         * Empty or null when the section is the plan group rather than the documents.
         */
        private List<BilldocDetailBean> billdocDetail;

        public String getPlanGroup() {
            return planGroup;
        }

        public int getPlanGroupCount() {
            return planGroupCount;
        }

        public List<GroupDataBean> getGroupData() {
            return groupData;
        }

        public String getBilldoc() {
            return billdoc;
        }

        public int getBilldocCount() {
            return billdocCount;
        }

        public List<BilldocDetailBean> getBilldocDetail() {
            return billdocDetail;
        }

        /**
         * One member of the plan group: their duty in the plan (obligation), name, phone and a
         * free memo.
         */
        public static class GroupDataBean {
            private String obligation;
            private String name;
            private String phone;
            private String memo;

            public String getObligation() {
                return obligation;
            }

            public String getName() {
                return name;
            }

            public String getPhone() {
                return phone;
            }

            public String getMemo() {
                return memo;
            }
        }
    }
}
