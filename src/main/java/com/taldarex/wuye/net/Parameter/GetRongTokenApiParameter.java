/*
 * Assembles the parameters for fetching a Rong Cloud token: the user id comes from App, and the
 * name and portrait come from SpUtils config. It also builds an App-Key/Nonce/Timestamp triple
 * with a signature over them. Every value is a field initializer, fixed when the object is
 * constructed. buildExterParameter only copies them into a new map, including a Content-Type
 * entry.
 */
package com.taldarex.wuye.net.Parameter;

import com.taldarex.wuye.V2.App;
import com.taldarex.wuye.net.ApiParamMap;
import com.taldarex.wuye.net.ApiParameter;
import com.taldarex.wuye.system.SpUtils;

import java.security.MessageDigest;

/**
 * 获取融云的token
 */
public class GetRongTokenApiParameter extends ApiParameter{
    String userid = App.getMyApplication().getUserId_2();
    String name = SpUtils.readStrConfig("user_name", App.mContext);
    String portraitUri = SpUtils.readStrConfig("user_header_photo", App.mContext);
    String AppKey = "YOUR_RONG_APP_KEY";
    /**
     * Whole seconds since the epoch, e.g. 12345678 ms becomes "12345".
     */
    String Timestamp = String.valueOf(System.currentTimeMillis() / 1000);
    /**
     * Math.floor returns a double, so the nonce text ends in ".0". For example, 0.25 * 1000000
     * gives "250000.0", and the signature hashes that exact text.
     */
    String Nonce = String.valueOf(Math.floor(Math.random()*1000000));
    /**
     * Relies on AppKey, Nonce and Timestamp being declared above it, since field initializers run
     * top to bottom; placed earlier, it would hash the text "null" for each.
     */
    String Signature = sha1(AppKey+Nonce+Timestamp);
    String ContentType= "application/x-www-form-urlencoded";
    @Override
    public ApiParamMap buildExterParameter() {
        ApiParamMap map = new ApiParamMap();
        map.put("userid", new ApiParamMap.ParamData(userid));
        map.put("name", new ApiParamMap.ParamData(name));
        map.put("portraitUri", new ApiParamMap.ParamData(portraitUri));
        map.put("App-Key", new ApiParamMap.ParamData(AppKey));
        map.put("Timestamp", new ApiParamMap.ParamData(Timestamp));
        map.put("Nonce", new ApiParamMap.ParamData(Nonce));
        map.put("Signature", new ApiParamMap.ParamData(Signature));
        map.put("Content-Type",new ApiParamMap.ParamData(ContentType));
        return map;
    }
    /**
     * Returns the SHA-1 digest as lowercase hex, two characters per byte, computed over the
     * input's bytes in the platform default charset.
     */
    private static String  sha1(String string) {
        StringBuffer sb = new StringBuffer();
        try {
            MessageDigest md = MessageDigest.getInstance("SHA1");
            md.update(string.getBytes());
            byte[] results = md.digest();
            for (int i = 0; i < results.length; i++) {
                // Java bytes are signed, so -1 is shifted by 256 to 255 ("ff"), and values under
                // 16 get a leading zero, e.g. 10 becomes "0a".
                int j = results[i];
                if (j < 0)
                    j = results[i] + 256;
                if (j < 16)
                    sb.append("0");
                sb.append(Integer.toHexString(j));
            }
        } catch (Exception e) {

        }
        return sb.toString();
    }
}
