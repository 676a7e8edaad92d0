package com.taldarex.wuye.V2.works.qualitycontrol.bean;

/**
 * One entry of the task agency category filter list (see TaskAgencyFilter).
 */
public class TaskAgencyCategory extends TaskAgencyFilter {
}
