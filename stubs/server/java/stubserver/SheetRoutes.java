package stubserver;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * SheetBiz's endpoints: the sheets (waybills) that every area reads, looked up and listed.
 */
final class SheetRoutes {

    private SheetRoutes() {
    }

    static void register(Router router, Store store) {
        // One key of id, sheetNo or sheetNoConsign; the matching sheets (none for no key).
        router.auth("GET", "sheet/detail", request -> {
            List<JSONObject> found = new ArrayList<>();
            for (JSONObject sheet : store.sheets()) {
                if (matches(sheet, "id", request.query("id")) || matches(sheet, "sheetNo", request.query("sheetNo"))
                        || matches(sheet, "sheetNoConsign", request.query("sheetNoConsign"))) {
                    found.add(sheet);
                }
            }
            return found;
        });

        // The configuration of the caller's branch (ConfigInfo): auto sheet numbers, pay types.
        router.auth("GET", "config/data/get", request -> store.section("configs").getJSONObject(request.session.branchId));
    }

    private static boolean matches(JSONObject sheet, String key, String value) {
        return value != null && !value.isEmpty() && value.equals(sheet.getString(key));
    }
}
