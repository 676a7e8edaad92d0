package com.taldarex.wuye.V2.workReporting.manager;

import com.google.gson.reflect.TypeToken;
import com.litesuits.http.request.content.multi.InputStreamPart;
import com.litesuits.http.request.content.multi.MultipartBody;
import com.litesuits.http.request.content.multi.StringPart;
import com.taldarex.wuye.Utils.ImageCacheUtils;
import com.taldarex.wuye.V2.App;
import com.taldarex.wuye.V2.workReporting.bean.N9PagingResultBean;
import com.taldarex.wuye.V2.workReporting.bean.WorkReportDetailBean;
import com.taldarex.wuye.V2.workReporting.bean.WorkReportListBean;
import com.taldarex.wuye.net.PhoneServerManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

/**
 * Sends the work report queries and submissions. Observers get a N9PagingResultBean of
 * WorkReportListBean for the list, a WorkReportDetailBean for a detail, and a String for every
 * message: the success texts "添加成功" and "提交成功", the server's message, or a fixed error.
 */
public class WorkReportingManager extends PhoneServerManager {

    /**
     * One page of the reports in the state billstate (未提交, 已提交 or 全部).
     */
    public void queryworkreportlist(String billstate, int page, int pageSize) {
        MultipartBody body = newBody();
        body.addPart(new StringPart("billstate", billstate));
        body.addPart(new StringPart("page", String.valueOf(page)));
        body.addPart(new StringPart("pageSize", String.valueOf(pageSize)));
        final Type type = new TypeToken<N9PagingResultBean<WorkReportListBean>>() {
        }.getType();
        send("queryworkreportlist", body, parsed(type));
    }

    /**
     * Starts a report with its content, place and photos.
     */
    public void addworkreport(Map<String, String> params, List<String> picList) {
        MultipartBody body = newBody();
        for (Map.Entry<String, String> param : params.entrySet()) {
            body.addPart(new StringPart(param.getKey(), param.getValue()));
        }
        for (String path : picList) {
            try {
                File file = ImageCacheUtils.imageCompressor(App.mContext, path);
                body.addPart(new InputStreamPart("pic", new FileInputStream(file), file.getName(), "image/jpg"));
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
        }
        send("addworkreport", body, message("添加成功"));
    }

    /**
     * The report pk_workreport of the staff member pk_staff.
     */
    public void queryworkreprtdetails(String pk_workreport, String pk_staff) {
        MultipartBody body = newBody();
        body.addPart(new StringPart("pk_workreport", pk_workreport));
        body.addPart(new StringPart("pk_staff", pk_staff));
        send("queryworkreprtdetails", body, parsed(WorkReportDetailBean.class));
    }

    /**
     * Completes a started report with its content, end time and remarks.
     */
    public void submitworkreport(String pk_workreport, String workcontent, String workendtime, String memo) {
        MultipartBody body = newBody();
        body.addPart(new StringPart("pk_workreport", pk_workreport));
        body.addPart(new StringPart("workcontent", workcontent));
        body.addPart(new StringPart("workendtime", workendtime));
        body.addPart(new StringPart("memo", memo));
        send("submitworkreport", body, message("提交成功"));
    }

    private MultipartBody newBody() {
        MultipartBody body = new MultipartBody();
        body.addPart(new StringPart("AccountCode", App.getMyApplication().getAccountCode()));
        body.addPart(new StringPart("UserID", App.getMyApplication().getUserId_2()));
        return body;
    }
}
