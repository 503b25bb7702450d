/*
 * Registers user and login handlers on the router; each reads the request body or path, checks
 * users and SMS codes through the shared Store, and returns a token, user fields or a message, or
 * throws ApiException.fail. Handlers added with auth read the caller's user and branch from
 * request.session, and token refresh revokes that session before issuing a new token.
 */
package stubserver;

import com.alibaba.fastjson.JSONObject;

/**
 * Part of the backend stand-in (stubs/server) for the app's REST backend, which can't be had here.
 * UserBiz's endpoints: password and SMS login, SMS codes, the current user, token refresh and
 * password reset.
 */
final class UserRoutes {

    private UserRoutes() {
    }

    static void register(Router router, Store store) {
        router.open("POST", "login/loginPwd", request -> {
            JSONObject user = store.userByLoginId(request.body.getString("loginId"));
            String password = request.body.getString("password");
            if (user == null || password == null || !password.equalsIgnoreCase(user.getString("password"))) {
                throw ApiException.fail("用户名或密码错误");
            }
            return store.issueToken(user.getString("id"), user.getString("defaultBranchId"));
        });

        router.open("GET", "user/sendMsg/{mobile}/{type}", request -> {
            String mobile = request.path("mobile");
            if (store.userByMobile(mobile) == null) throw ApiException.fail("该手机号未注册");
            String code = store.issueSmsCode(mobile);
            // The SMS gateway's part: the message goes to this server's log.
            System.out.println("[sms] to " + mobile + " (type " + request.path("type") + "): 验证码 " + code);
            return "验证码已发送";
        });

        router.open("POST", "login/loginSms", request -> {
            String mobile = request.body.getString("mobile");
            JSONObject user = store.userByMobile(mobile);
            if (user == null) throw ApiException.fail("该手机号未注册");
            if (!store.useSmsCode(mobile, request.body.getString("verifyCode"))) {
                throw ApiException.fail("验证码错误或已过期");
            }
            return store.issueToken(user.getString("id"), user.getString("defaultBranchId"));
        });

        router.auth("GET", "user/getUserInfo", request -> {
            JSONObject user = store.user(request.session.userId);
            JSONObject branch = store.branch(request.session.branchId);
            JSONObject info = new JSONObject(true);
            info.put("id", user.getString("id"));
            info.put("loginId", user.getString("loginId"));
            info.put("name", user.getString("name"));
            info.put("mobile", user.getString("mobile"));
            info.put("departmentName", user.getString("departmentName"));
            info.put("stockAmount", user.getString("stockAmount"));
            info.put("branchId", branch.getString("id"));
            info.put("branchNo", branch.getString("branchNo"));
            info.put("branchName", branch.getString("abbreviationName"));
            return info;
        });

        router.auth("POST", "login/refreshToken", request -> {
            store.revoke(request.session);
            return store.issueToken(request.session.userId, request.session.branchId);
        });

        router.open("POST", "user/resetPwd", request -> {
            String mobile = request.body.getString("mobile");
            JSONObject user = store.userByMobile(mobile);
            if (user == null) throw ApiException.fail("该手机号未注册");
            String password1 = request.body.getString("password1");
            String password2 = request.body.getString("password2");
            if (password1 == null || password1.isEmpty()) throw ApiException.fail("密码不能为空");
            if (!password1.equals(password2)) throw ApiException.fail("两次输入的密码不一致");
            if (!store.useSmsCode(mobile, request.body.getString("verifyCode"))) {
                throw ApiException.fail("验证码错误或已过期");
            }
            store.setPassword(user, password1);
            return "密码重置成功";
        });
    }
}
