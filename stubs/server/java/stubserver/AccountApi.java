// Stand-in for the app's property-management server: staff accounts (login, SMS codes, registration, passwords).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;
import java.util.Map;

import static stubserver.Store.bool;
import static stubserver.Store.str;
import static stubserver.StubServer.v1;
import static stubserver.StubServer.v2;

import stubserver.StubServer.ApiError;
import stubserver.StubServer.Req;

/** Account endpoints. A "user" with a phone is a login account; company=true users carry the staff identity. */
class AccountApi {
    private final Store store;

    AccountApi(Store store) {
        this.store = store;
    }

    /** The staff identity of an account: itself when it is a company user, else the company user it was bound to. */
    JsonObject staffOf(JsonObject user) {
        if (bool(user, "company")) return user;
        return store.userById(str(user, "linkedUserId"), null);
    }

    /** The logged-in account: any request header whose value (less "Bearer ") is a token issued at login. */
    JsonObject caller(Req r) {
        for (Map.Entry<String, List<String>> h : r.headers.entrySet()) {
            for (String v : h.getValue()) {
                JsonObject u = store.userByToken(v.replaceFirst("^(?i)bearer\\s+", "").trim());
                if (u != null) return u;
            }
        }
        return null;
    }

    /** LoginInfoBean: account, token, pushSetUser, selectedStaffServer (null for a personal user). */
    private JsonObject loginInfo(JsonObject user, Req r) {
        JsonObject info = new JsonObject();
        JsonObject account = new JsonObject();
        account.addProperty("phone", str(user, "phone"));
        account.addProperty("nickname", str(user, "nickname") != null ? str(user, "nickname") : str(user, "name"));
        account.addProperty("profilePhoto", "");
        info.add("account", account);
        JsonObject token = new JsonObject();
        token.addProperty("accessToken", store.newToken(user));
        token.addProperty("tokenType", "Bearer");
        token.addProperty("expiresIn", 7200);
        info.add("token", token);
        JsonObject staff = staffOf(user);
        JsonObject push = new JsonObject();
        push.addProperty("alias", "u_" + (staff != null ? str(staff, "userId") : str(user, "phone")));
        JsonArray tags = new JsonArray();
        tags.add(staff != null ? str(staff, "accountCode") : "personal");
        push.add("tags", tags);
        info.add("pushSetUser", push);
        JsonObject server = null;
        if (staff != null) {
            server = new JsonObject();
            server.addProperty("pkUser", str(staff, "userId"));
            server.addProperty("accountCode", str(staff, "accountCode"));
            server.addProperty("serverAddress", r.baseAddress());
            server.addProperty("name", str(staff, "name"));
            server.addProperty("hireDate", str(staff, "hireDate"));
            server.addProperty("tenantCode", str(staff, "tenantCode"));
            server.addProperty("userCode", str(staff, "userCode"));
        }
        info.add("selectedStaffServer", server);
        return info;
    }

    String login(Req r) {
        String phone = r.need("account");
        String password = r.need("password");
        JsonObject user = store.userByPhone(phone);
        if (user == null) throw new ApiError(406, "用户不存在");
        if (!password.equals(str(user, "password"))) throw new ApiError(406, "密码错误");
        return v2("登录成功", loginInfo(user, r));
    }

    String logout(Req r) {
        for (List<String> values : r.headers.values()) {
            for (String v : values) store.dropToken(v.replaceFirst("^(?i)bearer\\s+", "").trim());
        }
        return v2("退出成功", null);
    }

    String sendAuthCode(Req r) {
        String phone = r.need("phone");
        String type = r.need("authCodeType");
        boolean known = store.userByPhone(phone) != null;
        if (type.startsWith("USER_REGISTER") && known) throw new ApiError(406, "该手机号已注册");
        if (type.equals("FORGET_PASSWORD") && !known) throw new ApiError(406, "该手机号未注册");
        String code = store.issueAuthCode(phone);
        // No SMS goes out here. The code is only printed to standard output, unlike a real SMS
        // service, which would send it to the phone. A tester reads it there and passes it to
        // register, registerCompanyUser or changePassword, which consume it through useAuthCode.
        System.out.println("stubserver sms " + phone + " " + type + ": " + code);
        return v2("验证码已发送", null);
    }

    String register(Req r) {
        String phone = r.need("phone");
        String password = r.need("password");
        String code = r.need("verificationCode");
        if (store.userByPhone(phone) != null) throw new ApiError(406, "该手机号已注册");
        if (!store.useAuthCode(phone, code)) throw new ApiError(406, "验证码错误");
        JsonObject user = new JsonObject();
        user.addProperty("phone", phone);
        user.addProperty("password", password);
        user.addProperty("nickname", "用户" + phone.substring(Math.max(0, phone.length() - 4)));
        user.addProperty("company", false);
        store.add("users", user);
        return v2("注册成功", null);
    }

    String registerCompanyUser(Req r) {
        String phone = r.need("phoneNumber");
        String password = r.need("password");
        String code = r.need("authCode");
        String userCode = r.need("userName");
        String tenantCode = r.need("tenantCode");
        JsonObject tenant = store.find("tenants", "tenantCode", tenantCode);
        if (tenant == null) throw new ApiError(406, "企业编码不存在");
        if (store.userByPhone(phone) != null) throw new ApiError(406, "该手机号已注册");
        if (store.companyUser(tenantCode, userCode) != null) throw new ApiError(406, "用户名已存在");
        if (!store.useAuthCode(phone, code)) throw new ApiError(406, "验证码错误");
        JsonObject user = new JsonObject();
        user.addProperty("phone", phone);
        user.addProperty("password", password);
        user.addProperty("company", true);
        user.addProperty("userId", String.format("U%04d", store.array("users").size() + 1));
        user.addProperty("accountCode", tenantCode);
        user.addProperty("tenantCode", tenantCode);
        user.addProperty("userCode", userCode);
        user.addProperty("name", userCode);
        user.addProperty("moduleSet", "staff");
        store.add("users", user);
        return v2("注册成功", null);
    }

    String companyApprove(Req r) {
        String userCode = r.need("userName");
        String password = r.need("password");
        String tenantCode = r.need("tenantCode");
        JsonObject account = caller(r);
        if (account == null) throw new ApiError(401, "请先登录");
        JsonObject staff = store.companyUser(tenantCode, userCode);
        if (staff == null || !password.equals(str(staff, "password"))) throw new ApiError(406, "企业账号或密码错误");
        synchronized (store) {
            account.addProperty("linkedUserId", str(staff, "userId"));
        }
        return v2("企业认证成功", null);
    }

    String changePassword(Req r) {
        String code = r.need("authCode");
        String phone = r.need("identifier");
        String password = r.need("password");
        JsonObject user = store.userByPhone(phone);
        if (user == null) throw new ApiError(406, "该手机号未注册");
        if (!store.useAuthCode(phone, code)) throw new ApiError(406, "验证码错误");
        synchronized (store) {
            user.addProperty("password", password);
        }
        return v2("密码修改成功", null);
    }

    String changeAccount(Req r) {
        String userCode = r.need("userCode");
        String password = r.need("password");
        String tenantCode = r.need("tenantCode");
        JsonObject staff = store.companyUser(tenantCode, userCode);
        if (staff == null || !password.equals(str(staff, "password"))) throw new ApiError(406, "企业账号或密码错误");
        return v2("切换成功", loginInfo(staff, r));
    }

    /** SAS login (/userauth/login): username is a user code or phone. */
    String sasLogin(Req r) {
        String name = r.need("username");
        String password = r.need("password");
        List<JsonObject> l = store.filter("users", o -> name.equals(str(o, "userCode")) || name.equals(str(o, "phone")));
        if (l.isEmpty()) throw new ApiError(406, "用户不存在");
        JsonObject user = l.get(0);
        if (!password.equals(str(user, "password"))) throw new ApiError(406, "密码错误");
        JsonObject staff = staffOf(user);
        JsonObject info = new JsonObject();
        info.addProperty("userId", staff != null ? str(staff, "userId") : str(user, "phone"));
        info.addProperty("token", store.newToken(user));
        info.addProperty("refreshToken", store.newToken(user));
        info.addProperty("userRealName", staff != null ? str(staff, "name") : str(user, "nickname"));
        info.addProperty("tenantId", staff != null ? str(staff, "tenantCode") : "");
        info.addProperty("expirateTime", String.valueOf(System.currentTimeMillis() + 7200_000L));
        info.addProperty("principal", name);
        return v2("登录成功", info);
    }

    /** UserInfoItem of a company user (GET_N9_USER_INFO): userId + accountCode; state "1" while signed in today. */
    String userInfo(Req r) {
        String userId = r.need("userId", "userid", "pk_user");
        String accountCode = r.need("accountCode", "accountcode");
        JsonObject u = store.userById(userId, accountCode);
        if (u == null) throw new ApiError(4, "用户不存在");
        JsonObject org = store.find("orgs", "pk_org", str(u, "pk_org"));
        JsonObject item = new JsonObject();
        item.addProperty("userid", userId);
        item.addProperty("accountcode", accountCode);
        item.addProperty("name", str(u, "name"));
        item.addProperty("sex", str(u, "sex"));
        item.addProperty("mobile", str(u, "phone") != null ? str(u, "phone") : str(u, "mobile"));
        item.addProperty("imag", "");
        item.addProperty("enableAttendance", str(u, "enableAttendance"));
        item.addProperty("cycleTime", u.has("cycleTime") ? u.get("cycleTime").getAsInt() : 0);
        item.addProperty("pk_psn", str(u, "pk_psn"));
        item.addProperty("pk_org", str(u, "pk_org"));
        item.addProperty("orgname", str(org, "name"));
        item.addProperty("state", WorkApi.signedIn(store, userId) ? "1" : "0");
        return v1(item);
    }
}
