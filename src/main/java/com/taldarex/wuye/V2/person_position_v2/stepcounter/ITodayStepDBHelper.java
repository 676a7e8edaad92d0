/*
 * Contract for storing step records as TodayStepData: creating and dropping the table, inserting
 * with an existence check through isExist, trimming a table to a capacity, and querying all rows,
 * the latest row for a date, rows for one date, or rows from a date back a given number of days.
 */
package com.taldarex.wuye.V2.person_position_v2.stepcounter;

import java.util.List;

interface ITodayStepDBHelper {
    /**
     * 得到当前运动的步数信息列表
     */
    List<TodayStepData> getQueryAll();

    /**
     * 默认查找最近一条 步数数据
     */
    TodayStepData getMaxStepByDate(long date);

    /**
     * 插入 步数数据
     */
    void insert(TodayStepData data);

    /**
     * 查看是否已经存在当前的步数信息
     */
    boolean isExist(TodayStepData data);

    /**
     * 建表
     */
    void createTable();

    /**
     * 清除
     */
    void clearCapacity(String tableName, int Capacity);

    /**
     * 根据日期获取 从当前日期到前 n 天的信息
     */
    List<TodayStepData> getStepListByStartDateAndDays(String date, int backUpDays);

    /**
     * 根据日期获取步数信息列表
     */
    List<TodayStepData> getStepListByDate(String date);

    /**
     * 删除表
     */
    void deleteTable();
}
