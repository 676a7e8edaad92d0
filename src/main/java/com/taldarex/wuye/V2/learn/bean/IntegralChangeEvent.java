package com.taldarex.wuye.V2.learn.bean;

/**
 * EventBus event: the user's credit changed, so figures showing it must be fetched again.
 */
public class IntegralChangeEvent {
}
