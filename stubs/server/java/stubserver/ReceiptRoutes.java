/*
 * Registers handlers that read and change the receipt section's pickups and backTickets arrays and
 * the sheets that Store returns, by putting fields on those JSON objects directly, so a sign, send
 * or receive shows in later listings during the same run. Any photo key named in pickup/sign or
 * backTicket/uploadBackTicketImg must first be PUT through the bucket routes, because photos
 * rejects a key that is missing from the objects map. Lookups go through pickup, backTicket and
 * pendingBackTicket, which throw ApiException when nothing matches; pickup and pendingBackTicket
 * also require the session's branch. Back numbers come from a counter held under its own lock,
 * which skips any number that numberUsed finds on a sheet or back ticket.
 */
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Part of the backend stand-in (stubs/server) for the app's REST backend, which can't be had here.
 * PickupBiz's and BackTicketBiz's endpoints (signing for pickup sheets, back tickets sent back and
 * received), SheetBiz's sheet/generateSheetNo, and the OSS object store the photos go up to.
 * <p>
 * The "receipt" seed section holds {@code pickups} [{sheetId, branchId (where it is signed for),
 * pickPayFee, receiptState (1 paid)}] and {@code backTickets} [{id, sheetId, sheetState}]:
 * sheetState 0 to send back (by the sheet's toBranchId), 1 sent back, 2 arrived, 3 received (by the
 * sheet's fromBranchId). A sheet keeps its signing record in {@code pickup} (WaybillSigningInfo) with
 * {@code pickupState} 1, and its back-ticket record in {@code backTicket} (WaybillReceiptInfo).
 * Photos are stored as URLs of the OSS objects; a bare seeded name stands for photo/{name}.
 */
final class ReceiptRoutes {

    private static final String DATE = "yyyy-MM-dd HH:mm:ss";
    private static final String BUCKET = "bm-prod";
    /** A waybill's sheetState as the app reads it: 4 到达, 7 签收. */
    private static final int ARRIVED = 4, SIGNED = 7;

    private ReceiptRoutes() {
    }

    static void register(Router router, Store store) {
        JSONObject section = store.section("receipt");
        JSONArray pickups = section.getJSONArray("pickups");
        JSONArray backTickets = section.getJSONArray("backTickets");
        // OSS objects of this run by key: what the app PUT into the bucket
        Map<String, byte[]> objects = new ConcurrentHashMap<>();
        long[] lastNumber = {50000000000000L};

        // ---- pickup: the sheets signed for at the caller's branch

        router.auth("POST", "pickup/listPickupSheet", request -> {
            int state = param(request.body).getIntValue("state");
            List<JSONObject> items = new ArrayList<>();
            for (Object pickup : pickups) {
                JSONObject sheet = store.sheet(((JSONObject) pickup).getString("sheetId"));
                if (atBranch((JSONObject) pickup, request) && sheet.getIntValue("pickupState") == state) {
                    items.add(pickupItem(sheet, (JSONObject) pickup));
                }
            }
            return Router.page(items, request.body);
        });

        router.auth("GET", "pickup/getPickupSheet", request -> {
            JSONObject pickup = pickup(pickups, request.query("sheetId"), request);
            return pickupItem(store.sheet(pickup.getString("sheetId")), pickup);
        });

        // The sheets still to sign for whose number or third-party number is the scanned content.
        router.auth("GET", "pickup/scanListPickupSheet", request -> {
            List<JSONObject> found = new ArrayList<>();
            String content = request.query("content");
            for (Object pickup : pickups) {
                JSONObject sheet = store.sheet(((JSONObject) pickup).getString("sheetId"));
                if (atBranch((JSONObject) pickup, request) && sheet.getIntValue("pickupState") == 0 && content != null
                        && (content.equals(sheet.getString("sheetNo")) || content.equals(sheet.getString("sheetNoConsign")))) {
                    found.add(pickupItem(sheet, (JSONObject) pickup));
                }
            }
            return found;
        });

        router.auth("POST", "pickup/sign", request -> {
            JSONObject body = request.body;
            JSONObject pickup = pickup(pickups, body.getString("sheetId"), request);
            JSONObject sheet = store.sheet(pickup.getString("sheetId"));
            if (sheet.getIntValue("pickupState") == 1) throw ApiException.fail("该运单已签收");
            if (isBlank(body.getString("pickupCustomerName"))) throw ApiException.fail("请输入签收人姓名");
            List<String> photos = photos(objects, body.getString("pickupPhotos"), request);
            if (photos.isEmpty()) throw ApiException.fail("请上传签收照片");
            JSONObject record = new JSONObject(true);
            record.put("pickupDate", now());
            record.put("pickupBranchName", store.branch(request.session.branchId).getString("abbreviationName"));
            record.put("pickupAmount", isBlank(body.getString("pickupAmount"))
                    ? sheet.getIntValue("goodsAmountSum") : Integer.parseInt(body.getString("pickupAmount")));
            record.put("receiceType", body.getIntValue("receiceType"));
            for (String key : new String[]{"pickupCustomerName", "pickupCustomerPhone", "pickupCustomerIdNo", "pickupRemarks"}) {
                record.put(key, body.getString(key));
            }
            record.put("pickupPhotoUrls", photos);
            sheet.put("pickup", record);
            sheet.put("pickupState", 1);
            // the waybill is signed (sheetState 7), until a cancel puts back its earlier state
            sheet.put("sheetStateBeforeSign", sheet.getIntValue("sheetState"));
            sheet.put("sheetState", SIGNED);
            // A payment method chosen before signing: the fees are received
            if (body.getIntValue("receiptType") >= 0) {
                pickup.put("receiptState", 1);
                pickup.put("receiptType", body.getIntValue("receiptType"));
            }
            return null;
        });

        router.auth("POST", "pickup/cancelSign", request -> {
            JSONObject pickup = pickup(pickups, request.body.getString("sheetId"), request);
            JSONObject sheet = store.sheet(pickup.getString("sheetId"));
            if (sheet.getIntValue("pickupState") != 1) throw ApiException.fail("该运单未签收");
            sheet.put("pickupState", 0);
            sheet.remove("pickup");
            Integer before = (Integer) sheet.remove("sheetStateBeforeSign");
            sheet.put("sheetState", before == null ? ARRIVED : before);
            return null;
        });

        // ---- back tickets: sent back by the sheet's destination, received by its origin

        router.auth("POST", "backTicket/listBackTicketSheet", request -> {
            int state = param(request.body).getIntValue("state");
            List<JSONObject> items = new ArrayList<>();
            for (Object ticket : backTickets) {
                JSONObject sheet = store.sheet(((JSONObject) ticket).getString("sheetId"));
                int sheetState = ((JSONObject) ticket).getIntValue("sheetState");
                if (request.session.branchId.equals(sheet.getString("toBranchId")) && (state == 0) == (sheetState == 0)) {
                    items.add(backTicketItem(sheet, (JSONObject) ticket, request));
                }
            }
            return Router.page(items, request.body);
        });

        router.auth("POST", "backTicket/listSignSheet", request -> {
            int state = param(request.body).getIntValue("state");
            List<JSONObject> items = new ArrayList<>();
            for (Object ticket : backTickets) {
                JSONObject sheet = store.sheet(((JSONObject) ticket).getString("sheetId"));
                int sheetState = ((JSONObject) ticket).getIntValue("sheetState");
                if (request.session.branchId.equals(sheet.getString("fromBranchId"))
                        && (state == 0 ? sheetState == 1 || sheetState == 2 : sheetState == 3)) {
                    items.add(backTicketItem(sheet, (JSONObject) ticket, request));
                }
            }
            return Router.page(items, request.body);
        });

        router.auth("POST", "backTicket/uploadBackTicketImg", request -> {
            JSONObject ticket = backTicket(backTickets, request.body.getString("backTicketId"));
            JSONObject sheet = store.sheet(ticket.getString("sheetId"));
            if (!request.session.branchId.equals(sheet.getString("toBranchId"))) throw ApiException.fail("该回单不在本网点");
            List<String> photos = photos(objects, request.body.getString("backTicketPhotos"), request);
            if (photos.isEmpty()) throw ApiException.fail("请上传回单照片");
            JSONObject record = record(sheet, store, request);
            record.put("urlKeys", photos);
            record.put("uploadDate", now());
            return null;
        });

        router.auth("POST", "backTicket/signBackTicket", request -> {
            JSONObject ticket = backTicket(backTickets, request.body.getString("backTicketId"));
            JSONObject sheet = store.sheet(ticket.getString("sheetId"));
            if (!request.session.branchId.equals(sheet.getString("fromBranchId"))) throw ApiException.fail("该回单不寄回本网点");
            int sheetState = ticket.getIntValue("sheetState");
            if (sheetState == 3) throw ApiException.fail("该回单已签收");
            if (sheetState < 2) throw ApiException.fail("回单尚未到达，不能签收");
            ticket.put("sheetState", 3);
            sheet.getJSONObject("backTicket").put("signDate", now());
            return null;
        });

        // The back ticket still to send back for a waybill number.
        router.auth("GET", "backTicket/searchExistBackTicket/{oldSheetNo}", request -> {
            JSONObject ticket = pendingBackTicket(backTickets, store, request.path("oldSheetNo"), request);
            JSONObject info = new JSONObject(true);
            info.put("id", ticket.getString("id"));
            info.put("oldSheetNo", request.path("oldSheetNo"));
            info.put("newSheetNo", store.sheet(ticket.getString("sheetId")).getJSONObject("backTicket").getString("newSheetNo"));
            return info;
        });

        // A back number is free when no sheet and no back ticket carries it.
        router.auth("GET", "backTicket/searchSheetNoExists/{sheetNo}", request -> {
            if (numberUsed(store, request.path("sheetNo"))) throw ApiException.fail("该回单编号已被使用");
            return null;
        });

        router.auth("POST", "backTicket/send", request -> {
            JSONObject ticket = pendingBackTicket(backTickets, store, request.body.getString("oldSheetNo"), request);
            String newSheetNo = request.body.getString("newSheetNo");
            if (isBlank(newSheetNo)) throw ApiException.fail("请输入回单编号");
            if (numberUsed(store, newSheetNo)) throw ApiException.fail("该回单编号已被使用");
            JSONObject record = record(store.sheet(ticket.getString("sheetId")), store, request);
            record.put("newSheetNo", newSheetNo);
            record.put("newSheetType", 2);
            record.put("newSheetDate", now());
            ticket.put("sheetState", 1);
            return null;
        });

        // The next free number of the back-number form, 5 and 13 digits.
        router.auth("GET", "sheet/generateSheetNo", request -> {
            String sheetNo;
            synchronized (lastNumber) {
                do {
                    sheetNo = String.valueOf(++lastNumber[0]);
                } while (numberUsed(store, sheetNo));
            }
            JSONObject info = new JSONObject(true);
            info.put("sheetNo", sheetNo);
            return info;
        });

        // ---- OSS: objects PUT into the bucket, kept for the run and read back by their URL

        router.raw("PUT", BUCKET + "/temp/app_zebra/{name}", (request, exchange) -> {
            objects.put(objectKey(request), request.bytes);
            exchange.getResponseHeaders().set("ETag", "\"" + Integer.toHexString(java.util.Arrays.hashCode(request.bytes)) + "\"");
            exchange.getResponseHeaders().set("x-oss-request-id", Long.toHexString(System.nanoTime()));
            Router.send(exchange, 200, "text/plain", new byte[0]);
        });

        router.raw("GET", BUCKET + "/temp/app_zebra/{name}", (request, exchange) -> {
            byte[] bytes = objects.get(objectKey(request));
            if (bytes == null) Router.send(exchange, 404, "text/plain", "NoSuchKey".getBytes());
            else Router.send(exchange, 200, "image/jpeg", bytes);
        });
    }

    private static String objectKey(Router.Request request) {
        return "temp/app_zebra/" + request.path("name");
    }

    /** The URLs of the comma-separated object keys; each must be in the store. */
    private static List<String> photos(Map<String, byte[]> objects, String keys, Router.Request request) throws ApiException {
        List<String> urls = new ArrayList<>();
        if (isBlank(keys)) return urls;
        for (String key : keys.split(",")) {
            if (!objects.containsKey(key)) throw ApiException.fail("图片不存在：" + key);
            urls.add("http://" + request.host + "/" + BUCKET + "/" + key);
        }
        return urls;
    }

    private static boolean atBranch(JSONObject pickup, Router.Request request) {
        return request.session.branchId.equals(pickup.getString("branchId"));
    }

    private static JSONObject pickup(JSONArray pickups, String sheetId, Router.Request request) throws ApiException {
        for (Object pickup : pickups) {
            if (((JSONObject) pickup).getString("sheetId").equals(sheetId)) {
                if (!atBranch((JSONObject) pickup, request)) throw ApiException.fail("该运单不在本网点签收");
                return (JSONObject) pickup;
            }
        }
        throw ApiException.fail("运单不存在");
    }

    /** ReceivedSimplifySheetDetail of a pickup: the sheet's summary, fees, receiver and signing record. */
    private static JSONObject pickupItem(JSONObject sheet, JSONObject pickup) {
        JSONObject item = summary(sheet);
        item.put("id", sheet.getString("id"));
        item.put("cod", sheet.getDoubleValue("cod"));
        item.put("pickPayFee", pickup.getDoubleValue("pickPayFee"));
        item.put("receiptState", pickup.getIntValue("receiptState"));
        item.put("receiptType", pickup.getIntValue("receiptType"));
        item.put("toName", sheet.getString("toName"));
        item.put("toPhone", sheet.getString("toPhone"));
        item.put("deliveryMode", sheet.getIntValue("deliveryMode"));
        item.put("toBranchId", sheet.getString("toBranchId"));
        item.put("backTicketState", sheet.getIntValue("backSheetType"));
        JSONObject record = sheet.getJSONObject("pickup");
        if (record != null) {
            for (String key : record.keySet()) item.put(key, record.get(key));
        }
        return item;
    }

    private static JSONObject backTicket(JSONArray backTickets, String id) throws ApiException {
        for (Object ticket : backTickets) {
            if (((JSONObject) ticket).getString("id").equals(id)) return (JSONObject) ticket;
        }
        throw ApiException.fail("回单不存在");
    }

    /** The back ticket that the caller's branch has still to send back for the waybill number. */
    private static JSONObject pendingBackTicket(JSONArray backTickets, Store store, String sheetNo, Router.Request request)
            throws ApiException {
        JSONObject sheet = store.sheetByNo(sheetNo);
        if (sheet == null) throw ApiException.fail("运单不存在");
        for (Object ticket : backTickets) {
            if (((JSONObject) ticket).getString("sheetId").equals(sheet.getString("id"))
                    && ((JSONObject) ticket).getIntValue("sheetState") == 0
                    && request.session.branchId.equals(sheet.getString("toBranchId"))) {
                return (JSONObject) ticket;
            }
        }
        throw ApiException.fail("该运单没有待寄回的回单");
    }

    /** BackTicketSimplifySheetItem: the sheet's summary, the back number, state and photos. */
    private static JSONObject backTicketItem(JSONObject sheet, JSONObject ticket, Router.Request request) {
        JSONObject item = summary(sheet);
        JSONObject record = sheet.getJSONObject("backTicket");
        item.put("id", ticket.getString("id"));
        item.put("toBranchId", sheet.getString("toBranchId"));
        item.put("sheetState", ticket.getIntValue("sheetState"));
        item.put("newSheetNo", record.getString("newSheetNo"));
        List<String> photos = new ArrayList<>();
        JSONArray keys = record.getJSONArray("urlKeys");
        if (keys != null) {
            for (Object key : keys) {
                String name = String.valueOf(key);
                photos.add(name.startsWith("http") ? name : "http://" + request.host + "/photo/" + name);
            }
        }
        item.put("backTicketPhotos", photos);
        return item;
    }

    private static JSONObject summary(JSONObject sheet) {
        JSONObject item = new JSONObject(true);
        item.put("sheetId", sheet.getString("id"));
        item.put("sheetNo", sheet.getString("sheetNo"));
        for (String key : new String[]{"goodsNameSum", "goodsAmountSum", "goodsWeightSum", "goodsVolumeSum", "goodsPackageSum"}) {
            item.put(key, sheet.get(key));
        }
        return item;
    }

    /** The sheet's back-ticket record, its operator branch the caller's. */
    private static JSONObject record(JSONObject sheet, Store store, Router.Request request) {
        JSONObject record = sheet.getJSONObject("backTicket");
        record.put("branchName", store.branch(request.session.branchId).getString("abbreviationName"));
        return record;
    }

    private static boolean numberUsed(Store store, String sheetNo) {
        for (JSONObject sheet : store.sheets()) {
            JSONObject record = sheet.getJSONObject("backTicket");
            if (sheetNo.equals(sheet.getString("sheetNo")) || record != null && sheetNo.equals(record.getString("newSheetNo"))) {
                return true;
            }
        }
        return false;
    }

    private static JSONObject param(JSONObject body) {
        JSONObject param = body.getJSONObject("param");
        return param == null ? new JSONObject() : param;
    }

    private static boolean isBlank(String text) {
        return text == null || text.trim().isEmpty();
    }

    private static String now() {
        return new SimpleDateFormat(DATE).format(new Date());
    }
}
