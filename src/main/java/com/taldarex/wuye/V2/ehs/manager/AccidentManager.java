package com.taldarex.wuye.V2.ehs.manager;

import com.taldarex.wuye.V2.ehs.bean.ContingencyTypeResultBean;

/**
 * 事故: the accident types, the accidents of a project, a new accident, an accident's detail and its
 * finishing. One instance is shared by the screens that observe it.
 */
public class AccidentManager extends EhsManager {
    private static final String EHS = "/LsInterfaceServer/ehs/";

    public static AccidentManager getInstance() {
        return AccidentManagerHolder.INSTANCE;
    }

    private static class AccidentManagerHolder {
        private static final AccidentManager INSTANCE = new AccidentManager();
    }

    /**
     * The type tree of accidents (ContingencyTypeResultBean).
     */
    public void getAccidentTypes() {
        post(EHS + "queryaccidenttype", params(), ContingencyTypeResultBean.class);
    }
}
