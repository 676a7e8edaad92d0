/*
 * Base class for managers built on java.util.Observable. A subclass calls send with an action, a
 * body and a ResultReader. Observers then get the reader's result or an error text. The request
 * runs through LiteHttpManager.executeAsync, so observers are notified on the main thread.
 */
package com.taldarex.wuye.net;

import com.litesuits.http.exception.HttpException;
import com.litesuits.http.listener.HttpListener;
import com.litesuits.http.request.StringRequest;
import com.litesuits.http.request.content.HttpBody;
import com.litesuits.http.request.param.HttpMethods;
import com.litesuits.http.response.Response;
import com.taldarex.wuye.Utils.GsonUtils;

import java.lang.reflect.Type;
import java.util.Observable;

/**
 * Posts to the actions of /LsInterfaceServer/phoneServer/ (attendance, work reports). Observers get what the
 * request's ResultReader makes of the reply on StateCode 0, else the server's message or a fixed error as a String.
 */
public abstract class PhoneServerManager extends Observable {

    private static final String PATH = "/LsInterfaceServer/phoneServer/";

    /** Reads the Result as the given type (a bean or a list). */
    protected ResultReader parsed(final Type type) {
        return new ResultReader() {
            @Override
            public Object read(ResponseDataCode data) {
                // Reads the text form of Result. A null result gives null from Gson, and JSON that
                // does not fit the type throws inside onSuccess.
                return GsonUtils.getGsson().fromJson(data.result, type);
            }
        };
    }

    /**
     * Ignores the reply body and hands observers the fixed success text given here.
     */
    protected ResultReader message(final String success) {
        return new ResultReader() {
            @Override
            public Object read(ResponseDataCode data) {
                return success;
            }
        };
    }

    protected void send(String action, HttpBody body, final ResultReader reader) {
        StringRequest request = new StringRequest(ApiContant.getPmAddress() + PATH + action);
        request.setHttpBody(body);
        request.setMethod(HttpMethods.Post);
        request.setHttpListener(new HttpListener<String>() {
            @Override
            public void onSuccess(String s, Response<String> response) {
                super.onSuccess(s, response);
                ResponseDataCode data = new ResponseDataCode(s);
                // Observable skips notifyObservers unless setChanged came first; each branch below
                // is preceded by this one call.
                setChanged();
                // Both error paths hand observers a String. A reader that also returns a String is
                // told apart from an error only by its content.
                if (data.mStateCode == 0) {
                    notifyObservers(reader.read(data));
                } else {
                    notifyObservers(data.mErrorMsg != null ? data.mErrorMsg : "服务出错，请联系实施人员！");
                }
            }

            @Override
            public void onFailure(HttpException e, Response<String> response) {
                super.onFailure(e, response);
                setChanged();
                notifyObservers("网络请求出错！");
            }
        });
        LiteHttpManager.getInstance().executeAsync(request);
    }

    protected interface ResultReader {
        Object read(ResponseDataCode data);
    }
}
