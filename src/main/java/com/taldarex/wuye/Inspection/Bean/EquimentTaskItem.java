package com.taldarex.wuye.Inspection.Bean;

/**
 * One choice of a EquimentTaskInfo, split from its "key,name,type" text (kept in its own table).
 */
public class EquimentTaskItem extends TaskItemChoice {
}
