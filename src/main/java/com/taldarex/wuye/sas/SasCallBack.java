package com.taldarex.wuye.sas;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.taldarex.wuye.V2.learn.manager.NetWorkCommand;
import com.taldarex.wuye.widget.CommonToast;

/**
 * A SAS reply: its data parsed for onData; a refusal or a failed request is shown as a toast.
 */
public abstract class SasCallBack implements NetWorkCommand.HttpCallBack {

    public abstract void onData(JsonElement data);

    @Override
    public void onSuccess(String json) {
        onData(new JsonParser().parse(json == null ? "null" : json));
    }

    @Override
    public void onNotifyObservers(Object o) {
        CommonToast.getInstance(String.valueOf(o)).show();
    }
}
