/*
 * Holds a server file record's id, name and path; being Serializable lets it go into an Intent
 * extra.
 */
package com.taldarex.wuye.V2.attendance.bean;

import java.io.Serializable;

/**
 * 服务器的文件记录（上传接口的返回、单据所带的附件）
 */
public class FileDocBean implements Serializable {
    private long id;
    private String name;
    private String path;
}
