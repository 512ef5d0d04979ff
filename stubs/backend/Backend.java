// State and endpoint handlers of the stand-in backend (see BackendServer); in memory, rules from shared api.md §4-§5.
package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Predicate;
import java.util.stream.Collectors;

class Backend {
    static final String[] STAGES = {"", "报名", "入学", "体检", "科一", "科二", "科三", "科四", "拿证"};
    /** Learning stage (processNo) that waits for each processType 3..9. */
    static final int[] STAGE_OF_TYPE = {0, 1, 2, 3, 4, 5, 5, 6, 6, 7};
    static final String[] TYPE_LABELS = {"", "请填写报名信息", "请上传入学资料", "请提交体检预约申请", "请提交科一预约申请",
            "请提交科二上车申请", "请提交科二预约申请", "请提交科三上车申请", "请提交科三预约申请", "请提交科四预约申请"};
    static final String[] APPLY_NAMES = {"", "体检申请", "科一预约", "科二上车", "科二预约", "科三上车", "科三预约", "科四预约"};
    static final String[] WEEK = {"", "周一", "周二", "周三", "周四", "周五", "周六", "周日"};
    static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy-MM-dd");
    static final DateTimeFormatter MD = DateTimeFormatter.ofPattern("MM-dd");
    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");
    static final DateTimeFormatter LENIENT_DAY = DateTimeFormatter.ofPattern("yyyy-M-d");
    static final long CODE_TTL = 10 * 60 * 1000L, HOLD_MINUTES = 15;

    static class Fail extends RuntimeException {
        final String code;

        Fail(String code, String message) {
            super(message);
            this.code = code;
        }
    }

    static class User {
        String uid, phone, pwd, payPwd, nickname, profile = "", ctype = "0", token;
        long balance; // cents
        String coachId, dsid, dscid; // coach: own coach id; student: assigned coach and paid class
        int stage = 1;
        String pType = "1", pStatus = "1", pLabel = TYPE_LABELS[1], pRemark = "";
        JSONObject application;
        LocalDate enrolled;
        final Map<Integer, List<JSONObject>> nodes = new TreeMap<>();
    }

    static class Order {
        String oid, uid, type, status = "0", title, payType = "", note = "";
        long amt, credit; // cents; credit = face value of a recharge
        LocalDateTime time = LocalDateTime.now();
        JSONObject application;
        final List<Booking> bookings = new ArrayList<>();
    }

    static class Booking {
        String bid, uid, coachId, status; // held, booked, cancelled
        JSONObject slot;
        LocalDate date;
        Order order;
    }

    static class Code {
        final String code;
        final long until;

        Code(String code, long until) {
            this.code = code;
            this.until = until;
        }
    }

    final String base;
    final JSONObject seed;
    final Map<String, JSONObject> schools = new LinkedHashMap<>(), classes = new LinkedHashMap<>(), coaches = new LinkedHashMap<>();
    final Map<String, List<JSONObject>> comments = new HashMap<>();
    final Map<String, User> users = new LinkedHashMap<>();
    final Map<String, String> sessions = new HashMap<>();
    final Map<String, Code> codes = new HashMap<>();
    final Map<String, Long> verified = new HashMap<>();
    final Map<String, Order> orders = new LinkedHashMap<>();
    final List<Booking> bookings = new ArrayList<>();
    final Map<String, byte[]> files = new ConcurrentHashMap<>();
    final SecureRandom random = new SecureRandom();
    int seq = 1000;
    String ok;

    Backend(String base, JSONObject seed) {
        this.base = base;
        this.seed = seed;
        for (Object o : seed.getJSONArray("schools")) {
            schools.put(((JSONObject) o).getString("dsid"), (JSONObject) o);
        }
        for (Object o : seed.getJSONArray("classes")) {
            classes.put(((JSONObject) o).getString("dscid"), (JSONObject) o);
        }
        for (Object o : seed.getJSONArray("coaches")) {
            JSONObject c = (JSONObject) o;
            coaches.put(c.getString("dscid"), c);
            if (c.containsKey("phone")) {
                User u = newUser(c.getString("phone"), c.getString("pwd"), c.getString("dscname"), "9");
                u.coachId = c.getString("dscid");
                u.profile = img(c.getString("img"));
            }
        }
        for (Object o : seed.getJSONArray("accounts")) {
            JSONObject a = (JSONObject) o;
            User u = newUser(a.getString("phone"), a.getString("pwd"), a.getString("nickname"), a.getString("ctype"));
            u.token = a.containsKey("token") ? a.getString("token") : u.token; // "" = no IM account opened yet
        }
    }

    static JSONObject envelope(String code, String message, JSONObject data) {
        return o("code", code, "message", message, "data", data);
    }

    static JSONObject o(Object... kv) {
        JSONObject j = new JSONObject(true);
        for (int i = 0; i < kv.length; i += 2) {
            j.put((String) kv[i], kv[i + 1]);
        }
        return j;
    }

    static Fail fail(String message) {
        return new Fail("1001", message);
    }

    static String str(JSONObject in, String key) {
        Object v = in.get(key);
        return v == null ? "" : v.toString().trim();
    }

    static int num(JSONObject in, String key, int def) {
        try {
            return Integer.parseInt(str(in, key));
        } catch (NumberFormatException e) {
            return def;
        }
    }

    static String money(long cents) {
        return String.format("%d.%02d", cents / 100, cents % 100);
    }

    String img(String name) {
        return name == null || name.isEmpty() ? "" : base + "files/" + name + ".png";
    }

    String nextId(String prefix) {
        return prefix + (++seq);
    }

    User newUser(String phone, String pwd, String nickname, String ctype) {
        User u = new User();
        u.uid = nextId("u");
        u.token = "im_" + u.uid;
        u.phone = phone;
        u.pwd = pwd;
        u.nickname = nickname;
        u.ctype = ctype;
        users.put(u.uid, u);
        return u;
    }

    User byPhone(String phone) {
        return users.values().stream().filter(u -> u.phone.equals(phone)).findFirst().orElse(null);
    }

    static boolean isStudent(User u) {
        return "0123".contains(u.ctype) && u.ctype.length() == 1;
    }

    static User student(User u) {
        if (!isStudent(u)) {
            throw fail("该功能仅限学员使用");
        }
        return u;
    }

    User coachUser(User u) {
        if (!"9".equals(u.ctype) || u.coachId == null) {
            throw fail("该功能仅限教练使用");
        }
        return u;
    }

    synchronized JSONObject handle(String path, JSONObject in, String sid) {
        sweep();
        User u = sid == null ? null : users.get(sessions.get(sid));
        ok = "操作成功";
        try {
            JSONObject data = call(path, in, u, sid);
            return envelope("0000", ok, data);
        } catch (Fail f) {
            return envelope(f.code, f.getMessage(), new JSONObject());
        }
    }

    JSONObject call(String path, JSONObject in, User u, String sid) {
        switch (path) {
            case "login": return login(in);
            case "register": return register(in);
            case "msg": return sendCode(in);
            case "checkmsg": return checkCode(in);
            case "password": return password(in, u);
            case "index": return index(in, u);
            case "city": return o("city", seed.getJSONArray("cities"));
            case "article": return article(in);
            case "logout":
                sessions.remove(sid);
                ok = "已退出登录";
                return new JSONObject();
            default:
        }
        if (u == null) {
            throw new Fail("401", "登录已失效，请重新登录");
        }
        switch (path) {
            case "material": return o("nickname", u.nickname, "phone", u.phone, "profile", u.profile);
            case "alter/nick": return alterNick(in, u);
            case "upload": return upload(in, u);
            case "area": return o("area", seed.getJSONObject("areas").getJSONArray(str(in, "aid")) == null
                    ? new JSONArray() : seed.getJSONObject("areas").getJSONArray(str(in, "aid")));
            case "confirmpwd": return confirmPwd(in, u);
            case "im/contact": return contacts(u);
            case "school/list": return schoolList(in);
            case "school/opt": return o("school", schoolsOf(in).stream().map(this::school).collect(Collectors.toList()));
            case "class/opt": return o("dsclass", classesOf(school(str(in, "dsid")).getString("dsid")));
            case "school/detail": return schoolDetail(in);
            case "dsclass/detail": return classDetail(in);
            case "school/learn": return schoolLearn(in);
            case "coach/detail": return coachDetail(in);
            case "assess": return addComment(in, u);
            case "assess/list": return o("assess", page(commentsOf(target(str(in, "id"))), in));
            case "apply": return apply(in, student(u));
            case "order/apply": return enrollOrder(student(u));
            case "process/current": return o("processNo", String.valueOf(student(u).stage));
            case "process/detail": return processDetail(in, student(u));
            case "school/enroll": return enroll(in, student(u));
            case "process/apply": return processApply(in, student(u));
            case "progress": return progress(student(u));
            case "school/pick": return pickDays(in, u);
            case "pick": return pick(in, u);
            case "order/pick": return pickOrder(in, u);
            case "order": return pay(in, u);
            case "course/list": return courseList(student(u));
            case "course/detail": return courseDetail(booking(in, u, false));
            case "course/cancel": return cancel(booking(in, u, false));
            case "course/coach/list": return coachList(in, coachUser(u));
            case "course/coach/cancel": return cancel(booking(in, coachUser(u), true));
            case "course/coach/detail": return coachWeek(coachUser(u));
            case "coach/novice/list": return coachStudents(in, coachUser(u));
            case "transaction/list": return transactions(in, u);
            case "recharge": return o("balance", money(u.balance), "status", u.balance > 0 ? 1 : 0, "card", seed.getJSONArray("cards"));
            case "recharge/order": return rechargeOrder(in, u);
            case "recharge/list": return rechargeList(in, u);
            case "refund/apply": return refund(in, u);
            case "refund/detail": return refundDetail(in, u);
            default: throw new Fail("404", "接口不存在：" + path);
        }
    }

    // ---------------------------------------------------------------- account

    String newSession(User u) {
        String sid = UUID.randomUUID().toString().replace("-", "");
        sessions.put(sid, u.uid);
        return sid;
    }

    JSONObject login(JSONObject in) {
        User u = byPhone(str(in, "phone"));
        if (u == null || !u.pwd.equals(str(in, "pwd"))) {
            throw fail("手机号或密码错误");
        }
        ok = "登录成功";
        return o("sid", newSession(u), "ctype", u.ctype, "token", u.token);
    }

    JSONObject sendCode(JSONObject in) {
        String phone = str(in, "phone");
        if (!phone.matches("1\\d{10}")) {
            throw fail("请输入正确的手机号");
        }
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(phone, new Code(code, System.currentTimeMillis() + CODE_TTL));
        System.out.println("[backend] SMS code for " + phone + ": " + code);
        ok = "验证码已发送：" + code;
        return new JSONObject();
    }

    void useCode(String phone, String captcha) {
        Code c = codes.get(phone);
        if (c == null || c.until < System.currentTimeMillis() || !c.code.equals(captcha)) {
            throw fail("验证码错误或已过期");
        }
        codes.remove(phone);
    }

    JSONObject checkCode(JSONObject in) {
        useCode(str(in, "phone"), str(in, "captcha"));
        verified.put(str(in, "phone"), System.currentTimeMillis() + CODE_TTL);
        ok = "验证成功";
        return new JSONObject();
    }

    boolean useVerified(String phone) {
        Long until = verified.remove(phone);
        return until != null && until >= System.currentTimeMillis();
    }

    JSONObject register(JSONObject in) {
        String phone = str(in, "phone"), pwd = str(in, "pwd"), nick = str(in, "nickName");
        if (!phone.matches("1\\d{10}")) {
            throw fail("请输入正确的手机号");
        }
        if (byPhone(phone) != null) {
            throw fail("该手机号已注册");
        }
        if (nick.isEmpty() || pwd.isEmpty()) {
            throw fail("请填写昵称和密码");
        }
        if (!pwd.equals(str(in, "cPwd"))) {
            throw fail("两次输入的密码不一致");
        }
        useCode(phone, str(in, "captcha"));
        User u = newUser(phone, pwd, nick, "0");
        ok = "注册成功";
        return o("sid", newSession(u), "ctype", u.ctype, "token", u.token);
    }

    JSONObject password(JSONObject in, User u) {
        int pType = num(in, "pType", 0), oType = num(in, "oType", 0);
        String nPwd = str(in, "nPwd");
        if (pType == 1 && oType == 1) {
            User target = str(in, "phone").isEmpty() ? u : byPhone(str(in, "phone"));
            if (target == null) {
                throw fail("该手机号未注册");
            }
            checkNew(nPwd, in, false);
            if (!useVerified(target.phone)) {
                throw fail("请先验证手机号");
            }
            target.pwd = nPwd;
            ok = "密码设置成功";
            return new JSONObject();
        }
        if (u == null) {
            throw new Fail("401", "登录已失效，请重新登录");
        }
        if (pType == 1 && oType == 2) {
            if (!u.pwd.equals(str(in, "oPwd"))) {
                throw fail("原密码错误");
            }
            checkNew(nPwd, in, false);
            u.pwd = nPwd;
        } else if (pType == 2 && oType == 1) {
            checkNew(nPwd, in, true);
            if (u.payPwd != null && !useVerified(u.phone)) {
                throw fail("已设置支付密码，请使用修改支付密码");
            }
            u.payPwd = nPwd;
            ok = "支付密码设置成功";
            return new JSONObject();
        } else if (pType == 2 && oType == 2) {
            if (u.payPwd == null) {
                throw fail("尚未设置支付密码");
            }
            if (!u.payPwd.equals(str(in, "oPwd"))) {
                throw fail("原支付密码错误");
            }
            checkNew(nPwd, in, true);
            u.payPwd = nPwd;
        } else {
            throw fail("参数错误");
        }
        ok = "修改成功";
        return new JSONObject();
    }

    static void checkNew(String nPwd, JSONObject in, boolean pay) {
        if (nPwd.isEmpty() || !nPwd.equals(str(in, "cPwd"))) {
            throw fail("两次输入的密码不一致");
        }
        if (pay && !nPwd.matches("\\d{6}")) {
            throw fail("支付密码须为6位数字");
        }
    }

    JSONObject confirmPwd(JSONObject in, User u) {
        if (!in.containsKey("pwd")) {
            return o("status", u.payPwd != null);
        }
        if (u.payPwd == null || !u.payPwd.equals(str(in, "pwd"))) {
            throw fail(u.payPwd == null ? "请先设置支付密码" : "支付密码错误");
        }
        return new JSONObject();
    }

    JSONObject alterNick(JSONObject in, User u) {
        if (str(in, "nickName").isEmpty()) {
            throw fail("请输入昵称");
        }
        u.nickname = str(in, "nickName");
        ok = "修改成功";
        return new JSONObject();
    }

    /** Stores a "data:image/...;base64," image and returns its URL on this server. */
    String saveImage(String dataUri) {
        int comma = dataUri.indexOf(',');
        byte[] bytes;
        try {
            bytes = Base64.getMimeDecoder().decode(dataUri.substring(comma + 1));
        } catch (IllegalArgumentException e) {
            bytes = new byte[0];
        }
        if (bytes.length == 0) {
            throw fail("图片格式错误");
        }
        String name = nextId("up") + (dataUri.startsWith("data:image/png") ? ".png" : ".jpg");
        files.put(name, bytes);
        return base + "files/" + name;
    }

    JSONObject upload(JSONObject in, User u) {
        u.profile = saveImage(str(in, "avatar"));
        ok = "头像设置成功";
        return o("profile", u.profile);
    }

    JSONObject article(JSONObject in) {
        String type = str(in, "type").toLowerCase();
        JSONObject articles = seed.getJSONObject("articles");
        List<String> names = new ArrayList<>(articles.keySet());
        if (type.matches("\\d+") && Integer.parseInt(type) >= 1 && Integer.parseInt(type) <= names.size()) {
            type = names.get(Integer.parseInt(type) - 1);
        }
        if (!articles.containsKey(type)) {
            throw fail("文章不存在");
        }
        return articles.getJSONObject(type);
    }

    String articlePage(String name) {
        JSONObject a = seed.getJSONObject("articles").getJSONObject(name);
        return a == null ? null : "<html><head><meta charset=\"utf-8\"><title>" + a.getString("title") + "</title></head><body><h3>"
                + a.getString("title") + "</h3>" + a.getString("content") + "</body></html>";
    }

    JSONObject contacts(User u) {
        List<JSONObject> list = new ArrayList<>();
        if (isStudent(u)) {
            users.values().stream().filter(c -> "9".equals(c.ctype) && c.coachId.equals(u.coachId)).forEach(c -> list.add(contact(c)));
        } else if ("9".equals(u.ctype)) {
            List<User> mine = users.values().stream().filter(s -> isStudent(s) && u.coachId.equals(s.coachId)).collect(Collectors.toList());
            mine.forEach(s -> list.add(contact(s)));
            if (!mine.isEmpty()) {
                list.add(o("id", "group_" + u.coachId, "name", u.nickname + "的学员群", "portrait", u.profile, "type", "2", "show", "1"));
            }
        } else {
            users.values().stream().filter(s -> s != u && !"8".equals(s.ctype)).forEach(s -> list.add(contact(s)));
        }
        if (!"8".equals(u.ctype)) {
            users.values().stream().filter(s -> "8".equals(s.ctype)).forEach(s -> list.add(contact(s)));
        }
        return o("contact", list);
    }

    JSONObject contact(User c) {
        return o("id", c.token, "name", c.nickname, "portrait", c.profile.isEmpty() ? img("avatar_" + c.uid) : c.profile, "type", "1", "show", "1");
    }

    // ---------------------------------------------------------------- schools, classes, coaches, comments

    static double[] location(JSONObject in) {
        String[] p = str(in, "location").split(",");
        try {
            double lat = Double.parseDouble(p[0]), lng = Double.parseDouble(p[1]);
            return lat == 0 && lng == 0 ? null : new double[]{lat, lng};
        } catch (RuntimeException e) {
            return null;
        }
    }

    static double km(double[] at, JSONObject s) {
        double la1 = Math.toRadians(at[0]), la2 = Math.toRadians(s.getDoubleValue("lat"));
        double dLng = Math.toRadians(s.getDoubleValue("lng") - at[1]);
        double h = Math.pow(Math.sin((la2 - la1) / 2), 2) + Math.cos(la1) * Math.cos(la2) * Math.pow(Math.sin(dLng / 2), 2);
        return 6371 * 2 * Math.asin(Math.sqrt(h));
    }

    /** Schools of the requested city (all schools when the city has none); each gets "range" for this request. */
    List<JSONObject> schoolsOf(JSONObject in) {
        String city = str(in, "city");
        List<JSONObject> list = schools.values().stream().filter(s -> s.getString("city").equals(city)).collect(Collectors.toList());
        if (list.isEmpty()) {
            list = new ArrayList<>(schools.values());
        }
        double[] at = location(in);
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject s : list) {
            JSONObject c = (JSONObject) s.clone();
            c.put("range", at == null ? "" : String.format("%.1f", km(at, s)));
            c.put("km", at == null ? 0 : km(at, s));
            out.add(c);
        }
        return out;
    }

    JSONObject school(JSONObject s) {
        return o("dsid", s.getString("dsid"), "dsName", s.getString("dsName"), "img", img(s.getString("img")),
                "dsAddress", s.getString("dsAddress"), "fee", String.valueOf(minPrice(s.getString("dsid"))), "range", s.getString("range"));
    }

    int minPrice(String dsid) {
        return classes.values().stream().filter(c -> c.getString("dsid").equals(dsid)).mapToInt(c -> c.getIntValue("nPrice")).min().orElse(0);
    }

    JSONObject school(String dsid) {
        JSONObject s = schools.get(dsid);
        if (s == null) {
            throw fail("驾校不存在");
        }
        return s;
    }

    JSONObject index(JSONObject in, User u) {
        List<JSONObject> list = schoolsOf(in);
        if (location(in) != null) {
            list.sort(Comparator.comparingDouble(s -> s.getDoubleValue("km")));
        }
        return o("profile", u == null ? "" : u.profile, "carousel", carousel(seed.getJSONArray("carousel")),
                "school", list.stream().map(s -> o("dsid", s.getString("dsid"), "dsName", s.getString("dsName"),
                        "dsAddress", s.getString("dsAddress"), "range", s.getString("range"), "img", img(s.getString("img"))))
                        .collect(Collectors.toList()));
    }

    List<JSONObject> carousel(JSONArray names) {
        return names.stream().map(n -> o("url", img((String) n))).collect(Collectors.toList());
    }

    JSONObject schoolList(JSONObject in) {
        String name = str(in, "dsName"), sort = str(in, "sort").toLowerCase();
        List<JSONObject> list = schoolsOf(in).stream().filter(s -> s.getString("dsName").contains(name)).collect(Collectors.toList());
        if (("1".equals(sort) || "distance".equals(sort)) && location(in) != null) {
            list.sort(Comparator.comparingDouble(s -> s.getDoubleValue("km")));
        } else if ("2".equals(sort) || "price".equals(sort)) {
            list.sort(Comparator.comparingInt(s -> minPrice(s.getString("dsid"))));
        } else {
            list.sort(Comparator.comparingInt((JSONObject s) -> -commentsOf(s.getString("dsid")).size()));
        }
        return o("school", page(list, in).stream().map(this::school).collect(Collectors.toList()));
    }

    static <T> List<T> page(List<T> list, JSONObject in) {
        int start = Math.max(1, num(in, "start", 1)), length = num(in, "length", 10);
        length = length <= 0 ? 10 : length;
        int from = (int) Math.min(list.size(), (long) (start - 1) * length);
        return new ArrayList<>(list.subList(from, Math.min(list.size(), from + length)));
    }

    long enrolledCount(Predicate<User> p) {
        return users.values().stream().filter(u -> isStudent(u) && u.stage >= 2 && p.test(u)).count();
    }

    List<JSONObject> classesOf(String dsid) {
        return classes.values().stream().filter(c -> dsid == null || c.getString("dsid").equals(dsid)).map(c -> o("dsid", c.getString("dsid"),
                "dscid", c.getString("dscid"), "dscname", c.getString("dscname"), "dsctype", c.getString("dsctype"),
                "traineenum", enrolledCount(u -> c.getString("dscid").equals(u.dscid)), "nPrice", c.getIntValue("nPrice"),
                "oPrice", c.getIntValue("oPrice"))).collect(Collectors.toList());
    }

    JSONObject coach(JSONObject c) {
        String id = c.getString("dscid");
        return o("dscid", id, "dscname", c.getString("dscname"), "dscimg", img(c.getString("img")), "dscage", c.getString("dscage"),
                "dsitem", c.getString("dsitem"), "dltype", c.getString("dltype"),
                "student", enrolledCount(u -> id.equals(u.coachId)), "assess", commentsOf(id).size());
    }

    List<JSONObject> latest(String id) {
        List<JSONObject> all = commentsOf(id);
        return all.subList(0, Math.min(3, all.size()));
    }

    JSONObject schoolDetail(JSONObject in) {
        JSONObject s = school(str(in, "dsid"));
        List<JSONObject> cls = classesOf(s.getString("dsid"));
        return o("dsName", s.getString("dsName"), "dsAddress", s.getString("dsAddress"), "dsDesc", s.getString("dsDesc"),
                "tel", s.getString("tel"), "carousel", carousel(s.getJSONArray("carousel")), "dscNum", cls.size(), "dsClass", cls,
                "discussNum", commentsOf(s.getString("dsid")).size(), "dsDiscuss", latest(s.getString("dsid")));
    }

    JSONObject classDetail(JSONObject in) {
        JSONObject c = classes.get(str(in, "dscid"));
        if (c == null) {
            throw fail("班型不存在");
        }
        String id = c.getString("dscid");
        return o("dsid", c.getString("dsid"), "dscname", c.getString("dscname"), "dscimg", img(c.getString("img")),
                "dsctype", c.getString("dsctype"), "traineenum", enrolledCount(u -> id.equals(u.dscid)),
                "nPrice", c.getString("nPrice"), "oPrice", c.getString("oPrice"), "remark", c.getString("remark"),
                "detail", c.getJSONArray("detail"), "fees", c.getJSONArray("fees"),
                "discussNum", commentsOf(id).size(), "dsDiscuss", latest(id));
    }

    JSONObject schoolLearn(JSONObject in) {
        List<String> ids = schoolsOf(in).stream().map(s -> s.getString("dsid")).collect(Collectors.toList());
        List<JSONObject> cls = classesOf(null).stream().filter(c -> ids.contains(c.getString("dsid"))).collect(Collectors.toList());
        List<JSONObject> cs = coaches.values().stream().filter(c -> ids.contains(c.getString("dsid"))).map(this::coach).collect(Collectors.toList());
        return o("carousel", carousel(seed.getJSONArray("carousel")), "dscNum", cls.size(), "dsClass", cls, "coachNum", cs.size(), "dsCoach", cs);
    }

    JSONObject coachDetail(JSONObject in) {
        JSONObject c = coaches.get(str(in, "dscid"));
        if (c == null) {
            throw fail("教练不存在");
        }
        JSONObject dsCoach = coach(c);
        dsCoach.remove("dscid");
        dsCoach.put("introduce", c.getString("introduce"));
        String id = c.getString("dscid");
        return o("dsCoach", dsCoach, "dsDiscuss", latest(id), "discussNum", commentsOf(id).size());
    }

    /** Comment target: a school, class or coach id (ids are unique across the three). */
    String target(String id) {
        if (!schools.containsKey(id) && !classes.containsKey(id) && !coaches.containsKey(id)) {
            throw fail("评价对象不存在");
        }
        return id;
    }

    List<JSONObject> commentsOf(String id) {
        return comments.computeIfAbsent(id, k -> new ArrayList<>());
    }

    JSONObject addComment(JSONObject in, User u) {
        String content = str(in, "content");
        if (content.isEmpty() || content.length() > 255) {
            throw fail("评价内容不能为空且不超过255字");
        }
        commentsOf(target(str(in, "id"))).add(0, o("name", u.nickname, "img", u.profile, "date", LocalDate.now().format(DAY), "content", content));
        ok = "评价成功";
        return new JSONObject();
    }

    // ---------------------------------------------------------------- sign-up and learning process

    void node(User u, int stage, String name, String date) {
        u.nodes.computeIfAbsent(stage, k -> new ArrayList<>()).add(o("name", name, "date", date));
    }

    void setType(User u, int type) {
        u.stage = type <= 0 ? 8 : STAGE_OF_TYPE[type];
        u.pType = String.valueOf(Math.max(type, 0));
        u.pStatus = "1";
        u.pLabel = type <= 0 ? "恭喜您，已完成全部学车流程" : TYPE_LABELS[type];
        u.pRemark = type == 2 ? "身份证正反面、学员照片" : "";
    }

    JSONObject apply(JSONObject in, User u) {
        if (u.stage >= 2) {
            throw fail("您已报名，无需重复报名");
        }
        JSONObject c = classes.get(str(in, "dscid"));
        if (c == null || !c.getString("dsid").equals(str(in, "dsid"))) {
            throw fail("请选择驾校和班型");
        }
        if (!str(in, "utype").matches("[123]")) {
            throw fail("请选择学员类型");
        }
        if (str(in, "name").isEmpty()) {
            throw fail("请输入姓名");
        }
        if (!str(in, "idno").matches("[0-9]{15}|[0-9]{18}|[0-9]{17}[xX]")) {
            throw fail("请输入正确的身份证号");
        }
        if (str(in, "census").isEmpty() || str(in, "areaaddr").isEmpty() || str(in, "addr").isEmpty()) {
            throw fail("请填写户籍地、居住地和居住地址");
        }
        orders.values().stream().filter(x -> x.uid.equals(u.uid) && "2".equals(x.type) && "0".equals(x.status)).forEach(x -> x.status = "9");
        Order order = newOrder(u, "2", c.getIntValue("nPrice") * 100L, "报名费 " + school(c.getString("dsid")).getString("dsName") + " " + c.getString("dscname"));
        order.application = (JSONObject) in.clone();
        order.application.remove("sid");
        u.application = order.application;
        u.pStatus = "0";
        u.pLabel = "待缴费";
        u.pRemark = "请支付报名费 ¥" + money(order.amt);
        node(u, 1, "提交报名", LocalDate.now().format(DAY));
        ok = "报名信息提交成功";
        return o("oid", order.oid);
    }

    Order newOrder(User u, String type, long amt, String title) {
        Order order = new Order();
        order.oid = nextId("O");
        order.uid = u.uid;
        order.type = type;
        order.amt = amt;
        order.title = title;
        orders.put(order.oid, order);
        return order;
    }

    JSONObject enrollOrder(User u) {
        Order order = orders.values().stream().filter(x -> x.uid.equals(u.uid) && "2".equals(x.type) && "0".equals(x.status))
                .reduce((a, b) -> b).orElseThrow(() -> fail("暂无待支付的报名订单"));
        JSONObject c = classes.get(order.application.getString("dscid"));
        return o("oid", order.oid, "dsName", school(c.getString("dsid")).getString("dsName"), "dscname", c.getString("dscname"),
                "dsctype", c.getString("dsctype"), "nPrice", c.getString("nPrice"), "oPrice", c.getString("oPrice"),
                "sfee", money(order.amt), "status", order.status);
    }

    /** A paid enrollment: the user gets the chosen role, class and a coach of that school, and moves to stage 2. */
    void enrolled(User u, Order order) {
        JSONObject a = order.application;
        u.ctype = a.getString("utype");
        u.dsid = a.getString("dsid");
        u.dscid = a.getString("dscid");
        u.enrolled = LocalDate.now();
        u.coachId = coaches.values().stream().filter(c -> c.getString("dsid").equals(u.dsid)).map(c -> c.getString("dscid"))
                .min(Comparator.comparingLong(id -> enrolledCount(s -> id.equals(s.coachId)))).orElse(null);
        node(u, 1, "缴费成功", LocalDate.now().format(DAY));
        setType(u, 2);
    }

    JSONObject processDetail(JSONObject in, User u) {
        int no = num(in, "processNo", 0);
        if (no < 1 || no > 8) {
            throw fail("流程不存在");
        }
        if (no == u.stage) {
            return o("processNo", String.valueOf(no), "processType", u.pType, "processStatus", u.pStatus,
                    "processLabel", u.pLabel, "processRemark", u.pRemark);
        }
        if (no > u.stage) {
            return o("processNo", String.valueOf(no), "processType", "0", "processStatus", "0",
                    "processLabel", "尚未开始", "processRemark", "请先完成" + STAGES[u.stage]);
        }
        List<JSONObject> done = u.nodes.getOrDefault(no, new ArrayList<>());
        String remark = done.stream().map(n -> n.getString("name") + "(" + n.getString("date") + ")").collect(Collectors.joining("\n"));
        return o("processNo", String.valueOf(no), "processType", "0", "processStatus", "1",
                "processLabel", STAGES[no] + "已完成", "processRemark", remark);
    }

    JSONObject enroll(JSONObject in, User u) {
        if (u.stage != 2 || !"1".equals(u.pStatus)) {
            throw fail("当前不能提交入学资料");
        }
        if (str(in, "positive").isEmpty() || str(in, "negative").isEmpty() || (!"22".equals(u.pType) && str(in, "student").isEmpty())) {
            throw fail("请上传身份证正反面" + ("22".equals(u.pType) ? "" : "和学员照片"));
        }
        for (String k : new String[]{"positive", "negative", "student"}) {
            if (!str(in, k).isEmpty()) {
                saveImage(str(in, k));
            }
        }
        node(u, 2, "提交入学资料", LocalDate.now().format(DAY));
        setType(u, 3);
        ok = "入学资料提交成功";
        return new JSONObject();
    }

    JSONObject processApply(JSONObject in, User u) {
        int type = num(in, "type", 0);
        if (type < 1 || type > 7 || !String.valueOf(type + 2).equals(u.pType) || !"1".equals(u.pStatus)) {
            throw fail("当前阶段不能提交该申请");
        }
        LocalDate date;
        try {
            date = LocalDate.parse(str(in, "date"), LENIENT_DAY);
        } catch (RuntimeException e) {
            throw fail("请选择日期");
        }
        if (date.isBefore(LocalDate.now())) {
            throw fail("日期不能早于今天");
        }
        node(u, u.stage, APPLY_NAMES[type], date.format(DAY));
        setType(u, type == 7 ? 0 : type + 3);
        if (type == 7) {
            u.pRemark = "科四考试日期：" + date.format(DAY);
        }
        ok = "申请提交成功";
        return new JSONObject();
    }

    JSONObject progress(User u) {
        List<JSONObject> list = new ArrayList<>();
        for (int i = 1; i <= u.stage; i++) {
            list.add(o("index", i, "name", STAGES[i], "node", u.nodes.getOrDefault(i, new ArrayList<>())));
        }
        return o("progress", list);
    }

    // ---------------------------------------------------------------- booking

    List<LocalDate> days() {
        List<LocalDate> list = new ArrayList<>();
        for (int i = 0; i < seed.getIntValue("bookDays"); i++) {
            list.add(LocalDate.now().plusDays(i));
        }
        return list;
    }

    static LocalDateTime startOf(LocalDate day, JSONObject slot) {
        return day.atTime(LocalTime.parse(slot.getString("label").substring(0, 5)));
    }

    boolean free(String coachId, LocalDate day, JSONObject slot) {
        return startOf(day, slot).isAfter(LocalDateTime.now()) && bookings.stream().noneMatch(b -> b.coachId.equals(coachId)
                && b.date.equals(day) && b.slot.getString("id").equals(slot.getString("id")) && !"cancelled".equals(b.status));
    }

    /** Who may book: enrolled students with a coach, of the roles that choose slots ("1" charged, "2" free). */
    User booker(User u, String code) {
        if (!isStudent(u) || u.stage < 2) {
            throw new Fail(code, "您还未完成报名缴费，暂不能选课");
        }
        if ("3".equals(u.ctype)) {
            throw new Fail(code, "您的学车类型为教练分配，不能自主选课");
        }
        if (u.coachId == null) {
            throw new Fail(code, "尚未为您分配教练");
        }
        return u;
    }

    List<JSONObject> slots() {
        return seed.getJSONArray("slots").stream().map(s -> (JSONObject) s).collect(Collectors.toList());
    }

    JSONObject pickDays(JSONObject in, User u) {
        booker(u, "0001");
        JSONObject c = coaches.get(u.coachId);
        List<JSONObject> sdate = new ArrayList<>();
        LocalDate chosen = null;
        for (LocalDate d : days()) {
            boolean open = slots().stream().anyMatch(s -> free(u.coachId, d, s));
            sdate.add(o("date", d.format(MD), "week", WEEK[d.getDayOfWeek().getValue()], "status", open));
            chosen = chosen == null && open ? d : chosen;
        }
        if (!str(in, "date").isEmpty()) {
            try {
                LocalDate asked = LocalDate.parse(str(in, "date"), LENIENT_DAY);
                // the app joins the current year to a window day's month-day, so a day past New Year is matched by it
                chosen = days().stream().filter(d -> d.format(MD).equals(asked.format(MD))).findFirst().orElse(asked);
            } catch (RuntimeException e) {
                throw fail("日期格式错误");
            }
        }
        LocalDate day = chosen == null ? LocalDate.now() : chosen;
        boolean inWindow = days().contains(day);
        List<JSONObject> course = slots().stream().map(s -> o("cid", s.getString("id"), "label", s.getString("label"),
                "status", inWindow && free(u.coachId, day, s) ? "1" : "2", "time", s.getIntValue("time"))).collect(Collectors.toList());
        return o("dsCoach", o("dscname", c.getString("dscname"), "dscimg", img(c.getString("img")), "dsitem", c.getString("dsitem"),
                "dltype", c.getString("dltype")), "sdate", sdate, "course", course);
    }

    JSONObject pick(JSONObject in, User u) {
        booker(u, "1001");
        LocalDate day = days().stream().filter(d -> d.format(MD).equals(str(in, "date")) || d.format(DAY).equals(str(in, "date")))
                .findFirst().orElseThrow(() -> fail("请选择可预约的日期"));
        List<JSONObject> chosen = new ArrayList<>();
        for (String cid : str(in, "cids").split(",")) {
            JSONObject slot = slots().stream().filter(s -> s.getString("id").equals(cid.trim())).findFirst().orElse(null);
            if (slot == null || chosen.contains(slot)) {
                throw fail("请选择课程时间段");
            }
            if (!free(u.coachId, day, slot)) {
                throw fail(slot.getString("label") + " 已被预约或已过时，请重新选择");
            }
            chosen.add(slot);
        }
        Order order = null;
        if ("1".equals(u.ctype)) {
            long amt = chosen.stream().mapToLong(s -> s.getLongValue("fee") * 100).sum();
            order = newOrder(u, "3", amt, "约车 " + day.format(DAY));
        }
        for (JSONObject slot : chosen) {
            Booking b = new Booking();
            b.bid = nextId("B");
            b.uid = u.uid;
            b.coachId = u.coachId;
            b.slot = slot;
            b.date = day;
            b.order = order;
            b.status = order == null ? "booked" : "held";
            bookings.add(b);
            if (order != null) {
                order.bookings.add(b);
            }
        }
        ok = order == null ? "选课成功" : "请在" + HOLD_MINUTES + "分钟内完成支付";
        return o("oid", order == null ? "" : order.oid);
    }

    Order ownOrder(JSONObject in, User u) {
        Order order = orders.get(str(in, "oid"));
        if (order == null || !order.uid.equals(u.uid)) {
            throw fail("订单不存在");
        }
        return order;
    }

    JSONObject pickOrder(JSONObject in, User u) {
        Order order = ownOrder(in, u);
        List<JSONObject> detail = order.bookings.stream().map(b -> o("date", b.date.format(DAY), "start", b.slot.getString("label").substring(0, 5),
                "end", b.slot.getString("label").substring(6), "fee", money(b.slot.getLongValue("fee") * 100))).collect(Collectors.toList());
        JSONObject c = order.bookings.isEmpty() ? null : coaches.get(order.bookings.get(0).coachId);
        return o("sfee", money(order.amt), "note", order.note, "dsCoach", c == null ? null : coach(c), "detail", detail);
    }

    /** Releases the slots of booking orders left unpaid past the hold time. */
    void sweep() {
        LocalDateTime limit = LocalDateTime.now().minusMinutes(HOLD_MINUTES);
        for (Order order : orders.values()) {
            if ("3".equals(order.type) && "0".equals(order.status) && order.time.isBefore(limit)) {
                order.status = "9";
                order.bookings.forEach(b -> b.status = "cancelled");
            }
        }
    }

    static String payType(String t) {
        t = t.toLowerCase();
        return t.startsWith("we") || t.startsWith("wx") || "1".equals(t) ? "wechat"
                : t.startsWith("ali") || "2".equals(t) ? "alipay"
                : t.startsWith("bal") || t.startsWith("card") || "3".equals(t) ? "balance" : "";
    }

    /** Payment info for the Alipay/WeChat SDK; the order is paid only when the provider sends its notice (/app/notify/). */
    JSONObject sdkPay(Order order, String type) {
        order.payType = type;
        String nonce = UUID.randomUUID().toString().replace("-", "");
        // The payment parameters built here have an empty app id and an empty or absent signature.
        // Alipay's and WeChat Pay's real app SDKs refuse such unsigned orders, so in this stub an
        // order can only become paid through providerPaid, or through the balance path in pay.
        String params = "wechat".equals(type)
                ? o("appid", "", "partnerid", "", "prepayid", order.oid, "package", "Sign=WXPay", "noncestr", nonce,
                "timestamp", String.valueOf(System.currentTimeMillis() / 1000), "sign", "").toJSONString()
                : "app_id=&method=alipay.trade.app.pay&charset=utf-8&out_trade_no=" + order.oid + "&total_amount=" + money(order.amt)
                + "&subject=" + order.title + "&timestamp=" + LocalDateTime.now().format(TIME);
        ok = "订单已创建，请完成支付";
        return o("type", type, "orderParams", params);
    }

    JSONObject pay(JSONObject in, User u) {
        Order order = ownOrder(in, u);
        if (!"0".equals(order.status)) {
            throw fail("订单已支付或已关闭");
        }
        if (!str(in, "note").isEmpty()) {
            order.note = str(in, "note");
        }
        String type = payType(str(in, "type"));
        if (!"balance".equals(type)) {
            if (type.isEmpty()) {
                throw fail("请选择支付方式");
            }
            return sdkPay(order, type);
        }
        if ("1".equals(order.type)) {
            throw fail("充值订单不能使用余额支付");
        }
        if (u.payPwd == null) {
            throw fail("请先设置支付密码");
        }
        if (!u.payPwd.equals(str(in, "pwd"))) {
            throw fail("支付密码错误");
        }
        if (u.balance < order.amt) {
            throw fail("余额不足");
        }
        u.balance -= order.amt;
        order.payType = "balance";
        paid(order, u);
        ok = "支付成功";
        return o("type", "balance");
    }

    void paid(Order order, User u) {
        order.status = "1";
        order.bookings.forEach(b -> b.status = "booked");
        if ("1".equals(order.type)) {
            u.balance += order.credit;
        } else if ("2".equals(order.type)) {
            enrolled(u, order);
        }
    }

    /** The payment provider's notice (Alipay/WeChat notify) that it took the money for an order it was handed. */
    synchronized boolean providerPaid(String oid, String payType) {
        Order order = orders.get(oid);
        if (order == null || !"0".equals(order.status) || !payType.equals(order.payType)) {
            return false;
        }
        paid(order, users.get(order.uid));
        return true;
    }

    Booking booking(JSONObject in, User u, boolean asCoach) {
        String cid = str(in, "cid");
        return bookings.stream().filter(b -> b.bid.equals(cid) && "booked".equals(b.status)
                && (asCoach ? b.coachId.equals(u.coachId) : b.uid.equals(u.uid))).findFirst().orElseThrow(() -> fail("课程不存在"));
    }

    String content(Booking b) {
        JSONObject c = coaches.get(b.coachId);
        return "科目" + c.getString("dsitem") + " " + c.getString("dscname");
    }

    JSONObject courseList(User u) {
        Map<LocalDate, List<Booking>> byDay = new TreeMap<>(bookings.stream().filter(b -> b.uid.equals(u.uid) && "booked".equals(b.status)
                && !b.date.isBefore(LocalDate.now())).collect(Collectors.groupingBy(b -> b.date)));
        List<JSONObject> list = new ArrayList<>();
        byDay.forEach((day, bs) -> list.add(o("date", day.format(DAY), "week", WEEK[day.getDayOfWeek().getValue()],
                "detail", bs.stream().sorted(Comparator.comparing(b -> b.slot.getString("label")))
                        .map(b -> o("cid", b.bid, "period", b.slot.getString("label"), "content", content(b))).collect(Collectors.toList()))));
        return o("course", list);
    }

    JSONObject courseDetail(Booking b) {
        JSONObject c = coaches.get(b.coachId);
        return o("cid", b.bid, "date", b.date.format(DAY), "week", WEEK[b.date.getDayOfWeek().getValue()], "period", b.slot.getString("label"),
                "content", content(b), "addr", c.getString("addr"), "status", b.status, "dsCoach", coach(c));
    }

    /** Cancels a future lesson; a lesson paid for goes back to the student's balance. */
    JSONObject cancel(Booking b) {
        if (!startOf(b.date, b.slot).isAfter(LocalDateTime.now())) {
            throw fail("课程已开始，不能取消");
        }
        b.status = "cancelled";
        if (b.order != null && "1".equals(b.order.status)) {
            User owner = users.get(b.uid);
            long fee = b.slot.getLongValue("fee") * 100;
            owner.balance += fee;
            Order refund = newOrder(owner, "4", fee, "取消课程退款 " + b.date.format(DAY) + " " + b.slot.getString("label"));
            refund.status = "3";
            refund.payType = "balance";
        }
        ok = "取消成功";
        return new JSONObject();
    }

    JSONObject coachList(JSONObject in, User u) {
        LocalDate day;
        try {
            day = str(in, "date").isEmpty() ? LocalDate.now() : LocalDate.parse(str(in, "date"), LENIENT_DAY);
        } catch (RuntimeException e) {
            throw fail("日期格式错误");
        }
        JSONObject c = coaches.get(u.coachId);
        return o("course", lessons(u.coachId, day).stream().map(b -> o("cid", b.bid, "vehicle", c.getString("vehicle"),
                "period", b.slot.getString("label"), "noon", startOf(day, b.slot).getHour() < 12 ? "1" : "2")).collect(Collectors.toList()));
    }

    List<Booking> lessons(String coachId, LocalDate day) {
        return bookings.stream().filter(b -> b.coachId.equals(coachId) && b.date.equals(day) && "booked".equals(b.status))
                .sorted(Comparator.comparing(b -> b.slot.getString("label"))).collect(Collectors.toList());
    }

    JSONObject coachWeek(User u) {
        JSONObject c = coaches.get(u.coachId);
        List<JSONObject> list = new ArrayList<>();
        for (LocalDate day : days()) {
            List<JSONObject> am = new ArrayList<>(), pm = new ArrayList<>();
            for (Booking b : lessons(u.coachId, day)) {
                User s = users.get(b.uid);
                String name = s.application == null ? s.nickname : s.application.getString("name");
                (startOf(day, b.slot).getHour() < 12 ? am : pm).add(o("name", name, "period", b.slot.getString("label"), "addr", c.getString("addr")));
            }
            list.add(o("weekDate", day.format(MD) + " " + WEEK[day.getDayOfWeek().getValue()],
                    "morning", o("num", am.size(), "trainee", am), "afternoon", o("num", pm.size(), "trainee", pm)));
        }
        return o("detail", list);
    }

    JSONObject coachStudents(JSONObject in, User u) {
        boolean onlyNew = "1".equals(str(in, "type"));
        String ctype = str(in, "dsctype");
        List<User> list = users.values().stream().filter(s -> isStudent(s) && s.stage >= 2 && u.coachId.equals(s.coachId)
                && (!onlyNew || !s.enrolled.isBefore(LocalDate.now().minusDays(30))) && (ctype.isEmpty() || ctype.equals(s.ctype)))
                .sorted(Comparator.comparing((User s) -> s.enrolled).thenComparing(s -> Integer.parseInt(s.uid.substring(1))).reversed())
                .collect(Collectors.toList());
        List<JSONObject> students = page(list, in).stream().map(s -> o("name", s.application.getString("name"), "nickname", s.nickname,
                "phone", s.phone.substring(0, 3) + "****" + s.phone.substring(7), "profile", s.profile,
                "dsctype", classes.get(s.dscid).getString("dsctype"), "dscname", classes.get(s.dscid).getString("dscname"),
                "ctype", s.ctype, "processNo", String.valueOf(s.stage), "processName", STAGES[s.stage], "date", s.enrolled.format(DAY)))
                .collect(Collectors.toList());
        return o("student", students, "snum", list.size());
    }

    // ---------------------------------------------------------------- wallet

    static final String[] STATUS_NAMES = {"待付款", "已付款", "待退款", "已退款"};

    JSONObject record(Order x) {
        int s = Integer.parseInt(x.status);
        // status in the codes of the app's TransactionType tabs ("1" 待付款 .. "4" 已退款), which its record rows read
        return o("oid", x.oid, "orderType", x.type, "title", x.title, "amt", money(x.amt),
                "status", s < STATUS_NAMES.length ? String.valueOf(s + 1) : "已关闭",
                "statusName", s < STATUS_NAMES.length ? STATUS_NAMES[s] : "已关闭", "payType", x.payType, "date", x.time.format(TIME));
    }

    JSONObject transactions(JSONObject in, User u) {
        String t = str(in, "type").toLowerCase();
        String status = t.matches("[1-4]") ? String.valueOf(Integer.parseInt(t) - 1)
                : "dai_fu_kuan".equals(t) ? "0" : "yi_fu_kuan".equals(t) ? "1" : "dai_tui_kuan".equals(t) ? "2" : "yi_tui_kuan".equals(t) ? "3" : null;
        List<Order> list = orders.values().stream().filter(x -> x.uid.equals(u.uid) && (status == null ? !"9".equals(x.status) : status.equals(x.status)))
                .collect(Collectors.toList());
        java.util.Collections.reverse(list);
        return o("record", page(list, in).stream().map(this::record).collect(Collectors.toList()));
    }

    JSONObject rechargeOrder(JSONObject in, User u) {
        JSONObject card = seed.getJSONArray("cards").stream().map(c -> (JSONObject) c)
                .filter(c -> c.getString("nPrice").equals(str(in, "amt")) && c.getString("oPrice").equals(str(in, "oamt")))
                .findFirst().orElseThrow(() -> fail("充值金额无效"));
        String type = payType(str(in, "type"));
        if (!"wechat".equals(type) && !"alipay".equals(type)) {
            throw fail("请选择微信或支付宝支付");
        }
        Order order = newOrder(u, "1", card.getLongValue("nPrice") * 100, "充值" + card.getString("oPrice") + "元");
        order.credit = card.getLongValue("oPrice") * 100;
        return sdkPay(order, type);
    }

    JSONObject rechargeList(JSONObject in, User u) {
        // only paid recharges: the app shows each record as a credit
        List<Order> list = orders.values().stream().filter(x -> x.uid.equals(u.uid) && "1".equals(x.type) && "1".equals(x.status))
                .collect(Collectors.toList());
        java.util.Collections.reverse(list);
        return o("record", page(list, in).stream().map(x -> o("oid", x.oid, "amt", money(x.amt), "oamt", money(x.credit),
                "type", x.payType, "date", x.time.format(TIME), "status", x.status)).collect(Collectors.toList()));
    }

    JSONObject refund(JSONObject in, User u) {
        if (u.balance <= 0) {
            throw fail("余额为0，无需退款");
        }
        if (!money(u.balance).equals(str(in, "amt"))) {
            throw fail("退款金额须为全部余额 " + money(u.balance));
        }
        Order order = newOrder(u, "4", u.balance, "余额退款");
        order.status = "2";
        u.balance = 0;
        ok = "退款申请提交成功";
        return o("tid", order.oid);
    }

    JSONObject refundDetail(JSONObject in, User u) {
        Order x = orders.get(str(in, "tid"));
        if (x == null || !x.uid.equals(u.uid) || !"4".equals(x.type)) {
            throw fail("退款记录不存在");
        }
        return o("detail", o("tid", x.oid, "amt", money(x.amt), "status", x.status, "date", x.time.format(TIME), "reason", x.title),
                "progress", java.util.Collections.singletonList(o("node", "提交申请", "date", x.time.format(TIME),
                        "content", "3".equals(x.status) ? "已退回余额" : "退款申请已提交，等待处理")));
    }
}
