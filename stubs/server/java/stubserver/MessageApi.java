// Stand-in for the app's property-management server: the page of a pushed day/week/month report, opened from the
// 消息 tab's 日报 list (its "pushUrl", a path here that LearnApi.pushes makes absolute).
package stubserver;

import com.google.gson.JsonObject;

import java.util.List;

import static stubserver.Store.str;

import stubserver.StubServer.ApiError;
import stubserver.StubServer.Req;

class MessageApi {
    private final Store store;

    MessageApi(Store store) {
        this.store = store;
    }

    /** /lpi/push/page?pushId=: the report as a small HTML page (title, time, content). */
    String reportPage(Req r) {
        String id = r.need("pushId");
        List<JsonObject> found = store.filter("pushes", p -> id.equals(str(p, "pushId")));
        if (found.isEmpty()) throw new ApiError(404, "报告不存在");
        JsonObject p = found.get(0);
        return "<html><head><meta charset=\"utf-8\"><title>" + str(p, "pushTitle") + "</title></head><body><h3>"
                + str(p, "pushTitle") + "</h3><p>" + str(p, "pushTime") + "</p><p>" + str(p, "pushContent") + "</p></body></html>";
    }
}
