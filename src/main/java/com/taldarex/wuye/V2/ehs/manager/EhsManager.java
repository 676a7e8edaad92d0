/*
 * Builds form parameters that carry the signed-in user's UserId and AccountCode, posts them
 * asynchronously to the property-management server and passes the reply to observers. Subclasses
 * chain the two steps: params() builds the list, and post() picks a URL-encoded or multipart body,
 * attaches a listener and queues the request through LiteHttpManager. Each outcome ends in one
 * notifyObservers call made after setChanged, since Observable ignores a notify without it. The
 * outcomes are a parsed result, a server message, a missing photo or a network failure.
 */
package com.taldarex.wuye.V2.ehs.manager;

import android.text.TextUtils;

import com.litesuits.http.data.NameValuePair;
import com.litesuits.http.exception.HttpException;
import com.litesuits.http.listener.HttpListener;
import com.litesuits.http.request.StringRequest;
import com.litesuits.http.request.content.UrlEncodedFormBody;
import com.litesuits.http.request.content.multi.InputStreamPart;
import com.litesuits.http.request.content.multi.MultipartBody;
import com.litesuits.http.request.content.multi.StringPart;
import com.litesuits.http.request.param.HttpMethods;
import com.litesuits.http.response.Response;
import com.taldarex.wuye.R;
import com.taldarex.wuye.Utils.GsonUtils;
import com.taldarex.wuye.V2.App;
import com.taldarex.wuye.net.ApiContant;
import com.taldarex.wuye.net.LiteHttpManager;
import com.taldarex.wuye.net.ResponseDataCode;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.LinkedList;
import java.util.List;
import java.util.Observable;

/**
 * The requests of the EHS and enter/exit screens. Each is a URL-encoded POST to
 * ApiContant.getPmAddress() + path carrying UserId and AccountCode. Observers receive the parsed bean
 * of the reply's Result on StateCode 0, and a String message otherwise, so they tell the two apart by type.
 */
public abstract class EhsManager extends Observable {

    /**
     * UserId, AccountCode and the given names and values; a null value is left out.
     */
    protected List<NameValuePair> params(String... namesAndValues) {
        List<NameValuePair> list = new LinkedList<>();
        list.add(new NameValuePair("UserId", App.getMyApplication().getUserId_2()));
        list.add(new NameValuePair("AccountCode", App.getMyApplication().getAccountCode()));
        // Pairs are read two at a time, and the i + 1 bound keeps a trailing name without a value
        // from being read. For example ("a", "1", "b") adds only a=1. A null value drops its pair,
        // so an unset optional filter never reaches the server.
        for (int i = 0; i + 1 < namesAndValues.length; i += 2) {
            if (namesAndValues[i + 1] != null) {
                list.add(new NameValuePair(namesAndValues[i], namesAndValues[i + 1]));
            }
        }
        return list;
    }

    /**
     * With no files, the other overload always sends a URL-encoded body.
     */
    protected void post(String path, List<NameValuePair> params, Class<?> resultType) {
        post(path, params, null, resultType);
    }

    /**
     * Sends the form, as a multipart form with the files (parts named "file") when there are any;
     * resultType null passes the Result text on unchanged (e.g. "提交成功").
     */
    protected void post(String path, List<NameValuePair> params, List<String> files, final Class<?> resultType) {
        StringRequest request = new StringRequest(ApiContant.getPmAddress() + path);
        // A null file list and an empty one both take the plain form path.
        if (files == null || files.isEmpty()) {
            request.setHttpBody(new UrlEncodedFormBody(params));
        } else {
            MultipartBody body = new MultipartBody();
            // Each parameter becomes a text part, so the server gets the same fields in either
            // body type.
            for (NameValuePair pair : params) {
                body.addPart(new StringPart(pair.getName(), pair.getValue()));
            }
            // The streams opened so far are kept so they can be closed if a later file cannot be
            // opened.
            List<FileInputStream> opened = new LinkedList<>();
            for (String file : files) {
                try {
                    FileInputStream stream = new FileInputStream(file);
                    opened.add(stream);
                    // Every photo goes under the one field name "file" and is declared as
                    // image/jpeg. Its file name is the last segment of the path.
                    body.addPart(new InputStreamPart("file", stream, new File(file).getName(), "image/jpeg"));
                } catch (FileNotFoundException e) {
                    // A missing file closes the streams already opened, reports the path to
                    // observers and drops the whole request.
                    for (FileInputStream stream : opened) {
                        try {
                            stream.close();
                        } catch (IOException ignored) {
                        }
                    }
                    setChanged();
                    notifyObservers("图片不存在: " + file);
                    // Returning here means no request is built or queued for this call.
                    return;
                }
            }
            request.setHttpBody(body);
        }
        request.setMethod(HttpMethods.Post);
        request.setHttpListener(new HttpListener<String>() {
            @Override
            public void onSuccess(String s, Response<String> response) {
                super.onSuccess(s, response);
                // ResponseDataCode parses the reply text into its state code, Result text and
                // error message.
                ResponseDataCode code = new ResponseDataCode(s);
                Object answer;
                if (code.mStateCode == 0) {
                    // With a null resultType the raw Result text is passed on. Otherwise Gson
                    // parses it into the given bean class.
                    answer = resultType == null ? code.result : GsonUtils.getGsson().fromJson(code.result, resultType);
                } else {
                    // A failed state with an empty error message falls back to a generic failure
                    // text.
                    answer = TextUtils.isEmpty(code.mErrorMsg) ? "网络请求失败!" : code.mErrorMsg;
                }
                setChanged();
                notifyObservers(answer);
            }

            @Override
            public void onFailure(HttpException e, Response<String> response) {
                super.onFailure(e, response);
                setChanged();
                // A transport failure also reaches observers as a String, so they handle it like a
                // server error.
                notifyObservers(App.getMyApplication().getResources().getString(R.string.taldarex_net_fail));
            }
        });
        // The call returns at once, and the answer arrives later through the listener above.
        LiteHttpManager.getInstance().executeAsync(request);
    }
}
