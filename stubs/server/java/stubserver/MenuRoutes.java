package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Part of the backend stand-in (stubs/server) for the app's REST backend, which can't be had here.
 * MenuBiz's endpoint: the menu tree cut down to the routes the user is granted, sent as JSON
 * text (MenuBiz reads HttpResult<String>; MineImpl.parseMenuData parses the text).
 */
final class MenuRoutes {

    private MenuRoutes() {
    }

    static void register(Router router, Store store) {
        router.auth("GET", "menu/getMenu", request -> {
            JSONObject user = store.user(request.session.userId);
            Set<String> granted = new HashSet<>(user.getJSONArray("routes").toJavaList(String.class));
            return JSON.toJSONString(grantedPart(store.menu(), granted));
        });
    }

    /**
     * A copy of the node with only the granted routes below it: nodes without a menuRout (ROOT and
     * the "1_运营" / "2_我的" groups) are kept, a routed node is kept when granted. Null when the
     * node's own route is not granted.
     */
    private static JSONObject grantedPart(JSONObject node, Set<String> granted) {
        String route = node.getString("menuRout");
        if (route != null && !granted.contains(route)) return null;
        JSONObject copy = new JSONObject(true);
        for (Map.Entry<String, Object> entry : node.entrySet()) {
            if (!entry.getKey().equals("subMenu")) copy.put(entry.getKey(), entry.getValue());
        }
        JSONArray children = node.getJSONArray("subMenu");
        JSONArray keptChildren = new JSONArray();
        if (children != null) {
            for (int i = 0; i < children.size(); i++) {
                JSONObject kept = grantedPart(children.getJSONObject(i), granted);
                if (kept != null) keptChildren.add(kept);
            }
        }
        copy.put("subMenu", keptChildren);
        return copy;
    }
}
