package stubserver;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Part of the backend stand-in (stubs/server) for the app's REST backend, which can't be had here.
 * WebsiteBiz's endpoints: the user's branches, searching them by name, and a new token bound to
 * the branch the user switches to.
 */
final class BranchRoutes {

    private BranchRoutes() {
    }

    static void register(Router router, Store store) {
        router.auth("GET", "branch/getMyBranchs", request ->
                websites(store.branchesOf(store.user(request.session.userId)), ""));

        router.auth("GET", "branch/queryMyBranchByBlurred", request -> {
            String key = request.query("key");
            return websites(store.branchesOf(store.user(request.session.userId)), key == null ? "" : key.trim());
        });

        router.auth("POST", "login/refreshTokenByBranch/{branchId}", request -> {
            String branchId = request.path("branchId");
            JSONObject user = store.user(request.session.userId);
            boolean mine = false;
            for (JSONObject branch : store.branchesOf(user)) {
                if (branch.getString("id").equals(branchId)) mine = true;
            }
            if (!mine) throw ApiException.fail("您没有该网点的操作权限");
            store.revoke(request.session);
            return store.issueToken(request.session.userId, branchId);
        });
    }

    /** The branches whose short or full name contains the key, as WebsiteInfo {id, branchNo, abbreviationName, fullName}. */
    private static List<JSONObject> websites(List<JSONObject> branches, String key) {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject branch : branches) {
            String shortName = branch.getString("abbreviationName");
            String fullName = branch.getString("fullName");
            if (!shortName.contains(key) && !fullName.contains(key)) continue;
            JSONObject website = new JSONObject(true);
            website.put("id", branch.getString("id"));
            website.put("branchNo", branch.getString("branchNo"));
            website.put("abbreviationName", shortName);
            website.put("fullName", fullName);
            list.add(website);
        }
        return list;
    }
}
