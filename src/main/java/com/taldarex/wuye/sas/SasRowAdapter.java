package com.taldarex.wuye.sas;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.taldarex.wuye.R;

import java.util.ArrayList;
import java.util.List;

/**
 * SAS 列表: one row per record of the SAS service, its name and its description line.
 */
public class SasRowAdapter extends BaseQuickAdapter<JsonObject, BaseViewHolder> {

    public SasRowAdapter() {
        super(R.layout.item_sas_row, new ArrayList<JsonObject>());
    }

    @Override
    protected void convert(BaseViewHolder helper, JsonObject item) {
        helper.setText(R.id.tv_sas_row_name, text(item, "name"));
        helper.setText(R.id.tv_sas_row_description, text(item, "description"));
    }

    /** A field of a record as text, "" when absent. */
    public static String text(JsonObject item, String key) {
        JsonElement element = item == null ? null : item.get(key);
        return element == null || element.isJsonNull() ? "" : element.getAsString();
    }

    public static List<JsonObject> rows(JsonArray array) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement element : array) {
            rows.add(element.getAsJsonObject());
        }
        return rows;
    }
}
