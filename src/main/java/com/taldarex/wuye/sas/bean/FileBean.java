/*
 * Serializable items that expose the path of a local file.
 */
package com.taldarex.wuye.sas.bean;

import java.io.Serializable;

public interface FileBean extends Serializable {

    /**
     * 获取本地文件路径
     */
    String getFilePath();
}
