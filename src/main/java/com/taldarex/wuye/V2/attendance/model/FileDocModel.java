/*
 * Uploads local files as a single multipart request and returns the server's list of file records
 * as an Observable. Each path becomes a part named files that carries the file's own name, and the
 * service call is passed through ObservableUtil.ui before it is returned.
 */
package com.taldarex.wuye.V2.attendance.model;

import com.taldarex.wuye.Base.HttpResult;
import com.taldarex.wuye.Base.IBaseModel;
import com.taldarex.wuye.RxApi.NetApi;
import com.taldarex.wuye.RxApi.ObservableUtil;
import com.taldarex.wuye.V2.attendance.bean.FileDocBean;
import com.taldarex.wuye.V2.netservice.SaasService;

import io.reactivex.Observable;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class FileDocModel extends IBaseModel {
  private SaasService saasService;

  public FileDocModel() {
    saasService= NetApi.createService(SaasService.class,2);
  }

  public Observable<HttpResult<List<FileDocBean>>> fileUpload(List<String> photoList) {
    List<MultipartBody.Part> photoParts = new ArrayList<>();

    // An empty list still calls fileUpload, with no parts.
    for (String photo:photoList) {
      File file = new File(photo);

      // A name containing mp4 anywhere, such as clip.mp4, is sent as video/mp4; any other name,
      // such as a.png, is labelled image/jpeg.
      RequestBody fileBody = RequestBody.create(file.getName().contains("mp4")?MediaType.parse("video/mp4"):MediaType.parse("image/jpeg"),file);
      photoParts.add(MultipartBody.Part.createFormData("files", file.getName(), fileBody));
    }
    return ObservableUtil.ui(saasService.fileUpload(photoParts));
  }
}
