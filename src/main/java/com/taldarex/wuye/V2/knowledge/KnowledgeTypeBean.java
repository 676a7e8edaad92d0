package com.taldarex.wuye.V2.knowledge;

/**
 * 知识类型: a type the entries are filed under.
 */
public class KnowledgeTypeBean {
    public String pk_type;
    public String typename;
}
