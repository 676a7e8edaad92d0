package com.taldarex.wuye.V2.rentControl;

import java.util.List;

/**
 * Wraps the house-state list parsed from the state query's result.
 */
public class RentUpdateOutBean {

    public List<RentUpdateBean> houseState;
}
