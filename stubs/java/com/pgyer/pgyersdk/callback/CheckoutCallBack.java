// Stand-in for the Pgyer SDK (com.pgyer.pgyersdk), not served by the registry: no update service; every check answers "no newer version".
package com.pgyer.pgyersdk.callback;

import com.pgyer.pgyersdk.model.CheckSoftModel;

public interface CheckoutCallBack {
    void onNewVersionExist(CheckSoftModel model);

    void onNonentityVersionExist(String message);

    void onFail(String message);
}
