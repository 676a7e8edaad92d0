package com.taldarex.wuye.V2.ehs.bean;

/**
 * A document attached to a contingency plan.
 */
public class BilldocDetailBean extends AccessoryFileShowBean {
}
