// Stand-in for the Pgyer SDK (com.pgyer.pgyersdk), not served by the registry: no update service; every check answers "no newer version".
package com.pgyer.pgyersdk.model;

public class CheckSoftModel {
    private String buildVersion;
    private String buildVersionNo;
    private String buildUpdateDescription;
    private String downloadURL;
    private String buildShortcutUrl;
    private boolean needForceUpdate;

    public String getBuildVersion() {
        return buildVersion;
    }

    public String getBuildVersionNo() {
        return buildVersionNo;
    }

    public String getBuildUpdateDescription() {
        return buildUpdateDescription;
    }

    public String getDownloadURL() {
        return downloadURL;
    }

    public String getBuildShortcutUrl() {
        return buildShortcutUrl;
    }

    public boolean isNeedForceUpdate() {
        return needForceUpdate;
    }
}
