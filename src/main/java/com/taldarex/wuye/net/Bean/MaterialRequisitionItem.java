/*
 * A Serializable holder for one name string in a public field.
 */
package com.taldarex.wuye.net.Bean;

import java.io.Serializable;

// 领料单的一行：其名称
public class MaterialRequisitionItem implements Serializable {
    public String name;
}
