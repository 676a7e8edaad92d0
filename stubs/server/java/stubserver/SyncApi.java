// Stand-in for the app's property-management server: the data-synchronisation download that no module's handler
// answers yet (安全's patrol lines, /LsInterfaceServer/phoneServer/ChkLineAction).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import static stubserver.Store.str;
import static stubserver.StubServer.v1;

import stubserver.StubServer.Req;

/**
 * Seed key "inspectionLines": a tenant's (accountCode) patrol lines as the sync screen stores them: pk_secuchkline,
 * sclname, inspectioncategory_name, is_orderexecute, "secuchklinedate" (the line's time windows) and
 * "secuchkpointdata" (its points in order).
 */
class SyncApi {
    private final Store store;
    private final MainApi main;

    SyncApi(Store store, MainApi main) {
        this.store = store;
        this.main = main;
    }

    /** ChkLineAction: the caller's tenant's lines ({StateCode, Result: {line: [...]}}). */
    String lines(Req r) {
        String accountCode = str(main.staff(r), "accountCode");
        JsonArray lines = new JsonArray();
        for (JsonElement e : store.array("inspectionLines")) {
            if (accountCode.equals(str(e.getAsJsonObject(), "accountCode"))) {
                JsonObject line = e.getAsJsonObject().deepCopy();
                line.remove("accountCode");
                lines.add(line);
            }
        }
        JsonObject result = new JsonObject();
        result.add("line", lines);
        return v1(result);
    }
}
