/*
 * Carries the push alias and tag set from the login response. It does not extend LitePalSupport,
 * so unlike PushAliasTag it is not stored by LitePal itself.
 */
package com.taldarex.wuye.V2.login.bean;

import java.io.Serializable;
import java.util.Set;

/**
 * 登录返回的推送别名和标签
 */
public class PushSetUserBean implements Serializable {

    private String alias;
    /**
     * As a Set, it holds each tag at most once.
     */
    private Set<String> tags;

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public Set<String> getTags() {
        return tags;
    }

    public void setTags(Set<String> tags) {
        this.tags = tags;
    }
}
