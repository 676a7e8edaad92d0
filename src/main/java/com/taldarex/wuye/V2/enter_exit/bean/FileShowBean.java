package com.taldarex.wuye.V2.enter_exit.bean;

import com.taldarex.wuye.V2.ehs.bean.AccessoryFileShowBean;

/**
 * A file attached to an enter/exit form.
 */
public class FileShowBean extends AccessoryFileShowBean {
}
