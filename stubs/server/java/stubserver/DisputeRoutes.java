package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Part of the backend stand-in (stubs/server) for the app's REST backend, which can't be had here.
 * DisputeBiz's endpoints and the branch detail the dispute screens read: the five dispute lists of
 * the caller (user and branch), the dispute types a sheet allows, customers, branches, routes and
 * lines for the pickers, the address range check, starting a dispute and moving it through its
 * steps (agree / disagree) to its next operator. State lives in the seed section "dispute".
 */
final class DisputeRoutes {

    /** Between two enterprises the franchisee steps run; inside one, the branch steps. */
    static final String BETWEEN = "DISPUTE_ENTERPRISE_BETWEEN";
    static final String INSIDE = "DISPUTE_ENTERPRISE_INSIDE";
    static final String END = "END";

    /** The eight kinds a sheet may get, with the names the type grid shows. */
    private static final String[][] KINDS = {
            {"TRANSPORT_FEE", "运费"}, {"SERVICE_FEE", "服务费"}, {"COD", "代收货款"}, {"WEIGHT_VOLUME", "重量体积"},
            {"PICK_PU_TYPE", "提货方式"}, {"TO_BRANCH", "派送网点"}, {"TRANSPORT_LINE", "运输路由"},
            {"SEND_AND_RECEIVE_USERINFO", "收寄件人"}};

    /** Step -> {next step on agree, next step on disagree}. */
    private static final Map<String, String[]> STEPS = new LinkedHashMap<>();

    static {
        // one enterprise: the two parties, then the distribution center, then the committee
        STEPS.put("DUTY", new String[]{END, "INITIATE"});
        STEPS.put("INITIATE", new String[]{END, "WAIT_INITIATE_DUTY"});
        STEPS.put("WAIT_INITIATE_DUTY", new String[]{END, "COORDINATION_CENTER"});
        STEPS.put("COORDINATION_CENTER", new String[]{"INITIATE_COORDINATION", "MANAGEMENT_COMMITTEE"});
        STEPS.put("INITIATE_COORDINATION", new String[]{"DUTY_COORDINATION", "MANAGEMENT_COMMITTEE"});
        STEPS.put("DUTY_COORDINATION", new String[]{END, "MANAGEMENT_COMMITTEE"});
        STEPS.put("MANAGEMENT_COMMITTEE", new String[]{END, END});
        // two enterprises: the duty branch, the quality groups, then the platform
        STEPS.put("DUTY_ENTERPRISE_BETWEEN", new String[]{END, "INITIATE_FRANCHISEE"});
        STEPS.put("INITIATE_FRANCHISEE", new String[]{END, "DUTY_FRANCHISEE"});
        STEPS.put("DUTY_FRANCHISEE", new String[]{END, "PLATFORM_FRANCHISEE"});
        STEPS.put("PLATFORM_FRANCHISEE", new String[]{"INITIATE_FRANCHISEE_COORDINATION", END});
        STEPS.put("INITIATE_FRANCHISEE_COORDINATION", new String[]{END, "PLATFORM_FRANCHISEE"});
    }

    private DisputeRoutes() {
    }

    static void register(Router router, Store store) {
        JSONObject area = store.section("dispute");
        JSONArray disputes = area.getJSONArray("disputes");

        // ---- lists, each a page of the caller's disputes, the latest raised first
        router.auth("POST", "dispute/getCurrentUserInitiatedDisputes", request ->
                page(store, area, request, d -> request.session.userId.equals(d.getString("initiateUserId"))));
        router.auth("POST", "dispute/getCurrentUserToOperateDisputes", request ->
                page(store, area, request, d -> canOperate(area, d, request.session.branchId)));
        router.auth("POST", "dispute/getCurrentUserDepartmentHasOperatedDisputes", request ->
                page(store, area, request, d -> {
                    JSONArray steps = d.getJSONArray("steps");
                    for (int i = 1; i < steps.size(); i++) {
                        if (request.session.branchId.equals(steps.getJSONObject(i).getString("operateBranchId"))) return true;
                    }
                    return false;
                }));
        router.auth("POST", "dispute/getDayCloseSheetDisputesOfCurrentUser", request ->
                page(store, area, request, d -> "DAILY_CLOSE_SHEET".equals(d.getString("disputeTypeEnums"))
                        && (request.session.branchId.equals(d.getString("initiateId"))
                        || request.session.branchId.equals(first(d).getJSONObject("disputeMessageDTO").getString("dayCloseDutyBranchId")))));
        router.auth("POST", "dispute/getRelationDisputeByBranchIdInSheet", request ->
                page(store, area, request, d -> {
                    JSONObject sheet = store.sheetByNo(d.getString("sheetNo"));
                    return sheet != null && (request.session.branchId.equals(sheet.getString("fromBranchId"))
                            || request.session.branchId.equals(sheet.getString("toBranchId")));
                }));

        // ---- one dispute
        router.auth("POST", "dispute/getDisputeProcessListByDisputeId", request -> {
            List<JSONObject> list = new ArrayList<>();
            synchronized (area) {
                JSONObject dispute = dispute(disputes, request.body.getString("disputeId"));
                for (Object step : dispute.getJSONArray("steps")) list.add(processItem(store, area, dispute, (JSONObject) step));
            }
            return list;
        });
        router.auth("POST", "dispute/getById", request -> {
            synchronized (area) {
                JSONObject dispute = dispute(disputes, request.body.getString("id"));
                JSONArray steps = dispute.getJSONArray("steps");
                return processItem(store, area, dispute, steps.getJSONObject(steps.size() - 1));
            }
        });

        // ---- the kinds a sheet allows
        router.auth("GET", "dispute/getOptionsBySheetNo", request -> {
            JSONObject sheet = store.sheetByNo(request.query("sheetNo"));
            if (sheet == null) throw ApiException.fail("运单不存在");
            synchronized (area) {
                return options(sheet, disputes);
            }
        });

        // ---- start one
        router.auth("POST", "dispute/saveAndUpdate", request -> {
            JSONObject body = request.body;
            JSONObject sheet = store.sheet(body.getString("sheetId"));
            if (sheet == null) sheet = store.sheetByNo(body.getString("sheetNo"));
            if (sheet == null) throw ApiException.fail("运单不存在");
            String type = body.getString("disputeTypeEnums");
            JSONObject dto = body.getJSONObject("disputeMessageDTO");
            if (dto == null) throw ApiException.fail("争议内容不能为空");
            String branchId = request.session.branchId;
            String date = now();
            JSONObject dispute = new JSONObject(true);
            synchronized (area) {
                boolean offered = false;
                for (JSONObject option : options(sheet, disputes)) {
                    if (option.getString("value").equals(type)) offered = true;
                }
                if (!offered) throw ApiException.fail("该运单不能发起此类争议");
                dispute.put("id", String.valueOf(5001 + disputes.size()));
                dispute.put("sheetNo", sheet.getString("sheetNo"));
                dispute.put("disputeTypeEnums", type);
                dispute.put("initiateUserId", request.session.userId);
                dispute.put("initiateId", branchId);
                dispute.put("dutyId", branchId.equals(sheet.getString("fromBranchId"))
                        ? sheet.getString("toBranchId") : sheet.getString("fromBranchId"));
                dispute.put("nextDisputeProcessTypeEnums", BETWEEN.equals(relation(sheet, type)) ? "DUTY_ENTERPRISE_BETWEEN" : "DUTY");
                dispute.put("createdDate", date);
                JSONArray steps = new JSONArray();
                steps.add(step("INITIATE", null, store, request.session, date, dto));
                dispute.put("steps", steps);
                disputes.add(dispute);
            }
            return dispute.getString("id");
        });

        // ---- agree / disagree: the step waiting for the caller's branch moves on
        router.auth("POST", "dispute/disputeProcessAgree", request -> answer(store, area, request, true));
        router.auth("POST", "dispute/disputeProcessDisagree", request -> answer(store, area, request, false));

        // ---- pickers
        router.auth("GET", "customer/getSenderList", request -> customers(area.getJSONArray("senders"), request));
        router.auth("GET", "customer/getReceiverList", request -> customers(area.getJSONArray("receivers"), request));

        router.auth("POST", "branch/getAchievableBranchList", request -> {
            JSONObject param = param(request.body);
            List<JSONObject> list = new ArrayList<>();
            for (String id : area.getJSONObject("branches").keySet()) {
                JSONObject branch = branchInfo(store, area, id);
                if ("BRANCH".equals(branch.getString("type")) && named(branch, param.getString("fullName"))) list.add(branch);
            }
            return Router.page(list, request.body);
        });
        // The branches under the same distribution center as the given one.
        router.auth("POST", "branch/getBranchOfDistributionCenter", request -> {
            JSONObject param = param(request.body);
            JSONObject of = area.getJSONObject("branches").getJSONObject(param.getString("id"));
            if (of == null) throw ApiException.fail("网点不存在");
            List<JSONObject> list = new ArrayList<>();
            for (String id : area.getJSONObject("branches").keySet()) {
                JSONObject branch = branchInfo(store, area, id);
                if ("BRANCH".equals(branch.getString("type")) && of.getString("centerId").equals(branch.getString("centerId"))
                        && named(branch, param.getString("fullName"))) list.add(branch);
            }
            return Router.page(list, request.body);
        });
        router.auth("POST", "branch/getBranchById", request -> {
            String id = request.body.getString("id");
            if (store.branch(id) == null) throw ApiException.fail("网点不存在");
            return branchInfo(store, area, id);
        });
        router.auth("POST", "route/preGetRouteListByID", request -> {
            List<JSONObject> list = new ArrayList<>();
            for (Object item : area.getJSONArray("routes")) {
                JSONObject route = (JSONObject) item;
                if (route.getString("startStationId").equals(request.body.getString("startStationId"))
                        && route.getString("endStationId").equals(request.body.getString("endStationId"))
                        && (request.body.getString("routeStatus") == null
                        || route.getString("routeStatus").equals(request.body.getString("routeStatus")))) list.add(route);
            }
            return Router.page(list, request.body);
        });
        router.auth("POST", "Line/getLinesByDepartureBranchId", request -> {
            List<JSONObject> list = new ArrayList<>();
            for (Object item : area.getJSONArray("lines")) {
                JSONObject line = (JSONObject) item;
                if (line.getString("departureBranchId").equals(request.body.getString("departureBranchId"))) list.add(line);
            }
            return list;
        });

        // The branch whose range holds the address (its area is the address's start).
        router.auth("POST", "range/containsRange", request -> {
            String address = request.body.getString("address");
            if (address == null || address.trim().isEmpty()) throw ApiException.fail("地址不能为空");
            for (Object item : area.getJSONArray("ranges")) {
                JSONObject range = (JSONObject) item;
                if (address.replace(" ", "").startsWith(range.getString("area"))) {
                    JSONObject branch = branchInfo(store, area, range.getString("branchId"));
                    JSONObject found = new JSONObject(true);
                    found.put("branchId", range.getString("branchId"));
                    found.put("branchDTO", branch);
                    return found;
                }
            }
            throw ApiException.fail("该地址不在任何网点的派送范围内");
        });
    }

    private interface Filter {
        boolean keep(JSONObject dispute);
    }

    private static JSONObject page(Store store, JSONObject area, Router.Request request, Filter filter) {
        List<JSONObject> list = new ArrayList<>();
        synchronized (area) {
            JSONArray disputes = area.getJSONArray("disputes");
            for (int i = disputes.size() - 1; i >= 0; i--) {
                JSONObject dispute = disputes.getJSONObject(i);
                if (filter.keep(dispute)) list.add(listItem(store, area, dispute));
            }
        }
        return Router.page(list, request.body);
    }

    private static JSONObject dispute(JSONArray disputes, String id) throws ApiException {
        for (Object item : disputes) {
            if (((JSONObject) item).getString("id").equals(id)) return (JSONObject) item;
        }
        throw ApiException.fail("争议不存在");
    }

    private static JSONObject first(JSONObject dispute) {
        return dispute.getJSONArray("steps").getJSONObject(0);
    }

    /** One enterprise or two: the sheet's companies; a sender/receiver change always concerns both. */
    private static String relation(JSONObject sheet, String type) {
        boolean between = sheet.getLongValue("fromCompanyNo") != sheet.getLongValue("toCompanyNo")
                || "SEND_AND_RECEIVE_USERINFO".equals(type);
        return between ? BETWEEN : INSIDE;
    }

    /**
     * (Callers hold the section's lock.) The kinds a dispatched sheet allows: the eight, less COD without a collected amount and less
     * the kinds already open on it; a day-close dispute is raised by the day close, not here.
     */
    private static List<JSONObject> options(JSONObject sheet, JSONArray disputes) {
        List<JSONObject> list = new ArrayList<>();
        if (sheet.getIntValue("sheetState") <= 1) return list;
        for (String[] kind : KINDS) {
            if (kind[0].equals("COD") && parse(sheet.getString("cod")) <= 0) continue;
            boolean open = false;
            for (Object item : disputes) {
                JSONObject d = (JSONObject) item;
                if (d.getString("sheetNo").equals(sheet.getString("sheetNo")) && d.getString("disputeTypeEnums").equals(kind[0])
                        && !END.equals(d.getString("nextDisputeProcessTypeEnums"))) open = true;
            }
            if (open) continue;
            JSONObject option = new JSONObject(true);
            option.put("value", kind[0]);
            option.put("name", kind[1]);
            option.put("enterpriseRelation", relation(sheet, kind[0]));
            list.add(option);
        }
        return list;
    }

    /** The branch that acts at a step of the dispute, or null at the end. */
    private static String operatorOf(JSONObject area, JSONObject dispute, String step) {
        switch (step) {
            case "INITIATE":
            case "INITIATE_COORDINATION":
            case "WAIT_INITIATE_DUTY":
            case "INITIATE_FRANCHISEE":
            case "INITIATE_FRANCHISEE_COORDINATION":
                return dispute.getString("initiateId");
            case "DUTY":
            case "DUTY_COORDINATION":
            case "DUTY_ENTERPRISE_BETWEEN":
            case "DUTY_FRANCHISEE":
                return dispute.getString("dutyId");
            case "COORDINATION_CENTER":
                return area.getJSONObject("branches").getJSONObject(dispute.getString("dutyId")).getString("centerId");
            case "MANAGEMENT_COMMITTEE":
                return area.getString("committeeBranchId");
            case "PLATFORM_FRANCHISEE":
                return area.getString("platformBranchId");
            default:
                return null;
        }
    }

    /** The caller's branch is the next operator; both parties may answer while they negotiate. */
    private static boolean canOperate(JSONObject area, JSONObject dispute, String branchId) {
        String step = dispute.getString("nextDisputeProcessTypeEnums");
        if ("WAIT_INITIATE_DUTY".equals(step) && branchId.equals(dispute.getString("dutyId"))) return true;
        return branchId.equals(operatorOf(area, dispute, step));
    }

    private static Object answer(Store store, JSONObject area, Router.Request request, boolean agree) throws ApiException {
        synchronized (area) {
            JSONObject dispute = dispute(area.getJSONArray("disputes"), request.body.getString("disputeId"));
            String step = dispute.getString("nextDisputeProcessTypeEnums");
            if (END.equals(step) || !step.equals(request.body.getString("disputeProcessTypeEnums"))) {
                throw ApiException.fail("该争议已被处理，请刷新后重试");
            }
            if (!canOperate(area, dispute, request.session.branchId)) throw ApiException.fail("当前网点不是该争议的处理方");
            JSONObject dto = request.body.getJSONObject("disputeMessageDTO");
            dispute.getJSONArray("steps").add(step(step, agree ? "AGREE" : "REFUSE", store, request.session, now(),
                    dto == null ? new JSONObject() : dto));
            dispute.put("nextDisputeProcessTypeEnums", STEPS.get(step)[agree ? 0 : 1]);
        }
        return "操作成功";
    }

    private static JSONObject step(String type, String check, Store store, Store.Session session, String date, JSONObject dto) {
        JSONObject step = new JSONObject(true);
        step.put("disputeProcessTypeEnums", type);
        if (check != null) step.put("disputeProcessCheckTypeEnums", check);
        step.put("operateUserName", store.user(session.userId).getString("name"));
        step.put("operateBranchId", session.branchId);
        step.put("operateDate", date);
        step.put("createdBy", session.userId);
        step.put("disputeMessageDTO", dto);
        return step;
    }

    /** A dispute as the lists show it (DisputeItemInfo). */
    private static JSONObject listItem(Store store, JSONObject area, JSONObject dispute) {
        JSONObject item = new JSONObject(true);
        for (Map.Entry<String, Object> entry : dispute.entrySet()) {
            if (!entry.getKey().equals("steps")) item.put(entry.getKey(), entry.getValue());
        }
        JSONObject sheet = store.sheetByNo(dispute.getString("sheetNo"));
        String type = dispute.getString("disputeTypeEnums");
        String next = dispute.getString("nextDisputeProcessTypeEnums");
        JSONObject initiator = store.branch(dispute.getString("initiateId"));
        item.put("disputeEnterpriseRelationEnums", relation(sheet, type));
        item.put("initiateName", initiator.getString("abbreviationName"));
        item.put("initiateDepartment", initiator.getString("fullName"));
        item.put("dutyName", store.branch(dispute.getString("dutyId")).getString("abbreviationName"));
        String operator = operatorOf(area, dispute, next);
        item.put("nextOperateId", operator);
        item.put("nextOperator", operator == null ? null : store.branch(operator).getString("abbreviationName"));
        JSONArray steps = dispute.getJSONArray("steps");
        JSONObject last = steps.getJSONObject(steps.size() - 1);
        item.put("operateDate", last.getString("operateDate"));
        item.put("operateBranchName", store.branch(last.getString("operateBranchId")).getString("abbreviationName"));
        item.put("originDisputeMessageDTO", origin(sheet));
        return item;
    }

    /** A step as the timeline shows it (DisputeProcessInfo): the dispute's fields and the step's. */
    private static JSONObject processItem(Store store, JSONObject area, JSONObject dispute, JSONObject step) {
        JSONObject item = listItem(store, area, dispute);
        item.put("disputeId", dispute.getString("id"));
        for (Map.Entry<String, Object> entry : step.entrySet()) item.put(entry.getKey(), entry.getValue());
        JSONObject branch = store.branch(step.getString("operateBranchId"));
        item.put("operateBranchName", branch.getString("abbreviationName"));
        item.put("operateFranchiseeName", branch.getString("abbreviationName"));
        item.put("dutyType", "CENTER".equals(area.getJSONObject("branches").getJSONObject(step.getString("operateBranchId")).getString("type"))
                ? "DISTRIBUTION_CENTER" : "BRANCH");
        return item;
    }

    /** The sheet's values as they were before the dispute (OriginDisputeMessageInfo). */
    private static JSONObject origin(JSONObject sheet) {
        JSONObject origin = new JSONObject(true);
        String[] keys = {"goodsWeightSum", "goodsVolumeSum", "cod", "toBranchName", "allPathStationName", "nowPayFee",
                "pickPayFee", "backPayFee", "deliveryMode", "paymentMethod", "toProvinceName", "toCityName", "toAreaName",
                "toAddress", "fromName", "fromPhone", "fromIdCard", "fromAddress", "toName", "toPhone", "toIdCard"};
        for (String key : keys) {
            if (sheet.containsKey(key)) origin.put(key, sheet.get(key));
        }
        return origin;
    }

    /** A branch with its region, address, enterprise, center and limits (the pickers' and DetailBranchInfo's form). */
    private static JSONObject branchInfo(Store store, JSONObject area, String id) {
        JSONObject branch = new JSONObject(true);
        branch.putAll(store.branch(id));
        JSONObject info = area.getJSONObject("branches").getJSONObject(id);
        if (info != null) branch.putAll(info);
        return branch;
    }

    private static JSONObject param(JSONObject body) {
        JSONObject param = body.getJSONObject("param");
        return param == null ? new JSONObject() : param;
    }

    private static boolean named(JSONObject branch, String name) {
        return name == null || name.isEmpty() || branch.getString("abbreviationName").contains(name)
                || branch.getString("fullName").contains(name);
    }

    /** Customers whose phone or name holds the query's, paged by the query's page and size. */
    private static JSONObject customers(JSONArray all, Router.Request request) {
        String phone = request.query("phone");
        String name = request.query("name");
        List<JSONObject> list = new ArrayList<>();
        for (Object item : all) {
            JSONObject customer = (JSONObject) item;
            if (phone != null && !customer.getString("phone").contains(phone)) continue;
            if (name != null && !customer.getString("name").contains(name)) continue;
            list.add(customer);
        }
        return Router.page(list, intOf(request.query("page"), 1), intOf(request.query("size"), 10));
    }

    private static int intOf(String text, int fallback) {
        try {
            return text == null ? fallback : Integer.parseInt(text);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    private static double parse(String amount) {
        try {
            return amount == null ? 0 : Double.parseDouble(amount);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
