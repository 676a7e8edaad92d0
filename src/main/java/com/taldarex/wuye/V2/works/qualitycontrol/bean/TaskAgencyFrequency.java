package com.taldarex.wuye.V2.works.qualitycontrol.bean;

/**
 * One entry of the task agency frequency filter list (see TaskAgencyFilter).
 */
public class TaskAgencyFrequency extends TaskAgencyFilter {
}
