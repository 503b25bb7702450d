package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

/**
 * The update server: the version check (raw JSON, not the envelope) and the download of the
 * files it names.
 */
final class UpdateRoutes {

    private UpdateRoutes() {
    }

    static void register(Router router, Store store) {
        router.raw("POST", "union-version-mgm/version/checkUpdate", (request, exchange) -> {
            JSONObject latest = store.update();
            int latestCode = versionCode(latest.getString("latestVersionName"));
            int appVersion = request.body.getIntValue("appVersion");
            boolean newer = appVersion < latestCode;

            JSONObject info = new JSONObject(true);
            info.put("content", latest.getString("content"));
            info.put("downloadUrl", "http://" + request.host + "/download/" + latest.getString("file"));
            info.put("findNewVersion", newer);
            info.put("forceUpdate", newer && latest.getBooleanValue("forceUpdate"));
            info.put("latestVersion", String.valueOf(latestCode));
            info.put("latestVersionName", latest.getString("latestVersionName"));
            info.put("typeId", latest.getString("typeId"));
            JSONObject answer = new JSONObject(true);
            answer.put("content", new JSONArray().fluentAdd(info));
            Router.sendJson(exchange, JSON.toJSONString(answer));
        });

        router.raw("GET", "download/{name}", (request, exchange) -> {
            byte[] bytes = store.file(request.path("name"));
            if (bytes == null) {
                Router.send(exchange, 404, "text/plain; charset=UTF-8", new byte[0]);
            } else {
                Router.send(exchange, 200, "application/octet-stream", bytes);
            }
        });
    }

    /**
     * The number the app makes of a version name (AppUpdateUtils): the first part, then each
     * further part as two digits, with "00" added to a two-part name; "1.0.0" gives 10000.
     */
    static int versionCode(String versionName) {
        String[] parts = versionName.split("\\.");
        StringBuilder code = new StringBuilder(parts[0]);
        for (int i = 1; i < parts.length; i++) code.append(String.format("%02d", Integer.parseInt(parts[i])));
        if (parts.length == 2) code.append("00");
        return Integer.parseInt(code.toString());
    }
}
