// Stands in for the app's backend logic and database (the PHP endpoints on the
// appapi./app./api./person./liuyan. hosts): an in-memory store seeded from seed.json, one route per
// call, every answer computed from the store and the request. Also stands in for the SMS gateway
// (outbox), the image hosts (placeholder PNGs, uploaded avatars), the H5/article pages and the
// app-update files. Package-private; BackendServer is the entry point.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.function.BiFunction;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.function.ToIntFunction;
import java.util.stream.Collectors;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

/**
 * Answers each request by looking up its sub-domain label joined to its path in the route table,
 * and falls back to files() for images, pages and update files, giving null when nothing matches.
 * The constructor turns the seed into keyed maps and derived URLs before routes() fills that
 * table. Routes read and change the shared in-memory maps and lists, so answers depend on earlier
 * calls. login() issues a fresh login_time and a random validate_code. person() and company()
 * require both to match exactly, while member() needs only a live code. SMS codes are kept per
 * phone and are used up by the first successful check.
 */
final class Backend {

    /** One request: host, its first label (sub-domain), path, query + form params, file parts. */
    static final class Req {
        final String host;
        final String sub;
        final String path;
        final Map<String, String> q = new HashMap<>();
        final Map<String, byte[]> files = new HashMap<>();

        Req(String host, String path) {
            this.host = host;
            this.path = path;
            int dot = host.indexOf('.');
            sub = dot < 0 ? host : host.substring(0, dot);
        }

        String s(String k) {
            String v = q.get(k);
            return v == null ? "" : v.trim();
        }

        int i(String k, int def) {
            try {
                return Integer.parseInt(s(k));
            } catch (NumberFormatException e) {
                return def;
            }
        }
    }

    /** A non-JSON answer (image, HTML, file). */
    static final class Raw {
        final String type;
        final byte[] bytes;

        Raw(String type, byte[] bytes) {
            this.type = type;
            this.bytes = bytes;
        }
    }

    interface Route {
        Object on(Req r);
    }

    private static final int[] PALETTE = {0x4E79A7, 0xF28E2B, 0xE15759, 0x76B7B2, 0x59A14F, 0xEDC948, 0xB07AA1, 0x9C755F};

    private final Map<String, Route> mRoutes = new HashMap<>();
    private final JsonObject mSeed;
    private final String mImg;
    private final Map<String, JsonObject> mIndustries = new LinkedHashMap<>();
    private final Map<String, JsonObject> mProjects = new LinkedHashMap<>();
    private final Map<String, JsonObject> mArticles = new LinkedHashMap<>();
    private final Map<String, JsonObject> mUsers = new LinkedHashMap<>();
    private final Map<String, JsonObject> mCompanies = new LinkedHashMap<>();
    private final List<JsonObject> mComments;
    private final List<JsonObject> mReplies;
    private final List<JsonObject> mMessages;
    private final List<JsonObject> mNotes = new ArrayList<>();
    private final List<JsonObject> mRecords = new ArrayList<>();
    private final Map<String, Map<String, Long>> mFollows = new HashMap<>();
    private final Map<String, Map<String, Long>> mCollects = new HashMap<>();
    private final Map<String, Map<String, Long>> mVisits = new HashMap<>();
    private final Set<String> mPraised = new HashSet<>();
    private final Map<String, String> mPending = new HashMap<>();
    private final List<String> mOutbox = new ArrayList<>();
    private final Map<String, byte[]> mUploads = new HashMap<>();
    private final Random mRnd = new Random();
    private int mSeq = 10000;

    Backend(String seedJson) {
        mSeed = JsonParser.parseString(seedJson).getAsJsonObject();
        mImg = s(mSeed, "img");
        for (JsonObject p : list(mSeed, "industries")) {
            mIndustries.put(s(p, "id"), obj("id", s(p, "id"), "sid", "0", "sname", s(p, "sname")));
            for (JsonObject c : list(p, "child")) {
                mIndustries.put(s(c, "id"), obj("id", s(c, "id"), "sid", s(p, "id"), "sname", s(c, "sname")));
            }
        }
        for (JsonObject p : list(mSeed, "projects")) {
            String id = s(p, "project_id");
            p.addProperty("id", id);
            p.addProperty("industry_name", s(mIndustries.get(s(p, "industry_child_id")), "sname"));
            p.addProperty("m_search_list_img", mImg + "p/" + id + ".png");
            p.addProperty("logo", mImg + "logo/" + id + ".png");
            p.addProperty("design_img", mImg + "design/" + id + ".png");
            p.addProperty("show_1831_img", mImg + "1831/" + id + ".png");
            p.addProperty("title", "<b>" + s(p, "brand_name") + "</b> " + s(p, "short_title"));
            mProjects.put(id, p);
        }
        for (JsonObject a : list(mSeed, "articles")) {
            String id = s(a, "id");
            a.addProperty("thumb", mImg + "a/" + id + ".png");
            a.addProperty("user_logo", mImg + "author/" + s(a, "catid") + ".png");
            a.addProperty("content", s(a, "content").replace('|', '\n'));
            mArticles.put(id, a);
        }
        for (JsonObject u : list(mSeed, "users")) {
            u.addProperty("logo", mImg + "u/" + s(u, "user_id") + ".png");
            mUsers.put(s(u, "user_id"), u);
        }
        for (JsonObject c : list(mSeed, "companies")) {
            mCompanies.put(s(c, "company_id"), c);
        }
        for (JsonObject f : list(mSeed, "follows")) {
            mFollows.computeIfAbsent(s(f, "user_id"), k -> new LinkedHashMap<>()).put(s(f, "project_id"), l(f, "time"));
        }
        mComments = list(mSeed, "comments");
        mReplies = list(mSeed, "replies");
        mMessages = list(mSeed, "messages");
        routes();
    }

    // ---------------------------------------------------------------- routes

    private void on(Route route, String... keys) {
        for (String k : keys) {
            mRoutes.put(k, route);
        }
    }

    Object dispatch(Req r) {
        Route route = mRoutes.get(r.sub + r.path);
        return route != null ? route.on(r) : files(r);
    }

    private void routes() {
        // Home tab
        on(r -> mSeed.get("instructions"), "appapi/V2/1831_instructions.php");
        on(r -> {
            List<JsonObject> rows = page(feed(), r.i("page", 1), r.i("page_size", 12));
            return obj("code", rows.isEmpty() ? "411" : "000", "data", rows);
        }, "appapi/V2/recommend_project.php");
        on(r -> j(page(feed(), 1, 12)), "appapi/v1/recommend_project.php");
        on(this::followTotal, "appapi/v1/collection_total.php");
        on(r -> obj("code", 1, "list", mSeed.get("activities")), "appapi/v1/ad_list.php");
        on(r -> ok(mSeed.get("nav")), "appapi/v1/industry_nav.php");
        on(r -> obj("data", mSeed.get("banners")), "appapi/bannerApi.php");
        on(r -> ok(rows(sorted(mProjects.values(), this::byMessages), 8, p -> p)), "appapi/like_project.php");
        on(r -> obj("data", filter(mArticles.values(), a -> s(a, "type").equals(r.s("type"))).stream()
                .map(this::info).collect(Collectors.toList())), "appapi/getNewsForIndex.php");
        on(r -> pageOf(mArticles.values().stream().map(this::info).collect(Collectors.toList()), r, "pageSize", 10),
                "appapi/getTopJoin.php");
        on(r -> {
            JsonObject ad = first(list(mSeed, "ads"), a -> s(a, "position").equals(r.s("position")));
            return ad == null ? code(-2) : obj("code", 0, "data", ad);
        }, "appapi/ADAPI/GetAd.php");
        on(r -> {
            JsonObject ex = first(list(mSeed, "exhibitions"), e -> s(e, "source").equals(r.s("source")));
            return ex != null ? ex : obj("image_type", "2", "image_url", "", "url", "");
        }, "appapi/ExhibitionAdv.php");
        on(r -> obj("data", sum(mProjects.values(), "message_num") + count(mRecords, "sign_app", x -> true)),
                "appapi/JoinTotleNum.php");
        on(r -> ok(mSeed.get("video")), "appapi/get_video.php");

        // Search, filters, zones
        on(r -> obj("hot", keywords("hot"), "popular", keywords("popular")), "appapi/v1/keywords.php");
        on(r -> obj("data", keywords("hot").stream().map(k -> obj("brand_name", s(k, "brand_name"),
                "project_id", s(k, "project_id"))).collect(Collectors.toList())), "appapi/GetHotSearch.php");
        on(r -> obj("data", r.s("keyword").isEmpty() ? new ArrayList<>()
                : rows(filter(mProjects.values(), p -> s(p, "brand_name").contains(r.s("keyword"))), 10, p -> p)),
                "appapi/autoSearchKey.php");
        on(r -> pageOf(rows(filter(mProjects.values(), p -> matches(p, r.s("keyword"))), 0, p -> p), r, "pagesize", 10),
                "appapi/getDataByKeyword.php");
        on(r -> pageOf(rows(filter(mProjects.values(), p -> inIndustry(p, r.s("childId").isEmpty() ? r.s("parentId") : r.s("childId"))
                && inMoney(p, r.s("money"))), 0, p -> p), r, "pagesize", 10), "appapi/getDataByCondition.php");
        on(r -> {
            List<JsonObject> rows = rows(sorted(filter(mProjects.values(), p -> inIndustry(p, r.s("industry"))
                    && inMoney(p, "0".equals(r.s("money")) ? "" : r.s("money"))), this::byMessages), 10,
                    p -> copy(p, "total_store", String.valueOf(n(p, "join_store") + n(p, "total_direct_store"))));
            return obj("code", rows.isEmpty() ? -2 : 1, "data", rows);
        }, "appapi/customization_recommend.php");
        on(r -> obj("data", mSeed.get("money")), "appapi/getMoney.php");
        on(r -> obj("data", filter(mIndustries.values(), i -> "0".equals(s(i, "sid")))), "appapi/getIndustry.php");
        on(r -> obj("data", filter(mIndustries.values(), i -> s(i, "sid").equals(r.s("id")))), "appapi/getIndustryByPid.php");
        on(r -> obj("hot", sorted(filter(mIndustries.values(), i -> !"0".equals(s(i, "sid")) && industryCount(s(i, "id")) > 0),
                i -> -industryCount(s(i, "id"))).stream().limit(8).map(i -> s(i, "sname")).collect(Collectors.toList()),
                "data", filter(mIndustries.values(), i -> "0".equals(s(i, "sid"))).stream()
                        .map(i -> obj("industry_id", s(i, "id"), "sname", s(i, "sname"),
                                "child", filter(mIndustries.values(), c -> s(c, "sid").equals(s(i, "id")))))
                        .collect(Collectors.toList())), "app/SearchList/getAllIndustry.php");
        on(r -> pageOf(rows(filter(mProjects.values(), p -> hasKey(p, "v")), 0, p -> p), r, "pageSize", 10),
                "appapi/getValided.php");
        on(r -> pageOf(rows(filter(mProjects.values(), p -> hasKey(p, r.s("key"))), 0, p -> p), r, "pagesize", 100),
                "appapi/getProjectByids.php");
        on(r -> pageOf(rows(filter(mProjects.values(), p -> "1".equals(s(p, "show_1831"))), 0, p -> p), r, "pageSize", 10),
                "appapi/getCertifiedList.php");

        // Find tab
        on(this::findList, "appapi/GetProjectFranchise_new.php");
        on(r -> {
            int pos = r.i("position", 0);
            if (pos < 1 || pos > mSeed.getAsJsonArray("find_hot").size()) {
                return code(0);
            }
            String ids = mSeed.getAsJsonArray("find_hot").get(pos - 1).getAsString();
            return ok(rows(sorted(filter(mProjects.values(), p -> inIndustry(p, ids)), this::byMessages), 0, p -> p));
        }, "appapi/getFindHotIndustry.php");

        // Project: details, follow, similar, 1831, claim, footprints
        on(this::projectInfo, "appapi/newProjectInfo.php");
        on(r -> follow(r, true), "api/APP/add_project_collection.php");
        on(r -> follow(r, false), "api/APP/del_project_collection.php");
        on(this::similar, "appapi/GetRelatedProjectById.php");
        on(r -> cert(r, true), "appapi/certification_evaluation.php");
        on(r -> cert(r, false), "appapi/getTrustworthiness.php");
        on(r -> {
            if (person(r) == null) {
                return code(-1);
            }
            if (r.s("brand_name").isEmpty() || !r.s("mobile").matches("1\\d{10}")) {
                return code(0);
            }
            return record("claim", r, 1);
        }, "appapi/ProjectClaims.php");
        on(r -> {
            JsonObject u = member(r);
            if (u == null || proj(r.s("pid")) == null) {
                return code(u == null ? -1 : 0);
            }
            Map<String, Long> v = map(mVisits, id(u));
            v.remove(r.s("pid"));
            v.put(r.s("pid"), now());
            return code(1);
        }, "api/APP/add_user_visit.php");
        on(r -> {
            JsonObject u = member(r);
            if (u == null) {
                return code(-1);
            }
            // newest first; a heading row (type "2") with the day before each day's projects
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject row : byTime(map(mVisits, id(u)), (p, t) -> copy(p, "type", "1", "browse_date", date(t, "yyyy-MM-dd")))) {
                if (rows.isEmpty() || !s(rows.get(rows.size() - 1), "browse_date").equals(s(row, "browse_date"))) {
                    rows.add(obj("type", "2", "browse_date", s(row, "browse_date")));
                }
                rows.add(row);
            }
            return pageOf(rows, r, "pagesize", 100);
        }, "appapi/GetUserVisit.php");
        on(r -> {
            JsonObject u = member(r);
            if (u != null) {
                map(mVisits, id(u)).clear();
            }
            return code(u == null ? -1 : 1);
        }, "api/APP/ClearRecord.php");

        // Leave messages (leads), SMS, sign-up, company entry
        on(r -> sms(r.s("phone"), 2), "person/sendAuthCode.php");
        on(r -> sms(r.s("username"), 1), "person/APP/SendAppPersonCode.php");
        on(r -> {
            JsonObject u = mUsers.get(r.s("user_id"));
            if (u == null || s(u, "validate_code").isEmpty() || !s(u, "validate_code").equals(r.s("validate_code"))) {
                return code(-9);
            }
            return code(leave(u, r));
        }, "person/leaveMessage.php");
        on(r -> {
            if (!checkCode(r.s("telphone"), r.s("code"))) {
                return code(-9);
            }
            JsonObject u = login(byPhone(r.s("telphone"), r.s("realname")));
            return copy(mark(u), "code", leave(u, r));
        }, "person/leaveMessageUnlogin.php");
        on(r -> {
            String phone = r.s("mobile");
            if (!checkCode(phone, r.s("code"))) {
                return code(-9);
            }
            JsonObject u = login(byPhone(phone, r.s("username")));
            boolean dup = count(mRecords, "entry", x -> s(x, "mobile").equals(phone) && today(l(x, "time"))) > 0;
            return copy(mark(u), "code", dup ? -5 : record("entry", r, 1).get("code"));
        }, "person/APP/CompanyEnter.php");
        on(r -> {
            String phone = r.s("mobile");
            if (!phone.matches("1\\d{10}")) {
                return code(-1);
            }
            if (count(mRecords, "sign_app", x -> s(x, "mobile").equals(phone)) > 0) {
                return code(-2);
            }
            return checkCode(phone, r.s("code")) ? record("sign_app", r, 1) : code(-9);
        }, "liuyan/Sign/sign_app.php");

        // Person user: login, profile, lists
        on(r -> {
            if (!checkCode(r.s("username"), r.s("code"))) {
                return obj("code", -1, "data", null);
            }
            return ok(mark(login(byPhone(r.s("username"), ""))));
        }, "person/APP/TestingAppUser.php");
        on(r -> {
            JsonObject u = person(r);
            return u == null ? obj("code", -1, "data", null) : ok(obj("logo", s(u, "logo"), "real_telephone", s(u, "phone"),
                    "realname", s(u, "realname"), "nickname", s(u, "nickname"), "reg_time", s(u, "reg_time"),
                    "gender", s(u, "gender"), "user_message", userMessages(u)));
        }, "person/APP/GetPersonDetails.php");
        on(r -> edit(r, "gender", v -> v.matches("[01]")), "person/APP/EditUserExtraContactId.php");
        on(r -> edit(r, r.q.containsKey("nickname") ? "nickname" : "realname", v -> !v.isEmpty()),
                "person/APP/EditUserDetails.php");
        on(this::avatar, "person/uploadAvator.php");
        on(r -> record("feedback", r, 1), "person/feedback.php");
        on(r -> {
            JsonObject u = person(r);
            return u == null ? code(-1) : pageOf(byTime(map(mFollows, id(u)), (p, t) -> copy(p, "time", String.valueOf(t),
                    "is_consult", consulted(id(u), s(p, "project_id")) ? "1" : "0")), r, "pagesize", 10);
        }, "appapi/project_collection_list.php");
        on(r -> {
            JsonObject u = person(r);
            return u == null ? code(-1) : pageOf(byTime(map(mFollows, id(u)), (p, t) -> copy(p, "publish_time",
                    String.valueOf(t), "display_title", s(p, "brand_name") + "：" + s(p, "short_title"),
                    "type", 1)), r, "pagesize", 20);
        }, "appapi/GetBrandDynamicsData.php");
        on(r -> {
            JsonObject u = person(r);
            return u == null ? code(-1) : pageOf(newest(filter(mNotes, x -> s(x, "to").equals(id(u))), "publish_time"),
                    r, "pagesize", 20);
        }, "appapi/ByUserIdGetCommentList.php");
        on(r -> person(r) == null ? code(-1) : pageOf(newest(list(mSeed, "notices"), "publish_time"), r, "pagesize", 20),
                "appapi/GetAppNotice.php");
        on(r -> {
            JsonObject u = person(r);
            return u == null ? code(-1) : pageOf(newest(filter(mMessages, m -> s(m, "user_id").equals(id(u))), "time")
                    .stream().map(this::lead).collect(Collectors.toList()), r, "pagesize", 10);
        }, "appapi/GetUserMessage.php");
        on(r -> {
            JsonObject u = person(r);
            JsonObject m = first(mMessages, x -> s(x, "message_id").equals(r.s("message_id")));
            if (u == null || m == null || !s(m, "user_id").equals(id(u))) {
                return code(u == null ? -1 : 0);
            }
            if (today(l(m, "urge_time"))) {
                return code(-5);
            }
            m.addProperty("is_urge", "1");
            m.addProperty("urge_time", now());
            return code(1);
        }, "api/APP/user_urge_message.php");

        // Articles, comments, praise, collection
        on(this::article, "appapi/getArticleInfo.php");
        on(r -> pageOf(hot(r.s("target_id")).stream().map(c -> comment(c, r.s("user_id"))).collect(Collectors.toList()),
                r, "pagesize", 10), "appapi/Comment/GetHotCommentByArticleId.php");
        on(r -> pageOf(commentsOf(r.s("target_id")).stream().map(c -> comment(c, r.s("user_id"))).collect(Collectors.toList()),
                r, "pagesize", 10), "appapi/Comment/GetWenzhangComment.php");
        on(r -> {
            JsonObject c = first(mComments, x -> s(x, "comment_id").equals(r.s("target_id")));
            return c == null ? code(-2) : ok(comment(c, r.s("user_id")));
        }, "appapi/Comment/GetCommentReply.php");
        on(r -> pageOf(repliesOf(r.s("target_id")).stream().map(this::reply).collect(Collectors.toList()), r, "pagesize", 10),
                "appapi/Comment/GetReply.php");
        on(this::addComment, "api/APP/add_wenzhang_comment.php");
        on(r -> praise(r, mArticles.get(r.s("target_id")), "praise", "a"), "api/APP/wenzhang_hits.php");
        on(r -> praise(r, first(mComments, x -> s(x, "comment_id").equals(r.s("target_id"))), "hits", "c"),
                "api/APP/wenzhang_comment_hits.php");
        on(r -> collect(r, true), "api/APP/add_wenzhang_collection.php");
        on(r -> collect(r, false), "api/APP/del_wenzhang_collection.php");
        on(r -> {
            JsonObject u = person(r);
            return u == null ? code(-1) : pageOf(byTime(map(mCollects, id(u)), mArticles::get, (a, t) -> obj("title", s(a, "title"),
                    "img_url", s(a, "thumb"), "thumb", s(a, "thumb"), "username", s(a, "username"), "hits", s(a, "hits"),
                    "wenzhang_id", s(a, "id"), "publish_time", String.valueOf(t), "is_collect", new JsonPrimitive(true))), r, "pagesize", 10);
        }, "appapi/wenzhang_collection_list.php");
        on(r -> {
            JsonObject u = member(r);
            if (u == null) {
                return code(-1);
            }
            List<JsonObject> mine = new ArrayList<>();
            for (JsonObject c : mComments) {
                if (s(c, "user_id").equals(id(u))) {
                    mine.add(myComment(c, s(c, "comment_id"), s(c, "comment_time")));
                }
            }
            for (JsonObject x : mReplies) {
                if (s(x, "user_id").equals(id(u))) {
                    mine.add(myComment(x, s(x, "comment_id"), s(x, "reply_time")));
                }
            }
            return pageOf(newest(mine, "publish_time"), r, "pagesize", 10);
        }, "appapi/Person/GetArticleComment.php");

        // Company account
        on(r -> {
            JsonObject c = first(mCompanies.values(), x -> s(x, "username").equals(r.s("username"))
                    && s(x, "password").equalsIgnoreCase(r.s("password")));
            if (c == null) {
                return obj("code", -1, "data", null);
            }
            login(c);
            return ok(obj("login_time", s(c, "login_time"), "validate_code", s(c, "validate_code"), "company_id", id(c)));
        }, "api/APP/compony/AppProjectLogin.php");
        on(r -> company(r) == null ? code(-1) : ok(companyInfo(company(r))),
                "api/APP/compony/AppProject.php", "api/APP/compony/Account_information.php");
        on(this::statistics, "api/APP/compony/Data_statistics.php");
        on(r -> {
            JsonObject c = company(r);
            if (c == null) {
                return code(-1);
            }
            List<JsonObject> leads = leads(c);
            int size = Math.max(1, r.i("pagesize", 10));
            if (leads.isEmpty()) {
                return obj("code", 3, "pages", 0, "data", new ArrayList<>());
            }
            return obj("code", 1, "pages", (leads.size() + size - 1) / size, "data", page(leads, r.i("page", 1), size)
                    .stream().map(m -> obj("message_id", s(m, "message_id"), "userLogo", logo(s(m, "user_id")),
                            "content", s(m, "content"), "publish_time", date(l(m, "time"), "yyyy-MM-dd HH:mm"),
                            "is_read", s(m, "is_read"), "realname", s(m, "realname"), "tag", s(m, "tag"),
                            "message_service", s(c, "message_service"))).collect(Collectors.toList()));
        }, "api/APP/compony/ByTargetIdGetMessageDate.php");
        on(r -> {
            JsonObject c = company(r);
            JsonObject m = c == null ? null : first(leads(c), x -> s(x, "message_id").equals(r.s("message_id")));
            if (m == null || !"1".equals(s(c, "message_service"))) {
                return code(c == null ? -1 : 0);
            }
            m.addProperty("is_read", "1");
            return ok(obj("userLogo", logo(s(m, "user_id")), "content", s(m, "content"),
                    "publish_time", date(l(m, "time"), "yyyy-MM-dd HH:mm"), "gender", s(m, "gender"),
                    "realname", s(m, "realname"), "tag", s(m, "tag"), "telephone", s(m, "telephone"),
                    "origin_name", "APP留言 " + s(m, "origin")));
        }, "api/APP/compony/ByMessageId.php");
        on(r -> {
            JsonObject c = company(r);
            JsonObject m = c == null ? null : first(leads(c), x -> s(x, "message_id").equals(r.s("message_id")));
            if (m == null || !r.s("tag").matches("[0-4]")) {
                return code(c == null ? -1 : 0);
            }
            m.addProperty("tag", r.s("tag"));
            return code(1);
        }, "api/APP/compony/ByMessageIdEditTag.php");
        on(r -> {
            JsonObject c = company(r);
            String np = r.s("new_password");
            if (c == null) {
                return code(-1);
            }
            if (!s(c, "password").equalsIgnoreCase(r.s("old_password")) || !np.equals(r.s("ok_password"))) {
                return code(0);
            }
            if (!np.matches("(?=.*[a-z])(?=.*\\d)[a-z\\d]{6,20}")) {
                return code(-6);
            }
            c.addProperty("password", np);
            return code(1);
        }, "api/APP/compony/EditProjectPassWord.php");

        // IM support
        on(r -> ok(mSeed.get("official")), "api/APP/IM/getOfficialAccountList.php");
        on(r -> {
            JsonObject u = member(r);
            return u == null ? code(-1) : ok(obj("account", "jmw" + id(u), "token", token(u)));
        }, "api/APP/IM/getImAccount.php");
        on(r -> {
            JsonObject p = proj(r.s("target_id"));
            return p == null ? obj("code", -2, "data", null)
                    : obj("code", "1".equals(s(p, "im")) ? 1 : 0, "data", obj("target_id", s(p, "project_id")));
        }, "api/APP/IM/getImService.php");
        on(r -> record("first_talk", r, 1), "api/APP/IM/insertFirstTalkRecord.php");
        on(r -> {
            JsonObject p = proj(r.s("target_id"));
            JsonObject c = p == null || !"1".equals(s(p, "im")) ? null
                    : first(mCompanies.values(), x -> s(x, "project_id").equals(s(p, "project_id")));
            return c == null ? obj("code", 0, "data", null) : ok(obj("accid", "jmw" + id(c), "merchants_id", id(c)));
        }, "api/APP/IM/getCurrentMerchants.php");
    }

    // ---------------------------------------------------------------- sessions, SMS

    private static String id(JsonObject o) {
        return o.has("user_id") ? s(o, "user_id") : s(o, "company_id");
    }

    private String hex() {
        return String.format("%016x%016x", mRnd.nextLong(), mRnd.nextLong());
    }

    /** New login_time + validate_code; an older pair stops being accepted (answered with -1). */
    private JsonObject login(JsonObject u) {
        u.addProperty("login_time", String.valueOf(now()));
        u.addProperty("validate_code", hex());
        return u;
    }

    private static boolean session(JsonObject u, Req r) {
        return u != null && !s(u, "validate_code").isEmpty() && s(u, "login_time").equals(r.s("login_time"))
                && s(u, "validate_code").equals(r.s("validate_code"));
    }

    /** The person whose user_id + login_time + validate_code match, else null. */
    private JsonObject person(Req r) {
        JsonObject u = mUsers.get(r.s("user_id"));
        return session(u, r) ? u : null;
    }

    /** For calls that send only user_id: a known user with a live session, else null. */
    private JsonObject member(Req r) {
        JsonObject u = mUsers.get(r.s("user_id"));
        return u != null && !s(u, "validate_code").isEmpty() ? u : null;
    }

    private JsonObject company(Req r) {
        JsonObject c = mCompanies.get(r.s("user_id"));
        return session(c, r) ? c : null;
    }

    private String token(JsonObject u) {
        if (s(u, "token").isEmpty()) {
            u.addProperty("token", hex());
        }
        return s(u, "token");
    }

    private JsonObject byPhone(String phone, String realname) {
        JsonObject u = first(mUsers.values(), x -> phone.equals(s(x, "phone")));
        if (u == null) {
            String id = String.valueOf(++mSeq);
            u = obj("user_id", id, "phone", phone, "realname", "", "nickname", "用户" + phone.substring(Math.max(0, phone.length() - 4)),
                    "gender", "0", "reg_time", String.valueOf(now()), "logo", mImg + "u/" + id + ".png");
            mUsers.put(id, u);
        }
        if (s(u, "realname").isEmpty() && !realname.isEmpty()) {
            u.addProperty("realname", realname);
        }
        return u;
    }

    /** The login answer (TestingAppUser data; leaveMessageUnlogin / CompanyEnter top level). */
    private JsonObject mark(JsonObject u) {
        return obj("user_id", id(u), "login_time", s(u, "login_time"), "validate_code", s(u, "validate_code"),
                "logo", s(u, "logo"), "real_telephone", s(u, "phone"), "realname", s(u, "realname"),
                "nickname", s(u, "nickname"), "reg_time", s(u, "reg_time"), "gender", s(u, "gender"),
                "user_message", userMessages(u), "account", "jmw" + id(u), "token", token(u));
    }

    private JsonObject sms(String phone, int okCode) {
        if (!phone.matches("1\\d{10}")) {
            return code(0);
        }
        String c = String.format("%06d", mRnd.nextInt(1000000));
        mPending.put(phone, c);
        mOutbox.add(phone + " " + c);
        System.out.println("[backend-stub] SMS to " + phone + ": " + c);
        return code(okCode);
    }

    /** A code is good once: the last one sent to that phone. */
    private boolean checkCode(String phone, String c) {
        if (!c.isEmpty() && c.equals(mPending.get(phone))) {
            mPending.remove(phone);
            return true;
        }
        return false;
    }

    String lastCode(String phone) {
        for (int i = mOutbox.size() - 1; i >= 0; i--) {
            if (mOutbox.get(i).startsWith(phone + " ")) {
                return mOutbox.get(i).substring(phone.length() + 1);
            }
        }
        return null;
    }

    List<String> outbox() {
        return new ArrayList<>(mOutbox);
    }

    void setFlag(String kind, String id, String key, String value) {
        JsonObject o = ("company".equals(kind) ? mCompanies : mProjects).get(id);
        if (o == null) {
            throw new IllegalArgumentException("no " + kind + " " + id);
        }
        o.addProperty(key, value);
    }

    private JsonObject record(String kind, Req r, int code) {
        JsonObject x = new JsonObject();
        r.q.forEach(x::addProperty);
        x.addProperty("kind", kind);
        x.addProperty("time", now());
        mRecords.add(x);
        return code(code);
    }

    // ---------------------------------------------------------------- projects

    private JsonObject proj(String id) {
        return mProjects.get(id);
    }

    private int byMessages(JsonObject p) {
        return -n(p, "message_num");
    }

    private boolean hasKey(JsonObject p, String key) {
        return !key.isEmpty() && ("," + s(p, "keys") + ",").contains("," + key + ",");
    }

    /** ids: comma list of parent or child industry ids; empty matches all. */
    private static boolean inIndustry(JsonObject p, String ids) {
        if (ids.isEmpty()) {
            return true;
        }
        for (String id : ids.split(",")) {
            if (id.trim().equals(s(p, "industry_id")) || id.trim().equals(s(p, "industry_child_id"))) {
                return true;
            }
        }
        return false;
    }

    private int industryCount(String id) {
        return filter(mProjects.values(), p -> inIndustry(p, id)).size();
    }

    /** val: a money range's val (getMoney.php); the project's range overlaps it. Empty matches all. */
    private boolean inMoney(JsonObject p, String val) {
        JsonObject m = first(list(mSeed, "money"), x -> s(x, "val").equals(val));
        return m == null || n(p, "min_money") < n(m, "hi") && n(p, "max_money") > n(m, "lo");
    }

    private boolean matches(JsonObject p, String kw) {
        String k = kw.toLowerCase();
        return !k.isEmpty() && (s(p, "brand_name") + " " + s(p, "short_title") + " " + s(p, "tag") + " " + s(p, "industry_name")
                + " " + s(mIndustries.get(s(p, "industry_id")), "sname")).toLowerCase().contains(k);
    }

    private boolean followed(String uid, String pid) {
        return map(mFollows, uid).containsKey(pid);
    }

    private boolean consulted(String uid, String pid) {
        return first(mMessages, m -> s(m, "user_id").equals(uid) && s(m, "project_id").equals(pid)) != null;
    }

    private List<JsonObject> keywords(String kind) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : mSeed.getAsJsonObject("keywords").getAsJsonArray(kind)) {
            JsonObject p = first(mProjects.values(), x -> s(x, "brand_name").equals(e.getAsString()));
            out.add(obj("brand_name", e.getAsString(), "project_id", p == null ? 0 : n(p, "project_id"), "type", 1));
        }
        return out;
    }

    /** Home feed: projects, an article after every third, ads at their displacement. */
    private List<JsonObject> feed() {
        List<JsonObject> out = new ArrayList<>();
        List<JsonObject> arts = new ArrayList<>(mArticles.values());
        int i = 0;
        for (JsonObject p : mProjects.values()) {
            out.add(obj("type", 1, "project", copy(p, "support_v1", tags(p).stream().map(t -> obj("name", t))
                    .collect(Collectors.toList()))));
            if (++i % 3 == 0 && !arts.isEmpty()) {
                out.add(feedArticle(arts.remove(0)));
            }
        }
        arts.forEach(a -> out.add(feedArticle(a)));
        for (JsonObject ad : list(mSeed, "ads")) {
            if ("feed".equals(s(ad, "position"))) {
                out.add(Math.min(out.size(), n(ad.getAsJsonObject("other"), "displacement")), obj("type", 3, "ad", ad));
            }
        }
        return out;
    }

    private JsonObject feedArticle(JsonObject a) {
        return obj("type", 2, "article", obj("id", s(a, "id"), "thumb", s(a, "thumb"), "cat_name", s(a, "cat_name"),
                "username", s(a, "username"), "title", s(a, "title"), "updatetime", s(a, "inputtime"), "hits", n(a, "hits")));
    }

    private static List<String> tags(JsonObject p) {
        List<String> out = new ArrayList<>();
        for (String t : s(p, "tag").split(",")) {
            if (!t.isEmpty()) {
                out.add(t);
            }
        }
        return out;
    }

    private JsonObject followTotal(Req r) {
        String uid = r.s("user_id");
        Set<String> mine = map(mFollows, uid).keySet();
        List<String> others = new ArrayList<>();
        mFollows.forEach((u, f) -> {
            if (!u.equals(uid) && f.keySet().stream().anyMatch(mine::contains)) {
                others.add(u);
            }
        });
        return obj("project", String.valueOf(mine.size()), "user", String.valueOf(others.size()),
                "img", others.stream().limit(6).map(this::logo).collect(Collectors.toList()));
    }

    private JsonObject findList(Req r) {
        String uid = r.s("user_id");
        List<String> hot = new ArrayList<>();
        for (JsonElement e : mSeed.getAsJsonArray("find_hot")) {
            hot.add(String.valueOf(filter(mProjects.values(), p -> inIndustry(p, e.getAsString())).size()));
        }
        return obj("data", rows(sorted(mProjects.values(), this::byMessages), 10, p -> {
            List<String> label = tags(p);
            while (label.size() < 5) {
                label.add("");
            }
            return copy(p, "project_collection", followed(uid, s(p, "project_id")) ? "1" : "0",
                    "is_certified", s(p, "show_1831"), "label", label.subList(0, 5));
        }), "hot_industry", hot);
    }

    private List<JsonObject> related(JsonObject p, String uid) {
        return rows(sorted(filter(mProjects.values(), q -> s(q, "industry_id").equals(s(p, "industry_id"))
                && q != p), this::byMessages), 10, q -> copy(q, "is_collection", followed(uid, s(q, "project_id")) ? "1" : "0",
                "resemble", s(q, "industry_child_id").equals(s(p, "industry_child_id")) ? "90" : "70"));
    }

    private JsonObject similar(Req r) {
        JsonObject p = proj(r.s("pid"));
        List<JsonObject> rel = p == null ? new ArrayList<>() : related(p, r.s("user_id"));
        return rel.isEmpty() ? obj("code", "-2", "data", null)
                : obj("code", "1", "data", obj("project_info", p, "related_project", rel));
    }

    private JsonObject projectInfo(Req r) {
        JsonObject p = proj(r.s("pid"));
        if (p == null) {
            return code(-2);
        }
        String pid = s(p, "project_id");
        JsonObject video = mSeed.getAsJsonObject("video");
        List<JsonObject> msgs = newest(filter(mMessages, m -> s(m, "project_id").equals(pid)), "time");
        return ok(copy(p, "project_collection", followed(r.s("user_id"), pid) ? "1" : "0",
                "project_introduce", s(p, "brand_name") + "：" + s(p, "short_title") + "，主营" + s(p, "product") + "。",
                "reg_time", s(p, "buildtime"), "video_thumb", s(video, "poster"), "video_url", s(video, "video"),
                "sum_money", s(p, "max_money"), "teg_infor", tags(p),
                "join_money", Arrays.asList(obj("fee_name", "投资总额", "fee_lower", s(p, "min_money"), "fee_upper", s(p, "max_money"))),
                "all_imgs_show", Arrays.asList(obj("tid", "1", "pic_add", mImg + "p/" + pid + "_1.png"),
                        obj("tid", "2", "pic_add", mImg + "p/" + pid + "_2.png")),
                "like", related(p, r.s("user_id")),
                "strategy", filter(mArticles.values(), a -> s(a, "project_id").equals(pid)).stream().map(a -> obj(
                        "article_id", s(a, "id"), "label", "1", "title", s(a, "title"), "descriptions", s(a, "descriptions"),
                        "thumb", s(a, "thumb"), "username", s(a, "username"), "user_pic", s(a, "user_logo"),
                        "article_collect", String.valueOf(mCollects.values().stream().filter(m -> m.containsKey(s(a, "id"))).count()),
                        "hits", s(a, "hits"), "comment", String.valueOf(commentsOf(s(a, "id")).size())))
                        .collect(Collectors.toList()),
                "message_data", msgs.stream().limit(10).map(m -> obj("content", s(m, "content"), "time", s(m, "time"),
                        "realname", s(m, "realname"), "reply_content", "", "comeShow", "", "userLogo", logo(s(m, "user_id"))))
                        .collect(Collectors.toList()),
                "project_message_list_day", msgs.stream().filter(m -> today(l(m, "time"))).map(m -> obj("publish_time",
                        s(m, "time"), "realname", s(m, "realname"), "nickname", s(mUsers.get(s(m, "user_id")), "nickname")))
                        .collect(Collectors.toList())));
    }

    private JsonObject follow(Req r, boolean add) {
        JsonObject u = member(r);
        JsonObject p = proj(r.s("project_id"));
        if (u == null || p == null) {
            return code(u == null ? -1 : 0);
        }
        Map<String, Long> f = map(mFollows, id(u));
        if (add) {
            f.putIfAbsent(s(p, "project_id"), now());
        } else {
            f.remove(s(p, "project_id"));
        }
        return ok(obj("p_tag", "p" + s(p, "project_id"), "p_i_tag", "i" + s(p, "industry_id")));
    }

    /** 1831 evaluation report (evaluate) or certificate (!evaluate), built from the seed's cert facts. */
    private JsonObject cert(Req r, boolean evaluate) {
        JsonObject p = proj(r.s("pid"));
        JsonObject c = mSeed.getAsJsonObject("certs").getAsJsonObject(r.s("pid"));
        if (p == null || c == null) {
            return code(-2);
        }
        String pid = s(p, "project_id");
        List<JsonObject> stores = list(c, "stores");
        if (evaluate) {
            List<JsonObject> storeInfo = new ArrayList<>();
            for (int i = 0; i < stores.size(); i++) {
                JsonObject st = stores.get(i);
                storeInfo.add(obj("store", s(st, "store_name"), "info", Arrays.asList(obj("name", "负责人", "value", s(st, "name")),
                        obj("name", "地址", "value", s(st, "address")), obj("name", "经营时长", "value", s(st, "operate_time"))),
                        "check_images", Arrays.asList(mImg + "cert/" + pid + "_s" + i + ".png")));
            }
            return ok(obj("brand_name", s(p, "brand_name"), "project_id", pid,
                    "check_info", obj("logo", s(p, "logo"), "username", s(c, "checker"), "position", s(c, "position"),
                            "brand_name", s(p, "brand_name"), "validity_start", s(c, "validity_start"), "validity_end", s(c, "validity_end")),
                    "summary", s(c, "summary"),
                    "company_info", obj("company_info_data", Arrays.asList(obj("name", "公司名称", "value", s(c, "company_name")),
                            obj("name", "法定代表人", "value", s(c, "legal")), obj("name", "注册资本", "value", s(c, "register_money")),
                            obj("name", "注册地址", "value", s(c, "address"))),
                            "license_img", mImg + "cert/" + pid + "_license.png", "check_img", mImg + "cert/" + pid + "_check.png",
                            "result", s(c, "result")),
                    "create_info", s(c, "company_name") + "成立于" + date(l(c, "term_start"), "yyyy年"),
                    "store", storeInfo, "store_review_results", s(c, "result"),
                    "join_direct_check", Arrays.asList(obj("name", "直营店", "value", storeNames(stores, true)),
                            obj("name", "加盟店", "value", storeNames(stores, false))),
                    "join_direct_result", s(c, "result"), "company_img_url", mImg + "cert/" + pid + "_company.png",
                    "xingxing", c.get("stars"), "report_assessment", s(c, "summary"),
                    "m_url", "http://m.franchise.example/xm" + pid + "/baogao/"));
        }
        Function<JsonObject, JsonObject> store = st -> obj("store_name", s(st, "store_name"), "name", s(st, "name"),
                "opening_time", s(st, "opening_time"), "survey_time", s(st, "survey_time"), "operate_time", s(st, "operate_time"),
                "address", s(st, "address"), n(st, "direct") == 1 ? "direct_store_describe" : "join_store_describe", s(st, "describe"),
                "images", Arrays.asList(mImg + "cert/" + pid + "_" + s(st, "opening_time") + ".png",
                        mImg + "cert/" + pid + "_" + s(st, "opening_time") + "_big.png"));
        return ok(obj("check_data", obj("brand_name", s(p, "brand_name"), "check_time", s(c, "check_time"),
                "check_username", s(c, "checker"), "position", s(c, "position"), "logo", s(p, "logo"),
                "validity_start", s(c, "validity_start"), "validity_end", s(c, "validity_end"), "certification_star", s(c, "star")),
                "company_info", obj("company_name", s(c, "company_name"), "legal", s(c, "legal"), "register_money", s(c, "register_money"),
                        "term_start", s(c, "term_start"), "term_end", s(c, "term_end"), "address", s(c, "address")),
                "direct_store", stores.stream().filter(x -> n(x, "direct") == 1).findFirst().map(store).orElse(null),
                "join_store", stores.stream().filter(x -> n(x, "direct") != 1).map(store).collect(Collectors.toList())));
    }

    private static List<String> storeNames(List<JsonObject> stores, boolean direct) {
        return stores.stream().filter(x -> (n(x, "direct") == 1) == direct).map(x -> s(x, "store_name"))
                .collect(Collectors.toList());
    }

    // ---------------------------------------------------------------- leads (leave messages)

    /** Stores a message from u to target_id: -6 no such project, -4 name not 1-6 CJK chars, -5 already today. */
    private int leave(JsonObject u, Req r) {
        JsonObject p = proj(r.s("target_id"));
        String name = r.s("realname");
        if (p == null) {
            return -6;
        }
        if (!name.matches("[\\u4e00-\\u9fa5]{1,6}")) {
            return -4;
        }
        if (first(mMessages, m -> s(m, "user_id").equals(id(u)) && s(m, "project_id").equals(s(p, "project_id"))
                && today(l(m, "time"))) != null) {
            return -5;
        }
        mMessages.add(obj("message_id", String.valueOf(++mSeq), "user_id", id(u), "project_id", s(p, "project_id"),
                "content", r.s("content"), "realname", name, "gender", r.s("gender"), "telephone", s(u, "phone"),
                "origin", r.s("origin"), "time", now(), "is_read", "0", "is_urge", "0", "tag", "0"));
        p.addProperty("message_num", String.valueOf(n(p, "message_num") + 1));
        if (s(u, "realname").isEmpty()) {
            u.addProperty("realname", name);
        }
        return 1;
    }

    private JsonObject lead(JsonObject m) {
        return copy(proj(s(m, "project_id")), "message_id", s(m, "message_id"), "time", s(m, "time"),
                "content", s(m, "content"), "is_read", s(m, "is_read"), "is_urge", s(m, "is_urge"));
    }

    private List<JsonObject> userMessages(JsonObject u) {
        return newest(filter(mMessages, m -> s(m, "user_id").equals(id(u))), "time").stream().map(m -> {
            JsonObject p = proj(s(m, "project_id"));
            return obj("publish_data", date(l(m, "time"), "yyyy-MM-dd"), "is_read", s(m, "is_read"), "logo", s(p, "logo"),
                    "brand_name", s(p, "brand_name"), "min_money", s(p, "min_money"), "max_money", s(p, "max_money"),
                    "project_id", s(p, "project_id"));
        }).collect(Collectors.toList());
    }

    private List<JsonObject> leads(JsonObject c) {
        return newest(filter(mMessages, m -> s(m, "project_id").equals(s(c, "project_id"))), "time");
    }

    private JsonObject companyInfo(JsonObject c) {
        List<JsonObject> leads = leads(c);
        String count = String.valueOf(leads.size());
        return copy(proj(s(c, "project_id")), "company_id", id(c), "add_time", s(c, "add_time"), "hits", s(c, "hits"),
                "display_position", s(proj(s(c, "project_id")), "show_1831"), "count", count, "all_count", count,
                "day_count", String.valueOf(filter(leads, m -> today(l(m, "time"))).size()),
                "pay_status", "1".equals(s(c, "message_service")) ? "已付费" : "未付费",
                "combiner", s(c, "combiner"), "telephone", s(c, "telephone"), "mobel_num", s(c, "mobel_num"), "email", s(c, "email"));
    }

    private JsonObject statistics(Req r) {
        JsonObject c = company(r);
        if (c == null) {
            return code(-1);
        }
        List<JsonObject> leads = leads(c);
        String month = date(now(), "yyyyMM");
        List<JsonObject> day = filter(leads, m -> today(l(m, "time")));
        int replied = filter(day, m -> "1".equals(s(m, "is_read")) || !"0".equals(s(m, "tag"))).size();
        return ok(obj("all_count", String.valueOf(leads.size()),
                "month_count", String.valueOf(filter(leads, m -> date(l(m, "time"), "yyyyMM").equals(month)).size()),
                "day_count", String.valueOf(day.size()), "reply_data", String.valueOf(replied),
                "isreply", String.valueOf(day.size() - replied)));
    }

    // ---------------------------------------------------------------- person profile

    private JsonObject edit(Req r, String key, Predicate<String> valid) {
        JsonObject u = person(r);
        if (u == null) {
            return code(-1);
        }
        if (!valid.test(r.s(key))) {
            return code(0);
        }
        u.addProperty(key, r.s(key));
        return code(1);
    }

    private Object avatar(Req r) {
        JsonObject u = member(r);
        byte[] file = r.files.values().stream().findFirst().orElse(null);
        if (u == null || file == null || file.length == 0) {
            return code(u == null ? -1 : 0);
        }
        String url = mImg + "avatar/" + id(u) + "_" + (++mSeq) + ".jpg";
        URI uri = URI.create(url);
        mUploads.put(uri.getHost() + uri.getPath(), file);
        u.addProperty("logo", url);
        return obj("imageFile", url);
    }

    private String logo(String uid) {
        return s(mUsers.get(uid), "logo");
    }

    private String name(String uid) {
        JsonObject u = mUsers.get(uid);
        return s(u, "realname").isEmpty() ? s(u, "nickname") : s(u, "realname");
    }

    // ---------------------------------------------------------------- articles & comments

    private JsonObject info(JsonObject a) {
        return obj("project_id", s(a, "id"), "thumb", s(a, "thumb"), "title", s(a, "title"), "hits", s(a, "hits"),
                "inputtime", s(a, "inputtime"));
    }

    private JsonObject article(Req r) {
        JsonObject a = mArticles.get(r.s("id"));
        if (a == null) {
            return code(-2);
        }
        String aid = s(a, "id");
        String uid = r.s("user_id");
        List<JsonObject> comments = commentsOf(aid);
        return ok(obj("title", s(a, "title"), "catid", s(a, "catid"), "user_logo", s(a, "user_logo"),
                "username", s(a, "username"), "inputtime", s(a, "inputtime"), "is_riginal", s(a, "is_riginal"),
                "content", s(a, "content"), "android_html", articleHtml(a),
                "wenzhang_collection", map(mCollects, uid).containsKey(aid) ? "yes" : "no",
                "sum_comment", String.valueOf(comments.size() + filter(mReplies, x -> s(x, "article_id").equals(aid)).size()),
                "is_hits", mPraised.contains("a" + uid + ":" + aid) ? "1" : "0", "sum_hits", s(a, "praise"),
                "project_info", proj(s(a, "project_id")),
                "hot_comment_list", hot(aid).stream().limit(3).map(c -> comment(c, uid)).collect(Collectors.toList()),
                "news_comment_list", comments.stream().limit(10).map(c -> comment(c, uid)).collect(Collectors.toList())));
    }

    private String articleHtml(JsonObject a) {
        StringBuilder b = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>")
                .append(esc(s(a, "title"))).append("</title></head><body><h1>").append(esc(s(a, "title"))).append("</h1>");
        for (String para : s(a, "content").split("\n")) {
            b.append("<p>").append(esc(para)).append("</p>");
        }
        return b.append("<p><img src=\"").append(s(a, "thumb")).append("\"/></p></body></html>").toString();
    }

    private List<JsonObject> commentsOf(String aid) {
        return newest(filter(mComments, c -> s(c, "article_id").equals(aid)), "comment_time");
    }

    private List<JsonObject> hot(String aid) {
        return sorted(filter(commentsOf(aid), c -> n(c, "hits") > 0), c -> -n(c, "hits"));
    }

    private List<JsonObject> repliesOf(String cid) {
        return newest(filter(mReplies, x -> s(x, "comment_id").equals(cid)), "reply_time");
    }

    private JsonObject comment(JsonObject c, String viewer) {
        String cid = s(c, "comment_id");
        List<JsonObject> replies = repliesOf(cid);
        return obj("comment_id", cid, "user_id", s(c, "user_id"), "content", s(c, "content"),
                "comment_time", s(c, "comment_time"), "hits", s(c, "hits"), "reply_num", String.valueOf(replies.size()),
                "comment_logo", logo(s(c, "user_id")), "realname", name(s(c, "user_id")),
                "is_hits", mPraised.contains("c" + viewer + ":" + cid) ? "1" : "0",
                "reply", page(replies, 1, 10).stream().map(this::reply).collect(Collectors.toList()));
    }

    private JsonObject reply(JsonObject x) {
        return obj("reply_id", s(x, "reply_id"), "content", s(x, "content"), "user_id", s(x, "user_id"),
                "reply_time", s(x, "reply_time"), "to_user_id", s(x, "to_user_id"), "realname", name(s(x, "user_id")),
                "reply_logo", logo(s(x, "user_id")), "to_realname", name(s(x, "to_user_id")));
    }

    private JsonObject myComment(JsonObject x, String cid, String time) {
        JsonObject a = mArticles.get(s(x, "article_id"));
        return obj("comment_id", cid, "content", s(x, "content"), "publish_time", time, "wenzhang_id", s(a, "id"),
                "title", s(a, "title"), "realname", name(s(x, "user_id")), "logo", logo(s(x, "user_id")), "thumb", s(a, "thumb"));
    }

    /** A comment, or a reply when reply_comment_id is given; at most 10 a day (-3). */
    private JsonObject addComment(Req r) {
        JsonObject u = person(r);
        JsonObject a = mArticles.get(r.s("target_id"));
        String content = r.s("content");
        if (u == null) {
            return code(-1);
        }
        if (a == null || content.isEmpty()) {
            return code(0);
        }
        String uid = id(u);
        if (filter(mComments, c -> s(c, "user_id").equals(uid) && today(l(c, "comment_time"))).size()
                + filter(mReplies, c -> s(c, "user_id").equals(uid) && today(l(c, "reply_time"))).size() >= 10) {
            return code(-3);
        }
        String cid = r.s("reply_comment_id");
        if (cid.isEmpty()) {
            mComments.add(obj("comment_id", String.valueOf(++mSeq), "article_id", s(a, "id"), "user_id", uid,
                    "content", content, "comment_time", now(), "hits", 0));
            return code(1);
        }
        JsonObject c = first(mComments, x -> s(x, "comment_id").equals(cid));
        if (c == null) {
            return code(0);
        }
        String to = r.s("to_user_id").isEmpty() || "0".equals(r.s("to_user_id")) ? s(c, "user_id") : r.s("to_user_id");
        mReplies.add(obj("reply_id", String.valueOf(++mSeq), "comment_id", cid, "article_id", s(c, "article_id"),
                "user_id", uid, "content", content, "reply_time", now(), "to_user_id", to, "to_reply_id", r.s("to_reply_id")));
        note(to, uid, "0", content, mArticles.get(s(c, "article_id")));
        return code(1);
    }

    /** Entry for the receiver's 评论及赞 list (is_point_praise "0" reply, "1" like). */
    private void note(String to, String from, String praise, String content, JsonObject a) {
        if (!to.equals(from)) {
            long t = now();
            mNotes.add(obj("to", to, "id", String.valueOf(++mSeq), "comment_user_id", to, "reply_comment_user_id", from,
                    "wenzhang_id", s(a, "id"), "is_point_praise", praise, "publish_time", String.valueOf(t),
                    "publish_date", date(t, "yyyy-MM-dd"), "reply_user_name", name(from), "reply_comment_content", content,
                    "title", s(a, "title"), "thumb", s(a, "thumb")));
        }
    }

    /** Praise of an article ("a", counter praise) or a comment ("c", counter hits); repeat -3. */
    private JsonObject praise(Req r, JsonObject target, String counter, String kind) {
        JsonObject u = person(r);
        if (u == null || target == null) {
            return code(u == null ? -1 : 0);
        }
        String key = kind + id(u) + ":" + s(target, "a".equals(kind) ? "id" : "comment_id");
        if (!mPraised.add(key)) {
            return code(-3);
        }
        target.addProperty(counter, String.valueOf(n(target, counter) + 1));
        if ("c".equals(kind)) {
            note(s(target, "user_id"), id(u), "1", s(target, "content"), mArticles.get(s(target, "article_id")));
        }
        return code(1);
    }

    private JsonObject collect(Req r, boolean add) {
        JsonObject u = member(r);
        JsonObject a = mArticles.get(r.s("wenzhang_id"));
        if (u == null || a == null) {
            return code(u == null ? -1 : 0);
        }
        Map<String, Long> c = map(mCollects, id(u));
        if (!add) {
            c.remove(s(a, "id"));
        } else if (!c.containsKey(s(a, "id"))) {
            if (c.size() >= 50) {
                return code(-4);
            }
            c.put(s(a, "id"), now());
        }
        return code(1);
    }

    // ---------------------------------------------------------------- files: images, pages, updates

    private Object files(Req r) {
        String p = r.path.toLowerCase(Locale.ROOT);
        byte[] up = mUploads.get(r.host + r.path);
        if (up != null) {
            return new Raw("image/jpeg", up);
        }
        if (p.matches(".*\\.(png|jpe?g|gif|webp|bmp)$")) {
            return new Raw("image/png", png(r.host + r.path));
        }
        if (p.matches("/zhjj_lm/\\d+\\.html") && mArticles.containsKey(p.replaceAll("\\D", ""))) {
            return new Raw("text/html; charset=utf-8", articleHtml(mArticles.get(p.replaceAll("\\D", ""))).getBytes(StandardCharsets.UTF_8));
        }
        JsonObject page = mSeed.getAsJsonObject("pages").getAsJsonObject(r.path);
        if (page != null) {
            String t = esc(s(page, "title"));
            return new Raw("text/html; charset=utf-8", ("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + t
                    + "</title></head><body><h1>" + t + "</h1><p>" + esc(s(page, "body")) + "</p></body></html>")
                    .getBytes(StandardCharsets.UTF_8));
        }
        if (p.startsWith("/app/android/res/") && p.endsWith(".txt")) {
            String stem = r.path.substring(r.path.lastIndexOf('/') + 1).replace(".txt", "").replaceFirst("^app_version_", "");
            return copy(mSeed.getAsJsonObject("app_version"), "url", "http://downloads.example/app/android/res/" + stem + ".apk");
        }
        if (p.startsWith("/app/android/res/") && p.endsWith(".apk")) {
            return new Raw("application/vnd.android.package-archive", ("placeholder " + r.path).getBytes(StandardCharsets.UTF_8));
        }
        return null;
    }

    /** A 48x48 solid PNG, its colour picked from the URL so different images tell apart. */
    static byte[] png(String key) {
        int rgb = PALETTE[Math.floorMod(key.hashCode(), PALETTE.length)];
        int w = 48;
        try {
            ByteArrayOutputStream pixels = new ByteArrayOutputStream();
            try (DeflaterOutputStream z = new DeflaterOutputStream(pixels)) {
                for (int y = 0; y < w; y++) {
                    z.write(0);
                    for (int x = 0; x < w; x++) {
                        z.write(rgb >> 16);
                        z.write(rgb >> 8);
                        z.write(rgb);
                    }
                }
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            DataOutputStream d = new DataOutputStream(out);
            d.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
            chunk(d, "IHDR", new byte[]{0, 0, 0, (byte) w, 0, 0, 0, (byte) w, 8, 2, 0, 0, 0});
            chunk(d, "IDAT", pixels.toByteArray());
            chunk(d, "IEND", new byte[0]);
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void chunk(DataOutputStream d, String type, byte[] data) throws IOException {
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        d.writeInt(data.length);
        d.write(t);
        d.write(data);
        d.writeInt((int) crc.getValue());
    }

    // ---------------------------------------------------------------- generic helpers

    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            o.add((String) kv[i], j(kv[i + 1]));
        }
        return o;
    }

    static JsonElement j(Object v) {
        if (v == null) {
            return JsonNull.INSTANCE;
        }
        if (v instanceof JsonElement) {
            return (JsonElement) v;
        }
        if (v instanceof Number) {
            return new JsonPrimitive((Number) v);
        }
        if (v instanceof Collection) {
            JsonArray a = new JsonArray();
            for (Object x : (Collection<?>) v) {
                a.add(j(x));
            }
            return a;
        }
        return new JsonPrimitive(v.toString());
    }

    /** A copy of o with the given keys set (o may be null: then just the keys). */
    static JsonObject copy(JsonObject o, Object... kv) {
        JsonObject c = o == null ? new JsonObject() : o.deepCopy();
        obj(kv).entrySet().forEach(e -> c.add(e.getKey(), e.getValue()));
        return c;
    }

    static String s(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static long l(JsonObject o, String k) {
        try {
            return Long.parseLong(s(o, k));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static int n(JsonObject o, String k) {
        return (int) l(o, k);
    }

    static JsonObject code(int c) {
        return obj("code", c);
    }

    static JsonObject ok(Object data) {
        return obj("code", 1, "data", data);
    }

    static List<JsonObject> list(JsonObject o, String k) {
        List<JsonObject> out = new ArrayList<>();
        JsonArray a = o.getAsJsonArray(k);
        if (a != null) {
            for (JsonElement e : a) {
                out.add(e.isJsonObject() ? e.getAsJsonObject() : obj("value", e));
            }
        }
        return out;
    }

    static <T> List<T> filter(Collection<T> all, Predicate<T> f) {
        return all.stream().filter(f).collect(Collectors.toList());
    }

    static <T> T first(Collection<T> all, Predicate<T> f) {
        return all.stream().filter(f).findFirst().orElse(null);
    }

    static int count(List<JsonObject> records, String kind, Predicate<JsonObject> f) {
        return filter(records, x -> kind.equals(s(x, "kind")) && f.test(x)).size();
    }

    static long sum(Collection<JsonObject> all, String k) {
        return all.stream().mapToLong(o -> l(o, k)).sum();
    }

    static List<JsonObject> sorted(Collection<JsonObject> all, ToIntFunction<JsonObject> key) {
        return all.stream().sorted(Comparator.comparingInt(key)).collect(Collectors.toList());
    }

    /** Newest first by an epoch-seconds field; stable for equal times (later-added first). */
    static List<JsonObject> newest(List<JsonObject> all, String timeKey) {
        List<JsonObject> out = new ArrayList<>(all);
        Collections.reverse(out);
        out.sort(Comparator.comparingLong((JsonObject o) -> -l(o, timeKey)));
        return out;
    }

    /** rows: map the first `limit` items (0 = all). */
    static List<JsonObject> rows(Collection<JsonObject> all, int limit, Function<JsonObject, JsonObject> f) {
        return all.stream().limit(limit > 0 ? limit : Long.MAX_VALUE).map(f).collect(Collectors.toList());
    }

    /** id -> time maps (follows, collections, visits) as rows, newest first. */
    private List<JsonObject> byTime(Map<String, Long> ids, BiFunction<JsonObject, Long, JsonObject> f) {
        return byTime(ids, this::proj, f);
    }

    private static List<JsonObject> byTime(Map<String, Long> ids, Function<String, JsonObject> lookup,
                                           BiFunction<JsonObject, Long, JsonObject> f) {
        List<Map.Entry<String, Long>> es = new ArrayList<>(ids.entrySet());
        Collections.reverse(es);
        es.sort(Comparator.comparingLong((Map.Entry<String, Long> e) -> -e.getValue()));
        List<JsonObject> out = new ArrayList<>();
        for (Map.Entry<String, Long> e : es) {
            JsonObject o = lookup.apply(e.getKey());
            if (o != null) {
                out.add(f.apply(o, e.getValue()));
            }
        }
        return out;
    }

    static <T> List<T> page(List<T> all, int page, int size) {
        int from = (Math.max(1, page) - 1) * size;
        return size <= 0 || from >= all.size() ? new ArrayList<>() : new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }

    /** The paged list answer: {code: 1, data: [...]} or {code: -2, data: []} past the end. */
    static JsonObject pageOf(List<JsonObject> all, Req r, String sizeKey, int defSize) {
        List<JsonObject> rows = page(all, r.i("page", 1), r.i(sizeKey, defSize));
        return obj("code", rows.isEmpty() ? -2 : 1, "data", rows);
    }

    static Map<String, Long> map(Map<String, Map<String, Long>> m, String uid) {
        return m.computeIfAbsent(uid, k -> new LinkedHashMap<>());
    }

    static long now() {
        return System.currentTimeMillis() / 1000;
    }

    static String date(long secs, String fmt) {
        return new SimpleDateFormat(fmt, Locale.CHINA).format(new Date(secs * 1000));
    }

    static boolean today(long secs) {
        return secs > 0 && date(secs, "yyyyMMdd").equals(date(now(), "yyyyMMdd"));
    }

    static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
