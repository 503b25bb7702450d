package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Part of the backend stand-in (stubs/server) for the app's REST backend, which can't be had here.
 * The update server: the version check (raw JSON, not the envelope) and the download of the
 * files it names. The seed's "update" section holds the latest version of each resource type
 * (android_app, the app package; H5, the bundle), each compared with the version the app sends
 * for it; its "files" section holds the files by name: a text, or a zip given as its entries
 * (path to text, a path ending in "/" being a folder).
 */
final class UpdateRoutes {

    static final String APP = "android_app";
    static final String H5 = "H5";

    private UpdateRoutes() {
    }

    static void register(Router router, Store store) {
        router.raw("POST", "union-version-mgm/version/checkUpdate", (request, exchange) -> {
            JSONArray content = new JSONArray();
            synchronized (store.update()) {
                for (Map.Entry<String, Object> entry : store.update().entrySet()) {
                    String typeId = entry.getKey();
                    // UpdateAppParams: the app's version as appVersion, its bundle's as h5Version
                    int current = request.body.getIntValue(APP.equals(typeId) ? "appVersion" : "h5Version");
                    content.add(answer(typeId, (JSONObject) entry.getValue(), current, request.host));
                }
            }
            JSONObject answer = new JSONObject(true);
            answer.put("content", content);
            Router.sendJson(exchange, JSON.toJSONString(answer));
        });

        router.raw("GET", "download/{name}", (request, exchange) -> {
            Object file;
            synchronized (store.update()) {
                file = store.section("files").get(request.path("name"));
            }
            if (file == null) {
                Router.send(exchange, 404, "text/plain; charset=UTF-8", new byte[0]);
            } else {
                Router.send(exchange, 200, "application/octet-stream", bytes(file));
            }
        });
    }

    private static JSONObject answer(String typeId, JSONObject latest, int current, String host) {
        int latestCode = versionCode(latest.getString("latestVersionName"));
        boolean newer = current < latestCode;
        JSONObject info = new JSONObject(true);
        info.put("content", latest.getString("content"));
        info.put("downloadUrl", "http://" + host + "/download/" + latest.getString("file"));
        info.put("findNewVersion", newer);
        info.put("forceUpdate", newer && latest.getBooleanValue("forceUpdate"));
        info.put("latestVersion", String.valueOf(latestCode));
        info.put("latestVersionName", latest.getString("latestVersionName"));
        info.put("typeId", typeId);
        return info;
    }

    /**
     * Publishes a new latest version of a resource type for the rest of the run, with its file:
     * the app package's stand-in text, or the current bundle's entries with the new version in
     * views/manifest.json.
     */
    static void publish(Store store, String typeId, String versionName, String content, boolean forceUpdate) {
        synchronized (store.update()) {
            JSONObject latest = store.update().getJSONObject(typeId);
            JSONObject files = store.section("files");
            String name;
            Object file;
            if (APP.equals(typeId)) {
                name = "zebra-" + versionName + ".apk";
                file = "stand-in package of zebra " + versionName + "\n";
            } else {
                name = "www_" + versionName + ".zip";
                JSONObject bundle = new JSONObject(true);
                bundle.putAll(files.getJSONObject(latest.getString("file")));
                bundle.put("views/manifest.json", "{\"version\":\"" + versionName + "\"}");
                file = bundle;
            }
            files.put(name, file);
            latest.put("latestVersionName", versionName);
            latest.put("content", content);
            latest.put("forceUpdate", forceUpdate);
            latest.put("file", name);
        }
    }

    /** A file's bytes: a text as UTF-8, entries as a zip (folders first, as the seed lists them). */
    private static byte[] bytes(Object file) {
        if (!(file instanceof JSONObject)) return String.valueOf(file).getBytes(StandardCharsets.UTF_8);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(out)) {
            for (Map.Entry<String, Object> entry : ((JSONObject) file).entrySet()) {
                zip.putNextEntry(new ZipEntry(entry.getKey()));
                if (!entry.getKey().endsWith("/")) {
                    zip.write(String.valueOf(entry.getValue()).getBytes(StandardCharsets.UTF_8));
                }
                zip.closeEntry();
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return out.toByteArray();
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
