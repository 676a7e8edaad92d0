package com.taldarex.wuye.V2.system.enclosure;

/**
 * One attachment: its file name and the address it is fetched from.
 */
public class EnclosureItem {
    public String billdocname;
    public String billdocurl;
}
