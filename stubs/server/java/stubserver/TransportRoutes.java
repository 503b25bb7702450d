package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Part of the backend stand-in (stubs/server) for the app's REST backend, which can't be had here.
 * ShiftBiz's and DeliveryBiz's endpoints: trucks and their drivers, car lines with their stops,
 * load shifts (created, loaded by scanning, sent, arrived, unloaded by scanning, offloaded) and
 * delivery tasks (created, loaded and unloaded by scanning, departed). State comes from the seed's
 * "transport" section and changes in memory.
 *
 * A goods number is its sheet's number followed by the piece's three-digit index (80000001002 is
 * piece 2 of sheet 80000001). Shift states: 0 created, 4 sent, 5 arrived, 6 offloaded; delivery
 * states: 0 created, 1 departed.
 */
final class TransportRoutes {

    static final int CREATED = 0, SENT = 4, ARRIVED = 5, OFFLOADED = 6;
    /** A waybill's sheetState as the app reads it: 1 待发车, 2 在途, 4 到达, 6 配送. */
    static final int SHEET_WAITING = 1, SHEET_ON_THE_WAY = 2, SHEET_ARRIVED = 4, SHEET_DELIVERING = 6;

    private final Store store;
    private final JSONObject state;
    private int seq;

    private TransportRoutes(Store store) {
        this.store = store;
        this.state = store.section("transport");
    }

    static void register(Router router, Store store) {
        TransportRoutes t = new TransportRoutes(store);

        // ---- trucks, car lines and destinations
        router.auth("GET", "driverTruck/getCurrentDriverTruck", request -> t.call(() -> {
            String mobile = store.user(request.session.userId).getString("mobile");
            List<JSONObject> list = new ArrayList<>();
            for (JSONObject truck : t.list("trucks")) {
                if (mobile.equals(truck.getString("mobile"))) list.add(t.truckInfo(truck, -1));
            }
            return list;
        }));
        router.auth("POST", "driverTruck/searchDriverTruck", request -> t.call(() -> {
            JSONObject param = param(request);
            int type = param.getIntValue("transportType");
            List<JSONObject> list = new ArrayList<>();
            for (JSONObject truck : t.list("trucks")) {
                if (!contains(truck.getString("licensePlate"), param.getString("licensePlate"))) continue;
                if (truck.getIntValue("blackListState") != param.getIntValue("blackListState")) continue;
                boolean lineType = type == 2 || type == 3;
                if (lineType && t.linesOf(truck, type).isEmpty()) continue;
                list.add(t.truckInfo(truck, lineType ? type : -1));
            }
            return Router.page(list, request.body);
        }));
        router.auth("POST", "driverTruck/listCurrentBranchDriverTruck", request -> t.call(() -> {
            JSONObject param = param(request);
            List<JSONObject> list = new ArrayList<>();
            for (JSONObject truck : t.list("trucks")) {
                if (request.session.branchId.equals(truck.getString("branchId"))
                        && truck.getIntValue("blackListState") == 0
                        && contains(truck.getString("licensePlate"), param.getString("licensePlate"))) {
                    list.add(t.truckInfo(truck, -1));
                }
            }
            return Router.page(list, request.body);
        }));
        router.auth("GET", "carLine/listByDriverTruckId", request -> t.call(() -> {
            JSONObject truck = t.find("trucks", request.query("driverTruckId"));
            if (truck == null) throw ApiException.fail("车辆信息不存在");
            return t.linesOf(truck, intQuery(request, "transportType"));
        }));
        // The lines of a type that start at or pass the branch (any stop but the last).
        router.auth("GET", "carLine/getListByStartOrPassBy", request -> t.call(() -> {
            String branchId = request.query("startOrPassBy");
            int type = intQuery(request, "transportType");
            List<JSONObject> list = new ArrayList<>();
            for (JSONObject line : t.list("carLines")) {
                List<String> stops = stops(line);
                if (ofType(line, type) && stops.indexOf(branchId) >= 0 && stops.indexOf(branchId) < stops.size() - 1) {
                    list.add(t.lineInfo(line));
                }
            }
            return Router.page(list, 1, Math.max(list.size(), 1));
        }));
        // Branches a branch shift from the caller's branch can reach, by short name.
        router.auth("POST", "branch/getDestBranchByIdAndLikeName", request -> t.call(() -> {
            JSONObject param = param(request);
            List<JSONObject> list = new ArrayList<>();
            JSONArray reachable = t.state.getJSONObject("reachable").getJSONArray(request.session.branchId);
            for (Object id : reachable == null ? new JSONArray() : reachable) {
                JSONObject branch = store.branch(String.valueOf(id));
                if (!contains(branch.getString("abbreviationName"), param.getString("abbreviationName"))) continue;
                JSONObject dest = new JSONObject(true);
                dest.put("id", branch.getString("id"));
                dest.put("abbreviationName", branch.getString("abbreviationName"));
                list.add(dest);
            }
            return Router.page(list, request.body);
        }));

        // ---- load shifts
        router.auth("POST", "shift/saveLoadShift", request -> t.call(() -> t.saveLoadShift(request)));
        router.auth("POST", "shift/listLoadShift", request -> t.call(() -> {
            int tab = param(request).getIntValue("state");
            List<JSONObject> list = new ArrayList<>();
            for (JSONObject shift : t.list("shifts")) {
                if (request.session.branchId.equals(shift.getString("branchId"))
                        && (tab == 0) == (shift.getIntValue("shiftState") == CREATED)) list.add(t.shiftInfo(shift));
            }
            return Router.page(newestFirst(list), request.body);
        }));
        router.auth("GET", "shift/getLoadShift", request -> t.call(() -> t.shiftInfo(t.shift(request.query("shiftId")))));
        router.auth("POST", "shift/sendShift", request -> t.call(() -> {
            JSONObject shift = t.shift(request.body.getString("shiftId"));
            requireState(shift, CREATED, "该配载单已发车");
            if (shift.getJSONArray("shiftSheetDTOList").isEmpty()) throw ApiException.fail("该配载单还没有装车的货物，不能发车");
            shift.put("shiftState", SENT);
            shift.put("sendTime", now());
            t.moveSheets(shift.getJSONArray("shiftSheetDTOList"), "sheetId", SHEET_ON_THE_WAY);
            return "发车成功";
        }));
        router.auth("POST", "shift/cancelSendShift", request -> t.call(() -> {
            JSONObject shift = t.shift(request.body.getString("shiftId"));
            requireState(shift, SENT, "该配载单已到达，不能取消发车");
            shift.put("shiftState", CREATED);
            shift.remove("sendTime");
            t.moveSheets(shift.getJSONArray("shiftSheetDTOList"), "sheetId", SHEET_WAITING);
            return "取消发车成功";
        }));
        router.auth("POST", "shift/confirmSendScan", request -> t.call(() -> t.sendScan(request.body)));
        router.auth("POST", "shift/cancelSendScan", request -> t.call(() -> {
            JSONObject shift = t.shift(request.body.getString("shiftId"));
            requireState(shift, CREATED, "该配载单已发车，不能取消装车");
            List<String> numbers = goodsNos(request.body);
            for (String goodsNo : numbers) {
                if (goodsOn(shift, goodsNo) == null) throw ApiException.fail("货物" + goodsNo + "未装上该配载单");
            }
            for (String goodsNo : numbers) removeGoods(shift.getJSONArray("shiftSheetDTOList"), "goodsList", goodsNo);
            return "取消装车成功";
        }));

        // ---- arrivals
        router.auth("POST", "shift/listArriveShift", request -> t.call(() -> {
            int tab = param(request).getIntValue("state");
            List<JSONObject> list = new ArrayList<>();
            for (JSONObject shift : t.list("shifts")) {
                int s = shift.getIntValue("shiftState");
                if (request.session.branchId.equals(toBranchId(shift))
                        && (tab == 0 ? s == SENT : s >= ARRIVED)) list.add(t.shiftInfo(shift));
            }
            return Router.page(newestFirst(list), request.body);
        }));
        router.auth("GET", "shift/getArriveShift", request -> t.call(() -> {
            JSONObject shift = t.shift(request.query("shiftId"));
            if (!toBranchId(shift).equals(request.query("branchId"))) throw ApiException.fail("该配载单不到达此部门");
            return t.shiftInfo(shift);
        }));
        router.auth("POST", "shift/arrive", request -> t.call(() -> {
            JSONObject shift = t.arrivingShift(request);
            requireState(shift, SENT, shift.getIntValue("shiftState") == CREATED ? "该配载单还未发车" : "该配载单已到达");
            shift.put("shiftState", ARRIVED);
            shift.put("toBranchTime", now());
            t.moveSheets(shift.getJSONArray("shiftSheetDTOList"), "sheetId", SHEET_ARRIVED);
            shift.put("arriveTime", shift.getString("toBranchTime"));
            return "到达成功";
        }));
        router.auth("POST", "shift/cancelArrive", request -> t.call(() -> {
            JSONObject shift = t.arrivingShift(request);
            requireState(shift, ARRIVED, shift.getIntValue("shiftState") == OFFLOADED ? "该配载单已卸车，不能取消到达" : "该配载单还未到达");
            for (JSONObject goods : allGoods(shift)) {
                if (goods.getBooleanValue("arriveScanStatus")) throw ApiException.fail("该配载单已有卸车扫描的货物，不能取消到达");
            }
            shift.put("shiftState", SENT);
            shift.remove("toBranchTime");
            t.moveSheets(shift.getJSONArray("shiftSheetDTOList"), "sheetId", SHEET_ON_THE_WAY);
            shift.remove("arriveTime");
            return "取消到达成功";
        }));
        router.auth("POST", "shift/offload", request -> t.call(() -> {
            JSONObject shift = t.shift(request.body.getString("shiftId"));
            requireState(shift, ARRIVED, shift.getIntValue("shiftState") == OFFLOADED ? "该配载单已卸车" : "该配载单还未到达");
            shift.put("shiftState", OFFLOADED);
            return "卸车成功";
        }));
        router.auth("POST", "shift/cancelOffload", request -> t.call(() -> {
            JSONObject shift = t.shift(request.body.getString("shiftId"));
            requireState(shift, OFFLOADED, "该配载单还未卸车");
            shift.put("shiftState", ARRIVED);
            return "取消卸车成功";
        }));
        router.auth("POST", "shift/confirmArriveScan", request -> t.call(() -> t.arriveScan(request.body)));
        router.auth("POST", "shift/cancelArriveScan", request -> t.call(() -> {
            JSONObject shift = t.shift(request.body.getString("shiftId"));
            requireState(shift, ARRIVED, "该配载单不在卸车中，不能取消卸车扫描");
            List<JSONObject> found = new ArrayList<>();
            for (String goodsNo : goodsNos(request.body)) {
                JSONObject goods = goodsOn(shift, goodsNo);
                if (goods == null || !goods.getBooleanValue("arriveScanStatus")) throw ApiException.fail("货物" + goodsNo + "未卸车扫描");
                found.add(goods);
            }
            for (JSONObject goods : found) goods.put("arriveScanStatus", false);
            return "取消卸车成功";
        }));

        // ---- deliveries
        router.auth("POST", "delivery/listDelivery", request -> t.call(() -> {
            int tab = param(request).getIntValue("state");
            List<JSONObject> list = new ArrayList<>();
            for (JSONObject task : t.list("deliveries")) {
                if (request.session.branchId.equals(task.getString("deliveryBranchId"))
                        && task.getIntValue("state") == tab) list.add(t.deliveryInfo(task));
            }
            return Router.page(newestFirst(list), request.body);
        }));
        router.auth("GET", "delivery/getDeliveryDetail", request -> t.call(() -> t.deliveryInfo(t.delivery(request.query("taskId")))));
        router.auth("POST", "delivery/saveDeliveryShift", request -> t.call(() -> {
            JSONObject truck = t.find("trucks", request.body.getString("truckId"));
            if (truck == null) throw ApiException.fail("请选择车辆");
            JSONObject idInfo = new JSONObject(true);
            idInfo.put("branchId", request.session.branchId);
            for (JSONObject task : t.list("deliveries")) {
                if (truck.getString("id").equals(task.getString("truckId")) && task.getIntValue("state") == 0) {
                    // The truck's task not yet departed is the one to load.
                    idInfo.put("id", task.getString("id"));
                    idInfo.put("mark", 1);
                    return idInfo;
                }
            }
            JSONObject task = new JSONObject(true);
            task.put("id", t.nextId());
            task.put("deliveryTaskNo", "PS" + new SimpleDateFormat("yyyyMMdd").format(new Date()) + task.getString("id"));
            task.put("deliveryBranchId", request.session.branchId);
            task.put("truckId", truck.getString("id"));
            task.put("state", 0);
            task.put("createdDate", now());
            task.put("deliverySheetDTOS", new JSONArray());
            t.state.getJSONArray("deliveries").add(task);
            idInfo.put("id", task.getString("id"));
            idInfo.put("mark", 0);
            return idInfo;
        }));
        router.auth("POST", "delivery/loadDelivery", request -> t.call(() -> {
            JSONObject task = t.delivery(request.body.getString("deliveryTaskId"));
            if (task.getIntValue("state") != 0) throw ApiException.fail("该派车单已发车，不能装车");
            List<String> numbers = goodsNos(request.body);
            for (String goodsNo : numbers) {
                if (t.piece(goodsNo) == null) throw ApiException.fail("货物" + goodsNo + "不存在");
                for (JSONObject other : t.list("deliveries")) {
                    if (goodsOf(other, "deliverySheetDTOS", "deliverySheetGoodsDTOS", goodsNo) != null) {
                        throw ApiException.fail("货物" + goodsNo + "已装上派车单" + other.getString("deliveryTaskNo"));
                    }
                }
            }
            for (String goodsNo : numbers) {
                JSONObject goods = new JSONObject(true);
                goods.put("goodsNo", goodsNo);
                goods.put("sendScanStatus", true);
                addGoods(task.getJSONArray("deliverySheetDTOS"), "id", "deliverySheetGoodsDTOS", t.piece(goodsNo), goods);
            }
            return "装车成功";
        }));
        router.auth("POST", "delivery/unloadDelivery", request -> t.call(() -> {
            JSONObject task = t.delivery(request.body.getString("deliveryTaskId"));
            if (task.getIntValue("state") != 0) throw ApiException.fail("该派车单已发车，不能卸车");
            List<String> numbers = goodsNos(request.body);
            for (String goodsNo : numbers) {
                if (goodsOf(task, "deliverySheetDTOS", "deliverySheetGoodsDTOS", goodsNo) == null) {
                    throw ApiException.fail("货物" + goodsNo + "未装上该派车单");
                }
            }
            for (String goodsNo : numbers) removeGoods(task.getJSONArray("deliverySheetDTOS"), "deliverySheetGoodsDTOS", goodsNo);
            return "卸车成功";
        }));
        router.auth("POST", "delivery/departure", request -> t.call(() -> {
            JSONObject task = t.delivery(request.body.getString("deliveryTaskId"));
            if (task.getIntValue("state") != 0) throw ApiException.fail("该派车单已发车");
            if (task.getJSONArray("deliverySheetDTOS").isEmpty()) throw ApiException.fail("该派车单还没有装车的货物，不能发车");
            task.put("state", 1);
            task.put("deliveryDate", now());
            t.moveSheets(task.getJSONArray("deliverySheetDTOS"), "id", SHEET_DELIVERING);
            return "发车成功";
        }));
        router.auth("POST", "delivery/cancelDeparture", request -> t.call(() -> {
            JSONObject task = t.delivery(request.body.getString("deliveryTaskId"));
            if (task.getIntValue("state") != 1) throw ApiException.fail("该派车单还未发车");
            task.put("state", 0);
            task.remove("deliveryDate");
            t.moveSheets(task.getJSONArray("deliverySheetDTOS"), "id", SHEET_ARRIVED);
            return "取消发车成功";
        }));
    }

    // ---- the work of the bigger routes

    private Object saveLoadShift(Router.Request request) throws ApiException {
        JSONObject body = request.body;
        JSONObject truck = find("trucks", body.getString("driverTruckId"));
        if (truck == null) throw ApiException.fail("请选择车牌号");
        String branchId = body.getString("branchId");
        if (branchId == null || store.branch(branchId) == null) throw ApiException.fail("请选择出发部门");
        JSONObject idInfo = new JSONObject(true);
        for (JSONObject shift : list("shifts")) {
            if (truck.getString("id").equals(shift.getString("driverTruckId")) && shift.getIntValue("shiftState") == CREATED) {
                idInfo.put("id", shift.getString("id"));
                idInfo.put("branchId", shift.getString("branchId"));
                idInfo.put("mark", 1);
                return idInfo;
            }
        }
        int type = body.getIntValue("transportType");
        List<String> dests = new ArrayList<>();
        JSONObject shift = new JSONObject(true);
        if (type == 0 || type == 1) {
            JSONArray destList = body.getJSONArray("destBranchList");
            if (destList == null || destList.isEmpty()) throw ApiException.fail("请选择可达网点");
            for (Object o : destList) dests.add(((JSONObject) o).getString("branchId"));
        } else if (type == 2 || type == 3) {
            JSONObject line = find("carLines", body.getString("carLineId"));
            if (line == null || !ofType(line, type)) throw ApiException.fail("请选择车线");
            List<String> stops = stops(line);
            int at = stops.indexOf(branchId);
            if (at < 0 || at == stops.size() - 1) throw ApiException.fail("出发部门不在该车线上");
            dests.addAll(stops.subList(at + 1, stops.size()));
            shift.put("carLineId", line.getString("id"));
        } else {
            throw ApiException.fail("请选择运输类型");
        }
        for (String dest : dests) {
            if (store.branch(dest) == null || dest.equals(branchId)) throw ApiException.fail("到达部门有误");
        }
        shift.put("id", nextId());
        shift.put("shiftNo", "FC" + new SimpleDateFormat("yyyyMMdd").format(new Date()) + shift.getString("id"));
        shift.put("branchId", branchId);
        shift.put("driverTruckId", truck.getString("id"));
        shift.put("transportType", type);
        shift.put("destBranchIds", new JSONArray(new ArrayList<Object>(dests)));
        shift.put("shiftState", CREATED);
        shift.put("createdDate", now());
        shift.put("shiftSheetDTOList", new JSONArray());
        state.getJSONArray("shifts").add(shift);
        idInfo.put("id", shift.getString("id"));
        idInfo.put("branchId", branchId);
        idInfo.put("mark", 0);
        return idInfo;
    }

    /** Loads what can be loaded; the numbers refused, each with its reason, in SendScanInfo. */
    private Object sendScan(JSONObject body) throws ApiException {
        JSONObject shift = shift(body.getString("shiftId"));
        requireState(shift, CREATED, "该配载单已发车，不能继续装车");
        Map<String, String> fails = new LinkedHashMap<>();
        for (String goodsNo : goodsNos(body)) {
            JSONObject piece = piece(goodsNo);
            if (piece == null) {
                fails.put(goodsNo, "货物不存在");
                continue;
            }
            String on = null;
            for (JSONObject other : list("shifts")) {
                if (other.getIntValue("shiftState") <= SENT && goodsOn(other, goodsNo) != null) on = other.getString("shiftNo");
            }
            if (on != null) {
                fails.put(goodsNo, "已装上配载单" + on);
                continue;
            }
            JSONObject goods = new JSONObject(true);
            goods.put("goodsNo", goodsNo);
            goods.put("sendScanStatus", true);
            goods.put("arriveScanStatus", false);
            addGoods(shift.getJSONArray("shiftSheetDTOList"), "sheetId", "goodsList", piece, goods);
        }
        return scanInfo(fails, "装车");
    }

    private Object arriveScan(JSONObject body) throws ApiException {
        JSONObject shift = shift(body.getString("shiftId"));
        if (!toBranchId(shift).equals(body.getString("branchId"))) throw ApiException.fail("该配载单不到达此部门");
        requireState(shift, ARRIVED, shift.getIntValue("shiftState") == OFFLOADED ? "该配载单已卸车完成" : "该配载单还未到达");
        Map<String, String> fails = new LinkedHashMap<>();
        for (String goodsNo : goodsNos(body)) {
            JSONObject goods = goodsOn(shift, goodsNo);
            if (goods == null) fails.put(goodsNo, "不在该配载单上");
            else if (goods.getBooleanValue("arriveScanStatus")) fails.put(goodsNo, "已卸车扫描");
            else goods.put("arriveScanStatus", true);
        }
        return scanInfo(fails, "卸车");
    }

    private static JSONObject scanInfo(Map<String, String> fails, String what) {
        JSONObject info = new JSONObject(true);
        info.put("failList", new ArrayList<>(fails.keySet()));
        if (!fails.isEmpty()) {
            StringBuilder msg = new StringBuilder(fails.size() + "件货物" + what + "失败：");
            for (Map.Entry<String, String> fail : fails.entrySet()) {
                msg.append(fail.getKey()).append(' ').append(fail.getValue()).append('；');
            }
            info.put("failMsg", msg.substring(0, msg.length() - 1));
        }
        return info;
    }

    // ---- answers in the app's bean forms

    /** ShiftInfo: names, truck and the sheets with their counts filled in. */
    private JSONObject shiftInfo(JSONObject shift) {
        JSONObject info = (JSONObject) shift.clone();
        JSONObject truck = find("trucks", shift.getString("driverTruckId"));
        List<String> dests = shift.getJSONArray("destBranchIds").toJavaList(String.class);
        info.put("branchName", branchName(shift.getString("branchId")));
        info.put("arriveBranchId", dests.get(dests.size() - 1));
        info.put("arriveBranchName", branchName(dests.get(dests.size() - 1)));
        info.put("toBranchId", dests.get(0));
        info.put("toBranchName", branchName(dests.get(0)));
        info.put("driverName", truck.getString("driverName"));
        info.put("licensePlate", truck.getString("licensePlate"));
        boolean sent = shift.getIntValue("shiftState") != CREATED;
        int sheets = 0, goodsSum = 0, sendSum = 0, sendScan = 0, arriveScan = 0;
        JSONArray rows = new JSONArray();
        for (Object o : shift.getJSONArray("shiftSheetDTOList")) {
            JSONObject row = (JSONObject) ((JSONObject) o).clone();
            JSONObject sheet = store.sheet(row.getString("sheetId"));
            int scanned = 0, arrived = 0;
            for (Object g : row.getJSONArray("goodsList")) {
                if (((JSONObject) g).getBooleanValue("sendScanStatus")) scanned++;
                if (((JSONObject) g).getBooleanValue("arriveScanStatus")) arrived++;
            }
            int amount = sheet.getIntValue("goodsAmountSum");
            // Before sending, the sheet's pieces are to go; once sent, the pieces loaded went.
            int send = sent ? scanned : amount;
            row.put("sheetNo", sheet.getString("sheetNo"));
            row.put("goodsAmountSum", amount);
            row.put("sendAmount", send);
            row.put("sendScanGoodsAmount", scanned);
            row.put("arriveScanGoodsAmount", arrived);
            row.put("storeGoodsAmount", shift.getIntValue("shiftState") == OFFLOADED ? arrived : 0);
            // 串货: a sheet whose destination this shift does not reach.
            row.put("wrongCargo", sheet.getString("toBranchId") != null && !dests.contains(sheet.getString("toBranchId")));
            rows.add(row);
            sheets++;
            goodsSum += amount;
            sendSum += send;
            sendScan += scanned;
            arriveScan += arrived;
        }
        info.put("shiftSheetDTOList", rows);
        info.put("totalSheetCount", sheets);
        info.put("totalGoodsAmountSum", goodsSum);
        info.put("totalSendGoodsCount", sendSum);
        info.put("totalSendScanGoodsCount", sendScan);
        info.put("totalArriveScanGoodsCount", arriveScan);
        info.put("totalStoreGoodsCount", shift.getIntValue("shiftState") == OFFLOADED ? arriveScan : 0);
        return info;
    }

    /** DeliveryDetailItem (and DeliveryItem): branch, truck, the sheets with their sums. */
    private JSONObject deliveryInfo(JSONObject task) {
        JSONObject info = (JSONObject) task.clone();
        JSONObject truck = find("trucks", task.getString("truckId"));
        info.put("deliveryBranchName", branchName(task.getString("deliveryBranchId")));
        info.put("driverName", truck.getString("driverName"));
        info.put("driverPhone", truck.getString("mobile"));
        info.put("licensePlate", truck.getString("licensePlate"));
        int goodsSum = 0, loaded = 0;
        double weight = 0, volume = 0;
        JSONArray rows = new JSONArray();
        for (Object o : task.getJSONArray("deliverySheetDTOS")) {
            JSONObject row = (JSONObject) ((JSONObject) o).clone();
            JSONObject sheet = store.sheet(row.getString("id"));
            for (String key : new String[]{"sheetNo", "goodsNameSum", "goodsAmountSum", "goodsWeightSum", "goodsVolumeSum", "goodsPackageSum"}) {
                row.put(key, sheet.get(key));
            }
            row.put("loadScanGoodsCount", row.getJSONArray("deliverySheetGoodsDTOS").size());
            rows.add(row);
            goodsSum += sheet.getIntValue("goodsAmountSum");
            loaded += row.getIntValue("loadScanGoodsCount");
            weight += sheet.getDoubleValue("goodsWeightSum");
            volume += sheet.getDoubleValue("goodsVolumeSum");
        }
        info.put("deliverySheetDTOS", rows);
        info.put("totalSheetCount", rows.size());
        info.put("totalSendGoodsCount", goodsSum);
        info.put("totalLoadScanGoodsCount", loaded);
        info.put("totalWeight", Math.round(weight * 100) / 100.0);
        info.put("totalVolume", Math.round(volume * 100) / 100.0);
        return info;
    }

    /** DriverTruckInfo with the truck's car lines (those of a line type, or all for -1). */
    private JSONObject truckInfo(JSONObject truck, int type) {
        JSONObject info = new JSONObject(true);
        for (String key : new String[]{"id", "driverName", "mobile", "licensePlate"}) info.put(key, truck.get(key));
        info.put("carLineDTOs", linesOf(truck, type));
        return info;
    }

    /** The truck's lines as CarLineInfo: type 2 direct lines, 3 cooperation lines, else all. */
    private List<JSONObject> linesOf(JSONObject truck, int type) {
        List<JSONObject> lines = new ArrayList<>();
        for (Object id : truck.getJSONArray("carLineIds")) {
            JSONObject line = find("carLines", String.valueOf(id));
            if (line != null && (type != 2 && type != 3 || ofType(line, type))) lines.add(lineInfo(line));
        }
        return lines;
    }

    /** CarLineInfo: its stops' ids "1001-1002" with their short ("A-B") and full names. */
    private JSONObject lineInfo(JSONObject line) {
        List<String> shortNames = new ArrayList<>(), fullNames = new ArrayList<>();
        for (String id : stops(line)) {
            shortNames.add(store.branch(id).getString("abbreviationName"));
            fullNames.add(store.branch(id).getString("fullName"));
        }
        JSONObject info = new JSONObject(true);
        info.put("id", line.getString("id"));
        info.put("carLineNo", line.getString("carLineNo"));
        info.put("lineCh", String.join("-", fullNames));
        info.put("lineChShort", String.join("-", shortNames));
        info.put("lineIds", line.getString("lineIds"));
        info.put("cooperation", line.getBooleanValue("cooperation"));
        return info;
    }

    // ---- state helpers

    /** Runs a route's work with the state locked (routes may run on several threads). */
    private Object call(Work work) throws ApiException {
        synchronized (state) {
            return work.run();
        }
    }

    private interface Work {
        Object run() throws ApiException;
    }

    private List<JSONObject> list(String name) {
        return state.getJSONArray(name).toJavaList(JSONObject.class);
    }

    private JSONObject find(String name, String id) {
        if (id == null) return null;
        for (JSONObject item : list(name)) {
            if (id.equals(item.getString("id"))) return item;
        }
        return null;
    }

    private JSONObject shift(String id) throws ApiException {
        JSONObject shift = find("shifts", id);
        if (shift == null) throw ApiException.fail("配载单不存在");
        return shift;
    }

    private JSONObject delivery(String id) throws ApiException {
        JSONObject task = find("deliveries", id);
        if (task == null) throw ApiException.fail("派车单不存在");
        return task;
    }

    /** The shift of an arrive / cancel-arrive body, which must arrive at the given branch. */
    private JSONObject arrivingShift(Router.Request request) throws ApiException {
        JSONObject shift = shift(request.body.getString("shiftId"));
        String branchId = request.body.getString("branchId");
        if (!toBranchId(shift).equals(branchId) || !branchId.equals(request.session.branchId)) {
            throw ApiException.fail("该配载单不到达此部门");
        }
        return shift;
    }

    /** The sheet of a goods number whose piece index is within the sheet's pieces, or null. */
    private JSONObject piece(String goodsNo) {
        if (goodsNo == null || goodsNo.length() <= 3 || !goodsNo.matches("[0-9]+")) return null;
        JSONObject sheet = store.sheetByNo(goodsNo.substring(0, goodsNo.length() - 3));
        int index = Integer.parseInt(goodsNo.substring(goodsNo.length() - 3));
        return sheet == null || index < 1 || index > sheet.getIntValue("goodsAmountSum") ? null : sheet;
    }

    private String nextId() {
        return String.valueOf(8500 + ++seq);
    }

    private String branchName(String id) {
        JSONObject branch = id == null ? null : store.branch(id);
        return branch == null ? null : branch.getString("abbreviationName");
    }

    /** The branch the shift goes to next (转运部门): its first destination. */
    private static String toBranchId(JSONObject shift) {
        return shift.getJSONArray("destBranchIds").getString(0);
    }

    private static JSONObject goodsOn(JSONObject shift, String goodsNo) {
        return goodsOf(shift, "shiftSheetDTOList", "goodsList", goodsNo);
    }

    private static JSONObject goodsOf(JSONObject owner, String rowsKey, String goodsKey, String goodsNo) {
        for (Object row : owner.getJSONArray(rowsKey)) {
            for (Object goods : ((JSONObject) row).getJSONArray(goodsKey)) {
                if (goodsNo.equals(((JSONObject) goods).getString("goodsNo"))) return (JSONObject) goods;
            }
        }
        return null;
    }

    private static List<JSONObject> allGoods(JSONObject shift) {
        List<JSONObject> all = new ArrayList<>();
        for (Object row : shift.getJSONArray("shiftSheetDTOList")) {
            all.addAll(((JSONObject) row).getJSONArray("goodsList").toJavaList(JSONObject.class));
        }
        return all;
    }

    /** Adds the goods under its sheet's row, opening the row when the sheet is new there. */
    private static void addGoods(JSONArray rows, String idKey, String goodsKey, JSONObject sheet, JSONObject goods) {
        for (Object o : rows) {
            JSONObject row = (JSONObject) o;
            if (sheet.getString("id").equals(row.getString(idKey))) {
                row.getJSONArray(goodsKey).add(goods);
                return;
            }
        }
        JSONObject row = new JSONObject(true);
        row.put(idKey, sheet.getString("id"));
        row.put(goodsKey, new JSONArray(new ArrayList<>(Arrays.asList(goods))));
        rows.add(row);
    }

    /** Takes the goods off its row, and the row off when it has no goods left. */
    private static void removeGoods(JSONArray rows, String goodsKey, String goodsNo) {
        for (int i = rows.size() - 1; i >= 0; i--) {
            JSONArray goods = rows.getJSONObject(i).getJSONArray(goodsKey);
            goods.removeIf(g -> goodsNo.equals(((JSONObject) g).getString("goodsNo")));
            if (goods.isEmpty()) rows.remove(i);
        }
    }

    /**
     * The waybills on a shift or a delivery task follow it: a sent shift's are on the way, an
     * arrived one's have arrived, a departed task's are being delivered.
     */
    private void moveSheets(JSONArray rows, String idKey, int sheetState) {
        for (Object row : rows) {
            JSONObject sheet = store.sheet(((JSONObject) row).getString(idKey));
            if (sheet != null) sheet.put("sheetState", sheetState);
        }
    }

    private static void requireState(JSONObject shift, int expected, String otherwise) throws ApiException {
        if (shift.getIntValue("shiftState") != expected) throw ApiException.fail(otherwise);
    }

    private static List<String> goodsNos(JSONObject body) throws ApiException {
        JSONArray list = body.getJSONArray("goodsNoList");
        if (list == null || list.isEmpty()) throw ApiException.fail("请扫描货物");
        return list.toJavaList(String.class);
    }

    private static List<String> stops(JSONObject line) {
        return Arrays.asList(line.getString("lineIds").split("-"));
    }

    /** Type 3 takes cooperation lines, 2 the others. */
    private static boolean ofType(JSONObject line, int type) {
        return line.getBooleanValue("cooperation") == (type == 3);
    }

    private static JSONObject param(Router.Request request) {
        JSONObject param = request.body.getJSONObject("param");
        return param == null ? new JSONObject() : param;
    }

    private static int intQuery(Router.Request request, String name) {
        String value = request.query(name);
        return value == null || value.isEmpty() ? -1 : Integer.parseInt(value);
    }

    private static boolean contains(String value, String key) {
        return key == null || key.isEmpty() || value != null && value.contains(key);
    }

    /** Newest first, by creation time. */
    private static List<JSONObject> newestFirst(List<JSONObject> list) {
        list.sort((a, b) -> String.valueOf(b.getString("createdDate")).compareTo(String.valueOf(a.getString("createdDate"))));
        return list;
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
