package com.taldarex.wuye.Activity.bean;

/**
 * 版本信息: versioncode is compared with the local version code, isUpgrade "Y" forces the
 * update, url is the package to download.
 */
public class UpdateVersionInfo {

    public String versioncode;
    public String versionname;
    public String isUpgrade;
    public String url;
}
