package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import javax.imageio.ImageIO;

/**
 * Part of the backend stand-in (stubs/server) for the app's REST backend, which can't be had here.
 * SheetBiz's and AuditSheetBiz's endpoints: the sheets (waybills) that every area reads, looked up
 * and listed; their product, signing record, back-ticket record and track; handovers; and the
 * review of modification requests.
 * <p>
 * Fields a sheet may carry besides SheetDetail's: {@code hoursAgo} (its input time, counted back
 * from the stand-in's start), {@code tracks} [{hoursAgo | createdDate, trackContent}], {@code pickup}
 * (WaybillSigningInfo, with pickupPhotoUrls), {@code backTicket} (WaybillReceiptInfo, with urlKeys),
 * {@code handoverId} (set once handed over). A photo given as a bare name is served by
 * {@code photo/{name}}. The "waybill" seed section holds products, handovers and audits.
 */
final class SheetRoutes {

    private static final String DATE = "yyyy-MM-dd HH:mm:ss";

    private SheetRoutes() {
    }

    static void register(Router router, Store store) {
        JSONObject waybill = store.section("waybill");
        long start = System.currentTimeMillis();
        for (JSONObject sheet : store.sheets()) {
            if (sheet.containsKey("hoursAgo")) {
                String date = hoursAgo(start, sheet.getIntValue("hoursAgo"));
                sheet.put("inputDate", date);
                sheet.put("createdDate", date);
            }
            JSONArray tracks = sheet.getJSONArray("tracks");
            if (tracks != null) tracks.forEach(track -> dated(start, (JSONObject) track));
        }
        waybill.getJSONArray("handovers").forEach(handover -> dated(start, (JSONObject) handover));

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

        // The sheets entered at the caller's branch between beginDate and endDate, newest first, paged.
        router.auth("POST", "sheet/searchSheetList", request ->
                branchPage(store.sheets(), "fromBranchId", "inputDate", request));

        // The product of a sheet (SheetProductInfo) by its productType.
        router.auth("POST", "sheet/getSheetProductDetail", request -> {
            JSONObject product = waybill.getJSONObject("products").getJSONObject(request.body.getString("productId"));
            if (product == null) throw ApiException.fail("产品不存在");
            return product;
        });

        // The signing record of a signed sheet.
        router.auth("GET", "sheet/getPickupSheetDetail/{sheetId}", request -> {
            JSONObject sheet = existing(store.sheet(request.path("sheetId")));
            JSONObject pickup = sheet.getJSONObject("pickup");
            if (sheet.getIntValue("pickupState") != 1 || pickup == null) throw ApiException.fail("该运单未签收");
            JSONObject answer = new JSONObject(true);
            answer.putAll(pickup);
            answer.put("pickupPhotoUrls", photoUrls(request, pickup.getJSONArray("pickupPhotoUrls")));
            return answer;
        });

        // The back-ticket record of a sheet, by its number.
        router.auth("GET", "backTicket/getBackTicketDetail", request -> {
            JSONObject sheet = existing(store.sheetByNo(request.query("sheetNo")));
            JSONObject backTicket = sheet.getJSONObject("backTicket");
            if (backTicket == null) throw ApiException.fail("暂无回单信息");
            JSONObject answer = new JSONObject(true);
            answer.putAll(backTicket);
            answer.put("urlKeys", photoUrls(request, backTicket.getJSONArray("urlKeys")));
            return answer;
        });

        // The track of a sheet, newest first; the newest is the current one.
        router.auth("GET", "sheet/getTrackListBySheetId", request -> {
            JSONObject sheet = existing(store.sheet(request.query("sheetId")));
            List<JSONObject> tracks = new ArrayList<>();
            JSONArray seeded = sheet.getJSONArray("tracks");
            if (seeded != null) {
                for (Object track : seeded) {
                    JSONObject item = new JSONObject(true);
                    item.put("createdDate", ((JSONObject) track).getString("createdDate"));
                    item.put("trackContent", ((JSONObject) track).getString("trackContent"));
                    tracks.add(item);
                }
            }
            tracks.sort(Comparator.comparing((JSONObject track) -> track.getString("createdDate")).reversed());
            for (int i = 0; i < tracks.size(); i++) tracks.get(i).put("current", i == 0);
            return tracks;
        });

        // Hands the sheets over: one handover record a receiving branch; answers their numbers.
        router.auth("POST", "sheet/handover", request -> {
            JSONArray infos = request.body.getJSONArray("sheetInfos");
            if (infos == null || infos.isEmpty()) throw ApiException.fail("请选择需要交接的运单");
            JSONObject from = store.branch(request.session.branchId);
            List<JSONObject> created = new ArrayList<>();
            synchronized (waybill) {
                for (Object o : infos) {
                    JSONObject info = (JSONObject) o;
                    JSONObject sheet = existing(store.sheet(info.getString("sheetId")));
                    if (sheet.containsKey("handoverId")) throw ApiException.fail("运单" + sheet.getString("sheetNo") + "已交接");
                    JSONObject to = store.branch(info.getString("branchId"));
                    if (to == null) throw ApiException.fail("交接网点不存在");
                }
                JSONArray handovers = waybill.getJSONArray("handovers");
                String now = new SimpleDateFormat(DATE).format(new Date());
                for (Object o : infos) {
                    JSONObject info = (JSONObject) o;
                    JSONObject sheet = store.sheet(info.getString("sheetId"));
                    JSONObject handover = null;
                    for (JSONObject made : created) {
                        if (made.getString("toBranchId").equals(info.getString("branchId"))) handover = made;
                    }
                    if (handover == null) {
                        JSONObject to = store.branch(info.getString("branchId"));
                        handover = new JSONObject(true);
                        handover.put("id", String.valueOf(7600 + handovers.size() + 1));
                        handover.put("handoverNo", "HO" + now.replaceAll("\\D", "").substring(0, 8)
                                + String.format("%04d", handovers.size() + 1));
                        handover.put("createdDate", now);
                        handover.put("fromBranchId", from.getString("id"));
                        handover.put("fromBranchName", from.getString("abbreviationName"));
                        handover.put("toBranchId", to.getString("id"));
                        handover.put("toBranchName", to.getString("abbreviationName"));
                        handover.put("sheetPartInfo", new JSONArray());
                        handover.put("sheetAmountSum", 0);
                        handover.put("goodsAmountSum", 0);
                        handovers.add(handover);
                        created.add(handover);
                    }
                    JSONObject part = new JSONObject(true);
                    part.put("sheetId", sheet.getString("id"));
                    part.put("sheetNo", sheet.getString("sheetNo"));
                    part.put("goodsNameSum", sheet.getString("goodsNameSum"));
                    part.put("goodsAmountSum", info.getIntValue("sendAmount"));
                    part.put("goodsWeightSum", sheet.getString("goodsWeightSum"));
                    part.put("goodsVolumeSum", sheet.getString("goodsVolumeSum"));
                    handover.getJSONArray("sheetPartInfo").add(part);
                    handover.put("sheetAmountSum", handover.getIntValue("sheetAmountSum") + 1);
                    handover.put("goodsAmountSum", handover.getIntValue("goodsAmountSum") + info.getIntValue("sendAmount"));
                    sheet.put("handoverId", handover.getString("id"));
                }
            }
            List<String> numbers = new ArrayList<>();
            for (JSONObject made : created) numbers.add(made.getString("handoverNo"));
            return String.join(",", numbers);
        });

        // The caller's branch's handovers between beginDate and endDate, newest first, paged.
        router.auth("POST", "sheet/handoverList", request ->
                branchPage(waybill.getJSONArray("handovers").toJavaList(JSONObject.class), "fromBranchId", "createdDate", request));

        router.auth("GET", "sheet/handoverDetail/{id}", request -> {
            for (Object o : waybill.getJSONArray("handovers")) {
                if (request.path("id").equals(((JSONObject) o).getString("id"))) return o;
            }
            throw ApiException.fail("交接单不存在");
        });

        // Modification requests of the caller's branch's sheets in one audit state (1 pending,
        // 2 passed, 3 refused), paged.
        router.auth("POST", "sheet/searchAuditSheetList", request -> {
            int state = param(request.body).getIntValue("auditState");
            List<JSONObject> found = new ArrayList<>();
            for (Object o : waybill.getJSONArray("audits")) {
                JSONObject audit = (JSONObject) o;
                JSONObject sheet = store.sheet(audit.getString("sheetId"));
                if (sheet != null && audit.getIntValue("auditState") == state
                        && request.session.branchId.equals(sheet.getString("fromBranchId"))) {
                    JSONObject item = new JSONObject(true);
                    item.put("id", audit.getString("id"));
                    item.put("sheetNo", sheet.getString("sheetNo"));
                    item.put("fromBranchName", sheet.getString("fromBranchName"));
                    item.put("toBranchName", sheet.getString("toBranchName"));
                    item.put("auditDescription", audit.getString("auditDescription"));
                    found.add(item);
                }
            }
            return Router.page(found, request.body);
        });

        // Passes (2) or refuses (3) a pending request; a pass writes the new values into the sheet.
        router.auth("POST", "sheet/auditSheet", request -> {
            int state = request.body.getIntValue("auditState");
            if (state != 2 && state != 3) throw ApiException.fail("审核状态错误");
            if (state == 3 && isBlank(request.body.getString("auditRemarks"))) throw ApiException.fail("请填写驳回原因");
            synchronized (waybill) {
                for (Object o : waybill.getJSONArray("audits")) {
                    JSONObject audit = (JSONObject) o;
                    if (!audit.getString("id").equals(request.body.getString("id"))) continue;
                    if (audit.getIntValue("auditState") != 1) throw ApiException.fail("该申请已审核");
                    audit.put("auditState", state);
                    audit.put("auditRemarks", request.body.getString("auditRemarks"));
                    JSONObject sheet = store.sheet(audit.getString("sheetId"));
                    if (state == 2 && sheet != null) {
                        JSONObject changes = JSON.parseObject(audit.getString("auditDescription"));
                        for (String key : changes.keySet()) sheet.put(key, changes.getJSONObject(key).get("newValue"));
                    }
                    return null;
                }
            }
            throw ApiException.fail("修改申请不存在");
        });

        // A photo placeholder: a solid PNG, its colour taken from the name.
        router.raw("GET", "photo/{name}", (request, exchange) -> {
            BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
            java.awt.Graphics2D graphics = image.createGraphics();
            graphics.setColor(new Color(request.path("name").hashCode() & 0x7F7F7F));
            graphics.fillRect(0, 0, 64, 64);
            graphics.dispose();
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            ImageIO.write(image, "png", png);
            Router.send(exchange, 200, "image/png", png.toByteArray());
        });
    }

    private static boolean matches(JSONObject sheet, String key, String value) {
        return value != null && !value.isEmpty() && value.equals(sheet.getString(key));
    }

    private static JSONObject existing(JSONObject sheet) throws ApiException {
        if (sheet == null) throw ApiException.fail("运单不存在");
        return sheet;
    }

    /** The items of the caller's branch dated between beginDate and endDate, newest first, paged. */
    private static JSONObject branchPage(List<JSONObject> items, String branchKey, String dateKey, Router.Request request) {
        JSONObject param = param(request.body);
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject item : items) {
            if (request.session.branchId.equals(item.getString(branchKey)) && inRange(item.getString(dateKey), param)) {
                found.add(item);
            }
        }
        found.sort(Comparator.comparing((JSONObject item) -> item.getString(dateKey)).reversed());
        return Router.page(found, request.body);
    }

    private static JSONObject param(JSONObject body) {
        JSONObject param = body.getJSONObject("param");
        return param == null ? new JSONObject() : param;
    }

    /** True when the date lies in [beginDate, endDate] of the param (an absent bound is open). */
    private static boolean inRange(String date, JSONObject param) {
        String begin = param.getString("beginDate");
        String end = param.getString("endDate");
        return date != null && (isBlank(begin) || date.compareTo(begin) >= 0) && (isBlank(end) || date.compareTo(end) <= 0);
    }

    private static boolean isBlank(String text) {
        return text == null || text.trim().isEmpty();
    }

    private static void dated(long start, JSONObject item) {
        if (item.containsKey("hoursAgo")) item.put("createdDate", hoursAgo(start, item.getIntValue("hoursAgo")));
    }

    private static String hoursAgo(long start, int hours) {
        return new SimpleDateFormat(DATE).format(new Date(start - hours * 3600_000L));
    }

    /** The photos as URLs: a bare name becomes this stand-in's photo/{name}. */
    private static List<String> photoUrls(Router.Request request, JSONArray photos) {
        List<String> urls = new ArrayList<>();
        if (photos == null) return urls;
        for (Object photo : photos) {
            String name = String.valueOf(photo);
            urls.add(name.startsWith("http") ? name : "http://" + request.host + "/photo/" + name);
        }
        return urls;
    }
}
