/*
 * Builds a multipart request body for submitting a recheck form, all inside the constructor. It
 * first adds a Pk_house text part, then the content list turned into JSON by the Gson from
 * GsonUtils as a Content part. It then adds one compressed image for each comma-separated id in
 * pic_id, each as a stream part named pic.
 */
package com.taldarex.wuye.HouseInspect.Parameter;

import com.taldarex.wuye.HouseInspect.Bean.HouseCheckSubmitContent;
import com.taldarex.wuye.Utils.GsonUtils;
import com.taldarex.wuye.Utils.ImageCacheUtils;
import com.taldarex.wuye.V2.App;
import com.taldarex.wuye.system.BaseMultipartBody;
import com.litesuits.http.request.content.multi.InputStreamPart;
import com.litesuits.http.request.content.multi.StringPart;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.util.List;

/**
 *
 *  请求提交复验表单信息
 */

public class RecheckMultipartBody extends BaseMultipartBody {

    public RecheckMultipartBody(String pk_house, List<HouseCheckSubmitContent> content, String pic_id) {
        multipartBody.addPart(new StringPart("Pk_house",pk_house));
        String gsonString = GsonUtils.getGsson().toJson(content);
        multipartBody.addPart(new StringPart("Content", gsonString));
        String[] picIds = pic_id.split(",");
        for (String picId : picIds) {
            File mFile = ImageCacheUtils.imageCompressor(App.mContext, picId);
            String fileName;
            try {
                // Text before the first "jpeg" keeps its dot, so a compressed file named a.jpeg is
                // sent as a.jpg.
                fileName = mFile.getName().split("jpeg")[0] + "jpg";

                InputStreamPart inputStreamPart = new InputStreamPart("pic", new FileInputStream(mFile), fileName, "image/jpg");
                multipartBody.addPart(inputStreamPart);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
        }
    }
}
