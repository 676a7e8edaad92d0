package com.taldarex.wuye.V2.rentControl;

/**
 * Holds one house state: its key, display name and RGB colour parts.
 */
public class RentUpdateBean {

    public String pkState;
    public String stateName;
    public ColorSet colorSet;

    public static class ColorSet {

        public int r;
        public int g;
        public int b;
    }
}
