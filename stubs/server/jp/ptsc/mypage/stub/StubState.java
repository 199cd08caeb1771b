// Stand-in for the app's REST server (test scope, never in the app): the server's state, seeded from
// stubs/server-data.json, and every answer computed from it. StubServer does the HTTP part.
package jp.ptsc.mypage.stub;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public final class StubState {
    /** Notices per page; the app asks for the next page only when its list size is a multiple of 30. */
    static final int NOTICE_PAGE = 30;
    /** Chat messages per page, rounded up to whole days (the app pages by the date of its oldest message). */
    static final int CHAT_PAGE = 10;
    static final ZoneId ZONE = ZoneId.of("Asia/Tokyo");
    private static final DateTimeFormatter SEED_DATE = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");

    /** An answer other than 2xx: the body is {"error_message": message} plus extra members. */
    public static final class ApiError extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int code;
        final JsonObject extra;

        ApiError(int code, String message, JsonObject extra) {
            super(message);
            this.code = code;
            this.extra = extra;
        }

        ApiError(int code, String message) {
            this(code, message, null);
        }
    }

    /** A downloaded attachment. */
    public record FileReply(String name, byte[] bytes) {}

    // ---- the seed's shape (keys in snake case) ----
    static final class Data {
        JsonObject operation = new JsonObject();
        List<School> schools = new ArrayList<>();
        List<Member> members = new ArrayList<>();
        List<Device> devices = new ArrayList<>();
    }

    static final class School {
        String loginSkId, name, path, color = "1", terms, privacy;
        String passwordChangeNote, passwordRule;
        List<Recipient> recipients = new ArrayList<>();
    }

    static final class Recipient {
        int id, initial;
        String name;
    }

    static final class Member {
        int tsuchSkId;
        String loginSkId, loginCd, password, mail, student, guardian;
        /** What the member's QR code holds (the server serves it drawn as a QR code). */
        String qrData;
        boolean changePassword;
        /** The login's own flags, under the app's keys (msg_siyo_flg, psqr_cd_tanmatsu_siyo_flg, ...). */
        JsonObject flags = new JsonObject();
        int jidoTsuchSiyoFlg = 1, oshiraseTsuchSiyoFlg = 1, msgTsuchSiyoFlg = 1;
        List<Notice> notices = new ArrayList<>();
        List<Message> messages = new ArrayList<>();
        transient School school;
    }

    static final class Notice {
        int tsuchId, read;
        /** "1" automatic (push) notice, "2" notice, "3" a notice about a chat message. */
        String kbn = "2", keiskKbn = "1", title, body, date;
        List<Attachment> files = new ArrayList<>();
    }

    static final class Attachment {
        int no;
        String name, content, base64;
    }

    static final class Message {
        int msgId, read;
        /** 1 sent by the family, 2 sent by the school. */
        int kbn = 2;
        String sender, staff, date, text;
        List<Item> items = new ArrayList<>();
    }

    static final class Item {
        /** "10" a link (value = URL), "15" a file (value = file name, fileNo = pstenpu_fl_no). */
        String no, type, title, value, content, base64;
        Integer fileNo;
    }

    static final class Device {
        String token, mypageAppId;
        List<Integer> logins = new ArrayList<>();
    }

    private final Data data;
    private final Map<Integer, Member> members = new LinkedHashMap<>();
    private final Map<String, Device> devices = new LinkedHashMap<>();
    /** The mails the server "sent" (password resets), newest last. */
    public final List<String> outbox = new ArrayList<>();
    /** The viewing-history records My page's player sent (contentKakuninRirekiAddUrl): "school content cookie", oldest first. */
    public final List<String> viewings = new CopyOnWriteArrayList<>();
    private int nextMypageId, nextMsgId;
    /** "http://127.0.0.1:port", set by the server once it listens. */
    String origin = "";

    public StubState(String seedJson) {
        Gson gson = new GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create();
        data = gson.fromJson(seedJson, Data.class);
        for (Member m : data.members) {
            m.school = data.schools.stream().filter(s -> s.loginSkId.equals(m.loginSkId)).findFirst()
                    .orElseThrow(() -> new IllegalArgumentException("no school " + m.loginSkId));
            members.put(m.tsuchSkId, m);
            for (Message msg : m.messages) nextMsgId = Math.max(nextMsgId, msg.msgId);
        }
        for (Device d : data.devices) devices.put(d.token, d);
        nextMypageId = devices.size();
    }

    // ---- operation flags: from the data, the version ones also from the device's version header; a version flag
    // comes with its message from the data as the reply's error_message, which the app's version dialogs show ----

    public synchronized void setOperation(int maintenance, int versionUp, int versionWarn) {
        data.operation.addProperty("psmaintenance_flg", maintenance);
        data.operation.addProperty("psversion_up_flg", versionUp);
        data.operation.addProperty("psversion_warn_flg", versionWarn);
    }

    /** Adds the operation flags to a reply, and with a version flag its message. */
    synchronized void addOperation(JsonObject reply, String deviceVersion) {
        JsonObject op = operation(deviceVersion);
        reply.add("operation", op);
        String message = op.get("psversion_up_flg").getAsInt() == 1 ? text("version_up_message")
                : op.get("psversion_warn_flg").getAsInt() == 1 ? text("version_warn_message") : null;
        if (message != null) reply.addProperty("error_message", message);
    }

    private JsonObject operation(String deviceVersion) {
        JsonObject op = new JsonObject();
        String version = deviceVersion == null ? "" : deviceVersion.substring(deviceVersion.lastIndexOf(' ') + 1);
        boolean known = version.matches("\\d+(\\.\\d+)*");
        int up = flag("psversion_up_flg") | (known && older(version, text("min_version")) ? 1 : 0);
        int warn = up == 1 ? 0 : flag("psversion_warn_flg") | (known && older(version, text("latest_version")) ? 1 : 0);
        op.addProperty("psmaintenance_flg", flag("psmaintenance_flg"));
        op.addProperty("psversion_up_flg", up);
        op.addProperty("psversion_warn_flg", warn);
        return op;
    }

    private int flag(String key) {
        JsonElement e = data.operation.get(key);
        return e == null || e.isJsonNull() ? 0 : e.getAsInt();
    }

    private String text(String key) {
        JsonElement e = data.operation.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static boolean older(String version, String than) {
        if (than == null) return false;
        String[] a = version.split("\\."), b = than.split("\\.");
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            int x = i < a.length ? Integer.parseInt(a[i]) : 0, y = i < b.length ? Integer.parseInt(b[i]) : 0;
            if (x != y) return x < y;
        }
        return false;
    }

    // ---- account calls (no school in the path) ----

    synchronized JsonObject registerDevice(String oldToken, JsonObject body) {
        String token = str(body, "device_token");
        if (token == null || token.isEmpty()) throw new ApiError(400, "デバイストークンがありません");
        Device device = devices.get(token);
        Device old = oldToken == null ? null : devices.get(oldToken);
        if (device == null && old != null) {
            // A refreshed token: the install keeps its logins and its MyPage id.
            devices.remove(oldToken);
            old.token = token;
            device = old;
        } else if (device == null) {
            device = new Device();
            device.token = token;
            device.mypageAppId = String.format("MP%06d", ++nextMypageId);
        }
        devices.put(token, device);
        JsonObject app = new JsonObject();
        app.addProperty("mypage_app_id", device.mypageAppId);
        JsonObject out = new JsonObject();
        out.add("mypage_app", app);
        return out;
    }

    synchronized JsonObject currentLogins(String token) {
        JsonArray logins = new JsonArray();
        Device d = devices.get(token);
        if (d != null) for (int id : d.logins) logins.add(account(members.get(id)));
        JsonObject out = new JsonObject();
        out.add("logins", logins);
        return out;
    }

    /** The device's login with this id, or all its logins when it has none by that id. */
    synchronized JsonObject loginInfo(String token, int tsuchSkId) {
        Device d = devices.get(token);
        if (d != null && d.logins.contains(tsuchSkId)) {
            JsonArray logins = new JsonArray();
            logins.add(account(members.get(tsuchSkId)));
            JsonObject out = new JsonObject();
            out.add("logins", logins);
            return out;
        }
        return currentLogins(token);
    }

    synchronized JsonObject login(String token, JsonObject body) {
        Member m = checkCredentials(body);
        if (m.changePassword) {
            JsonObject password = new JsonObject();
            password.addProperty("pspassword_mod_flg", 1);
            password.addProperty("pspassword_mod_setumebun", m.school.passwordChangeNote);
            password.addProperty("pspassword_moji_setumebun", m.school.passwordRule);
            JsonObject extra = new JsonObject();
            extra.add("password", password);
            throw new ApiError(400, "パスワードを変更してください", extra);
        }
        return loggedIn(token, m);
    }

    synchronized JsonObject changePassword(String token, JsonObject body) {
        Member m = checkCredentials(body);
        String next = str(body, "psmod_password"), confirm = str(body, "psmod_password_kakunin");
        if (next == null || next.isEmpty()) throw new ApiError(400, "新しいパスワードを入力してください");
        if (!next.equals(confirm)) throw new ApiError(400, "新しいパスワードと確認用パスワードが一致しません");
        if (next.equals(m.password)) throw new ApiError(400, "現在と異なるパスワードを入力してください");
        if (!next.matches("(?=.*[A-Za-z])(?=.*[0-9])[A-Za-z0-9]{8,32}")) throw new ApiError(400, m.school.passwordRule);
        m.password = next;
        m.changePassword = false;
        return loggedIn(token, m);
    }

    /** Sends a temporary password to the registered mail; the next login must change it. */
    synchronized JsonObject resetPassword(JsonObject body) {
        Member m = find(str(body, "login_sk_id"), str(body, "login_cd"));
        String mail = str(body, "mal_adoresu");
        if (m == null || mail == null || !mail.equalsIgnoreCase(m.mail)) {
            throw new ApiError(400, "入力された内容が登録情報と一致しません");
        }
        m.password = "tmp" + m.loginCd + (outbox.size() + 1);
        m.changePassword = true;
        outbox.add(m.mail + " " + m.password);
        return new JsonObject();
    }

    synchronized JsonObject remove(String token, int tsuchSkId) {
        Device d = devices.get(token);
        if (d == null || !d.logins.remove((Integer) tsuchSkId)) throw new ApiError(404, "ログイン情報がありません");
        return new JsonObject();
    }

    private Member checkCredentials(JsonObject body) {
        Member m = find(str(body, "login_sk_id"), str(body, "login_cd"));
        if (m == null || !m.password.equals(str(body, "password"))) {
            throw new ApiError(401, "学校ID、ログインIDまたはパスワードが正しくありません");
        }
        return m;
    }

    private Member find(String school, String cd) {
        return members.values().stream().filter(m -> m.loginSkId.equals(school) && m.loginCd.equals(cd))
                .findFirst().orElse(null);
    }

    private JsonObject loggedIn(String token, Member m) {
        if (token == null || token.isEmpty()) throw new ApiError(403, "端末が登録されていません");
        Device d = devices.computeIfAbsent(token, t -> {
            Device n = new Device();
            n.token = t;
            n.mypageAppId = String.format("MP%06d", ++nextMypageId);
            return n;
        });
        if (!d.logins.contains(m.tsuchSkId)) d.logins.add(m.tsuchSkId);
        JsonObject out = new JsonObject();
        out.add("logins", account(m));
        return out;
    }

    /** AccountDTO: the school, the student, the login's flags and its read flags. */
    private JsonObject account(Member m) {
        String root = origin + "/" + m.school.path + "/";
        JsonObject a = new JsonObject();
        a.addProperty("sight_nms", m.school.name);
        a.addProperty("seito_sight_key_color_kbn", m.school.color);
        a.addProperty("psschool_logo_sp_fl_pass_url", root + "logo.png");
        a.addProperty("seito_nms", m.student);
        a.addProperty("tsuch_sk_id", m.tsuchSkId);
        a.addProperty("root_url", root);
        a.addProperty("psmypage_root_url", root + "mypage?login=" + m.tsuchSkId);
        for (Map.Entry<String, JsonElement> e : m.flags.entrySet()) a.add(e.getKey(), e.getValue());
        boolean unreadJido = unread(m, "1") > 0, unreadOshirase = unread(m, "2") + unread(m, "3") > 0;
        a.addProperty("jido_tsuch_kidoku_flg", unreadJido ? 0 : 1);
        a.addProperty("oshirase_kidoku_flg", unreadOshirase ? 0 : 1);
        a.addProperty("msg_kidoku_flg", unreadMessages(m) > 0 ? 0 : 1);
        if (m.flags.has("psmidoku_tsuch_ari_flg")) {
            a.addProperty("psmidoku_tsuch_ari_flg", unreadJido || unreadOshirase ? 1 : 0);
        }
        return a;
    }

    // ---- school calls: the path's school and a login of this device ----

    synchronized Member member(String token, String schoolPath, int tsuchSkId) {
        Member m = members.get(tsuchSkId);
        if (m == null || !m.school.path.equals(schoolPath)) throw new ApiError(404, "アカウントが見つかりません");
        Device d = devices.get(token);
        if (d == null || !d.logins.contains(tsuchSkId)) throw new ApiError(403, "このアカウントは利用できません");
        return m;
    }

    private static boolean inList(Notice n, int listType) {
        // 1 automatic notices, 2 notices; 5 and 4 are the same two tabs for accounts with psmidoku_tsuch_ari_flg.
        return listType == 1 || listType == 5 ? n.kbn.equals("1") : !n.kbn.equals("1");
    }

    private List<Notice> list(Member m, int listType) {
        List<Notice> out = new ArrayList<>(m.notices.stream().filter(n -> inList(n, listType)).toList());
        out.sort(Comparator.comparing((Notice n) -> n.date).thenComparing(n -> n.tsuchId).reversed());
        return out;
    }

    private static int unread(Member m, String kbn) {
        return (int) m.notices.stream().filter(n -> n.kbn.equals(kbn) && n.read == 0).count();
    }

    private static int unreadMessages(Member m) {
        return (int) m.messages.stream().filter(x -> x.kbn == 2 && x.read == 0).count();
    }

    /** First page (lastId null) or the page after the notice lastId; 404 past the last page. */
    synchronized JsonObject notices(Member m, int listType, Integer lastId) {
        List<Notice> all = list(m, listType);
        int from = 0;
        if (lastId != null) {
            from = -1;
            for (int i = 0; i < all.size(); i++) if (all.get(i).tsuchId == lastId) from = i + 1;
            if (from < 0 || from >= all.size()) throw new ApiError(404, "これ以上お知らせはありません");
        }
        JsonArray page = new JsonArray();
        int unread = (int) all.stream().filter(n -> n.read == 0).count();
        for (Notice n : all.subList(from, Math.min(all.size(), from + NOTICE_PAGE))) page.add(notice(n, unread));
        JsonObject out = new JsonObject();
        out.add("notifications", page);
        out.add("notification", count(unread));
        return out;
    }

    /** One notice; reading it marks it read. */
    synchronized JsonObject readNotice(Member m, int tsuchId) {
        Notice n = m.notices.stream().filter(x -> x.tsuchId == tsuchId).findFirst()
                .orElseThrow(() -> new ApiError(404, "お知らせが見つかりません"));
        n.read = 1;
        JsonObject out = new JsonObject();
        out.add("notification", notice(n, unread(m, n.kbn)));
        return out;
    }

    private static JsonObject notice(Notice n, int unread) {
        long time = LocalDateTime.parse(n.date, SEED_DATE).atZone(ZONE).toInstant().toEpochMilli();
        JsonObject o = new JsonObject();
        o.addProperty("tsuch_id", n.tsuchId);
        o.addProperty("tsuch_kenmei", n.title);
        o.addProperty("tsuch_honbun", escape(n.body));
        o.addProperty("tsuch_kidoku_flg", n.read);
        o.addProperty("tsuuchi_date", time);
        o.addProperty("tsuch_date", time);
        o.addProperty("tsuch_kbn", n.kbn);
        o.addProperty("tsuch_keisk_kbn", n.keiskKbn);
        o.addProperty("psmidoku_cnt", unread);
        JsonArray files = new JsonArray();
        for (Attachment f : n.files) {
            JsonObject file = new JsonObject();
            file.addProperty("pstenpu_fl_no", f.no);
            file.addProperty("pstenpu_fl_nms", f.name);
            files.add(file);
        }
        o.add("tsuch_tenpu_fl", files);
        return o;
    }

    private static JsonObject count(int n) {
        JsonObject c = new JsonObject();
        c.addProperty("psmidoku_cnt", n);
        return c;
    }

    /** Newest page of the chat (before null) or the page before the date yyyyMMdd; returned messages are read. */
    synchronized JsonObject chat(Member m, Integer before) {
        if (flag(m, "msg_siyo_flg") != 1) throw new ApiError(403, "メッセージは利用できません");
        List<Message> all = new ArrayList<>(m.messages);
        all.sort(Comparator.comparing((Message x) -> x.date).thenComparing(x -> x.msgId));
        if (before != null) all.removeIf(x -> day(x) >= before);
        int from = all.size();
        while (from > 0 && (all.size() - from < CHAT_PAGE || day(all.get(from - 1)) == day(all.get(from)))) from--;
        JsonArray page = new JsonArray();
        for (Message x : all.subList(from, all.size())) {
            x.read = 1;
            page.add(message(x));
        }
        JsonObject out = new JsonObject();
        out.add("messages", page);
        out.add("notification", count(unreadMessages(m) + unread(m, "1") + unread(m, "2") + unread(m, "3")));
        return out;
    }

    private static int day(Message x) {
        return Integer.parseInt(x.date.substring(0, 10).replace("-", ""));
    }

    private static JsonObject message(Message x) {
        JsonObject o = new JsonObject();
        o.addProperty("msg_id", x.msgId);
        o.addProperty("msg_naiy", escape(x.text));
        o.addProperty("soushin_d", day(x));
        // HHmmss as a number: 09:05:00 is 90500.
        o.addProperty("soushin_time", Integer.parseInt(x.date.substring(11).replace(":", "") + "00"));
        o.addProperty("pssoushin_sha_nms", x.sender);
        o.addProperty("staff_nms", x.staff);
        o.addProperty("soushin_sha_kbn", x.kbn);
        JsonArray items = new JsonArray();
        for (Item i : x.items) {
            JsonObject item = new JsonObject();
            item.addProperty("hanykomk_no", i.no);
            item.addProperty("hanykomk_taipu_kbn", i.type);
            item.addProperty("hanykomk_tittle", i.title);
            item.addProperty("hanykomk_mojiretsu", i.value);
            if (i.fileNo != null) item.addProperty("pstenpu_fl_no", i.fileNo);
            items.add(item);
        }
        o.add("message_hanykomk", items);
        return o;
    }

    synchronized JsonObject sendChat(Member m, JsonObject body) {
        if (flag(m, "msg_siyo_flg") != 1 || flag(m, "psmsg_send_flg") != 1) {
            throw new ApiError(403, "このアカウントからはメッセージを送信できません");
        }
        String text = str(body, "msg_naiy");
        if (text == null || text.isBlank()) throw new ApiError(400, "メッセージを入力してください");
        if (text.length() > 1000) throw new ApiError(400, "メッセージは1000文字以内で入力してください");
        String to = str(body, "pssoushin_sk_id");
        Recipient recipient = to == null ? null : m.school.recipients.stream()
                .filter(r -> String.valueOf(r.id).equals(to)).findFirst()
                .orElseThrow(() -> new ApiError(400, "送信先が正しくありません"));
        JsonElement kbn = m.flags.get("psmsg_soushin_sk_kbn");
        if (recipient == null && kbn != null && "2".equals(kbn.getAsString())) {
            throw new ApiError(400, "送信先を選択してください");
        }
        Message x = new Message();
        x.msgId = ++nextMsgId;
        x.kbn = 1;
        x.read = 1;
        x.text = text.replace("\\n", "\n");
        x.sender = m.guardian;
        x.staff = recipient == null ? "" : recipient.name;
        x.date = LocalDateTime.now(ZONE).format(SEED_DATE);
        m.messages.add(x);
        return new JsonObject();
    }

    synchronized JsonObject recipients(Member m) {
        if (flag(m, "msg_siyo_flg") != 1) throw new ApiError(403, "メッセージは利用できません");
        JsonArray list = new JsonArray();
        for (Recipient r : m.school.recipients) {
            JsonObject o = new JsonObject();
            o.addProperty("psmsg_soushin_sk_id", r.id);
            o.addProperty("psmsg_soushin_sk_nms", r.name);
            o.addProperty("psshokichi_flg", r.initial);
            list.add(o);
        }
        JsonObject out = new JsonObject();
        out.add("recipients", list);
        return out;
    }

    synchronized JsonObject setting(Member m) {
        JsonObject s = new JsonObject();
        s.addProperty("jido_tsuch_siyo_flg", m.jidoTsuchSiyoFlg);
        s.addProperty("oshirase_tsuch_siyo_flg", m.oshiraseTsuchSiyoFlg);
        s.addProperty("msg_tsuch_siyo_flg", m.msgTsuchSiyoFlg);
        JsonObject out = new JsonObject();
        out.add("setting", s);
        return out;
    }

    synchronized JsonObject updateSetting(Member m, JsonObject body) {
        int jido = flag01(body, "jido_tsuch_siyo_flg"), oshirase = flag01(body, "oshirase_tsuch_siyo_flg");
        int msg = flag01(body, "msg_tsuch_siyo_flg");
        m.jidoTsuchSiyoFlg = jido;
        m.oshiraseTsuchSiyoFlg = oshirase;
        m.msgTsuchSiyoFlg = msg;
        return setting(m);
    }

    private static int flag01(JsonObject body, String key) {
        String v = str(body, key);
        if (!"0".equals(v) && !"1".equals(v)) throw new ApiError(400, "設定値が正しくありません: " + key);
        return Integer.parseInt(v);
    }

    /** Terms and privacy, both in each answer (the app reads policy.policy and privacy.privacy). */
    synchronized JsonObject policy(Member m) {
        JsonObject p = new JsonObject();
        p.addProperty("policy", m.school.terms);
        p.addProperty("psprivacy_url", origin + "/" + m.school.path + "/privacy.html");
        p.addProperty("privacy", m.school.privacy);
        JsonObject out = new JsonObject();
        out.add("policy", p);
        out.add("privacy", p.deepCopy());
        return out;
    }

    synchronized JsonObject qrcode(Member m) {
        if (flag(m, "psqr_cd_tanmatsu_siyo_flg") != 1) throw new ApiError(403, "QRコードは利用できません");
        JsonObject qr = new JsonObject();
        qr.addProperty("psqr_cd_data_url", origin + "/" + m.school.path + "/qr/" + m.tsuchSkId + ".png");
        JsonObject out = new JsonObject();
        out.add("qrcode", qr);
        return out;
    }

    synchronized FileReply noticeFile(Member m, int tsuchId, int no) {
        for (Notice n : m.notices) {
            if (n.tsuchId != tsuchId) continue;
            for (Attachment f : n.files) if (f.no == no) return new FileReply(f.name, bytes(f.content, f.base64));
        }
        throw new ApiError(404, "ファイルが見つかりません");
    }

    synchronized FileReply messageFile(Member m, int msgId, int no) {
        for (Message x : m.messages) {
            if (x.msgId != msgId) continue;
            for (Item i : x.items) {
                if (i.fileNo != null && i.fileNo == no) return new FileReply(i.value, bytes(i.content, i.base64));
            }
        }
        throw new ApiError(404, "ファイルが見つかりません");
    }

    // ---- what the school does between calls (tests: a new notice or message before a push) ----

    /** Posts an unread notice now (kbn "1", "2" or "3"); returns its tsuch_id, as a push's data would carry it. */
    public synchronized int addNotice(int tsuchSkId, String kbn, String title, String body) {
        Member m = members.get(tsuchSkId);
        Notice n = new Notice();
        n.tsuchId = m.notices.stream().mapToInt(x -> x.tsuchId).max().orElse(tsuchSkId * 100) + 1;
        n.kbn = kbn;
        n.title = title;
        n.body = body;
        n.date = LocalDateTime.now(ZONE).format(SEED_DATE);
        m.notices.add(n);
        return n.tsuchId;
    }

    /** A school staff member sends an unread chat message now; returns its msg_id. */
    public synchronized int addMessage(int tsuchSkId, String staff, String text) {
        Message x = new Message();
        x.msgId = ++nextMsgId;
        x.staff = staff;
        x.sender = "";
        x.text = text;
        x.date = LocalDateTime.now(ZONE).format(SEED_DATE);
        members.get(tsuchSkId).messages.add(x);
        return x.msgId;
    }

    // ---- helpers for the server's web pages ----

    /** Records one viewing of a school's content, with the request's Cookie header; returns how often it was viewed. */
    synchronized long addViewing(School school, String content, String cookie) {
        String key = school.path + " " + content + " ";
        viewings.add(key + cookie);
        return viewings.stream().filter(v -> v.startsWith(key)).count();
    }

    synchronized Member memberById(int tsuchSkId) {
        return members.get(tsuchSkId);
    }

    synchronized School school(String path) {
        return data.schools.stream().filter(s -> s.path.equals(path)).findFirst().orElse(null);
    }

    private static byte[] bytes(String content, String base64) {
        return base64 != null ? Base64.getDecoder().decode(base64)
                : (content == null ? "" : content).getBytes(StandardCharsets.UTF_8);
    }

    private static int flag(Member m, String key) {
        JsonElement e = m.flags.get(key);
        return e == null || e.isJsonNull() ? 0 : e.getAsInt();
    }

    /** Texts travel with line breaks written as a backslash and n; the app turns them back. */
    private static String escape(String s) {
        return s == null ? "" : s.replace("\n", "\\n");
    }

    static String str(JsonObject body, String key) {
        JsonElement e = body == null ? null : body.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }
}
