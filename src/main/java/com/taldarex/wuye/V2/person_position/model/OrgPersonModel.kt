/*
 * Loads the organisation-and-person tree either from the server or from the local LitePal tables.
 * The network path posts the user id and account code and checks the HTTP status and StateCode. It
 * then replaces the stored tree and returns the tree it parsed. The database path starts from the
 * current user's level-1 rows and fills in children and people recursively. isLoadingData is true
 * only while a network fetch is running.
 */
package com.taldarex.wuye.V2.person_position.model

import com.taldarex.wuye.Utils.GsonUtils
import com.taldarex.wuye.V2.App
import com.taldarex.wuye.V2.person_position.bean.OrgPersonBean
import com.taldarex.wuye.V2.person_position.bean.OrgPersonInfoBean
import com.taldarex.wuye.V2.person_position.bean.PsnBean
import com.taldarex.wuye.net.ApiContant
import com.taldarex.wuye.net.LiteHttpManager
import com.litesuits.http.data.NameValuePair
import com.litesuits.http.request.StringRequest
import com.litesuits.http.request.content.UrlEncodedFormBody
import com.litesuits.http.request.param.HttpMethods

import java.util.LinkedList

import org.litepal.LitePal

class OrgPersonModel {
    /**
     * Volatile, so threads other than the fetching one see the flag as soon as it changes.
     */
    @Volatile
    var isLoadingData = false
        private set


    fun queryOrgsPsnsByNetWork(): List<OrgPersonBean>? {

        try {
            isLoadingData = true
            val request = StringRequest(ApiContant.getPmAddress() + ApiContant.QUERY_ORGSPSNS_BY_ROLE_ACTION)
            val parms = LinkedList<NameValuePair>()
            parms.add(NameValuePair("userid", App.getMyApplication().userId_2))
            parms.add(NameValuePair("accountcode", App.getMyApplication().accountCode))
            request.httpBody = UrlEncodedFormBody(parms)
            request.setMethod(HttpMethods.Post)
            request.connectTimeout = 10000
            request.socketTimeout = 120000

            val response = LiteHttpManager.getInstance().execute(request)
            val httpStatus = response.httpStatus
            if (httpStatus.code != 200) {
                throw IllegalStateException("网络请求失败!")
            }
            val result = response.result as String

            val orgPersonBeans = GsonUtils.getGsson().fromJson(result, OrgPersonInfoBean::class.java)
            // A parsed reply with a non-zero StateCode throws here, so the stored tree stays
            // unchanged.
            if (orgPersonBeans.StateCode != 0) {
                throw IllegalStateException("请求错误:" + orgPersonBeans.StateCode)
            }

            saveOrgPersonData(orgPersonBeans.Result)

            return orgPersonBeans.Result
        } finally {
            isLoadingData = false
        }

    }

    private fun saveOrgPersonData(result: List<OrgPersonBean>?) {
        // Deletes every row in both tables, for all users, before the new tree is written.
        LitePal.deleteAll(OrgPersonBean::class.java)
        LitePal.deleteAll(PsnBean::class.java)

        if (!result.isNullOrEmpty()){
            result.forEach{
               it.saveOrgData()
            }
        }

    }

    fun queryOrgsPsnsByDataBase(): List<OrgPersonBean>? {

        // Only rows stored with level 1 are taken as roots; each one is then expanded through
        // readChildAndPsn.
        val org = LitePal.where("level=? and  userid =?","1",App.getMyApplication().userId_2).find(OrgPersonBean::class.java)
        if (org!=null && org.size>0){
            readPersonData(org)
        }
        return org
    }

    fun queryPersonByName(name:String):List<PsnBean>{

       // Matches any psnname that contains the given text, limited to the current user's rows.
       return LitePal.where("psnname  like  ? and  userid =?","%"+name+"%",App.getMyApplication().userId_2).find(PsnBean::class.java)
    }

    private fun readPersonData(data:List<OrgPersonBean>){
        data.forEach {
            it.readChildAndPsn()
        }
    }
}
