package com.evvorix.stubserver;

import com.google.gson.JsonObject;

/**
 * H5 pages, push, ad plumbing: api/advert/report records what AdvertReporter.reportAdvert
 * posts (ReqAdvertReportBean: adPlat, adType, adCode, position, status 1 shown / 2 closed /
 * 3 clicked, viewCount, ecpm, adnName) in "advertReports", with the user and the day.
 */
public class WebHandlers {
    static void register(Routes r) {
        r.add("api/advert/report", WebHandlers::advertReport);
    }

    static Object advertReport(Req req) {
        int uid = req.user().get("id").getAsInt();
        String adCode = req.need("adCode", "广告代码为空");
        JsonObject log = new JsonObject();
        log.addProperty("userId", uid);
        log.addProperty("adPlat", req.num("adPlat", 0));
        log.addProperty("adType", req.num("adType", 0));
        log.addProperty("adCode", adCode);
        log.addProperty("position", req.num("position", 0));
        log.addProperty("status", req.num("status", 0));
        log.addProperty("ecpm", req.str("ecpm"));
        log.addProperty("date", SignHandlers.today());
        req.state.list("advertReports").add(log);
        return new JsonObject();
    }
}
