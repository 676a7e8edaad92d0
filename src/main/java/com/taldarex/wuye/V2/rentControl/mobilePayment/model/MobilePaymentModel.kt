/*
 * Sends the mobile-payment requests to the server at ApiContant.getPmAddress(). Every method
 * follows the same steps: it joins that address with an endpoint constant, builds a JsonRequest
 * that parses the reply into N9Response of the given type, and adds the request arguments plus
 * userid and accountcode as URL-encoded form fields. It then POSTs the request through the shared
 * LiteHttpManager instance and returns at once. The model keeps no state of its own, so its
 * methods can be called in any order, and each caller gets its result only through the listener it
 * passes in.
 */
package com.taldarex.wuye.V2.rentControl.mobilePayment.model

import com.taldarex.wuye.Base.IBaseModel
import com.taldarex.wuye.V2.App
import com.taldarex.wuye.V2.rentControl.mobilePayment.bean.CycleFeeInfo
import com.taldarex.wuye.V2.rentControl.mobilePayment.bean.FeeProjectResult
import com.taldarex.wuye.V2.rentControl.mobilePayment.bean.N9Response
import com.taldarex.wuye.net.ApiContant
import com.taldarex.wuye.net.LiteHttpManager
import com.litesuits.http.data.NameValuePair
import com.litesuits.http.data.TypeToken
import com.litesuits.http.listener.HttpListener
import com.litesuits.http.request.JsonRequest
import com.litesuits.http.request.content.UrlEncodedFormBody
import com.litesuits.http.request.param.HttpMethods

class MobilePaymentModel: IBaseModel() {
    fun queryAllowLSAPPAddFeesAction(pk_house: String, pk_project:String,
                                     httpListener: HttpListener<N9Response<FeeProjectResult>>){
        val url=ApiContant.getPmAddress()+ApiContant.QUERY_ALLOW_LSAPP_ADD_FEES_ACTION
        // The anonymous subclass keeps the full generic type N9Response<FeeProjectResult>
        // available at runtime. With a plain type reference, the type argument would be erased and
        // Result could not be built as FeeProjectResult.
        val typeToken= object : TypeToken<N9Response<FeeProjectResult>>(){}
        val request=JsonRequest(url,typeToken)
        val list= ArrayList<NameValuePair>()
        list.add(NameValuePair("pk_house",pk_house))
        list.add(NameValuePair("pk_project",pk_project))
        // userId_2 and accountCode are read from the application at call time, so whatever values
        // it holds at that moment are sent with the request.
        list.add(NameValuePair("userid",App.getMyApplication().userId_2))
        list.add(NameValuePair("accountcode",App.getMyApplication().accountCode))
        // A form body encodes each pair as name=value joined by &, in the order the pairs were
        // added to the list.
        request.setHttpBody(UrlEncodedFormBody(list))
        request.setMethod(HttpMethods.Post)
        request.setHttpListener(httpListener)
        // Runs off the calling thread, so the reply or the failure arrives only through
        // httpListener, after this method has already returned.
        LiteHttpManager.getInstance().executeAsync(request)
    }

    /**
     * 缴费的时候选择期间获取费用详情
     */
    fun queryPeriodFeeDetailAction(pk_unitprojectid: String,
                                     httpListener: HttpListener<N9Response<CycleFeeInfo>>){
        val url=ApiContant.getPmAddress()+ApiContant.QUERY_PERIOD_FEE_DETAIL_ACTION
        val typeToken= object : TypeToken<N9Response<CycleFeeInfo>>(){}
        val request=JsonRequest(url,typeToken)
        val list= ArrayList<NameValuePair>()
        list.add(NameValuePair("userid",App.getMyApplication().userId_2))
        list.add(NameValuePair("accountcode",App.getMyApplication().accountCode))
        list.add(NameValuePair("pk_unitprojectid",pk_unitprojectid))
        request.setHttpBody(UrlEncodedFormBody(list))
        request.setMethod(HttpMethods.Post)
        request.setHttpListener(httpListener)
        LiteHttpManager.getInstance().executeAsync(request)

    }

    /**
     * 临时交费
     */
    fun submitTemFeeAction(datas: String, pkHouse: String,
                                   httpListener: HttpListener<N9Response<String>>) {
        val url=ApiContant.getPmAddress()+ApiContant.SUBMIT_TEM_FEE_ACTION
        val typeToken= object : TypeToken<N9Response<String>>(){}
        val request=JsonRequest(url,typeToken)
        val list= ArrayList<NameValuePair>()
        list.add(NameValuePair("userid",App.getMyApplication().userId_2))
        list.add(NameValuePair("accountcode",App.getMyApplication().accountCode))
        list.add(NameValuePair("pk_house",pkHouse))
        // datas goes out as one opaque form field, so the caller must serialize the fee entries
        // into this string beforehand.
        list.add(NameValuePair("datas",datas))
        request.setHttpBody(UrlEncodedFormBody(list))
        request.setMethod(HttpMethods.Post)
        request.setHttpListener(httpListener)
        LiteHttpManager.getInstance().executeAsync(request)
    }

    /**
     * 提交费用期间数据
     */
    fun createPeriodFeesAction(pk_unitprojectid: String, periodnum: String,
                               httpListener: HttpListener<N9Response<String>>){
        val url=ApiContant.getPmAddress()+ApiContant.CREATE_PERIOD_FEES_ACTION
        val typeToken= object : TypeToken<N9Response<String>>(){}
        val request=JsonRequest(url,typeToken)
        val list= ArrayList<NameValuePair>()
        list.add(NameValuePair("userid",App.getMyApplication().userId_2))
        list.add(NameValuePair("accountcode",App.getMyApplication().accountCode))
        list.add(NameValuePair("pk_unitprojectid",pk_unitprojectid))
        // periodnum is passed through as text without any check, so an empty or non-numeric value
        // reaches the server unchanged.
        list.add(NameValuePair("periodnum",periodnum))
        request.setHttpBody(UrlEncodedFormBody(list))
        request.setMethod(HttpMethods.Post)
        request.setHttpListener(httpListener)
        LiteHttpManager.getInstance().executeAsync(request)
    }

}
