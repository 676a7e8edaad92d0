package com.taldarex.wuye.V2.works.qualitycontrol.bean;

/**
 * One entry of the task agency specialty filter list (see TaskAgencyFilter).
 */
public class TaskAgencySpecialty extends TaskAgencyFilter {
}
