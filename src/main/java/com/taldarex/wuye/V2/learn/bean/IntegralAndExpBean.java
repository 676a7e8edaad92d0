/*
 * Holds the learning-platform figures that LearnInfoModel parses with Gson from the integralAndExp
 * reply: experience, credit, rank name and whether the user signed in today.
 */
package com.taldarex.wuye.V2.learn.bean;

/**
 * 学习积分与经验: experience, credit, rank name and whether the user signed in today.
 */
public class IntegralAndExpBean {

    /**
     * Filled by Gson from the reply; an int field whose key is absent from the JSON keeps its
     * default of 0.
     */
    private int expValuer;
    private int creditValue;
    private boolean signInState;
    private String expRank;

    public int getExpValuer() {
        return expValuer;
    }

    public void setExpValuer(int expValuer) {
        this.expValuer = expValuer;
    }

    public int getCreditValue() {
        return creditValue;
    }

    public void setCreditValue(int creditValue) {
        this.creditValue = creditValue;
    }

    public boolean isSignInState() {
        return signInState;
    }

    public void setSignInState(boolean signInState) {
        this.signInState = signInState;
    }

    public String getExpRank() {
        return expRank;
    }

    public void setExpRank(String expRank) {
        this.expRank = expRank;
    }
}
