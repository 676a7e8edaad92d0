// Stand-in for the app's property-management server: equipment information's detail and its technical experience
// library (/LsInterfaceServer/phoneServer/queryEquipmentDetail, queryThExLibList, /LsInterfaceServer/bd/getDictionary).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;

import static stubserver.Store.str;
import static stubserver.StubServer.okResult;
import static stubserver.StubServer.v1;

import stubserver.StubServer.ApiError;
import stubserver.StubServer.Req;

/**
 * Seed (stubs/server/seed/equipment.json): "equipmentDetails" (a card's asset information by dpk and accountCode),
 * "experienceLibs" (entries of the experience library: pk_equi, pk_datadictionary = its type, typename, name,
 * creationtime) and "dictionaries" (entries of a dictionary type: dictionarytype, pk_datadictionary, name, code).
 */
class EquipmentApi {
    private final Store store;

    EquipmentApi(Store store) {
        this.store = store;
    }

    /** queryEquipmentDetail: {result, assetinfo} of one card of the caller's tenant; an unknown card is a failure. */
    String detail(Req r) {
        String dpk = r.need("dpk");
        String accountCode = r.need("accountcode");
        List<JsonObject> found = store.filter("equipmentDetails", d -> dpk.equals(str(d, "dpk")) && accountCode.equals(str(d, "accountCode")));
        if (found.isEmpty()) throw new ApiError(4, "设备不存在");
        JsonObject asset = found.get(0).deepCopy();
        asset.remove("accountCode");
        JsonObject fields = new JsonObject();
        fields.add("assetinfo", asset);
        return okResult("", fields);
    }

    /** queryThExLibList: the library entries of an equipment, of one type when pk_datadictionary is sent ({data: [...]}). */
    String experienceLibs(Req r) {
        String equipment = r.need("pk_equi");
        String accountCode = r.need("AccountCode");
        String type = r.opt("pk_datadictionary");
        JsonArray data = new JsonArray();
        for (JsonObject e : store.filter("experienceLibs", e -> accountCode.equals(str(e, "accountCode"))
                && equipment.equals(str(e, "pk_equi")) && (type == null || type.equals(str(e, "pk_datadictionary"))))) {
            data.add(e);
        }
        JsonObject result = new JsonObject();
        result.add("data", data);
        return v1(result);
    }

    /** bd/getDictionary: the caller's tenant's entries of one dictionary type. */
    String dictionary(Req r) {
        String type = r.need("dictionarytype");
        String accountCode = r.need("AccountCode");
        return v1(store.filter("dictionaries", d -> type.equals(str(d, "dictionarytype")) && accountCode.equals(str(d, "accountCode"))));
    }
}
