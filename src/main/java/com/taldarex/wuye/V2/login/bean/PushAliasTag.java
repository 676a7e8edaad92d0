/*
 * LitePal-stored row pairing one push alias with its tags, kept as a single text value rather than
 * a collection.
 */
package com.taldarex.wuye.V2.login.bean;

import org.litepal.crud.LitePalSupport;

import java.io.Serializable;

/**
 * 推送别名和标签（标签为 JSON 数组文本），保存到本地
 */
public class PushAliasTag extends LitePalSupport implements Serializable {

    private String alias;
    /**
     * A String column, so a tag set has to be serialized to text before setTags.
     */
    private String tags;

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public String getTags() {
        return tags;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }
}
