/*
 * One entry of the inspection detail reply, with start and end URL lists.
 */
package com.taldarex.wuye.V2.environmental.bean;

import java.util.List;

public class EnvironmentHistoryInfo {
		public String finishsituation;
		public String servcontent;
		public String tellservdate;
    public List<String> starturllist;
    public List<String> endurllist;
}
