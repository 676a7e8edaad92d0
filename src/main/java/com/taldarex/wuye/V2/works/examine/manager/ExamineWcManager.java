/*
 * Fetches the inspection details for a contract, replaces this user's locally stored copy with
 * them, and then tells observers. requestWcData asks for one contract, while requestAdditionalData
 * asks for a date range and marks every returned order as a supplement. Both parse the reply, post
 * errors or exception text to observers as Strings, and pass a non-null bean to localSave.
 * localSave runs on a new thread and deletes old rows, most of them filtered by user and
 * fromValue. It then saves the project tree and the order tree, children first, and only after
 * that notifies observers with the ExamineInfoBean, so observers are called off the main thread.
 */
package com.taldarex.wuye.V2.works.examine.manager;

import android.util.Log;

import com.taldarex.wuye.V2.App;
import com.taldarex.wuye.V2.works.examine.bean.EpParameter;
import com.taldarex.wuye.V2.works.examine.bean.ExPoint;
import com.taldarex.wuye.V2.works.examine.bean.ExamOrderBean;
import com.taldarex.wuye.V2.works.examine.bean.ExamineBean;
import com.taldarex.wuye.V2.works.examine.bean.ExamineInfoBean;
import com.taldarex.wuye.V2.works.examine.bean.ExamineProject;
import com.taldarex.wuye.V2.works.examine.bean.ExamineProjectDetail;
import com.taldarex.wuye.V2.works.examine.bean.ExamineSubject;
import com.taldarex.wuye.V2.works.examine.bean.ExamineSubjectDetail;
import com.taldarex.wuye.V2.works.examine.bean.Examinecontract;
import com.taldarex.wuye.V2.works.examine.bean.ExaminecontractDetail;
import com.taldarex.wuye.V2.works.examine.bean.VideoPathBean;
import com.taldarex.wuye.V2.works.examine.parameter.ExamineAdditionalParameter;
import com.taldarex.wuye.V2.works.examine.parameter.ExamineWcParameter;
import com.taldarex.wuye.V2.works.examine.response.ExamineInfoResponse;
import com.taldarex.wuye.net.ApiContant;
import com.taldarex.wuye.net.LiteHttpManager;
import com.litesuits.http.exception.HttpException;
import com.litesuits.http.listener.HttpListener;
import com.litesuits.http.request.StringRequest;
import com.litesuits.http.request.param.HttpMethods;
import com.litesuits.http.response.Response;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;

import org.litepal.crud.DataSupport;

/**
 * 物业巡检详情数据管理类 <br/>
 */

public class ExamineWcManager extends Observable{
    private static ExamineWcManager examineManager;

    /**
     * One synchronized, lazily created instance, so both kinds of request share a single observer
     * list.
     */
    public static synchronized ExamineWcManager getInstance() {
        if (examineManager == null) {
            examineManager = new ExamineWcManager();
        }
        return examineManager;
    }


    /**
     * 请求数据
     */
    public void requestWcData(String contractId,final String fromValue) {

        StringRequest request = new StringRequest(ApiContant.getPmAddress() + "/LsInterfaceServer/phoneServer/ExamineParticulars" +
                new ExamineWcParameter(contractId).getRequestString());
        request.setMethod(HttpMethods.Post);

        request.setHttpListener(new HttpListener<String>() {
            @Override
            public void onSuccess(String s, Response<String> response) {
                super.onSuccess(s, response);

                Log.e("EXAM", "onSuccess: " + s);
                ExamineInfoResponse examineResponse = new ExamineInfoResponse(s);
                int stateCode = examineResponse.mStateCode;
                if (stateCode == 0) {//请求成功
                    //存储到本地后再通知观察者
                    ExamineInfoBean examineBean = examineResponse.examineInfoBean;
                    // A missing bean is reported the same way as in requestAdditionalData.
                    if (examineBean == null) {
                        // A success code with no bean is sent to observers as a String, the same
                        // type as an error message.
                        setChanged();
                        notifyObservers("没有查验单");
                        return;
                    }
                    // The bean is tagged with the user who is logged in when the reply arrives,
                    // not when the request was sent.
                    examineBean.setUserid(App.getMyApplication().getUserId_2());
                    // Nothing is sent here; observers hear of success only after localSave has
                    // finished writing.
                    localSave(examineBean,fromValue);
                } else {
                    setChanged();
                    notifyObservers(examineResponse.mErrorMsg);
                }
            }

            @Override
            public void onFailure(HttpException e, Response<String> response) {
                super.onFailure(e, response);
                setChanged();
                notifyObservers(e.toString());
            }
        });
        LiteHttpManager.getInstance().executeAsync(request);
    }


    /**
     * 补录待补录的任务
     */
    public void requestAdditionalData(final String contractid,final String querybegindate,final String queryEnddate, final String fromValue) {

        // Uses the same endpoint as requestWcData; only the parameter object differs, adding the
        // query start and end dates.
        StringRequest request = new StringRequest(ApiContant.getPmAddress() + "/LsInterfaceServer/phoneServer/ExamineParticulars" +
                new ExamineAdditionalParameter(contractid,querybegindate,queryEnddate).getRequestString());
        request.setMethod(HttpMethods.Post);

        request.setHttpListener(new HttpListener<String>() {
            @Override
            public void onSuccess(String s, Response<String> response) {
                super.onSuccess(s, response);

                Log.e("EXAM", "onSuccess: " + s);
                ExamineInfoResponse examineResponse = new ExamineInfoResponse(s);
                int stateCode = examineResponse.mStateCode;
                if (stateCode == 0) {//请求成功
                    //存储到本地后再通知观察者
                    ExamineInfoBean examineBean = examineResponse.examineInfoBean;

                    if (examineBean != null){
                        examineBean.setUserid(App.getMyApplication().getUserId_2());
                        List<ExamOrderBean> examOrderBeens = examineBean.getExamOrders();
                        if (examOrderBeens != null){
                            for (ExamOrderBean examOrderBean:examOrderBeens){
                                // Each order is marked Y and given querybegindate, which
                                // ExaminePostManager later sends as issupplement and
                                // supplementdate; the end date is not stored on the orders.
                                examOrderBean.setIssupplement("Y");//待补录传
                                examOrderBean.setSupplementdate(querybegindate);//补录时间传上面选择的时间 (开始请求的时间)
                            }

                        }

                        localSave(examineBean,fromValue);
                    }else {
                        //这里数据为null 直接返回UI 提示没有数据即可
                        setChanged();
                        notifyObservers("没有查验单");
                    }

                } else {
                    setChanged();
                    notifyObservers(examineResponse.mErrorMsg);
                }
            }

            @Override
            public void onFailure(HttpException e, Response<String> response) {
                super.onFailure(e, response);
                setChanged();
                notifyObservers(e.toString());
            }
        });
        LiteHttpManager.getInstance().executeAsync(request);
    }

    private void localSave(final ExamineInfoBean examineInfoBean, final String fromValue) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                final String userID = App.getMyApplication().getUserId_2();
                // Orders are cleared by source. For 2, only rows whose billstate is 2 or null are
                // deleted, so orders with any other billstate survive the refresh. For 1 and 3,
                // every order of that user and source is deleted. Any other fromValue deletes no
                // orders.
                if ("2".equals(fromValue)) {//待办工单
                    DataSupport.deleteAll(ExamOrderBean.class, "userid = ? and (billstate  = ? or billstate is null) and fromvalue = ?",
                            userID, "2", fromValue);
                    //只要获取的时间没有改变过 存储的时候传的是空值 所以存储的时候也要删除已存在的空值的已办的数据
                } else if ("1".equals(fromValue)) {//后台派工
                    DataSupport.deleteAll(ExamOrderBean.class,"userid = ? and fromvalue = ?",userID,fromValue);
                }else if ("3".equals(fromValue)){
                    DataSupport.deleteAll(ExamOrderBean.class,"userid = ? and fromvalue = ?",userID,fromValue);
                }
                // ExamineBean and VideoPathBean rows are cleared for all users and sources alike,
                // unlike the filtered deletes around them.
                DataSupport.deleteAll(ExamineBean.class);
                DataSupport.deleteAll(VideoPathBean.class);
                // These filtered deletes depend on the userid and fromvalue columns each bean
                // fills in. For example, Examinecontract takes userid at construction and gets
                // fromvalue in the loop below.
                DataSupport.deleteAll(ExamineProject.class, "userid = ? and fromvalue = ?", userID, fromValue);
                DataSupport.deleteAll(Examinecontract.class, "userid = ? and fromvalue = ?", userID, fromValue);
                DataSupport.deleteAll(ExamineSubject.class, "userid = ? and fromvalue = ?", userID, fromValue);
                DataSupport.deleteAll(ExamineProjectDetail.class, "userid = ? and fromvalue = ?", userID, fromValue);
                DataSupport.deleteAll(ExamineSubjectDetail.class, "userid = ? and fromvalue = ?", userID, fromValue);
                DataSupport.deleteAll(ExaminecontractDetail.class, "userid = ? and fromvalue = ?", userID, fromValue);
                // A missing order list is treated as empty. The project list is not null-checked,
                // and neither is any nested list or detail. A null there throws on this thread, and
                // observers are never notified.
                List<ExamOrderBean> examOrderBeens = examineInfoBean.getExamOrders();
                if (examOrderBeens == null) {
                    examOrderBeens = new ArrayList<>();
                }
                List<ExamineProject> examineProjectList = examineInfoBean.getExamineSelectDatas();
                // Contracts and subjects from all projects are gathered into flat lists, so each
                // type can be saved with one saveAll after its details.
                ArrayList<Examinecontract> examinecontracts = new ArrayList<>();
                ArrayList<ExamineSubject> examineSubjects = new ArrayList<>();
                // fromValue is set on every level before anything is saved, so the rows match the
                // filters the next refresh uses.
                for (ExamineProject project : examineProjectList) {
                    project.setFromValue(fromValue);
                    List<Examinecontract> list = project.getExaminecontracts();
                    for (Examinecontract contract : list) {
                        contract.setFromvalue(fromValue);
                        ExaminecontractDetail examinecontractDetail = contract.getExaminecontractDetail();
                        examinecontractDetail.setFromvalue(fromValue);
                        List<ExamineSubject> subjectList = contract.getExamineSubjects();
                        for (ExamineSubject subject : subjectList) {
                            subject.setFromvalue(fromValue);
                            ExamineSubjectDetail subjectDetail = subject.getExamineSubjectDetail();
                            subjectDetail.setFromvalue(fromValue);
                            subject.setExamineSubjectDetail(subjectDetail);
                            // Each subject's detail is saved inside the loop, before the subject
                            // itself, so the detail already exists when the subject is saved
                            // later.
                            subjectDetail.save();
                        }
                        contract.setExamineSubjects(subjectList);
                        contract.setExaminecontractDetail(examinecontractDetail);
                        // The contract detail is saved once per contract, after the details of its
                        // subjects.
                        examinecontractDetail.save();
                        examineSubjects.addAll(subjectList);
                    }
                    examinecontracts.addAll(list);
                    project.setExaminecontracts(list);
                    ExamineProjectDetail detail = project.getProjectDetails();
                    detail.setFromValue(fromValue);
                    // Each project's detail is saved as the project loop runs; the project itself
                    // waits for the final saveAll.
                    detail.save();
                }

                // examOrderBeens may be the empty list here, in which case only the project tree
                // is saved.
                for (int i = 0; i < examOrderBeens.size(); i++) {
                    ExamOrderBean examOrderBean = examOrderBeens.get(i);
                    examOrderBean.setFromValue(fromValue);
                    List<ExPoint> examPointList = examOrderBean.getPoint();
                    for (int j = 0; j < examPointList.size(); j++) {
                        ExPoint exPoint = examPointList.get(j);
                        exPoint.setFromvalue(fromValue);
                        List<EpParameter> epParameters = exPoint.getParam();
                        for (EpParameter epParameter:epParameters){
                            epParameter.setFromValue(fromValue);
                        }
                        // The parameters of each point are saved per point, and the point list per
                        // order, before the orders themselves.
                        DataSupport.saveAll(epParameters);
                    }
                    DataSupport.saveAll(examPointList);

                }
                // Orders, subjects, contracts and projects are saved last, after every child has
                // been saved.
                DataSupport.saveAll(examOrderBeens);
                DataSupport.saveAll(examineSubjects);
                DataSupport.saveAll(examinecontracts);
                DataSupport.saveAll(examineProjectList);

                setChanged();
                // The bean passed is the same object that was just saved, now with fromValue on
                // its nested records.
                notifyObservers(examineInfoBean);

            }
        }).start();

    }
}
