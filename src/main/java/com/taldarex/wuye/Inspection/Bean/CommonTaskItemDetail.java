package com.taldarex.wuye.Inspection.Bean;

/**
 * One choice of a CommonTaskItem, split from its "key,name,type" text (kept in its own table).
 */
public class CommonTaskItemDetail extends TaskItemChoice {
}
