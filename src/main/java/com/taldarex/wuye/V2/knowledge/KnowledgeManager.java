package com.taldarex.wuye.V2.knowledge;

import com.taldarex.wuye.V2.ehs.manager.EhsManager;

/**
 * 知识库: the pages of entries (KnowledgeItemBean) and the types (KnowledgeTypeBean[]); one instance shared by
 * the list and the type screen. Observers get the bean, or a String message when the server refuses.
 */
public class KnowledgeManager extends EhsManager {
    private static final String KNOWLEDGE = "/LsInterfaceServer/knowledge/";
    private static final KnowledgeManager INSTANCE = new KnowledgeManager();

    public static KnowledgeManager getInstance() {
        return INSTANCE;
    }

    /**
     * One page of a project's entries; an empty keyword or type means all.
     */
    public void requestList(int page, int pageSize, String keyword, String knowledgeType, String pkProject) {
        post(KNOWLEDGE + "queryknowledgelist", params("pageNum", String.valueOf(page), "pageSize", String.valueOf(pageSize),
                "keyword", keyword, "pk_type", knowledgeType, "pk_project", pkProject), KnowledgeItemBean.class);
    }

    public void requestTypes() {
        post(KNOWLEDGE + "queryknowledgetype", params(), KnowledgeTypeBean[].class);
    }
}
