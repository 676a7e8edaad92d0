/*
 * Local record holding a name, a standard, a result text, a photo name and a list of photo
 * strings; LitePal persists it through DataSupport. It has no Gson annotations, and two long
 * fields tie a record to a check point and an order.
 */
package com.taldarex.wuye.V2.works.examine.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;

public class ExaminePostBean extends DataSupport implements Serializable {
    /**
     * LitePal treats this long id as the row's primary key, separate from exPointId and exOrderId.
     */
    private long id;
    private String ExamPostName;
    private String ExamPostStandard;
    private String ExamPostRtSON;
    private String ExamPostPhotoName;
    /**
     * Starts empty, so getEpPostPhotos is non-null until setEpPostPhotos is given null.
     */
    private List<String> EpPostPhotos = new ArrayList<>();

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getExamPostName() {
        return ExamPostName;
    }

    public void setExamPostName(String examPostName) {
        ExamPostName = examPostName;
    }

    public String getExamPostStandard() {
        return ExamPostStandard;
    }

    public void setExamPostStandard(String examPostStandard) {
        ExamPostStandard = examPostStandard;
    }

    public String getExamPostRtSON() {
        return ExamPostRtSON;
    }

    public void setExamPostRtSON(String examPostRtSON) {
        ExamPostRtSON = examPostRtSON;
    }

    public String getExamPostPhotoName() {
        return ExamPostPhotoName;
    }

    public void setExamPostPhotoName(String examPostPhotoName) {
        ExamPostPhotoName = examPostPhotoName;
    }

    public List<String> getEpPostPhotos() {
        return EpPostPhotos;
    }

    public void setEpPostPhotos(List<String> epPostPhotos) {
        EpPostPhotos = epPostPhotos;
    }
    /**
     * exPointId and exOrderId are longs, like the id fields of ExPoint and ExamOrderBean. Nothing
     * here checks that such rows exist.
     */
    private long exPointId;

    public long getExPointId() {
        return exPointId;
    }

    public void setExPointId(long exPointId) {
        this.exPointId = exPointId;
    }

    public long getExOrderId() {
        return exOrderId;
    }

    public void setExOrderId(long exOrderId) {
        this.exOrderId = exOrderId;
    }

    private long exOrderId;
}
