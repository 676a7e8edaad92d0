/*
 * Uploads one image as a multipart POST to the staffmng server with the header map from
 * LearnHeaderMapUtil. On a success code the returned data is saved as "learn_user_photo" in shared
 * preferences, the string "更换头像" is posted on the default EventBus, and observers get the data
 * string. A file that cannot be opened, an error code or a transport failure all give observers
 * "fail". One lazily created instance is shared by all callers.
 */
package com.taldarex.wuye.Personal.Manager;

import com.taldarex.wuye.V2.App;
import com.taldarex.wuye.V2.learn.util.LearnHeaderMapUtil;
import com.taldarex.wuye.net.ApiContant;
import com.taldarex.wuye.net.LiteHttpManager;
import com.taldarex.wuye.net.ResponseV2Data;
import com.taldarex.wuye.system.SpUtils;
import com.litesuits.http.exception.HttpException;
import com.litesuits.http.listener.HttpListener;
import com.litesuits.http.request.StringRequest;
import com.litesuits.http.request.content.multi.InputStreamPart;
import com.litesuits.http.request.content.multi.MultipartBody;
import com.litesuits.http.request.param.HttpMethods;
import com.litesuits.http.response.Response;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.util.Observable;

import org.greenrobot.eventbus.EventBus;

/**
 * 更换头像: uploads the photo; the returned address becomes the user's photo and "更换头像" is
 * posted so the mine page reloads it. Observers get the address, or "fail".
 */
public class UpdateHeaderPhotoManager extends Observable {

    private static final String UPLOAD_PROFILE_PHOTO = "/staffmng/user/uploadProfilePhoto";
    private static UpdateHeaderPhotoManager mManager;

    public static synchronized UpdateHeaderPhotoManager getInstance() {
        if (mManager == null) {
            mManager = new UpdateHeaderPhotoManager();
        }
        return mManager;
    }

    /**
     * imgPath must not be null, since new File throws on null.
     */
    public void request(String imgPath) {
        File file = new File(imgPath);
        MultipartBody body = new MultipartBody();
        try {
            body.addPart(new InputStreamPart("file", new FileInputStream(file), file.getName(), "image/jpeg"));
        } catch (FileNotFoundException e) {
            // A file that cannot be opened reports "fail" at once and sends no request.
            setChanged();
            notifyObservers("fail");
            return;
        }
        // This goes to the staffmng base address, not the pm address the other managers use, and
        // needs the extra headers.
        StringRequest request = new StringRequest(ApiContant.getStaffmngAddress() + UPLOAD_PROFILE_PHOTO);
        request.setHeaders(LearnHeaderMapUtil.getHeaderMap());
        request.setHttpBody(body);
        request.setMethod(HttpMethods.Post);
        request.setHttpListener(new HttpListener<String>() {
            @Override
            public void onSuccess(String s, Response<String> response) {
                super.onSuccess(s, response);
                ResponseV2Data data = new ResponseV2Data(s);
                setChanged();
                if (data.mCode == ResponseV2Data.CODE_SUCCESS) {
                    // The new address is stored before the event is posted, so a subscriber that
                    // rereads "learn_user_photo" gets the new value.
                    SpUtils.writeStrConfig("learn_user_photo", data.mData, App.mContext);
                    EventBus.getDefault().post("更换头像");
                    notifyObservers(data.mData);
                } else {
                    // Any code other than CODE_SUCCESS leaves the stored photo untouched.
                    notifyObservers("fail");
                }
            }

            @Override
            public void onFailure(HttpException e, Response<String> response) {
                super.onFailure(e, response);
                setChanged();
                // Transport errors report "fail", like a refused reply.
                notifyObservers("fail");
            }
        });
        LiteHttpManager.getInstance().executeAsync(request);
    }
}
