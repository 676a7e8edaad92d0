/*
 * Server result codes as final constants; BaseObserver keeps the same values in its own non-final
 * fields, and its onError starts re-login only for 4011.
 */
package com.taldarex.wuye.Base;

public class HttpResultState {
    public static final int CODE_SUCCESS = 200;
    /**
     * 无权限
     */
    public static final int CODE_NO_PERMISSION = 401;
    /**
     * 无定位
     */
    public static final int CODE_NO_LOATION = 404;
    /**
     * 操作失败
     */
    public static final int CODE_ERROR = 406;
    /** 登录过期 */
    public static final int CODE_LOGIN_OVERDUE = 4011;
    /** token 过期 */
    public static final int CODE_LOGIN_OVERDUE_TWO = 4012;
    /**
     * 服务器异常
     */
    public static final int SERVER_ERROR = 500;

}
