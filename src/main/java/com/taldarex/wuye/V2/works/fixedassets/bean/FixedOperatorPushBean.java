/*
 * Carries a single bill key in a Serializable object and holds no other state.
 */
package com.taldarex.wuye.V2.works.fixedassets.bean;

import java.io.Serializable;

public class FixedOperatorPushBean implements Serializable{
    public String pk_bill;
}
