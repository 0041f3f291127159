// Stand-in for the app's backend (the 39 endpoints of AppApiService): the JDK HttpServer and Gson on
// 127.0.0.1, state held in memory and seeded from seed.json. No SMS is sent and no payment is taken.
package standin;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StandInServer {

    private final Gson mGson = new GsonBuilder().disableHtmlEscaping().create();
    private final Random mRandom = new Random();
    private final HttpServer mServer;
    private final String mHost;
    // 表名 -> 行；每行就是接口返回的 JSON 字段
    private final Map<String, List<JsonObject>> mTables = new HashMap<>();
    private final Map<String, Integer> mTokens = new HashMap<>();
    private final Map<String, String> mCodes = new HashMap<>();
    private final Map<String, byte[]> mFiles = new HashMap<>();
    private JsonObject mDefaults;

    private StandInServer(int port) throws IOException {
        mServer = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        mHost = "http://127.0.0.1:" + mServer.getAddress().getPort() + "/";
        mServer.createContext("/", this::handle);
        reset();
        mServer.start();
    }

    public static StandInServer start() {
        try {
            return new StandInServer(0);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public static void main(String[] args) throws IOException {
        StandInServer server = new StandInServer(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println(server.baseUrl());
    }

    public String baseUrl() {
        return mHost + "v1/";
    }

    public synchronized void reset() {
        mTables.clear();
        mTokens.clear();
        mCodes.clear();
        mFiles.clear();
        try (InputStream in = StandInServer.class.getResourceAsStream("seed.json")) {
            String text = new String(readAll(in), StandardCharsets.UTF_8).replace("{host}", mHost);
            JsonObject seed = JsonParser.parseString(text).getAsJsonObject();
            mDefaults = seed.remove("defaults").getAsJsonObject();
            for (Map.Entry<String, JsonElement> table : seed.entrySet()) {
                if (!table.getValue().isJsonArray()) continue;
                List<JsonObject> rows = rows(table.getKey());
                for (JsonElement row : table.getValue().getAsJsonArray()) {
                    rows.add(withDefaults(table.getKey(), row.getAsJsonObject()));
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** 服务器给该手机号生成的验证码（不发短信，只有测试自己读取） */
    public synchronized String lastCode(String phone) {
        return mCodes.get(phone);
    }

    /** 测试自己加一行数据（如凑出多页的列表） */
    public synchronized void add(String table, String json) {
        insert(table, JsonParser.parseString(json).getAsJsonObject());
    }

    public void stop() {
        mServer.stop(0);
    }

    // ---------------------------------------------------------------- 请求分发

    private synchronized void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        byte[] body = readAll(ex.getRequestBody());
        if (path.startsWith("/files/")) {
            byte[] file = mFiles.get(path.substring(7));
            String type = URLConnection.guessContentTypeFromName(path);
            send(ex, file == null ? 404 : 200, type == null ? "application/octet-stream" : type,
                    file == null ? new byte[0] : file);
            return;
        }
        JsonObject result;
        try {
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            Map<String, String> p = decode(ex.getRequestURI().getRawQuery(), new HashMap<>());
            if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
                decode(new String(body, StandardCharsets.UTF_8), p);
            }
            String[] seg = path.replaceFirst("^/v1/", "").split("/");
            String route = ex.getRequestMethod() + " " + seg[0] + (seg.length > 1 ? "/" + seg[1] : "");
            int id = seg.length > 2 ? Integer.parseInt(seg[2]) : 0;
            String token = ex.getRequestHeaders().getFirst("Authorization");
            result = dispatch(route, id, p, token == null ? "" : token.replaceFirst("^Bearer ", "").trim(), body, type);
        } catch (Fail f) {
            result = envelope(f.status, f.getMessage(), null);
        } catch (RuntimeException e) {
            result = envelope(1, "服务器错误：" + e, null);
        }
        send(ex, 200, "application/json; charset=utf-8", mGson.toJson(result).getBytes(StandardCharsets.UTF_8));
    }

    private JsonObject dispatch(String route, int id, Map<String, String> p, String token, byte[] body, String type) {
        // 未知或缺少 token 时为匿名；需要用户的接口由 need(me) 返回 -10
        JsonObject me = find("users", mTokens.getOrDefault(token, 0));
        switch (route) {
            // ---- 账号
            case "POST user/login":
                return login(p);
            case "POST user/register": {
                String phone = p.getOrDefault("phone", "");
                JsonObject user = userByPhone(phone);
                if (user != null) throw new Fail("该手机号已注册");
                if (empty(p.get("code"))) return sendCode(phone);
                if (empty(p.get("password"))) throw new Fail("请输入密码");
                checkCode(phone, p.get("code"));
                return token(insert("users", obj("phone", phone, "username", phone, "password", p.get("password"),
                        "name", "用户" + phone.substring(Math.max(0, phone.length() - 4)))));
            }
            case "POST user/forget_password": {
                String phone = p.getOrDefault("phone", "");
                JsonObject user = userByPhone(phone);
                if (user == null) throw new Fail("该手机号未注册");
                if (empty(p.get("code"))) return sendCode(phone);
                if (empty(p.get("password"))) throw new Fail("请输入密码");
                checkCode(phone, p.get("code"));
                user.addProperty("password", p.get("password"));
                return ok(null, "密码修改成功");
            }
            case "GET user/info":
                return ok(user(need(me), me), "");
            case "GET user/logout":
                need(me);
                mTokens.remove(token);
                return ok(null, "退出成功");
            case "PUT user/update_face":
                need(me).addProperty("face", p.getOrDefault("face", ""));
                return ok(null, "头像修改成功");
            case "PUT user/update_name":
                if (empty(p.get("name"))) throw new Fail("姓名不能为空");
                need(me).addProperty("name", p.get("name"));
                return ok(null, "修改成功");
            case "PUT user/update_my_password":
                if (empty(p.get("password"))) throw new Fail("密码不能为空");
                need(me).addProperty("password", p.get("password"));
                return ok(null, "密码修改成功");
            case "GET user/bind": {
                need(me);
                String phone = p.getOrDefault("type_value", "");
                if (!"phone".equals(p.get("type"))) throw new Fail("不支持的绑定类型");
                if (phone.isEmpty()) throw new Fail("请输入手机号");
                JsonObject other = userByPhone(phone);
                if (other != null && other != me) throw new Fail("该手机号已被绑定");
                if (empty(p.get("code"))) return sendCode(phone);
                checkCode(phone, p.get("code"));
                me.addProperty("phone", phone);
                return ok(null, "绑定成功");
            }

            // ---- 医生/用户
            case "GET user/list": {
                String q = p.get("q");
                List<JsonObject> list = new ArrayList<>();
                for (JsonObject u : select("users", u -> match(u, p, "role", "doctor_recommend")
                        && contains(u, q, "name", "doctor_proficient", "doctor_hospital", "doctorDivision", "doctor_professional_title"))) {
                    list.add(user(u, me));
                }
                return page(list, p);
            }
            case "GET user/item":
                return ok(user(found(find("users", id), "用户不存在"), me), "");

            // ---- 文章
            case "GET article_post/list": {
                // doctor_id 为 0 表示不限医生（从医生主页音频页进入时只传了 0）
                if ("0".equals(p.get("doctor_id"))) p.remove("doctor_id");
                List<JsonObject> list = new ArrayList<>();
                for (JsonObject a : newest(select("articles", a -> match(a, p, "recommend", "post_type", "tag_id", "doctor_id")
                        && contains(a, p.get("q"), "title", "sub_title", "content")))) {
                    list.add(article(a, me));
                }
                return page(list, p);
            }
            case "GET article_post/item": {
                JsonObject a = found(find("articles", id), "文章不存在");
                a.addProperty("view", n(a, "view") + 1);
                return ok(article(a, me), "");
            }

            // ---- 问诊
            case "GET question/list": {
                List<JsonObject> list = new ArrayList<>();
                for (JsonObject q : newest(select("questions", q -> match(q, p, "type", "reply_id", "user_id", "status2", "is_temp_reply")
                        && contains(q, p.get("q"), "content")
                        && (!"1".equals(p.get("is_answer_sign")) || !answers(n(q, "id"), 1).isEmpty())))) {
                    list.add(question(q, me));
                }
                return page(list, p);
            }
            case "GET question/item":
                return ok(question(found(find("questions", id), "问题不存在"), me), "");
            case "GET question/answer": {
                JsonObject q = found(find("questions", id), "问题不存在");
                List<JsonObject> list = new ArrayList<>();
                for (JsonObject a : answers(id, -1)) {
                    JsonObject o = a.deepCopy();
                    o.addProperty("top_id", id);
                    o.addProperty("type", n(q, "type"));
                    o.addProperty("user_id", n(q, "user_id"));
                    o.addProperty("reply_id", n(q, "reply_id"));
                    list.add(o);
                }
                p.put("page_size", String.valueOf(Math.max(1, list.size())));
                return page(list, p);
            }
            case "POST question/add":
                return addQuestion(need(me), p);
            case "PUT question/update_score": {
                JsonObject q = mine(find("questions", n(p, "id")), need(me), "问题不存在");
                int score = n(p, "score");
                if (score < 1 || score > 5) throw new Fail("评分须为1到5分");
                q.addProperty("score", score);
                return ok(null, "评价成功");
            }

            // ---- 评论
            case "GET remark/list": {
                List<JsonObject> list = new ArrayList<>();
                for (JsonObject r : newest(select("remarks", r -> match(r, p, "type", "target_id")))) {
                    JsonObject o = r.deepCopy();
                    JsonObject u = find("users", n(r, "user_id"));
                    o.addProperty("user_name", str(u, "name"));
                    o.addProperty("user_face", str(u, "face"));
                    list.add(o);
                }
                return page(list, p);
            }
            case "POST remark/add": {
                need(me);
                int kind = n(p, "type");
                if (kind != 1 && kind != 2) throw new Fail("评论类型错误");
                if (empty(p.get("content"))) throw new Fail("评论内容不能为空");
                found(find(kind == 1 ? "articles" : "users", n(p, "target_id")), "评论对象不存在");
                insert("remarks", obj("user_id", n(me, "id"), "type", kind, "target_id", n(p, "target_id"), "content", p.get("content")));
                return ok(null, "评论成功");
            }

            // ---- 优惠券
            case "GET coupon/list":
                return page(select("coupons", c -> true), p);
            case "POST user_coupon/add": {
                need(me);
                JsonObject c = found(find("coupons", n(p, "coupon_id")), "优惠券不存在");
                if (has("user_coupons", me, "coupon_id", n(c, "id"))) throw new Fail("您已领取过该优惠券");
                JsonObject uc = c.deepCopy();
                uc.remove("id");
                uc.addProperty("coupon_id", n(c, "id"));
                uc.addProperty("user_id", n(me, "id"));
                uc.addProperty("status", 0);
                insert("user_coupons", uc);
                return ok(null, "领取优惠券成功");
            }
            case "GET user_coupon/list":
                need(me);
                return page(select("user_coupons", c -> n(c, "user_id") == n(me, "id") && match(c, p, "status")), p);

            // ---- 关注（删除时路径里是被关注者 id）
            case "GET user_follow/list": {
                need(me);
                List<JsonObject> list = new ArrayList<>();
                for (JsonObject f : newest(select("follows", f -> n(f, "user_id") == n(me, "id") && match(f, p, "type")))) {
                    JsonObject u = find("users", n(f, "target_id"));
                    if (u == null) continue;
                    JsonObject o = user(u, me);
                    o.addProperty("id", n(f, "id"));
                    o.addProperty("target_id", n(u, "id"));
                    list.add(o);
                }
                return page(list, p);
            }
            case "POST user_follow/add":
                need(me);
                found(find("users", n(p, "target_id")), "用户不存在");
                if (!has("follows", me, "target_id", n(p, "target_id"), "type", n(p, "type"))) {
                    insert("follows", obj("user_id", n(me, "id"), "target_id", n(p, "target_id"), "type", n(p, "type")));
                }
                return ok(null, "关注成功");
            case "DELETE user_follow/delete":
                need(me);
                rows("follows").removeIf(f -> n(f, "user_id") == n(me, "id") && n(f, "target_id") == id && match(f, p, "type"));
                return ok(null, "已取消关注");

            // ---- 收藏（1 问题，2 文章；删除时路径里是被收藏对象 id）
            case "GET user_collect/list": {
                need(me);
                List<JsonObject> list = new ArrayList<>();
                for (JsonObject c : newest(select("collects", c -> n(c, "user_id") == n(me, "id") && match(c, p, "type")))) {
                    JsonObject t = find(n(c, "type") == 1 ? "questions" : "articles", n(c, "target_id"));
                    if (t != null) list.add(n(c, "type") == 1 ? question(t, me) : article(t, me));
                }
                return page(list, p);
            }
            case "POST user_collect/add":
                need(me);
                found(find(n(p, "type") == 1 ? "questions" : "articles", n(p, "target_id")), "收藏对象不存在");
                if (!has("collects", me, "target_id", n(p, "target_id"), "type", n(p, "type"))) {
                    insert("collects", obj("user_id", n(me, "id"), "target_id", n(p, "target_id"), "type", n(p, "type")));
                }
                return ok(null, "收藏成功");
            case "DELETE user_collect/delete":
                need(me);
                rows("collects").removeIf(c -> n(c, "user_id") == n(me, "id") && n(c, "target_id") == id && match(c, p, "type"));
                return ok(null, "已取消收藏");

            // ---- 预约与订单
            case "POST appointment/add":
                return addAppointment(need(me), p);
            case "GET appointment/list": {
                need(me);
                List<JsonObject> list = new ArrayList<>();
                for (JsonObject a : newest(select("appointments", a -> n(a, "user_id") == n(me, "id") && match(a, p, "type")))) {
                    list.add(appointment(a));
                }
                return page(list, p);
            }
            case "PUT appointment/update_status":
                mine(find("appointments", n(p, "id")), need(me), "预约不存在").addProperty("status2", n(p, "status2"));
                return ok(null, "修改成功");
            case "POST we_mch/unified_order_a":
                return order(need(me), p);

            // ---- 上传、地址、反馈、消息、广告
            case "POST upload/file":
                need(me);
                return ok(obj("url", upload(body, type)), "上传成功");
            case "GET user_shipping_address/item": {
                need(me);
                JsonObject a = first("addresses", r -> n(r, "user_id") == n(me, "id"));
                JsonObject o = a == null ? obj("name", "", "phone", "", "province", "", "city", "", "district", "",
                        "address", "", "postal_code", "") : a.deepCopy();
                o.add("postalCode", o.get("postal_code"));
                return ok(o, "");
            }
            case "POST user_shipping_address/update": {
                need(me);
                JsonObject a = first("addresses", r -> n(r, "user_id") == n(me, "id"));
                if (a == null) a = insert("addresses", obj("user_id", n(me, "id")));
                for (String k : new String[]{"name", "phone", "province", "city", "district", "address", "postal_code"}) {
                    a.addProperty(k, p.getOrDefault(k, ""));
                }
                return ok(null, "更新用户地址成功");
            }
            case "POST feedback/add":
                need(me);
                if (empty(p.get("content"))) throw new Fail("反馈内容不能为空");
                insert("feedback", obj("user_id", n(me, "id"), "content", p.get("content")));
                return ok(null, "提交成功");
            case "GET message/list":
                need(me);
                return page(newest(select("messages", m -> n(m, "user_id") == 0 || n(m, "user_id") == n(me, "id"))), p);
            case "GET ad/list":
                return page(select("ads", a -> match(a, p, "position")), p);
        }
        throw new Fail("接口不存在：" + route);
    }

    // ---------------------------------------------------------------- 账号

    private JsonObject login(Map<String, String> p) {
        String code = p.get("code");
        switch (p.getOrDefault("login_type", "")) {
            case "1": {
                String name = p.getOrDefault("username", "");
                JsonObject u = first("users", r -> !name.isEmpty() && (name.equals(str(r, "phone")) || name.equals(str(r, "username"))));
                if (u == null || str(u, "password").isEmpty() || !str(u, "password").equals(p.get("password"))) {
                    throw new Fail("用户名或密码错误");
                }
                return token(u);
            }
            case "2": {
                String phone = p.getOrDefault("phone", "");
                if (empty(code)) return sendCode(phone);
                JsonObject u = found(userByPhone(phone), "该手机号未注册");
                checkCode(phone, code);
                return token(u);
            }
            case "3": {
                // 微信授权码当作 openid：同一个码对应同一个用户
                if (empty(code)) throw new Fail("微信授权失败");
                JsonObject u = first("users", r -> code.equals(str(r, "wx_code")));
                return token(u != null ? u : insert("users", obj("wx_code", code, "name", "微信用户")));
            }
        }
        throw new Fail("不支持的登录方式");
    }

    private JsonObject sendCode(String phone) {
        if (phone.isEmpty()) throw new Fail("请输入手机号");
        // The code is six digits, zero-padded, so 42 becomes "000042". It is kept in memory with
        // no expiry and is overwritten by the next request for the same phone. It is removed only
        // after checkCode matches it, and tests read it through lastCode.
        mCodes.put(phone, String.format("%06d", mRandom.nextInt(1000000)));
        return ok(null, "验证码已发送");
    }

    private void checkCode(String phone, String code) {
        if (!code.equals(mCodes.get(phone))) throw new Fail("验证码错误");
        mCodes.remove(phone);
    }

    private JsonObject token(JsonObject user) {
        String token = UUID.randomUUID().toString().replace("-", "");
        mTokens.put(token, n(user, "id"));
        return ok(obj("Authorization", token), "登录成功");
    }

    private static JsonObject need(JsonObject me) {
        if (me == null) throw new Fail(-10, "请先登录");
        return me;
    }

    private JsonObject userByPhone(String phone) {
        return phone.isEmpty() ? null : first("users", r -> phone.equals(str(r, "phone")));
    }

    // ---------------------------------------------------------------- 问诊、预约、支付

    private JsonObject addQuestion(JsonObject me, Map<String, String> p) {
        // 追问：追加到原问题的对话里
        if (n(p, "top_id") != 0) {
            JsonObject q = mine(find("questions", n(p, "top_id")), me, "问题不存在");
            if (empty(p.get("content"))) throw new Fail("问题内容不能为空");
            if (n(q, "additional_question_total") >= 2) throw new Fail("追问次数已用完");
            insert("answers", obj("question_id", n(q, "id"), "is_answer", 0, "content", p.get("content")));
            q.addProperty("additional_question_total", n(q, "additional_question_total") + 1);
            return ok(question(q, me), "追问成功");
        }
        int kind = n(p, "type");
        JsonObject reply = found(find("users", n(p, "reply_id")), "咨询对象不存在");
        if (empty(p.get("content"))) throw new Fail("问题内容不能为空");
        // 客服咨询免费；医生图文问诊按医生的 doctor_cost1 收费
        int cost = kind == 1 ? 0 : n(reply, "doctor_cost1");
        int status2 = kind == 1 ? 1 : 0;
        if (kind != 1 && n(p, "pay_type") == 1) {
            useCoupon(me, n(p, "pay_target_id"), 1, cost);
            status2 = 1;
        }
        JsonObject q = insert("questions", obj("type", kind, "user_id", n(me, "id"), "reply_id", n(reply, "id"),
                "content", p.get("content"), "images", p.getOrDefault("images", "").replaceAll(",+$", ""),
                "cost", cost, "pay_type", n(p, "pay_type"), "status2", status2));
        return ok(question(q, me), "提交成功");
    }

    private JsonObject addAppointment(JsonObject me, Map<String, String> p) {
        int kind = n(p, "type"), level = n(p, "kind");
        JsonObject doctor = found(find("users", n(p, "doctor_id")), "医生不存在");
        if ((kind != 2 && kind != 3) || (kind == 2 && (level < 1 || level > 3))) throw new Fail("预约类型错误");
        if (empty(p.get("appointment_time"))) throw new Fail("请选择预约时间");
        // 电话问诊 kind 1..3 对应 doctor_cost2..4，视频问诊对应 doctor_cost5
        int cost = n(doctor, "doctor_cost" + (kind == 3 ? 5 : level + 1));
        if (n(p, "pay_type") == 1) useCoupon(me, n(p, "pay_target_id"), kind, cost);
        JsonObject a = insert("appointments", obj("user_id", n(me, "id"), "doctor_id", n(doctor, "id"), "type", kind,
                "kind", kind == 3 ? 1 : level, "cost", cost, "appointment_time", p.get("appointment_time"),
                "pay_type", n(p, "pay_type"), "status2", n(p, "pay_type") == 1 ? 1 : 0));
        a.addProperty("number", new SimpleDateFormat("yyyyMMdd").format(new Date()) + String.format("%05d", n(a, "id")));
        return ok(appointment(a), "预约成功");
    }

    private void useCoupon(JsonObject me, int userCouponId, int type, int cost) {
        JsonObject c = find("user_coupons", userCouponId);
        if (c == null || n(c, "user_id") != n(me, "id") || n(c, "status") != 0) throw new Fail("优惠券不可用");
        if (n(c, "type") != type) throw new Fail("优惠券类型不匹配");
        if (n(c, "price") < cost) throw new Fail("优惠券金额不足");
        c.addProperty("status", 1);
    }

    /** 统一下单：订单保持未支付，只返回 App 拼 PayReq 需要的字段 */
    private JsonObject order(JsonObject me, Map<String, String> p) {
        int kind = n(p, "type");
        if (kind < 1 || kind > 5) throw new Fail("订单类型错误");
        JsonObject target = mine(find(kind == 1 ? "questions" : "appointments", n(p, "target_id")), me, "订单对象不存在");
        if (n(target, "status2") != 0) throw new Fail("该订单无需支付");
        String prepay = "wx" + UUID.randomUUID().toString().replace("-", "");
        insert("orders", obj("user_id", n(me, "id"), "type", kind, "target_id", n(target, "id"),
                "doctor_id", n(p, "doctor_id"), "amount", n(target, "cost"), "prepayid", prepay, "paid", false));
        // The appid and partnerid are fixed strings, and the prepayid is made up here with no call
        // to any payment service. The client therefore gets a request with the right fields, but
        // no payment will go through with it. Nothing in this server later sets the order's paid
        // flag or the target's status2 to 1. For example, a question created with a pay_type other
        // than 1 keeps status2 0 after ordering.
        JsonObject pay = obj("appid", "YOUR_WECHAT_APP_ID", "noncestr", UUID.randomUUID().toString().replace("-", ""),
                "package", "Sign=WXPay", "partnerid", "1900000000", "prepayid", prepay,
                "timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        // The sign follows the MD5 scheme that WeChat Pay uses for APP payments. The six fields
        // are joined in ascending key order as key=value&, then "key=" and a secret are appended,
        // and the result is uppercase hex. Here the secret is the fixed string "standin", not a
        // merchant API key, so only a client that skips checking the signature will accept it.
        StringBuilder sign = new StringBuilder();
        for (String k : new String[]{"appid", "noncestr", "package", "partnerid", "prepayid", "timestamp"}) {
            sign.append(k).append('=').append(str(pay, k)).append('&');
        }
        // The "key=standin" part is hashed but is not added to pay. The returned sign is the only
        // field that depends on it.
        pay.addProperty("sign", md5(sign.append("key=standin").toString()));
        return ok(pay, "");
    }

    // ---------------------------------------------------------------- 返回给 App 的行

    private JsonObject user(JsonObject u, JsonObject me) {
        JsonObject o = u.deepCopy();
        o.remove("password");
        o.remove("wx_code");
        o.add("isVip", u.get("is_vip"));
        o.add("octor_xsmf", u.get("doctor_xsmf"));
        o.addProperty("is_follow", me != null && has("follows", me, "target_id", n(u, "id"), "type", 1));
        return o;
    }

    private JsonObject article(JsonObject a, JsonObject me) {
        JsonObject o = a.deepCopy();
        o.addProperty("reply_id", n(a, "doctor_id"));
        o.addProperty("is_collect", me != null && has("collects", me, "target_id", n(a, "id"), "type", 2));
        return o;
    }

    private JsonObject question(JsonObject q, JsonObject me) {
        JsonObject o = q.deepCopy();
        JsonObject u = find("users", n(q, "user_id")), r = find("users", n(q, "reply_id"));
        List<JsonObject> answers = answers(n(q, "id"), 1);
        o.addProperty("create_user", n(q, "user_id"));
        o.addProperty("is_answer", 0);
        o.addProperty("user_name", str(u, "name"));
        o.addProperty("user_face", str(u, "face"));
        o.addProperty("reply_name", str(r, "name"));
        o.addProperty("reply_face", str(r, "face"));
        o.add("user", obj("id", n(u, "id"), "name", str(u, "name"), "face", str(u, "face")));
        o.add("reply", obj("id", n(r, "id"), "name", str(r, "name"), "face", str(r, "face")));
        o.addProperty("answer_count", answers.size());
        if (!answers.isEmpty()) o.add("answer_info", obj("content", str(answers.get(0), "content")));
        o.addProperty("collect", me != null && has("collects", me, "target_id", n(q, "id"), "type", 1) ? 1 : 0);
        return o;
    }

    private JsonObject appointment(JsonObject a) {
        JsonObject o = a.deepCopy();
        o.addProperty("doctor_name", str(find("users", n(a, "doctor_id")), "name"));
        o.addProperty("doctorId", n(a, "doctor_id"));
        return o;
    }

    /** 问题的对话；isAnswer 为 -1 时不分提问和回答，按时间先后 */
    private List<JsonObject> answers(int questionId, int isAnswer) {
        return select("answers", a -> n(a, "question_id") == questionId && (isAnswer < 0 || n(a, "is_answer") == isAnswer));
    }

    private String upload(byte[] body, String type) {
        byte[] boundary = ("--" + type.replaceFirst(".*boundary=\"?([^\";]+).*", "$1")).getBytes(StandardCharsets.ISO_8859_1);
        for (int at = indexOf(body, boundary, 0); at >= 0; ) {
            int head = at + boundary.length + 2;
            int sep = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), head);
            int next = sep < 0 ? -1 : indexOf(body, boundary, sep);
            if (next < 0) break;
            String headers = new String(body, head, sep - head, StandardCharsets.UTF_8);
            Matcher m = Pattern.compile("filename=\"([^\"]*)\"").matcher(headers);
            if (headers.contains("name=\"filename\"") && m.find()) {
                String ext = m.group(1).contains(".") ? m.group(1).substring(m.group(1).lastIndexOf('.')) : "";
                String name = (mFiles.size() + 1) + ext.replaceAll("[^.A-Za-z0-9]", "");
                // An uploaded file stays in memory and is served back from this server's own
                // /files/ path. It is named by counting stored files plus the sanitized extension,
                // for example "3.jpg". All stored files are lost on reset.
                mFiles.put(name, Arrays.copyOfRange(body, sep + 4, next - 2));
                return mHost + "files/" + name;
            }
            at = next;
        }
        throw new Fail("请选择上传文件");
    }

    // ---------------------------------------------------------------- 表与行

    private List<JsonObject> rows(String table) {
        return mTables.computeIfAbsent(table, k -> new ArrayList<>());
    }

    private JsonObject withDefaults(String table, JsonObject row) {
        JsonObject defaults = mDefaults.getAsJsonObject(table);
        if (defaults != null) {
            for (Map.Entry<String, JsonElement> e : defaults.entrySet()) {
                if (!row.has(e.getKey())) row.add(e.getKey(), e.getValue().deepCopy());
            }
        }
        return row;
    }

    private JsonObject insert(String table, JsonObject row) {
        int id = 0;
        for (JsonObject r : rows(table)) id = Math.max(id, n(r, "id"));
        row.addProperty("id", id + 1);
        if (!row.has("create_time")) row.addProperty("create_time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        rows(table).add(withDefaults(table, row));
        return row;
    }

    private List<JsonObject> select(String table, Predicate<JsonObject> filter) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject r : rows(table)) if (filter.test(r)) list.add(r);
        return list;
    }

    private JsonObject first(String table, Predicate<JsonObject> filter) {
        List<JsonObject> list = select(table, filter);
        return list.isEmpty() ? null : list.get(0);
    }

    private JsonObject find(String table, int id) {
        return first(table, r -> n(r, "id") == id);
    }

    private boolean has(String table, JsonObject me, Object... keyValues) {
        return first(table, r -> {
            if (n(r, "user_id") != n(me, "id")) return false;
            for (int i = 0; i < keyValues.length; i += 2) {
                if (n(r, (String) keyValues[i]) != (Integer) keyValues[i + 1]) return false;
            }
            return true;
        }) != null;
    }

    private static JsonObject found(JsonObject row, String message) {
        if (row == null) throw new Fail(message);
        return row;
    }

    private static JsonObject mine(JsonObject row, JsonObject me, String message) {
        if (row == null || n(row, "user_id") != n(me, "id")) throw new Fail(message);
        return row;
    }

    private static List<JsonObject> newest(List<JsonObject> list) {
        list.sort(Comparator.comparingInt((JsonObject r) -> n(r, "id")).reversed());
        return list;
    }

    /** 调用方传了且非空的参数才筛选 */
    private static boolean match(JsonObject row, Map<String, String> p, String... keys) {
        for (String k : keys) {
            String v = p.get(k);
            if (empty(v)) continue;
            JsonElement e = row.get(k);
            if (e == null || e.isJsonNull()) return false;
            try {
                if (e.getAsDouble() != Double.parseDouble(v)) return false;
            } catch (NumberFormatException x) {
                if (!e.getAsString().equals(v)) return false;
            }
        }
        return true;
    }

    private static boolean contains(JsonObject row, String q, String... keys) {
        if (empty(q)) return true;
        for (String k : keys) if (str(row, k).contains(q)) return true;
        return false;
    }

    // ---------------------------------------------------------------- 信封与分页

    private static JsonObject envelope(int status, String message, JsonElement data) {
        return obj("status", status, "message", message, "data", data == null ? new JsonObject() : data);
    }

    private static JsonObject ok(JsonElement data, String message) {
        return envelope(0, message, data);
    }

    /** 列表：data.pagenation{page,num_page,total} + data.data */
    private static JsonObject page(List<JsonObject> list, Map<String, String> p) {
        int size = n(p, "page_size") > 0 ? n(p, "page_size") : 20;
        int page = Math.max(1, n(p, "page"));
        int pages = (list.size() + size - 1) / size;
        JsonArray items = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(list.size(), page * size); i++) items.add(list.get(i));
        JsonObject data = obj("pagenation", obj("page", page, "num_page", pages, "total", list.size()));
        data.add("data", items);
        return ok(data, "");
    }

    // ---------------------------------------------------------------- 小工具

    private static JsonObject obj(Object... keyValues) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < keyValues.length; i += 2) {
            String k = (String) keyValues[i];
            Object v = keyValues[i + 1];
            if (v instanceof JsonElement) o.add(k, (JsonElement) v);
            else if (v instanceof Number) o.addProperty(k, (Number) v);
            else if (v instanceof Boolean) o.addProperty(k, (Boolean) v);
            else if (v != null) o.addProperty(k, v.toString());
        }
        return o;
    }

    private static int n(JsonObject row, String key) {
        JsonElement e = row == null ? null : row.get(key);
        return e == null || e.isJsonNull() ? 0 : (int) e.getAsDouble();
    }

    /** 参数都是字符串，小数形式（如 "5500.0"）也按整数读 */
    private static int n(Map<String, String> p, String key) {
        String v = p.get(key);
        return empty(v) ? 0 : (int) Double.parseDouble(v);
    }

    private static String str(JsonObject row, String key) {
        JsonElement e = row == null ? null : row.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static boolean empty(String s) {
        return s == null || s.isEmpty();
    }

    private static Map<String, String> decode(String raw, Map<String, String> into) {
        if (empty(raw)) return into;
        try {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                if (eq < 0) continue;
                into.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return into;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int len; (len = in.read(buf)) > 0; ) out.write(buf, 0, len);
        return out.toByteArray();
    }

    private static int indexOf(byte[] data, byte[] part, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - part.length; i++) {
            for (int j = 0; j < part.length; j++) if (data[i + j] != part[j]) continue outer;
            return i;
        }
        return -1;
    }

    private static String md5(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02X", b));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static void send(HttpExchange ex, int code, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** 业务失败：status 非 0（-10 表示需要登录），message 由 App 弹出 */
    private static class Fail extends RuntimeException {
        final int status;

        Fail(int status, String message) {
            super(message);
            this.status = status;
        }

        Fail(String message) {
            this(1, message);
        }
    }
}
