/*
 * Singleton Observable that fetches two paged lists from the staff-management server and
 * broadcasts each result to its registered observers. Each request builds a GET URL from the staff
 * address, a path and query parameters, then sends it with the learning header map through
 * NetWorkCommand. On success the JSON body is parsed with Gson and passed to observers; failures
 * arrive through onNotifyObservers and are forwarded unchanged. Both requests share one observer
 * list, so observers tell results apart by their type.
 */
package com.taldarex.wuye.V2.message;

import com.google.gson.reflect.TypeToken;
import com.taldarex.wuye.Utils.GsonUtils;
import com.taldarex.wuye.V2.learn.bean.PagingBean;
import com.taldarex.wuye.V2.learn.manager.NetWorkCommand;
import com.taldarex.wuye.V2.learn.util.LearnHeaderMapUtil;
import com.taldarex.wuye.net.ApiContant;
import com.taldarex.wuye.sas.daily.DailyNotifyInfo;
import com.litesuits.http.request.param.HttpMethods;

import java.util.List;
import java.util.Observable;

/**
 * 消息: the pushed day/week/month reports (a List of DailyNotifyInfo) and the learning
 * messages (a PagingBean of MessageBean). A failure reaches observers as a String.
 */
public class MessageManage extends Observable {

    private static final String LPI_MESSAGE_LIST = "/lpi/push/list";
    private static final String LEARN_MESSAGE_LIST = "/learn/message/list";
    private static MessageManage mMessageManage;

    /**
     * synchronized stops two threads from each creating an instance, which would split observers
     * between two objects.
     */
    public static synchronized MessageManage getInstance() {
        if (mMessageManage == null) {
            mMessageManage = new MessageManage();
        }
        return mMessageManage;
    }

    /**
     * @param cycle day / week / month
     */
    public void requestLPIMessageList(int pageNum, int pageSize, String cycle) {
        // Values are concatenated without URL encoding, so cycle has to be query-safe already. For
        // example, page 2 of 20 for week gives ...?pageNum=2&pageSize=20&cycle=week.
        String url = ApiContant.getStaffmngAddress() + LPI_MESSAGE_LIST + "?pageNum=" + pageNum + "&pageSize=" + pageSize + "&cycle=" + cycle;
        NetWorkCommand.request(url, null, LearnHeaderMapUtil.getHeaderMap(), HttpMethods.Get, new NetWorkCommand.HttpCallBack() {
            @Override
            public void onSuccess(String json) {
                // The anonymous TypeToken keeps the element type, so Gson builds DailyNotifyInfo
                // objects rather than generic maps.
                List<DailyNotifyInfo> list = GsonUtils.getGsson().fromJson(json, new TypeToken<List<DailyNotifyInfo>>() {
                }.getType());
                // java.util.Observable's notifyObservers does nothing unless the changed flag is
                // set, and it clears the flag afterwards, so setChanged must come first every
                // time.
                setChanged();
                notifyObservers(list);
            }

            @Override
            public void onNotifyObservers(Object o) {
                setChanged();
                notifyObservers(o);
            }
        }, 1);
    }

    public void requestMessageList(int pageNum, int pageSize) {
        String url = ApiContant.getStaffmngAddress() + LEARN_MESSAGE_LIST + "?pageNum=" + pageNum + "&pageSize=" + pageSize;
        NetWorkCommand.request(url, null, LearnHeaderMapUtil.getHeaderMap(), HttpMethods.Get, new NetWorkCommand.HttpCallBack() {
            @Override
            public void onSuccess(String json) {
                // PagingBean is generic, so the TypeToken is needed for its entries to be built as
                // MessageBean.
                PagingBean<MessageBean> page = GsonUtils.getGsson().fromJson(json, new TypeToken<PagingBean<MessageBean>>() {
                }.getType());
                setChanged();
                notifyObservers(page);
            }

            @Override
            public void onNotifyObservers(Object o) {
                setChanged();
                notifyObservers(o);
            }
        }, 1);
    }
}
