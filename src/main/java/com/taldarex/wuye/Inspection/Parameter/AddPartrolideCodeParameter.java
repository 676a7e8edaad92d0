/*
 * Builds the request for submitting patrol ID codes. The caller wraps Records in an Infos, and the
 * constructor serializes that to JSON with Gson once. buildExterParameter then sends it as the
 * infos string beside the account code and user ID.
 */
package com.taldarex.wuye.Inspection.Parameter;

import android.util.Log;

import com.google.gson.Gson;
import com.taldarex.wuye.V2.App;
import com.taldarex.wuye.net.ApiParamMap;
import com.taldarex.wuye.net.ApiParameter;

import java.util.List;

public class AddPartrolideCodeParameter extends ApiParameter {

    /**
     * Field initializers run at construction, so these two fields hold what App returned at that
     * moment.
     */
    private String accountcode = App.getMyApplication().getAccountCode();
    private String userid = App.getMyApplication().getUserId_2();
    private String infos;


    public AddPartrolideCodeParameter(Infos infos) {
        // Gson writes the private fields of Infos and of each Records by name, so renaming a field
        // changes its JSON key, and by default Gson leaves null fields out.
        this.infos =  new Gson().toJson(infos);
    }


    @Override
    public ApiParamMap buildExterParameter() {

        ApiParamMap map = new ApiParamMap();
        map.put("accountcode", new ApiParamMap.ParamData(accountcode));
        map.put("userid", new ApiParamMap.ParamData(userid));
        map.put("infos", new ApiParamMap.ParamData(infos));
        Log.d("LYW", "buildExterParameter: "+infos);
        return map;
    }

    public static class Infos {
        private List<Records> records;

        public Infos(List<Records> records) {
            this.records = records;
        }
    }

    public static class Records {
        private String pk_patrolpoint;
        private String patrolidcode;
        private String point_x;
        private String point_y;

        public Records(String pk_patrolpoint, String patrolidcode,String point_x, String point_y) {
            this.pk_patrolpoint = pk_patrolpoint;
            this.patrolidcode = patrolidcode;
            this.point_x = point_x;
            this.point_y = point_y;
        }
    }
}
