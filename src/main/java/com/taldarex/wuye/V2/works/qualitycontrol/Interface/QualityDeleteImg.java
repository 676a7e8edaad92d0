/*
 * Declares a callback that deletes the item at a list position.
 */
package com.taldarex.wuye.V2.works.qualitycontrol.Interface;

public interface QualityDeleteImg {
    void  deleteItem(int position);
}
