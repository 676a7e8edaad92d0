/*
 * Callback pair for step counting: a new step total, or a reset.
 */
package com.taldarex.wuye.V2.person_position_v2.stepcounter;

/**
 * <pre>
 *     desc : 步数监听
 * </pre>
 */
public interface OnStepCounterListener {


    void onChangeStepCounter(int step);

    void onStepCounterClean();
}
