package com.taldarex.wuye.V2.system.enclosure;

import java.util.List;

/**
 * The attachments of a maintenance plan, as the "Maintainquerybilldoc" reply's result holds them.
 */
public class EnclosureBean {
    public List<EnclosureItem> billdoclist;
}
