package com.taldarex.wuye.V2.works.qualitycontrol.bean;

/**
 * One entry of the task agency project filter list (see TaskAgencyFilter).
 */
public class TaskAgencyProject extends TaskAgencyFilter {
}
