/*
 * Parsed rent-control listing with column count, houses and summary rows; Serializable, so it can
 * travel in an Intent.
 */
package com.taldarex.wuye.V2.rentControl;

import java.io.Serializable;
import java.util.List;

public class ResultBean implements Serializable{

    public int maxCol;
    public List<HousevoInfo> housevo;
    public List<RentSumBean> sum;


}
