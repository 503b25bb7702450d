package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Part of the backend stand-in (stubs/server) for the app's REST backend, which can't be had here.
 * The stand-in's in-memory state: users, branches, the menu tree, the update entries, the sheets
 * and the areas' seed sections, seeded from stubserver/seed.json; plus the tokens and SMS codes
 * issued during the run.
 */
final class Store {

    /** How long an SMS code stays usable. */
    static final long SMS_TTL_MILLIS = 5 * 60 * 1000L;

    /** What a token stands for: its user and the branch it is bound to. */
    static final class Session {
        final String token;
        final String userId;
        final String branchId;

        Session(String token, String userId, String branchId) {
            this.token = token;
            this.userId = userId;
            this.branchId = branchId;
        }
    }

    private static final class SmsCode {
        final String code;
        final long expiresAt;

        SmsCode(String code, long expiresAt) {
            this.code = code;
            this.expiresAt = expiresAt;
        }
    }

    private final JSONObject seed;
    private final Map<String, JSONObject> users = new LinkedHashMap<>();
    private final Map<String, JSONObject> sheets = new LinkedHashMap<>();
    private final Map<String, JSONObject> branches = new LinkedHashMap<>();
    private final JSONObject menu;
    private final JSONObject update;
    private final Map<String, Session> sessions = new ConcurrentHashMap<>();
    private final Map<String, SmsCode> smsCodes = new ConcurrentHashMap<>();
    private final SecureRandom random = new SecureRandom();

    private Store(JSONObject seed) {
        this.seed = seed;
        for (Object user : seed.getJSONArray("users")) {
            users.put(((JSONObject) user).getString("id"), (JSONObject) user);
        }
        for (Object branch : seed.getJSONArray("branches")) {
            branches.put(((JSONObject) branch).getString("id"), (JSONObject) branch);
        }
        for (Object sheet : seed.getJSONArray("sheets")) {
            sheets.put(((JSONObject) sheet).getString("id"), (JSONObject) sheet);
        }
        menu = seed.getJSONObject("menu");
        update = seed.getJSONObject("update");
    }

    /** A fresh state from the seed file on the class path. */
    static Store fromSeed() throws IOException {
        try (InputStream in = Store.class.getResourceAsStream("/stubserver/seed.json")) {
            if (in == null) throw new IOException("stubserver/seed.json is not on the class path");
            String text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            return new Store(JSON.parseObject(text, Feature.OrderedField));
        }
    }

    // ---- users and branches

    JSONObject user(String id) {
        return users.get(id);
    }

    /** The user whose login id or mobile is the given one, or null. */
    JSONObject userByLoginId(String loginId) {
        if (loginId == null) return null;
        for (JSONObject user : users.values()) {
            if (loginId.equals(user.getString("loginId")) || loginId.equals(user.getString("mobile"))) return user;
        }
        return null;
    }

    JSONObject userByMobile(String mobile) {
        if (mobile == null) return null;
        for (JSONObject user : users.values()) {
            if (mobile.equals(user.getString("mobile"))) return user;
        }
        return null;
    }

    /** Stores the password as the app sends it: lowercase hex MD5. */
    synchronized void setPassword(JSONObject user, String md5Hex) {
        user.put("password", md5Hex.toLowerCase());
    }

    JSONObject branch(String id) {
        return branches.get(id);
    }

    /** The branches the user may work at, in seed order. */
    List<JSONObject> branchesOf(JSONObject user) {
        List<JSONObject> list = new ArrayList<>();
        for (Object id : user.getJSONArray("branchIds")) {
            JSONObject branch = branches.get(String.valueOf(id));
            if (branch != null) list.add(branch);
        }
        return list;
    }

    /** An area's own section of the seed (its state for this run), or null. */
    JSONObject section(String name) {
        return seed.getJSONObject(name);
    }

    // ---- sheets (waybills), shared by the areas that read and move them

    List<JSONObject> sheets() {
        synchronized (sheets) {
            return new ArrayList<>(sheets.values());
        }
    }

    JSONObject sheet(String id) {
        return id == null ? null : sheets.get(id);
    }

    /** The sheet whose number or third-party number is the given one, or null. */
    JSONObject sheetByNo(String sheetNo) {
        if (sheetNo == null) return null;
        for (JSONObject sheet : sheets()) {
            if (sheetNo.equals(sheet.getString("sheetNo")) || sheetNo.equals(sheet.getString("sheetNoConsign"))) return sheet;
        }
        return null;
    }

    void addSheet(JSONObject sheet) {
        synchronized (sheets) {
            sheets.put(sheet.getString("id"), sheet);
        }
    }

    JSONObject menu() {
        return menu;
    }

    JSONObject update() {
        return update;
    }

    // ---- tokens

    /** Issues a token bound to (user, branch); the answer has the TokenInfo shape {appToken, token}. */
    JSONObject issueToken(String userId, String branchId) {
        String token = randomHex();
        sessions.put(token, new Session(token, userId, branchId));
        JSONObject tokenInfo = new JSONObject(true);
        tokenInfo.put("appToken", randomHex());
        tokenInfo.put("token", token);
        return tokenInfo;
    }

    /** The session of a token, or null for a missing or unknown one. */
    Session session(String token) {
        return token == null ? null : sessions.get(token);
    }

    void revoke(Session session) {
        sessions.remove(session.token);
    }

    // ---- SMS codes

    /** Issues a new 6-digit code for the mobile, replacing any earlier one. */
    String issueSmsCode(String mobile) {
        String code = String.format("%06d", random.nextInt(1_000_000));
        smsCodes.put(mobile, new SmsCode(code, System.currentTimeMillis() + SMS_TTL_MILLIS));
        return code;
    }

    /** True when the code is the mobile's current one and not expired; a right code is used up. */
    boolean useSmsCode(String mobile, String code) {
        if (mobile == null || code == null) return false;
        SmsCode sms = smsCodes.get(mobile);
        if (sms == null || System.currentTimeMillis() > sms.expiresAt || !sms.code.equals(code)) return false;
        smsCodes.remove(mobile, sms);
        return true;
    }

    String lastSmsCode(String mobile) {
        SmsCode sms = smsCodes.get(mobile);
        return sms == null || System.currentTimeMillis() > sms.expiresAt ? null : sms.code;
    }

    private String randomHex() {
        byte[] bytes = new byte[16];
        random.nextBytes(bytes);
        StringBuilder hex = new StringBuilder();
        for (byte b : bytes) hex.append(String.format("%02x", b));
        return hex.toString();
    }
}
