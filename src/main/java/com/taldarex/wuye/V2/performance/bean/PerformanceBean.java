package com.taldarex.wuye.V2.performance.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One performance sheet (绩效考核表) of a staff member for a month: its items with the self and the leader's
 * scores, the totals (grades) and the two evaluations. State 待自评 → 待评分 → 待确认 → 待签字 → 已完成.
 * In the review list a row stands for one month of the sheets the user reviews: waiting and done count them.
 */
public class PerformanceBean implements Serializable {
    private String id;
    private String month;
    private String title;
    private String userName;
    private String roleName;
    private String state;
    private String selfGrade;
    private String leadGrade;
    private String selfEvaluate;
    private String leadEvaluate;
    private int waiting;
    private int done;
    private List<Item> items;

    public String getId() {
        return id;
    }

    public String getMonth() {
        return month;
    }

    public String getTitle() {
        return title;
    }

    public String getUserName() {
        return userName;
    }

    public String getRoleName() {
        return roleName;
    }

    public String getState() {
        return state;
    }

    public String getSelfGrade() {
        return selfGrade;
    }

    public String getLeadGrade() {
        return leadGrade;
    }

    public String getSelfEvaluate() {
        return selfEvaluate;
    }

    public String getLeadEvaluate() {
        return leadEvaluate;
    }

    public int getWaiting() {
        return waiting;
    }

    public int getDone() {
        return done;
    }

    public List<Item> getItems() {
        return items;
    }

    /** One assessed item: its standard, full score and the two scores given (empty until given). */
    public static class Item implements Serializable {
        private String name;
        private String standard;
        private String score;
        private String selfScore;
        private String leadScore;

        public String getName() {
            return name;
        }

        public String getStandard() {
            return standard;
        }

        public String getScore() {
            return score;
        }

        public String getSelfScore() {
            return selfScore;
        }

        public String getLeadScore() {
            return leadScore;
        }

        public void setSelfScore(String selfScore) {
            this.selfScore = selfScore;
        }

        public void setLeadScore(String leadScore) {
            this.leadScore = leadScore;
        }
    }
}
