package com.taldarex.wuye.V2.knowledge;

import java.util.List;

/**
 * 知识库: one page of entries (the reply's Result) and the page after it.
 */
public class KnowledgeItemBean {
    private List<KnowledgeBean> datas;
    private String nextPage;

    public List<KnowledgeBean> getDatas() {
        return datas;
    }

    public String getNextPage() {
        return nextPage;
    }

    /**
     * An entry: its title, type, date and the address of its page.
     */
    public static class KnowledgeBean {
        public String pk_knowledge;
        public String title;
        public String typename;
        public String createtime;
        public String url;
    }
}
