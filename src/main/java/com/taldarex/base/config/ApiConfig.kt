/*
 * Resolves the request base URL, client app ID and WebView base URL for the running app. Each
 * public getter branches on isDynamicURL. For one package name, values come from the last
 * ClientAppInfo row stored through LitePal, which is cached in clientAppInfo once found. For all
 * other packages, values come from fixed strings or string resources. checkClientAppInfo lets
 * callers confirm that the stored info is complete and well formed before relying on the dynamic
 * getters.
 */
package com.taldarex.base.config

import com.taldarex.base.R
import com.taldarex.base.base.BaseApplication
import com.taldarex.base.bean.ClientAppInfo

import java.util.regex.Pattern

import org.litepal.LitePal

object ApiConfig {

    /**
     * Cache of the stored server info; while it is null every load queries the database again, and
     * setting it back to null from outside forces a fresh read.
     */
    @JvmStatic
    var clientAppInfo:ClientAppInfo? = null

    @JvmStatic
    private fun loadClientAppInfo(){
        if(clientAppInfo == null){
            clientAppInfo = LitePal.findLast(ClientAppInfo::class.java)
        }
    }

    @JvmStatic
    private fun loadClientAppUrl():String{
        loadClientAppInfo()

        // A missing row or missing URL gives an empty string instead of null, so callers always
        // get a String.
        return if(clientAppInfo == null || clientAppInfo?.clientAppUrl == null){
            ""
        }else{
            clientAppInfo?.clientAppUrl!!
        }
    }

    @JvmStatic
    private fun loadClientAppId():String{
        loadClientAppInfo()

        return if(clientAppInfo == null || clientAppInfo?.clientAppId == null){
            ""
        }else{
            clientAppInfo?.clientAppId!!
        }
    }

    /**
     * 是否为动态URL： saas 应用默认为动态获取的URL，其他应用服务地址为默认地址，不可修改
     */
    @JvmStatic
    fun isDynamicURL():Boolean{
        return BaseApplication.application.packageName.equals("com.taldarex.saas")
    }

    /**
     * 是否已经获取服务信息
     */
    @JvmStatic
    fun checkClientAppInfo():Boolean{
        // For the dynamic package the info counts as present only when both ID and URL are
        // non-blank and the URL passes validate; every other package passes without any check.
        return if(isDynamicURL()){
            loadClientAppInfo()
            if(clientAppInfo == null){
                return false
            }

            val clientAppId = clientAppInfo?.clientAppId
            val clientAppUrl = clientAppInfo?.clientAppUrl

            if(clientAppId == null || clientAppId.isBlank()){
                return false
            }

            if(clientAppUrl == null || clientAppUrl.isBlank()){
                return false
            }

            validate(clientAppUrl)
        }else{
            true
        }
    }

    @JvmStatic
    fun validate(url:String): Boolean {
        val pattern = Pattern.compile("^((http|https)://)([a-zA-Z0-9]+[\\w.:-]*)(/.*)?$")
        val matcher = pattern.matcher(url)
        return matcher.matches()
    }

    @JvmStatic
    fun getBaseUrl(hostType:Int):String {
        return if(isDynamicURL()){
            getDynamicURL(hostType)            //动态获取URL
        }else{
            getStaticUrl(hostType)             //默认URL
        }
    }

    @JvmStatic
    fun getClientAppId():String {
        return if(isDynamicURL()){
            getDynamicAppId()               //动态获取AppId
        }else{
            getStaticAppId()                //默认AppId
        }
    }

    /**
     * 获取BaseUrl, 用于WebView显示
     */
    @JvmStatic
    fun getWebViewBaseUrl():String {
        return if(isDynamicURL()){
            getDynamicWebViewBaseUrl()        //动态获取url
        }else{
            getStaticWebViewBaseUrl()         //默认URL
        }
    }

    /**
     * 获取动态URL
     * hostType==0 默认 url
     * hostType==3 aip 人脸识别
     * 其他 hostType 使用 client_url 作为 retofit url
     */
    @JvmStatic
    private fun getDynamicURL(hostType: Int):String{
        return if(hostType == 0){
            if(isDebug()){
                "http://dev.vendor.example/lsapi/"
            }else{
                "https://api.vendor.example/lsapi/"
            }
        }else if (hostType == 3) {
            "https://aip.baidubce.com/"
        } else{
            val url = loadClientAppUrl()
            if(url.endsWith("/lsapi/")){
                url
            }else if(url.endsWith("/")){
                "${url}lsapi/"
            }else{
                "$url/lsapi/"
            }
        }
    }

    /**
     * 获取默认URL
     * hostType==3 aip 人脸识别
     * 其他 hostType 使用默认 url
     */
    @JvmStatic
    fun getStaticUrl(hostType:Int):String {
        // hostType 3 gives the same fixed address as the dynamic path; every other hostType shares
        // one address, which outside debug is read from the base_url resource.
        if (hostType == 3) { // aip 人脸识别
            return "https://aip.baidubce.com/"
        }
        return if(isDebug()){
            when(BaseApplication.application.packageName){
                "com.czt.saas"->
                    "https://uat.customer-a.example/estate/lsapi/"
                "com.xinyuan.wuye"->
                    "http://203.0.113.10:8032/lsapi/"
                else->
                    "http://dev.vendor.example/lsapi/"
            }
        }else{
            BaseApplication.application.getString(R.string.base_url)
        }
    }

    /**
     * 获取自定义属性值
     */
    @JvmStatic
    fun getDynamicAppId():String{
        return loadClientAppId()
    }

    /**
     * 获取默认ClientId
     */
    @JvmStatic
    fun getStaticAppId():String {
        var packageName = BaseApplication.application.packageName
        // In debug the ID is chosen by package name; otherwise it is read from the client_app_id
        // string resource.
        return if(isDebug()){
            when(packageName){
                //test
                "com.cbd.saas"->
                    "YOUR_CLIENT_APP_ID_TEST"
                "com.czt.saas"->
                    "YOUR_CLIENT_APP_ID_A"
                "com.xinyuan.wuye"->
                    "YOUR_CLIENT_APP_ID_B"
                //dev
                else->
                    "YOUR_CLIENT_APP_ID_DEV"
            }
        }else{
            BaseApplication.application.getString(R.string.client_app_id)
        }
    }



    /**
     * 获取WebView显示的URL动态ClientUrl
     */
    @JvmStatic
    fun getDynamicWebViewBaseUrl():String {
        var url = loadClientAppUrl()

        if(url.endsWith("lsapi/")){
            url = url.replace("lsapi/","")
        }

        return if(url.endsWith("/")){
            url
        }else{
            "$url/"
        }

    }

    /**
     * 获取默认的baseUrl, 用于WebView显示
     */
    @JvmStatic
    fun getStaticWebViewBaseUrl():String{
        // Debug builds pick the address by package name; otherwise it comes from the web_url
        // string resource.
        return if(isDebug()){
            when(BaseApplication.application.packageName){
                "com.czt.saas"->
                    "https://uat.customer-a.example/estate/"
                "com.xinyuan.wuye"->
                    "http://203.0.113.10:8032/"
                //dev
                else->
                    "https://dev.vendor.example/"
            }
        }else{
            BaseApplication.application.getString(R.string.web_url)
        }
    }

   /**
    * Selects the debug branches of getDynamicURL and the static getters.
    */
   private fun isDebug():Boolean{
    return false
    }



}
