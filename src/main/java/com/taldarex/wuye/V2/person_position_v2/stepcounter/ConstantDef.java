/*
 * Holds a handler message code and a 300000 ms (five-minute) duration.
 */
package com.taldarex.wuye.V2.person_position_v2.stepcounter;

public class ConstantDef {

    public static final int HANDLER_WHAT_TEST_JLOGGER = 0;
    public static final int WHAT_TEST_JLOGGER_DURATION = 300000;

}
