package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Part of the backend stand-in (stubs/server) for the app's REST backend, which can't be had here.
 * Printing (kkprint and the sheet's print values): the templates of the seed's "print" section,
 * in the PrintBean form the app's printer code reads, with {{key}} placeholders; and a sheet's
 * own values under those keys, which the app fills into the template.
 */
final class PrintRoutes {

    private PrintRoutes() {
    }

    static void register(Router router, Store store) {
        // The template of a print type, as JSON text.
        router.auth("GET", "kkprint/getTemplate", request -> {
            JSONObject template = store.section("print").getJSONObject("templates").getJSONObject(request.query("printType"));
            if (template == null) throw ApiException.fail("未找到打印模板");
            return JSON.toJSONString(template);
        });

        // Every plain value of the sheet as text, under its own key.
        router.auth("GET", "sheet/sheetPrintInfo/{sheetId}", request -> {
            JSONObject sheet = store.sheet(request.path("sheetId"));
            if (sheet == null) throw ApiException.fail("运单不存在");
            Map<String, String> values = new LinkedHashMap<>();
            for (Map.Entry<String, Object> entry : sheet.entrySet()) {
                Object value = entry.getValue();
                if (value != null && !(value instanceof JSONObject) && !(value instanceof JSONArray)) {
                    values.put(entry.getKey(), String.valueOf(value));
                }
            }
            return JSON.toJSONString(values);
        });
    }
}
