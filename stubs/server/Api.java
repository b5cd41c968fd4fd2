package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.UUID;

/**
 * Part of the REST server replacement (see AppServer): the app's endpoints and their state, kept
 * in memory. Request keys are matched without regard to case, so "GroupId", "GroupID" and
 * "groupId" are one key; the answers use the field names of the app's data classes.
 */
final class Api {
    static final int OWNER = 60, MANAGER = 30, MEMBER = 0;
    static final int GROUP_NOT_EXIST = 14008, POST_NOT_EXIST = 18009, NOT_LOGGED_IN = 401, REFUSED = 403, BAD_REQUEST = 400;

    static final class ApiError extends Exception {
        final int code;

        ApiError(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    /** Command-line settings: accounts, the audit-check switch, the published version, the file folder, the activity ideas. */
    static final class Settings {
        final Map<Integer, String> users = new LinkedHashMap<>();
        /** The platform's activity ideas ("originals") that group admins publish as activities: title to description. */
        final Map<String, String> ideas = new LinkedHashMap<>();
        /** Each user's albums made elsewhere (the app only picks them): "MID:TITLE:FILE[,FILE...]", picture files on disk. */
        final List<String> albums = new ArrayList<>();
        boolean audit;
        String version = "", durl = "", log = "";
        boolean force;
        File files;

        static Settings parse(String... args) {
            Settings s = new Settings();
            for (int i = 0; i < args.length; i++) {
                String a = args[i];
                if (a.equals("--audit")) s.audit = true;
                else if (a.equals("--force")) s.force = true;
                else if (i + 1 < args.length) {
                    String v = args[++i];
                    if (a.equals("--user")) {
                        int colon = v.indexOf(':');
                        s.users.put(Integer.parseInt(colon < 0 ? v : v.substring(0, colon)), colon < 0 ? v : v.substring(colon + 1));
                    } else if (a.equals("--idea")) {
                        int colon = v.indexOf(':');
                        s.ideas.put(colon < 0 ? v : v.substring(0, colon), colon < 0 ? "" : v.substring(colon + 1));
                    } else if (a.equals("--album")) s.albums.add(v);
                    else if (a.equals("--version")) s.version = v;
                    else if (a.equals("--durl")) s.durl = v;
                    else if (a.equals("--log")) s.log = v;
                    else if (a.equals("--files")) s.files = new File(v);
                }
            }
            try {
                if (s.files == null) s.files = Files.createTempDirectory("app-server-files").toFile();
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            s.files.mkdirs();
            return s;
        }
    }

    static final class User {
        String id, nick, image = "";
        int mid;
        String token = "", phone = "";
    }

    static final class Group {
        String id, name, desc, image, ownerId;
        long createTime;
        /** BZGroupType: 8 a super group (an umbrella over groups), else a plain group. */
        int type;
        final Map<String, Integer> roles = new LinkedHashMap<>();
        final Map<String, Long> joinTimes = new HashMap<>();
        final List<Label> labels = new ArrayList<>();
        /** Each member's completed group tasks (their TaskId). */
        final Map<String, Set<Integer>> tasks = new HashMap<>();
        /** The pinned topics' ids, in the order shown (the home's topic tabs). */
        final List<String> stick = new ArrayList<>();
    }

    static final class Label {
        String id, groupId, name;
        int role;
    }

    static final class Post {
        String id, userId, groupId, activityId, text, title, location, relationId, videoId;
        int type;
        long createTime, albumId;
        JsonElement rich, images;
        /** Blocked by the group's owner or a manager (hidden from the feeds). */
        boolean blocked;
        /** Its bulletin entry's id while on the bulletin, else "". */
        String boardId = "";
        final Set<String> likes = new LinkedHashSet<>();
        final List<String> labels = new ArrayList<>();
        final List<Comment> comments = new ArrayList<>();
    }

    static final class Comment {
        String id, postId, userId, parentId = "", replyCId = "", replyUserId = "", text, image;
        int level, stick;
        /** A teacher's review of a homework post (gp/homework/add_review). */
        boolean review;
        long createTime;
        JsonElement rich;
        final List<Comment> replies = new ArrayList<>();
    }

    static final class Activity {
        String id, groupId, userId, title, image, originalId = "";
        /** Its bulletin entry's id while the group's bulletin shows it, else "". */
        String boardId = "";
        long startTime, endTime, createTime;
        int allowShare;
        JsonElement nodes;
        final List<String> posts = new ArrayList<>();
    }

    /** A user's album: pictures (stored files' ids) under a title, newest album first. */
    static final class Album {
        long id, createTime;
        String userId, title;
        final List<String> pictures = new ArrayList<>();
    }

    static final class Stored {
        String id, qetag;
        int type;
        long size, time;
        File file;
    }

    static final class Upload {
        String id, key, qetag;
        long size, chunkSize;
        int chunkCount, type;
        final Map<Integer, String> md5s = new HashMap<>();
        final Map<Integer, byte[]> chunks = new HashMap<>();
    }

    final Settings settings;
    volatile String baseUrl = "";
    private long seq = 1000;
    private final Map<String, User> users = new LinkedHashMap<>();
    private final Map<String, User> tokens = new HashMap<>();
    private final Map<String, Group> groups = new LinkedHashMap<>();
    /** Each user's quick-entry groups (ids), in the user's order. */
    private final Map<String, List<String>> shortcuts = new HashMap<>();
    private final Map<String, Post> posts = new LinkedHashMap<>();
    private final Map<String, Comment> comments = new HashMap<>();
    private final Map<String, Activity> activities = new LinkedHashMap<>();
    private final Map<String, List<JsonObject>> messages = new HashMap<>();
    private final Map<String, Stored> files = new LinkedHashMap<>();
    /** Articles by id: the author, the items as sent (text items, media ids), the update time. */
    private final Map<String, JsonObject> articles = new LinkedHashMap<>();
    private final Map<String, Upload> uploads = new HashMap<>();
    private final List<Album> albums = new ArrayList<>();
    /** The push device each user last registered. */
    private final Map<String, JsonObject> devices = new HashMap<>();
    /** PC web logins by the device id of their QR code: the user who scanned it, and 1 scanned / 2 confirmed. */
    private final Map<String, String[]> pcLogins = new HashMap<>();
    /** The posts each user opened, the latest first (the browsing history). */
    private final Map<String, List<String>> viewed = new HashMap<>();
    /** The accounts bound by a scanned bind code: the scanned account's id to the user who confirmed it. */
    private final Map<String, String> opBindings = new HashMap<>();
    /** The state changes (post or comment deleted) of each message that the app has acknowledged. */
    private final Map<String, Set<Integer>> ackedChanges = new HashMap<>();

    Api(Settings settings) {
        this.settings = settings;
        for (Map.Entry<Integer, String> e : settings.users.entrySet()) {
            User u = new User();
            u.mid = e.getKey();
            u.id = String.valueOf(e.getKey());
            u.nick = e.getValue();
            users.put(u.id, u);
        }
        for (String spec : settings.albums) addAlbum(spec);
    }

    /** An album of the --album option: its pictures are stored as the user's uploaded files. */
    private void addAlbum(String spec) {
        String[] parts = spec.split(":", 3);
        Album a = new Album();
        a.id = Long.parseLong(nextId());
        a.userId = parts[0];
        a.title = parts[1];
        a.createTime = now();
        for (String path : parts.length > 2 ? parts[2].split(",") : new String[0]) {
            try {
                byte[] data = Files.readAllBytes(new File(path).toPath());
                String etag = qetag(data);
                Stored s = byQetag(etag);
                a.pictures.add((s != null ? s : store(data, etag, 0)).id);
            } catch (IOException e) {
                throw new IllegalArgumentException("--album " + spec, e);
            }
        }
        albums.add(0, a);
    }

    private String nextId() {
        return String.valueOf(++seq);
    }

    // ---- the REST endpoints (HttpResult answers) ----

    synchronized Object call(String path, JsonObject q, String token) throws ApiError {
        switch (path) {
            case "shutterbugs/v1/user/auth/simlogin": return login(q);
            case "group/v1/config/app/audit/check": return audit();
            case "group/v1/config/app/version/check": return upgrade(q);
            default: break;
        }
        switch (path) {
            case "group/v1/comment/list/get": return commentList(post(q), q);
            case "group/v1/comment/reply/list/get": return replyList(comment(q), q);
            case "group/v1/label/list_by_group_id": return labels(group(q), q);
            case "group/v1/label/list_by_post_id": return postLabels(post(q));
            case "group/v2/activity/list": case "group/v1/activity/list_post_activity": case "group/v1/activity/list_post_activity_recommend": return activityList(group(q), q);
            case "group/v1/activity/get": return one("Info", activityJson(activity(q)));
            case "group/v1/resource/getImgUpInfo": return imageUploadInfo(q);
            case "group/v1/comment/locate": return locateComment(comment(q), q);
            case "group/v1/post/list_favor_users": return likers(post(q), q);
            case "group/v1/group/base_infos": return baseInfos(q);
            case "group/v1/resource/imgUrls": return imageUrls(q);
            case "group/v1/user/getUsersBaseInfo": return usersBaseInfo(q);
            case "group/v1/config/all/common": return one("Dynamic", new JsonObject());
            default: break;
        }
        User me = me(q, token);
        switch (path) {
            case "group/v1/user/refreshInfo": return userJson(me);
            case "group/v1/user/auth/logout": tokens.remove(me.token); me.token = ""; devices.remove(me.id); return JsonNull.INSTANCE;
            case "group/v1/msg/notification/device/add": devices.put(me.id, q); return JsonNull.INSTANCE;
            case "group/v2/group/create": return createGroup(me, q);
            case "group/v1/group/get": return groupData(me, group(q));
            case "group/v1/group/shortcut": return myGroups(me);
            case "group/v1/group/listByPage": case "group/v1/group/listByInc": return myGroupsByPage(me);
            case "group/v1/group/lpt_groups": return groupsToPostIn(me);
            case "group/v1/group/members": return members(me, group(q), q);
            case "group/v1/group/allMembers": return allMembers(me, group(q), q);
            case "group/v1/group/isMember": return isMember(me, group(q));
            case "group/v1/group/join/state": case "shutterbugs/v1/group/join/state": return groupState(me, group(q));
            case "group/v1/group/exit": return exitGroup(me, group(q));
            case "group/v1/group/task/complete": return completeTask(me, group(q), (int) num(q, "TaskId"));
            case "group/v1/group/kick": return kick(me, group(q), str(q, "OpUserId"));
            case "group/v1/group/update": return updateGroup(me, group(q), q);
            case "group/v1/group/add_admins": return setManagers(me, group(q), q, MANAGER);
            case "group/v1/group/cancel_admins": return setManagers(me, group(q), q, MEMBER);
            case "group/v1/group/admins": return managers(group(q), q);
            case "group/v1/group/changeowner": return changeOwner(me, group(q), str(q, "UserId"));
            case "group/v1/user/updateName": return updateUser(me, str(q, "Name"), null);
            case "group/v1/user/qrcode/login/auth": return pcLogin(me, str(q, "Did"), (int) num(q, "Status"));
            case "group/v1/user/qrcode/bind_op": return bindOp(me, q);
            case "group/v1/user/updateImage": return updateUser(me, null, str(q, "ImageID"));
            case "group/v1/post/addpost": return addPost(me, q);
            case "group/v1/post/preflight": return preflight(me, group(q));
            case "group/v1/album/mine": return myAlbums(me, q);
            case "group/v1/post/get": return one("Info", postDetail(me, view(me, post(q))));
            case "group/v1/post/delete": return deletePost(me, post(q));
            case "group/v2/post/listOfGroup": case "group/v1/post/rec_post": return groupFeed(me, q);
            case "group/v1/square/rec_post": return squareFeed(me, q);
            case "group/v1/post/listOfMe": return userFeed(me, q);
            case "group/v1/post/list_by_label_id": return labelFeed(me, q);
            case "group/v1/post/block": return block(me, post(q), true);
            case "group/v1/post/unblock": return block(me, post(q), false);
            case "group/v1/post/list_block": return blockedPosts(me, group(q), q);
            case "group/v1/post/view_history": return history(me, q);
            case "group/v1/post/list_user_super_post": return superGroupPosts(me, q);
            case "group/v1/group/add_board": return posts.containsKey(str(q, "RelationID")) ? addPostToBoard(me, group(q), q)
                    : addBoard(me, group(q), str(q, "RelationID"));
            case "group/v1/post/favor/add": return like(me, post(q), true);
            case "group/v1/post/favor/del": return like(me, post(q), false);
            case "group/v1/comment/create": return addComment(me, q);
            case "group/v1/comment/reply/create": return addReply(me, q);
            case "group/v1/comment/stick/add": return stickComment(me, comment(q), 1);
            case "group/v1/comment/stick/cancel": return stickComment(me, comment(q), 0);
            case "group/v1/comment/delete": case "group/v1/comment/reply/delete": return deleteComment(me, comment(q));
            case "group/v1/label/add": return addLabel(me, group(q), q);
            case "group/v1/label/update": return updateLabel(me, q);
            case "group/v1/label/delete": return deleteLabel(me, q);
            case "group/v1/post/update_label": return updatePostLabels(me, post(q), q);
            case "group/v1/label/stick/save": return pinLabels(me, group(q), q);
            case "group/v1/user/setShortcutGroups": return setShortcuts(me, q);
            case "group/v1/group/app_list": return groupApps(me, group(q));
            case "group/v1/group/join/count": return joinApplications(me, group(q));
            case "group/v1/group/listAllSuperGroupsBySubID": return superGroupRelations(me, group(q));
            case "group/v3/activity/listOfMain": return homeActivities(me, group(q), q);
            case "group/v2/activity/add": return addActivity(me, group(q), q);
            case "group/v1/activity/update": return updateActivity(me, activity(q), q);
            case "group/v1/activity/delete": return deleteActivity(me, activity(q));
            case "group/v1/group/remove_board": return removeBoard(me, str(q, "ID"));
            case "group/v1/original/listGlobal": return ideas(q);
            case "group/v1/activity/countByOriginal": return ideaCount(group(q), str(q, "OriginalId"));
            case "group/v1/activity/add": return addActivityOfIdea(me, group(q), q);
            case "group/v1/post/add_post_to_activity": return joinActivity(me, activity(q), post(q));
            case "gp/homework/add_review": return addReview(me, post(q), q);
            case "homework/list_by_group": case "homework/list_by_student": return reviewedHomework(me, group(q), q);
            case "homework/list_by_postid": return homeworkByIds(me, group(q), q);
            case "homework/get_student_work": return one("Info", postJson(me, post(q)));
            case "homework/list_review": return reviews(post(q), q);
            case "homework/delete_student_work": return deletePost(me, post(q));
            case "group/v2/msg/list/fetch": return fetchMessages(me, q);
            case "group/v1/msg/list/ack": return ackMessages(me, q);
            case "group/v1/msg/changeMsg/ack": return ackChanges(q);
            case "group/v1/group/join_by_code": return joinByCode(me, str(q, "code"));
            case "v1/account/binding/get_country_code": return countryCodes();
            case "v1/account/binding/send_phone_num_verification_code": return sendSms(me, q);
            case "v1/account/binding/binding_phone_num_by_verification_code": return bindPhone(me, q);
            case "group/v1/article/add": case "group/v1/article/update": return saveArticle(me, q);
            case "group/v1/article/list": return articles(me);
            case "group/v1/article/get": return articleJson(article(me, q));
            case "group/v1/article/delete": articles.remove(article(me, q).get("Id").getAsString()); return JsonNull.INSTANCE;
            default: throw new ApiError(404, "no such endpoint: " + path);
        }
    }

    private User me(JsonObject q, String token) throws ApiError {
        User u = token == null ? null : tokens.get(token);
        if (u == null) u = tokens.get(str(q, "Token"));
        if (u == null) u = users.get(str(q, "UserId", "uid", "OwnerId"));
        if (u == null || u.token.isEmpty()) throw new ApiError(NOT_LOGGED_IN, "请先登录");
        return u;
    }

    /** A PC web login: the app's user scans the page's code (1), then confirms it (2); only the scanner may confirm. */
    private Object pcLogin(User me, String did, int status) throws ApiError {
        if (did.isEmpty() || status < 1 || status > 2) throw new ApiError(BAD_REQUEST, "二维码无效");
        String[] held = pcLogins.get(did);
        if (status == 2 && (held == null || !held[0].equals(me.id))) throw new ApiError(REFUSED, "二维码已失效");
        pcLogins.put(did, new String[]{me.id, String.valueOf(status)});
        return JsonNull.INSTANCE;
    }

    /** The scanned account (OpMid, one of the server's accounts) is bound to the signed-in user. */
    private Object bindOp(User me, JsonObject q) throws ApiError {
        User op = users.get(String.valueOf(num(q, "OpMid")));
        if (op == null) throw new ApiError(REFUSED, "帐号不存在");
        opBindings.put(op.id, me.id);
        return JsonNull.INSTANCE;
    }

    /** Check-mode login: the account id must be one of the server's accounts. */
    private Object login(JsonObject q) throws ApiError {
        User u = users.get(String.valueOf(num(q, "MId", "Mid")));
        if (u == null) throw new ApiError(REFUSED, "帐号密码错误");
        tokens.remove(u.token);
        u.token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(u.token, u);
        return userJson(u);
    }

    private Object audit() {
        JsonObject o = new JsonObject();
        o.addProperty("Check", settings.audit);
        o.addProperty("ErrorMsg", "");
        return o;
    }

    private Object upgrade(JsonObject q) {
        JsonObject o = new JsonObject();
        boolean newer = !settings.version.isEmpty() && compareVersions(settings.version, str(q, "AppVer")) > 0;
        o.addProperty("Version", settings.version);
        o.addProperty("IsUpdate", newer);
        o.addProperty("ForceUpdate", newer && settings.force);
        o.addProperty("UpdateLog", settings.log);
        o.addProperty("Durl", settings.durl);
        return o;
    }

    static int compareVersions(String a, String b) {
        String[] x = a.split("\\D+"), y = b.split("\\D+");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            long p = i < x.length && !x[i].isEmpty() ? Long.parseLong(x[i]) : 0, r = i < y.length && !y[i].isEmpty() ? Long.parseLong(y[i]) : 0;
            if (p != r) return p > r ? 1 : -1;
        }
        return 0;
    }

    // ---- groups ----

    private Object createGroup(User me, JsonObject q) throws ApiError {
        String name = str(q, "Name", "GroupName").trim();
        if (name.isEmpty()) throw new ApiError(BAD_REQUEST, "群名称不能为空");
        Group g = new Group();
        g.id = nextId();
        g.name = name;
        g.desc = str(q, "Desc", "Introduction");
        g.image = fileUrl(str(q, "Image", "ImageId"));
        g.ownerId = me.id;
        g.type = (int) num(q, "BZGroupType");
        g.createTime = now();
        g.roles.put(me.id, OWNER);
        g.joinTimes.put(me.id, g.createTime);
        groups.put(g.id, g);
        return groupData(me, g);
    }

    private Group group(JsonObject q) throws ApiError {
        Group g = groups.get(str(q, "GroupId", "GroupID"));
        if (g == null) throw new ApiError(GROUP_NOT_EXIST, "群不存在");
        return g;
    }

    private JsonObject groupInfo(User viewer, Group g) {
        JsonObject o = new JsonObject();
        Integer role = g.roles.get(viewer.id);
        o.addProperty("Id", g.id);
        o.addProperty("Name", g.name);
        o.addProperty("Desc", g.desc);
        o.addProperty("OwnerId", g.ownerId);
        o.addProperty("Image", g.image);
        o.addProperty("Avatar", g.image);
        o.addProperty("Role", role == null ? 0 : role);
        o.addProperty("State", role == null ? 0 : 1);
        o.addProperty("InviteCode", inviteCode(g));
        // the invitation link (the page under the web URL that the app's scan recognises), the viewer as the inviter
        o.addProperty("InviteUrl", baseUrl + "h5/group_invitation/" + g.id + "?InviteUserId=" + viewer.id);
        o.addProperty("Nums", g.roles.size());
        o.addProperty("BZGroupType", g.type);
        o.addProperty("CreateTime", g.createTime);
        o.addProperty("JoinTime", role == null ? 0 : g.joinTimes.get(viewer.id));
        int count = 0;
        for (Post p : posts.values()) if (p.groupId.equals(g.id)) count++;
        o.addProperty("PostNum", count);
        JsonArray admins = new JsonArray();
        for (Map.Entry<String, Integer> e : g.roles.entrySet()) if (e.getValue() >= MANAGER) admins.add(e.getKey());
        o.add("Admin", admins);
        return o;
    }

    private Object groupData(User me, Group g) {
        JsonObject o = new JsonObject();
        o.add("Info", groupInfo(me, g));
        Integer role = g.roles.get(me.id);
        o.addProperty("Role", role == null ? 0 : role);
        JsonArray members = new JsonArray();
        for (String id : g.roles.keySet()) members.add(userInfo(users.get(id)));
        o.add("GroupMembers", members);
        o.addProperty("LabelCount", g.labels.size());
        o.add("StickLabels", pinned(g));
        return o;
    }

    private List<Group> groupsOf(User me) {
        List<Group> list = new ArrayList<>();
        for (Group g : groups.values()) if (g.roles.containsKey(me.id)) list.add(g);
        return list;
    }

    /** The user's groups, the quick-entry ones first in the user's order. */
    private Object myGroups(User me) {
        JsonArray items = new JsonArray();
        List<Group> mine = groupsOf(me);
        for (String id : shortcuts.getOrDefault(me.id, Collections.emptyList())) {
            Group g = groups.get(id);
            if (mine.remove(g)) items.add(groupInfo(me, g));
        }
        for (Group g : mine) items.add(groupInfo(me, g));
        JsonObject o = one("Items", items);
        o.addProperty("NextID", "");
        o.addProperty("HasNext", false);
        return o;
    }

    private Object myGroupsByPage(User me) {
        JsonArray infos = new JsonArray();
        for (Group g : groupsOf(me)) {
            JsonObject w = one("GroupInfo", groupInfo(me, g));
            w.addProperty("Role", g.roles.get(me.id));
            infos.add(w);
        }
        JsonObject o = one("Infos", infos);
        o.addProperty("Time", now());
        o.addProperty("NextID", "");
        o.addProperty("HasNext", false);
        return o;
    }

    /** The user's quick-entry groups, in order: groups of the user's, at most 10. */
    private Object setShortcuts(User me, JsonObject q) throws ApiError {
        List<String> ids = new ArrayList<>();
        JsonElement given = el(q, "GroupIds");
        if (given != null && given.isJsonArray()) {
            for (JsonElement e : given.getAsJsonArray()) {
                Group g = groups.get(e.getAsString());
                if (g == null || !g.roles.containsKey(me.id)) throw new ApiError(REFUSED, "你不是群成员");
                if (!ids.contains(g.id)) ids.add(g.id);
            }
        }
        if (ids.size() > 10) throw new ApiError(BAD_REQUEST, "最多选择10个群");
        shortcuts.put(me.id, ids);
        return one("succeed", new com.google.gson.JsonPrimitive(true));
    }

    /** The groups the user may post in (the publish page's group picker), each with the user's role. */
    private Object groupsToPostIn(User me) {
        JsonArray items = new JsonArray();
        for (Group g : groupsOf(me)) {
            JsonObject w = one("GroupInfo", groupInfo(me, g));
            w.addProperty("Role", g.roles.get(me.id));
            items.add(w);
        }
        JsonObject o = one("Items", items);
        o.addProperty("NextID", "");
        o.addProperty("HasNext", false);
        return o;
    }

    private JsonObject groupUser(Group g, String userId) {
        User u = users.get(userId);
        JsonObject o = new JsonObject();
        o.addProperty("UserId", userId);
        o.addProperty("GroupId", g.id);
        o.addProperty("State", 1);
        o.addProperty("Role", g.roles.get(userId));
        o.addProperty("JoinTime", g.joinTimes.get(userId));
        o.addProperty("Name", u.nick);
        o.addProperty("Image", u.image);
        o.addProperty("GroupName", g.name);
        JsonArray tasks = new JsonArray();
        for (int task : g.tasks.getOrDefault(userId, Collections.emptySet())) tasks.add(task);
        o.add("Tasks", tasks);
        return o;
    }

    /** A member's group task done (the owner's or a newcomer's); the members list gives it in their Tasks. */
    private Object completeTask(User me, Group g, int task) throws ApiError {
        if (!g.roles.containsKey(me.id)) throw new ApiError(REFUSED, "你不是群成员");
        g.tasks.computeIfAbsent(me.id, id -> new TreeSet<>()).add(task);
        JsonObject o = new JsonObject();
        o.addProperty("ErrorCode", 0);
        return o;
    }

    private Object members(User me, Group g, JsonObject q) throws ApiError {
        if (!g.roles.containsKey(me.id)) throw new ApiError(REFUSED, "你不是群成员");
        List<String> ids = new ArrayList<>(g.roles.keySet());
        JsonObject o = page(ids, q, false, id -> groupUser(g, id), id -> id);
        if (bool(q, "NeedOwner")) o.add("Owner", groupUser(g, g.ownerId));
        o.add("Self", groupUser(g, me.id));
        o.addProperty("MemberCount", ids.size());
        return o;
    }

    /** Every member in one answer (the @ picker), with the owner when asked for and the asker. */
    private Object allMembers(User me, Group g, JsonObject q) throws ApiError {
        q.remove("StartID");
        q.addProperty("LimitNum", g.roles.size());
        return members(me, g, q);
    }

    private Object isMember(User me, Group g) {
        JsonObject o = new JsonObject();
        o.addProperty("Result", g.roles.containsKey(me.id));
        o.addProperty("postId", "");
        o.addProperty("BZGroupType", g.type);
        return o;
    }

    /** The clipboard token's group state: 1 joined, 0 not. */
    private Object groupState(User me, Group g) {
        JsonObject o = new JsonObject();
        o.addProperty("ErrorCode", 0);
        o.addProperty("State", g.roles.containsKey(me.id) ? 1 : 0);
        o.addProperty("StateTime", g.roles.containsKey(me.id) ? g.joinTimes.get(me.id) : 0);
        return o;
    }

    /** The group home's app entries: the activities and the homework review entries; Role 1 for the owner and managers, else 2. */
    private Object groupApps(User me, Group g) {
        Integer role = g.roles.get(me.id);
        JsonArray items = new JsonArray();
        for (String name : new String[] {"activity", "homework_review"}) {
            JsonObject data = new JsonObject();
            data.addProperty("Role", role != null && role >= MANAGER ? 1 : 2);
            JsonObject entry = new JsonObject();
            entry.addProperty("Name", name);
            entry.addProperty("IsShowRed", false);
            entry.add("Data", data);
            items.add(entry);
        }
        return one("Items", items);
    }

    /** Join applications waiting for a manager: none are kept (the invitation page joins at once), so Count is 0. */
    private Object joinApplications(User me, Group g) throws ApiError {
        requireManager(me, g);
        JsonObject o = new JsonObject();
        o.addProperty("Count", 0);
        return o;
    }

    /** Super groups' relation requests to a group: the server keeps no super-group relations, so none. */
    private Object superGroupRelations(User me, Group g) throws ApiError {
        requireManager(me, g);
        JsonObject o = one("Items", new JsonArray());
        o.addProperty("Total", 0);
        return o;
    }

    void join(User me, Group g) {
        if (g.roles.containsKey(me.id)) return;
        g.roles.put(me.id, MEMBER);
        g.joinTimes.put(me.id, now());
    }

    private Object exitGroup(User me, Group g) throws ApiError {
        if (!g.roles.containsKey(me.id)) throw new ApiError(REFUSED, "你不是群成员");
        if (g.ownerId.equals(me.id)) throw new ApiError(REFUSED, "群主不能退出群");
        g.roles.remove(me.id);
        return applyStatus(g);
    }

    private Object kick(User me, Group g, String userId) throws ApiError {
        Integer mine = g.roles.get(me.id), theirs = g.roles.get(userId);
        if (theirs == null) throw new ApiError(REFUSED, "该用户不是群成员");
        if (mine == null || mine <= theirs) throw new ApiError(REFUSED, "没有权限");
        g.roles.remove(userId);
        return applyStatus(g);
    }

    /** Name, description or cover, as UpdateList names them; managers only. */
    private Object updateGroup(User me, Group g, JsonObject q) throws ApiError {
        requireManager(me, g);
        String list = str(q, "UpdateList").toLowerCase();
        if (list.contains("name")) {
            String name = str(q, "Name").trim();
            if (name.isEmpty()) throw new ApiError(BAD_REQUEST, "群名称不能为空");
            g.name = name;
        }
        if (list.contains("desc")) g.desc = str(q, "Desc");
        if (list.contains("image")) g.image = fileUrl(str(q, "ImageResId"));
        return groupData(me, g);
    }

    private Object setManagers(User me, Group g, JsonObject q, int role) throws ApiError {
        if (!g.ownerId.equals(me.id)) throw new ApiError(REFUSED, "只有群主可以设置管理员");
        JsonElement ids = el(q, "UserIds");
        if (ids == null || !ids.isJsonArray()) throw new ApiError(BAD_REQUEST, "缺少UserIds");
        for (JsonElement e : ids.getAsJsonArray()) {
            if (!g.roles.containsKey(e.getAsString()) || g.ownerId.equals(e.getAsString())) throw new ApiError(REFUSED, "该用户不是群成员");
        }
        for (JsonElement e : ids.getAsJsonArray()) g.roles.put(e.getAsString(), role);
        JsonObject o = new JsonObject();
        o.addProperty("isNullData", false);
        o.addProperty("type", role);
        return o;
    }

    private Object managers(Group g, JsonObject q) {
        JsonArray list = new JsonArray();
        for (Map.Entry<String, Integer> e : g.roles.entrySet()) {
            if (e.getValue() == OWNER && bool(q, "ExcludeOwner")) continue;
            if (e.getValue() >= MANAGER) list.add(groupUser(g, e.getKey()));
        }
        JsonObject o = one("OwnerAndAdmins", list);
        o.addProperty("Explain", "");
        return o;
    }

    private Object changeOwner(User me, Group g, String userId) throws ApiError {
        if (!g.ownerId.equals(me.id)) throw new ApiError(REFUSED, "只有群主可以转让群");
        if (!g.roles.containsKey(userId) || userId.equals(me.id)) throw new ApiError(REFUSED, "该用户不是群成员");
        g.roles.put(me.id, MEMBER);
        g.roles.put(userId, OWNER);
        g.ownerId = userId;
        return one("succeed", new com.google.gson.JsonPrimitive(true));
    }

    private Object baseInfos(JsonObject q) {
        JsonArray infos = new JsonArray();
        JsonElement ids = el(q, "GroupIds");
        if (ids != null && ids.isJsonArray()) {
            for (JsonElement e : ids.getAsJsonArray()) {
                Group g = groups.get(e.getAsString());
                if (g == null) continue;
                JsonObject o = new JsonObject();
                o.addProperty("Id", g.id);
                o.addProperty("Name", g.name);
                o.addProperty("Nums", g.roles.size());
                o.addProperty("OwnerId", g.ownerId);
                o.addProperty("Image", g.image);
                o.addProperty("Avatar", g.image);
                o.addProperty("Desc", g.desc);
                infos.add(o);
            }
        }
        return one("Infos", infos);
    }

    private JsonObject applyStatus(Group g) {
        JsonObject o = new JsonObject();
        o.addProperty("Result", 1);
        o.addProperty("Nums", g.roles.size());
        return o;
    }

    // ---- account: invitation code, phone binding ----

    /** The SMS codes sent, by "country phone": the last one sent to each number (read by tests as its owner would). */
    final Map<String, String> sms = new HashMap<>();

    /** A group's invitation code: six characters from its id. */
    static String inviteCode(Group g) {
        return String.format("%6s", g.id).replace(' ', '0');
    }

    private Object joinByCode(User me, String code) throws ApiError {
        for (Group g : groups.values()) {
            if (inviteCode(g).equalsIgnoreCase(code.trim())) {
                join(me, g);
                return JsonNull.INSTANCE;
            }
        }
        throw new ApiError(GROUP_NOT_EXIST, "邀请码无效");
    }

    private Object countryCodes() {
        JsonArray lists = new JsonArray();
        String[][] groups = {{"default", "中国:86"}, {"M", "美国:1", "马来西亚:60"}, {"R", "日本:81"}};
        for (String[] group : groups) {
            JsonArray countries = new JsonArray();
            for (int i = 1; i < group.length; i++) {
                JsonObject c = new JsonObject();
                c.addProperty("name", group[i].split(":")[0]);
                c.addProperty("code", Integer.parseInt(group[i].split(":")[1]));
                countries.add(c);
            }
            JsonObject list = new JsonObject();
            list.addProperty("key", group[0]);
            list.add("countries", countries);
            lists.add(list);
        }
        return lists;
    }

    private Object sendSms(User me, JsonObject q) throws ApiError {
        String phone = str(q, "phone_number").trim();
        if (phone.isEmpty()) throw new ApiError(BAD_REQUEST, "请输入手机号");
        sms.put(num(q, "country_code") + " " + phone, String.valueOf(1000 + new java.util.Random().nextInt(9000)));
        return JsonNull.INSTANCE;
    }

    private Object bindPhone(User me, JsonObject q) throws ApiError {
        String phone = str(q, "phone_number").trim();
        String code = sms.get(num(q, "country_code") + " " + phone);
        if (code == null || !code.equals(str(q, "verification_code"))) throw new ApiError(BAD_REQUEST, "验证码错误，请重新输入");
        sms.remove(num(q, "country_code") + " " + phone);
        me.phone = phone;
        return JsonNull.INSTANCE;
    }

    // ---- posts ----

    private Object addPost(User me, JsonObject q) throws ApiError {
        Group g = group(q);
        if (!g.roles.containsKey(me.id)) throw new ApiError(REFUSED, "你不是群成员");
        Post p = new Post();
        p.id = nextId();
        p.userId = me.id;
        p.groupId = g.id;
        p.activityId = str(q, "ActivityId");
        p.text = str(q, "Text");
        p.title = str(q, "Title");
        p.location = str(q, "Label");
        p.relationId = str(q, "RelationId");
        p.type = (int) num(q, "Type");
        p.videoId = str(q, "VideoId");
        p.rich = el(q, "RichContent");
        JsonArray images = new JsonArray();
        JsonElement given = el(q, "Images");
        if (given != null && given.isJsonArray()) {
            for (JsonElement e : given.getAsJsonArray()) {
                JsonObject in = e.getAsJsonObject();
                images.add(imageJson(str(in, "Image", "Id"), num(in, "Width"), num(in, "Height"), str(in, "Desc"), str(in, "Label")));
            }
        }
        p.albumId = num(q, "AlbumId");
        if (p.albumId > 0) images = albumPictures(album(me, p.albumId));
        p.images = images;
        JsonElement labels = el(q, "PostLabel");
        if (labels != null && labels.isJsonArray()) for (JsonElement e : labels.getAsJsonArray()) p.labels.add(e.getAsString());
        p.createTime = now();
        Activity a = activities.get(p.activityId);
        if (a != null) a.posts.add(p.id);
        posts.put(p.id, p);
        JsonObject o = one("Info", postJson(me, p));
        o.addProperty("ErrorCode", 0);
        o.addProperty("LastId", Long.parseLong(p.id));
        return o;
    }

    /** Whether the user may post in the group now (the publish page asks before it hands the post on). */
    private Object preflight(User me, Group g) throws ApiError {
        if (!g.roles.containsKey(me.id)) throw new ApiError(REFUSED, "你不是群成员");
        JsonObject o = new JsonObject();
        o.addProperty("Succeed", true);
        return o;
    }

    /** The user's albums, newest first: a page after LastId; next_t is the page's last album's time, 0 past the end. */
    private Object myAlbums(User me, JsonObject q) {
        long lastId = num(q, "LastId"), limit = num(q, "LimitNum"), next = 0;
        if (limit <= 0) limit = 20;
        boolean after = lastId <= 0;
        JsonArray list = new JsonArray();
        for (Album a : albums) {
            if (!a.userId.equals(me.id)) continue;
            if (!after) {
                after = a.id == lastId;
                continue;
            }
            if (list.size() >= limit) break;
            JsonObject o = new JsonObject();
            String cover = a.pictures.isEmpty() ? "" : fileUrl(a.pictures.get(0));
            o.addProperty("album_id", a.id);
            o.addProperty("title", a.title);
            o.addProperty("cover_url", cover);
            o.addProperty("cover_original_url", cover);
            list.add(o);
            next = a.createTime;
        }
        JsonObject o = new JsonObject();
        o.add("list", list);
        o.addProperty("next_t", next);
        o.addProperty("status", 0);
        return o;
    }

    private Album album(User me, long id) throws ApiError {
        for (Album a : albums) if (a.id == id && a.userId.equals(me.id)) return a;
        throw new ApiError(BAD_REQUEST, "作品不存在");
    }

    /** An album's pictures as a post's images. */
    private JsonArray albumPictures(Album a) {
        JsonArray images = new JsonArray();
        for (String id : a.pictures) images.add(imageJson(id, 0, 0, "", ""));
        return images;
    }

    /** A post's picture: the stored file's id and its URL. */
    private JsonObject imageJson(String id, long width, long height, String desc, String label) {
        JsonObject img = new JsonObject();
        img.addProperty("Id", id);
        img.addProperty("Image", fileUrl(id));
        img.addProperty("Thumb", fileUrl(id));
        img.addProperty("Width", width);
        img.addProperty("Height", height);
        img.addProperty("Desc", desc);
        img.addProperty("Label", label);
        return img;
    }

    private Post post(JsonObject q) throws ApiError {
        Post p = posts.get(str(q, "PostId", "PostID"));
        if (p == null) throw new ApiError(POST_NOT_EXIST, "动态已删除");
        return p;
    }

    private JsonObject postJson(User viewer, Post p) {
        JsonObject o = new JsonObject();
        User author = users.get(p.userId);
        Group g = groups.get(p.groupId);
        o.addProperty("PostId", p.id);
        o.addProperty("Text", p.text);
        o.addProperty("Title", p.title);
        o.addProperty("Type", p.type);
        o.addProperty("Status", 0);
        o.addProperty("Label", p.location);
        o.addProperty("RelationId", p.relationId);
        o.addProperty("BoardID", p.boardId);
        o.addProperty("AlbumId", p.albumId);
        o.add("Images", p.images);
        JsonArray resources = new JsonArray();
        for (JsonElement e : p.images.getAsJsonArray()) {
            JsonObject img = e.getAsJsonObject(), tag = new JsonObject();
            tag.addProperty("Tag", "image");
            tag.addProperty("Id", img.get("Id").getAsString());
            tag.addProperty("Url", img.get("Image").getAsString());
            tag.addProperty("Thumb", img.get("Thumb").getAsString());
            tag.add("Width", img.get("Width"));
            tag.add("Height", img.get("Height"));
            resources.add(tag);
        }
        String videoUrl = p.videoId.isEmpty() ? "" : fileUrl(p.videoId);
        if (!videoUrl.isEmpty()) {
            JsonObject tag = new JsonObject();
            tag.addProperty("Tag", "video");
            tag.addProperty("Id", p.videoId);
            tag.addProperty("Url", videoUrl);
            tag.addProperty("CoverURL", videoUrl);
            resources.add(tag);
        }
        o.add("RichResource", resources);
        o.addProperty("VideoID", p.videoId);
        o.addProperty("VideoURL", videoUrl);
        o.addProperty("CoverURL", resources.size() == 0 ? "" : resources.get(0).getAsJsonObject().get("Url").getAsString());
        // an article post (Type 9, its RelationId the article's id) carries the article's items as its rich resources
        JsonObject article = p.type == 9 ? articles.get(p.relationId) : null;
        if (article != null) resources.addAll(articleJson(article).getAsJsonArray("Content"));
        o.add("RichContent", p.rich == null ? new JsonArray() : p.rich);
        o.addProperty("UserId", p.userId);
        o.addProperty("GroupId", p.groupId);
        o.addProperty("ActivityId", p.activityId);
        Activity a = activities.get(p.activityId);
        o.addProperty("ActivityTitle", a == null ? "" : a.title);
        if (a != null) {
            JsonObject in = new JsonObject();
            in.addProperty("ActivityId", a.id);
            in.addProperty("ActivityTitle", a.title);
            in.addProperty("ActivityCover", fileUrl(a.image));
            in.addProperty("ActivityOwnerId", a.userId);
            in.addProperty("StartTime", a.startTime);
            in.addProperty("EndTime", a.endTime);
            o.add("Activity", in);
        }
        o.addProperty("LikeCount", p.likes.size());
        o.addProperty("CommentCount", countComments(p));
        o.addProperty("FirstCommentCount", p.comments.size());
        o.addProperty("CreateTime", p.createTime);
        o.addProperty("UpdateTime", p.createTime);
        o.addProperty("HasLike", p.likes.contains(viewer.id));
        o.add("User", userInfo(author));
        JsonObject group = new JsonObject();
        group.addProperty("GroupId", p.groupId);
        group.addProperty("Name", g == null ? "" : g.name);
        group.addProperty("Image", g == null ? "" : g.image);
        group.addProperty("OwnerId", g == null ? "" : g.ownerId);
        group.addProperty("Nums", g == null ? 0 : g.roles.size());
        group.addProperty("State", g != null && g.roles.containsKey(viewer.id) ? 1 : 0);
        // the viewer's role in the group (owners and managers block, label and bulletin posts), no extra permission codes,
        // and the label entry while the group has topics
        group.addProperty("Role", g == null ? 0 : g.roles.getOrDefault(viewer.id, 0));
        group.add("Perms", new JsonArray());
        group.addProperty("ShowLabelItem", g != null && !g.labels.isEmpty());
        o.add("Group", group);
        JsonArray comments = new JsonArray();
        for (Comment c : p.comments.subList(0, Math.min(3, p.comments.size()))) {
            JsonObject ci = new JsonObject();
            User cu = users.get(c.userId);
            ci.addProperty("UserId", c.userId);
            ci.addProperty("CommentId", c.id);
            ci.addProperty("Name", cu.nick);
            ci.addProperty("Text", c.text);
            ci.addProperty("Image", cu.image);
            comments.add(ci);
        }
        o.add("Comments", comments);
        JsonArray replies = new JsonArray();
        for (Comment c : commentsInOrder(p).subList(0, Math.min(3, p.comments.size()))) replies.add(commentJson(c, false));
        o.add("CommentReplies", replies);
        JsonArray likes = new JsonArray();
        for (String id : p.likes) likes.add(userInfo(users.get(id)));
        o.add("LikeInfos", likes);
        JsonArray labels = new JsonArray();
        for (Label l : labelsOf(p)) labels.add(labelJson(l));
        o.add("Labels", labels);
        return o;
    }

    private int countComments(Post p) {
        int n = p.comments.size();
        for (Comment c : p.comments) n += c.replies.size();
        return n;
    }

    private Object deletePost(User me, Post p) throws ApiError {
        Group g = groups.get(p.groupId);
        Integer role = g == null ? null : g.roles.get(me.id);
        if (!p.userId.equals(me.id) && (role == null || role < MANAGER)) throw new ApiError(REFUSED, "没有权限");
        posts.remove(p.id);
        for (List<JsonObject> list : messages.values()) {
            for (JsonObject m : list) {
                if (p.id.equals(m.getAsJsonObject("MsgContent").get("SrcId").getAsString())) m.getAsJsonArray("ChangeList").add(1);
            }
        }
        return JsonNull.INSTANCE;
    }

    /** A post's detail: its SubGroup is the group it was posted in (the comment page's replies take it). */
    private JsonObject postDetail(User me, Post p) {
        JsonObject o = postJson(me, p);
        o.add("SubGroup", o.get("Group").deepCopy());
        return o;
    }

    private JsonObject feed(User me, List<Post> list, JsonObject q) {
        list.removeIf(p -> p.blocked);
        Collections.reverse(list);
        return page(list, q, true, p -> postJson(me, p), p -> p.id);
    }

    private Object groupFeed(User me, JsonObject q) throws ApiError {
        Group g = group(q);
        String label = str(q, "LabelID");
        List<Post> list = new ArrayList<>();
        for (Post p : posts.values()) if (p.groupId.equals(g.id) && (label.isEmpty() || p.labels.contains(label))) list.add(p);
        return feed(me, list, q);
    }

    private Object squareFeed(User me, JsonObject q) {
        List<Post> list = new ArrayList<>();
        for (Post p : posts.values()) {
            Group g = groups.get(p.groupId);
            if (g != null && g.roles.containsKey(me.id)) list.add(p);
        }
        return feed(me, list, q);
    }

    private Object userFeed(User me, JsonObject q) {
        String friend = str(q, "FriendID");
        String userId = friend.isEmpty() ? me.id : friend;
        List<Post> list = new ArrayList<>();
        for (Post p : posts.values()) if (p.userId.equals(userId)) list.add(p);
        return feed(me, list, q);
    }

    private Object labelFeed(User me, JsonObject q) throws ApiError {
        Label label = label(q);
        List<Post> list = new ArrayList<>();
        for (Post p : posts.values()) if (p.labels.contains(label.id)) list.add(p);
        JsonObject o = feed(me, list, q);
        JsonObject info = new JsonObject();
        info.addProperty("ID", label.id);
        info.addProperty("Name", label.name);
        info.addProperty("Role", label.role);
        o.add("LabelInfo", info);
        return o;
    }

    private Object like(User me, Post p, boolean like) {
        if (like) p.likes.add(me.id);
        else p.likes.remove(me.id);
        JsonObject o = new JsonObject();
        o.addProperty("likeOrDislike", like);
        o.addProperty("postId", p.id);
        o.addProperty("postUserId", p.userId);
        o.addProperty("code", 1);
        o.addProperty("likeCount", p.likes.size());
        return o;
    }

    /** The group's owner or a manager blocks a post of the group (the feeds leave it out) or brings it back. */
    private Object block(User me, Post p, boolean blocked) throws ApiError {
        requireManager(me, groups.get(p.groupId));
        p.blocked = blocked;
        return one("Succeed", new com.google.gson.JsonPrimitive(true));
    }

    /** The group's blocked posts, for its owner and managers, the latest first. */
    private Object blockedPosts(User me, Group g, JsonObject q) throws ApiError {
        requireManager(me, g);
        List<Post> list = new ArrayList<>();
        for (Post p : posts.values()) if (p.groupId.equals(g.id) && p.blocked) list.add(p);
        Collections.reverse(list);
        return page(list, q, true, p -> postJson(me, p), p -> p.id);
    }

    /** A post the user opens goes to the top of the user's browsing history. */
    private Post view(User me, Post p) {
        List<String> list = viewed.computeIfAbsent(me.id, k -> new ArrayList<>());
        list.remove(p.id);
        list.add(0, p.id);
        return p;
    }

    /** The posts the user opened, the latest first (those deleted or blocked since are left out). */
    private Object history(User me, JsonObject q) {
        List<Post> list = new ArrayList<>();
        for (String id : viewed.getOrDefault(me.id, Collections.emptyList())) {
            Post p = posts.get(id);
            if (p != null && !p.blocked) list.add(p);
        }
        return page(list, q, true, p -> postJson(me, p), p -> p.id);
    }

    /** The user's posts in super groups (the "recommended" list of the user's posts). */
    private Object superGroupPosts(User me, JsonObject q) {
        List<Post> list = new ArrayList<>();
        for (Post p : posts.values()) {
            Group g = groups.get(p.groupId);
            if (p.userId.equals(me.id) && g != null && g.type == 8) list.add(p);
        }
        return feed(me, list, q);
    }

    /** The owner or a manager puts a post of the group on its bulletin. */
    private Object addPostToBoard(User me, Group g, JsonObject q) throws ApiError {
        requireManager(me, g);
        Post p = posts.get(str(q, "RelationID"));
        if (p == null || !p.groupId.equals(g.id)) throw new ApiError(POST_NOT_EXIST, "动态已删除");
        if (p.boardId.isEmpty()) p.boardId = newBoardEntry(g);
        JsonObject o = new JsonObject();
        o.addProperty("ID", p.boardId);
        o.addProperty("Type", num(q, "Type"));
        o.addProperty("PostType", p.type);
        o.addProperty("RelationId", p.id);
        return o;
    }

    // ---- articles (the article editor's posts-to-be) ----

    /** A new article (no Id) or the author's article updated; the answer is the stored article. */
    private Object saveArticle(User me, JsonObject q) throws ApiError {
        JsonObject a = str(q, "Id").isEmpty() ? new JsonObject() : article(me, q);
        if (!a.has("Id")) a.addProperty("Id", nextId());
        a.addProperty("UserId", me.id);
        a.add("Article", el(q, "Article"));
        a.addProperty("UpdateTime", now());
        articles.put(a.get("Id").getAsString(), a);
        return articleJson(a);
    }

    private JsonObject article(User me, JsonObject q) throws ApiError {
        JsonObject a = articles.get(str(q, "Id"));
        if (a == null || !a.get("UserId").getAsString().equals(me.id)) throw new ApiError(REFUSED, "文章不存在");
        return a;
    }

    /** The article as the app reads it: its items, a medium's url added. */
    private JsonObject articleJson(JsonObject a) {
        JsonArray content = new JsonArray();
        for (JsonElement e : a.getAsJsonArray("Article")) {
            JsonObject item = e.getAsJsonObject().deepCopy();
            if (!item.has("Text")) item.addProperty("Url", fileUrl(str(item, "Id")));
            content.add(item);
        }
        JsonObject o = one("Content", content);
        o.addProperty("Id", a.get("Id").getAsString());
        o.addProperty("UpdateTime", a.get("UpdateTime").getAsLong());
        return o;
    }

    /** The user's articles, the latest first. */
    private Object articles(User me) {
        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject a : articles.values()) if (a.get("UserId").getAsString().equals(me.id)) mine.add(0, articleJson(a));
        JsonArray items = new JsonArray();
        mine.forEach(items::add);
        JsonObject o = one("Items", items);
        o.addProperty("NextID", "");
        o.addProperty("HasNext", false);
        return o;
    }

    // ---- comments and replies ----

    private Comment newComment(User me, Post p, JsonObject q) throws ApiError {
        Comment c = new Comment();
        c.id = nextId();
        c.postId = p.id;
        c.userId = me.id;
        c.image = str(q, "Image", "imgUrl");
        c.rich = el(q, "RichContent", "textTags");
        StringBuilder text = new StringBuilder(str(q, "Text"));
        if (text.length() == 0 && c.rich != null && c.rich.isJsonArray()) {
            for (JsonElement e : c.rich.getAsJsonArray()) text.append(str(e.getAsJsonObject(), "Prefix")).append(str(e.getAsJsonObject(), "Text"));
        }
        c.text = text.toString();
        if (c.text.trim().isEmpty() && c.image.isEmpty()) throw new ApiError(BAD_REQUEST, "评论内容不能为空");
        c.createTime = now();
        comments.put(c.id, c);
        return c;
    }

    private Object addComment(User me, JsonObject q) throws ApiError {
        Post p = post(q);
        Comment c = newComment(me, p, q);
        c.level = 1;
        p.comments.add(c);
        notice(p.userId, me, 200, p, c, "");
        JsonObject o = one("Info", commentJson(c, true));
        o.addProperty("RemainingAtAllCount", 0);
        return o;
    }

    private Object addReply(User me, JsonObject q) throws ApiError {
        Post p = post(q);
        Comment target = comment(q);
        Comment top = target.level == 1 ? target : comments.get(target.parentId);
        Comment c = newComment(me, p, q);
        c.level = 2;
        c.parentId = top.id;
        c.replyCId = target.id;
        c.replyUserId = target.userId;
        top.replies.add(c);
        notice(target.userId, me, 201, p, c, top.id);
        JsonObject o = one("Info", commentJson(c, false));
        o.addProperty("RemainingAtAllCount", 0);
        return o;
    }

    private Comment comment(JsonObject q) throws ApiError {
        Comment c = comments.get(str(q, "CommentId", "CommentID"));
        if (c == null || !posts.containsKey(c.postId)) throw new ApiError(POST_NOT_EXIST, "评论已删除");
        return c;
    }

    private JsonObject commentJson(Comment c, boolean withReplies) {
        JsonObject o = new JsonObject();
        User u = users.get(c.userId), r = users.get(c.replyUserId);
        o.addProperty("Id", c.id);
        o.addProperty("PostId", c.postId);
        o.addProperty("UserId", c.userId);
        o.addProperty("UserName", u.nick);
        o.addProperty("UserURL", u.image);
        o.addProperty("ParentId", c.parentId);
        o.addProperty("ReplyCId", c.replyCId);
        o.addProperty("ReplyUserId", c.replyUserId);
        o.addProperty("ReplyUserName", r == null ? "" : r.nick);
        o.addProperty("ReplyUserURL", r == null ? "" : r.image);
        Comment replied = comments.get(c.replyCId);
        o.addProperty("ReplyText", replied == null ? "" : replied.text);
        o.addProperty("Level", c.level);
        o.addProperty("Text", c.text);
        o.addProperty("image", c.image);
        o.add("RichContent", c.rich == null ? new JsonArray() : c.rich);
        o.addProperty("ReplyCnt", c.replies.size());
        o.addProperty("CreateTime", c.createTime);
        o.addProperty("SeqId", Long.parseLong(c.id));
        o.addProperty("StickStatus", c.stick);
        JsonArray replies = new JsonArray();
        if (withReplies) for (Comment r2 : c.replies.subList(0, Math.min(3, c.replies.size()))) replies.add(commentJson(r2, false));
        o.add("ReplyList", replies);
        o.addProperty("HasNext", withReplies && c.replies.size() > 3);
        return o;
    }

    /** Stuck comments first, then the others in the order they were written. */
    private List<Comment> commentsInOrder(Post p) {
        List<Comment> list = new ArrayList<>();
        for (Comment c : p.comments) if (c.stick == 1) list.add(c);
        for (Comment c : p.comments) if (c.stick != 1) list.add(c);
        return list;
    }

    private Object commentList(Post p, JsonObject q) {
        return page(commentsInOrder(p), q, false, c -> commentJson(c, true), c -> c.id);
    }

    /** The page of top comments that starts with the given comment (or the comment it replies under). */
    private Object locateComment(Comment c, JsonObject q) {
        Comment top = c.level == 1 ? c : comments.get(c.parentId);
        List<Comment> list = commentsInOrder(posts.get(c.postId));
        int at = list.indexOf(top);
        JsonObject o = page(list.subList(at, list.size()), q, false, x -> commentJson(x, true), x -> x.id);
        o.addProperty("HasPre", at > 0);
        return o;
    }

    private Object stickComment(User me, Comment c, int stick) throws ApiError {
        Post p = posts.get(c.postId);
        if (!p.userId.equals(me.id)) requireManager(me, groups.get(p.groupId));
        if (c.level != 1) throw new ApiError(BAD_REQUEST, "只能置顶一级评论");
        c.stick = stick;
        return one("succeed", new com.google.gson.JsonPrimitive(true));
    }

    private Object likers(Post p, JsonObject q) {
        JsonObject o = page(new ArrayList<>(p.likes), q, false, id -> userInfo(users.get(id)), id -> id);
        o.addProperty("errorOccurred", false);
        return o;
    }

    private Object replyList(Comment top, JsonObject q) {
        return page(new ArrayList<>(top.replies), q, false, c -> commentJson(c, false), c -> c.id);
    }

    private Object deleteComment(User me, Comment c) throws ApiError {
        Post p = posts.get(c.postId);
        Integer role = groups.get(p.groupId).roles.get(me.id);
        if (!c.userId.equals(me.id) && !p.userId.equals(me.id) && (role == null || role < MANAGER)) throw new ApiError(REFUSED, "没有权限");
        int deleted = 1 + c.replies.size();
        if (c.level == 1) p.comments.remove(c);
        else comments.get(c.parentId).replies.remove(c);
        comments.remove(c.id);
        for (Comment r : c.replies) comments.remove(r.id);
        for (List<JsonObject> list : messages.values()) {
            for (JsonObject m : list) if (c.id.equals(m.getAsJsonObject("MsgContent").get("CommentId").getAsString())) m.getAsJsonArray("ChangeList").add(2);
        }
        JsonObject o = new JsonObject();
        o.addProperty("DeletedCommentNum", deleted);
        o.addProperty("Level", c.level);
        o.addProperty("PostId", p.id);
        return o;
    }

    private Object updateUser(User me, String name, String imageId) throws ApiError {
        if (name != null) {
            if (name.trim().isEmpty()) throw new ApiError(BAD_REQUEST, "昵称不能为空");
            me.nick = name.trim();
        }
        if (imageId != null) me.image = fileUrl(imageId);
        JsonObject o = new JsonObject();
        o.addProperty("ImageUrl", me.image);
        o.addProperty("UpdateTime", now());
        return o;
    }

    private Object imageUrls(JsonObject q) {
        JsonObject map = new JsonObject();
        JsonElement ids = el(q, "ResIds");
        if (ids != null && ids.isJsonArray()) for (JsonElement e : ids.getAsJsonArray()) if (files.containsKey(e.getAsString())) map.addProperty(e.getAsString(), fileUrl(e.getAsString()));
        return one("UrlMap", map);
    }

    private Object usersBaseInfo(JsonObject q) {
        JsonObject map = new JsonObject();
        JsonElement ids = el(q, "UserIds");
        if (ids != null && ids.isJsonArray()) {
            for (JsonElement e : ids.getAsJsonArray()) {
                User u = users.get(e.getAsString());
                if (u == null) continue;
                JsonObject info = new JsonObject();
                info.addProperty("UserId", u.id);
                info.addProperty("Name", u.nick);
                info.addProperty("Image", u.image);
                map.add(u.id, info);
            }
        }
        return one("MapInfos", map);
    }

    // ---- messages and notices ----

    /** A comment (200) or reply (201) notice to the user it concerns; none to oneself. */
    private void notice(String to, User from, int op, Post p, Comment c, String parentId) {
        if (to.equals(from.id)) return;
        User target = users.get(to);
        List<JsonObject> box = messages.computeIfAbsent(to, k -> new ArrayList<>());
        Group g = groups.get(p.groupId);
        JsonObject m = new JsonObject(), content = new JsonObject();
        m.addProperty("OId", nextId());
        m.addProperty("CreateTime", now());
        m.addProperty("FromUserId", from.id);
        m.addProperty("FromUserName", from.nick);
        m.addProperty("FromUserHurl", from.image);
        m.addProperty("ToUserId", to);
        m.addProperty("ToUserName", target.nick);
        m.addProperty("ToUserHurl", target.image);
        m.addProperty("IsRead", false);
        m.addProperty("SeqId", box.size() + 1);
        m.addProperty("Type", op);
        m.addProperty("Content", c.text);
        m.addProperty("Version", 2);
        m.add("ChangeList", new JsonArray());
        m.addProperty("GroupId", p.groupId);
        m.addProperty("GroupName", g.name);
        m.addProperty("GroupImage", g.image);
        content.addProperty("CommentId", c.id);
        content.addProperty("Op", op);
        content.addProperty("SrcId", p.id);
        content.addProperty("SrcType", p.type);
        content.addProperty("ParentCId", parentId);
        content.addProperty("ReplyCId", c.replyCId);
        content.addProperty("GroupId", p.groupId);
        content.addProperty("GroupName", g.name);
        content.addProperty("OwnerId", p.userId);
        content.addProperty("PostType", p.type);
        content.add("RichContent", richOf(c.rich, c.text));
        // what the notice is about: the post, or for a reply the comment it answers
        Comment src = op == 201 ? comments.get(c.replyCId) : null;
        content.add("SrcRichContent", src == null ? richOf(p.rich, p.text) : richOf(src.rich, src.text));
        m.add("MsgContent", content);
        box.add(m);
    }

    /** Rich content as the app reads it: the given tags, else one text tag of the plain text. */
    private static JsonElement richOf(JsonElement rich, String text) {
        if (rich != null && rich.isJsonArray() && rich.getAsJsonArray().size() > 0) return rich;
        JsonObject tag = new JsonObject();
        tag.addProperty("Text", text == null ? "" : text);
        JsonArray tags = new JsonArray();
        tags.add(tag);
        return tags;
    }

    private Object fetchMessages(User me, JsonObject q) {
        long last = num(q, "LastSeqId");
        int limit = (int) Math.max(1, num(q, "LimitNum"));
        boolean onlyChange = bool(q, "OnlyChange");
        JsonArray infos = new JsonArray();
        long start = 0, end = 0;
        for (JsonObject m : messages.getOrDefault(me.id, Collections.emptyList())) {
            long s = m.get("SeqId").getAsLong();
            if (s <= last || infos.size() >= limit) continue;
            if (onlyChange && !hasNewChange(m)) continue;
            infos.add(m);
            if (start == 0) start = s;
            end = s;
        }
        JsonObject o = one("Infos", infos);
        o.addProperty("StartSeqId", start);
        o.addProperty("EndSeqId", end);
        return o;
    }

    private boolean hasNewChange(JsonObject m) {
        Set<Integer> acked = ackedChanges.getOrDefault(m.get("OId").getAsString(), Collections.emptySet());
        for (JsonElement e : m.getAsJsonArray("ChangeList")) if (!acked.contains(e.getAsInt())) return true;
        return false;
    }

    private Object ackChanges(JsonObject q) {
        JsonElement list = el(q, "AckList");
        if (list != null && list.isJsonArray()) {
            for (JsonElement e : list.getAsJsonArray()) {
                Set<Integer> acked = ackedChanges.computeIfAbsent(str(e.getAsJsonObject(), "Id"), k -> new java.util.HashSet<>());
                JsonElement changes = el(e.getAsJsonObject(), "ChangeList");
                if (changes != null && changes.isJsonArray()) for (JsonElement c : changes.getAsJsonArray()) acked.add(c.getAsInt());
            }
        }
        return JsonNull.INSTANCE;
    }

    private Object ackMessages(User me, JsonObject q) {
        long start = num(q, "StartSeqId"), end = num(q, "EndSeqId");
        for (JsonObject m : messages.getOrDefault(me.id, Collections.emptyList())) {
            long s = m.get("SeqId").getAsLong();
            if (s >= start && s <= end) m.addProperty("IsRead", true);
        }
        JsonObject o = new JsonObject();
        o.addProperty("DeletedMsgNum", 0);
        return o;
    }

    // ---- topics (labels) ----

    private Label label(JsonObject q) throws ApiError {
        String id = str(q, "LabelID", "ID", "tagID");
        for (Group g : groups.values()) for (Label l : g.labels) if (l.id.equals(id)) return l;
        throw new ApiError(BAD_REQUEST, "话题不存在");
    }

    private void requireManager(User me, Group g) throws ApiError {
        Integer role = g.roles.get(me.id);
        if (role == null || role < MANAGER) throw new ApiError(REFUSED, "没有权限");
    }

    private void requireFreeName(Group g, String name, Label self) throws ApiError {
        if (name.trim().isEmpty()) throw new ApiError(BAD_REQUEST, "话题名称不能为空");
        for (Label l : g.labels) if (l != self && l.name.equals(name)) throw new ApiError(BAD_REQUEST, "话题已存在");
    }

    private JsonObject labelJson(Label l) {
        JsonObject o = new JsonObject();
        o.addProperty("ID", l.id);
        o.addProperty("GroupID", l.groupId);
        o.addProperty("Name", l.name);
        o.addProperty("Role", l.role);
        return o;
    }

    private Object addLabel(User me, Group g, JsonObject q) throws ApiError {
        requireManager(me, g);
        String name = str(q, "Name", "tagName");
        requireFreeName(g, name, null);
        Label l = new Label();
        l.id = nextId();
        l.groupId = g.id;
        l.name = name.trim();
        l.role = (int) num(q, "Role", "tagRole");
        g.labels.add(l);
        return labelJson(l);
    }

    private Object updateLabel(User me, JsonObject q) throws ApiError {
        Label l = label(q);
        Group g = groups.get(l.groupId);
        requireManager(me, g);
        String name = str(q, "Name", "tagName");
        requireFreeName(g, name, l);
        l.name = name.trim();
        l.role = (int) num(q, "Role", "tagRole");
        return labelJson(l);
    }

    private Object deleteLabel(User me, JsonObject q) throws ApiError {
        Label l = label(q);
        Group g = groups.get(l.groupId);
        requireManager(me, g);
        g.labels.remove(l);
        g.stick.remove(l.id);
        for (Post p : posts.values()) p.labels.remove(l.id);
        return one("succeed", new com.google.gson.JsonPrimitive(true));
    }

    private Object labels(Group g, JsonObject q) {
        List<Label> copy = new ArrayList<>(g.labels);
        JsonObject o = page(copy, q, false, this::labelJson, l -> l.id);
        o.add("StickItems", pinned(g));
        return o;
    }

    /** The group's pinned topics, in their order. */
    private JsonArray pinned(Group g) {
        JsonArray items = new JsonArray();
        for (String id : g.stick) for (Label l : g.labels) if (l.id.equals(id)) items.add(labelJson(l));
        return items;
    }

    /** A manager pins the given topics of the group, in the given order (the others are unpinned). */
    private Object pinLabels(User me, Group g, JsonObject q) throws ApiError {
        requireManager(me, g);
        List<String> ids = new ArrayList<>();
        JsonElement given = el(q, "LabelIds");
        if (given != null && given.isJsonArray()) {
            for (JsonElement e : given.getAsJsonArray()) {
                boolean known = false;
                for (Label l : g.labels) known |= l.id.equals(e.getAsString());
                if (!known) throw new ApiError(BAD_REQUEST, "话题不存在");
                if (!ids.contains(e.getAsString())) ids.add(e.getAsString());
            }
        }
        g.stick.clear();
        g.stick.addAll(ids);
        return one("succeed", new com.google.gson.JsonPrimitive(true));
    }

    private List<Label> labelsOf(Post p) {
        List<Label> list = new ArrayList<>();
        Group g = groups.get(p.groupId);
        if (g != null) for (Label l : g.labels) if (p.labels.contains(l.id)) list.add(l);
        return list;
    }

    private Object postLabels(Post p) {
        JsonArray items = new JsonArray();
        for (Label l : labelsOf(p)) items.add(labelJson(l));
        JsonObject o = one("Items", items);
        o.add("StickItems", new JsonArray());
        return o;
    }

    private Object updatePostLabels(User me, Post p, JsonObject q) throws ApiError {
        Group g = groups.get(p.groupId);
        if (!p.userId.equals(me.id)) requireManager(me, g);
        List<String> ids = new ArrayList<>();
        JsonElement given = el(q, "LabelIDs");
        if (given != null && given.isJsonArray()) {
            for (JsonElement e : given.getAsJsonArray()) {
                boolean known = false;
                for (Label l : g.labels) known |= l.id.equals(e.getAsString());
                if (!known) throw new ApiError(BAD_REQUEST, "话题不存在");
                ids.add(e.getAsString());
            }
        }
        p.labels.clear();
        p.labels.addAll(ids);
        JsonObject o = (JsonObject) postLabels(p);
        o.addProperty("ErrorCode", 0);
        o.addProperty("ErrorMsg", "");
        o.addProperty("succeed", true);
        return o;
    }

    // ---- activities ----

    private Object addActivity(User me, Group g, JsonObject q) throws ApiError {
        requireManager(me, g);
        String title = str(q, "Title").trim();
        if (title.isEmpty()) throw new ApiError(BAD_REQUEST, "活动标题不能为空");
        Activity a = new Activity();
        a.id = nextId();
        a.groupId = g.id;
        a.userId = me.id;
        a.title = title;
        a.image = str(q, "Image");
        a.startTime = num(q, "StartTime");
        a.endTime = num(q, "EndTime");
        if (a.endTime != 0 && a.endTime < a.startTime) throw new ApiError(BAD_REQUEST, "结束时间早于开始时间");
        a.createTime = now();
        a.allowShare = (int) num(q, "AllowShare");
        a.nodes = el(q, "Nodes");
        if (bool(q, "IsOnBoard")) a.boardId = nextId();
        activities.put(a.id, a);
        JsonObject info = activityJson(a);
        info.addProperty("ImageId", a.image);
        JsonObject o = one("Info", info);
        o.addProperty("groupId", g.id);
        o.addProperty("ErrorCode", 0);
        return o;
    }

    /** The ideas a page at a time after LastId (an idea's id is its place in the catalog, from 1). */
    private Object ideas(JsonObject q) {
        long last = num(q, "LastId"), limit = num(q, "LimitNum");
        if (limit <= 0) limit = 20;
        JsonArray infos = new JsonArray();
        int n = 0;
        for (Map.Entry<String, String> e : settings.ideas.entrySet()) {
            if (++n <= last || infos.size() >= limit) continue;
            JsonObject o = new JsonObject();
            o.addProperty("OriginalId", String.valueOf(n));
            o.addProperty("Title", e.getKey());
            o.addProperty("InnerName", e.getKey());
            o.addProperty("Image", "");
            JsonArray nodes = new JsonArray();
            JsonObject node = new JsonObject();
            node.addProperty("Text", e.getValue());
            nodes.add(node);
            o.add("Nodes", nodes);
            infos.add(o);
        }
        JsonObject o = one("Infos", infos);
        o.addProperty("LastId", last + infos.size());
        return o;
    }

    private String ideaTitle(String originalId) throws ApiError {
        int n = 0;
        for (String title : settings.ideas.keySet()) if (String.valueOf(++n).equals(originalId)) return title;
        throw new ApiError(BAD_REQUEST, "创意不存在");
    }

    private Object ideaCount(Group g, String originalId) {
        int count = 0;
        for (Activity a : activities.values()) if (a.groupId.equals(g.id) && a.originalId.equals(originalId)) count++;
        JsonObject o = new JsonObject();
        o.addProperty("Count", count);
        return o;
    }

    /** An activity of the group made from an idea; start 0 is now. */
    private Object addActivityOfIdea(User me, Group g, JsonObject q) throws ApiError {
        requireManager(me, g);
        Activity a = new Activity();
        a.originalId = str(q, "OriginalId");
        a.title = ideaTitle(a.originalId);
        a.id = nextId();
        a.groupId = g.id;
        a.userId = me.id;
        a.image = "";
        a.createTime = now();
        a.startTime = num(q, "StartTime") == 0 ? a.createTime : num(q, "StartTime");
        a.endTime = num(q, "EndTime");
        if (a.endTime <= a.startTime) throw new ApiError(BAD_REQUEST, "结束时间早于开始时间");
        activities.put(a.id, a);
        return JsonNull.INSTANCE;
    }

    private Activity activity(JsonObject q) throws ApiError {
        Activity a = activities.get(str(q, "ActivityId", "ActivityID"));
        if (a == null) throw new ApiError(BAD_REQUEST, "活动不存在");
        return a;
    }

    /** Status: 3 not started, 1 going on, 2 ended (the app's list reads these). */
    private JsonObject activityJson(Activity a) {
        long now = now();
        JsonObject o = new JsonObject();
        o.addProperty("ActivityId", a.id);
        o.addProperty("GroupId", a.groupId);
        o.addProperty("UserId", a.userId);
        o.addProperty("Title", a.title);
        o.addProperty("Image", fileUrl(a.image));
        o.addProperty("StartTime", a.startTime);
        o.addProperty("EndTime", a.endTime);
        o.addProperty("CreateTime", a.createTime);
        o.addProperty("Status", now < a.startTime ? 3 : a.endTime != 0 && now > a.endTime ? 2 : 1);
        o.addProperty("AllowShare", a.allowShare);
        o.add("Nodes", a.nodes == null ? new JsonArray() : a.nodes);
        o.addProperty("PostNum", a.posts.size());
        o.addProperty("BoardID", a.boardId);
        o.addProperty("H5Url", baseUrl + "h5/tia/syy/app_detail/" + a.id);
        return o;
    }

    /** The group home's activities strip: the group's activities, newest first, at most LimitNum; no super-group relations are kept. */
    private Object homeActivities(User me, Group g, JsonObject q) throws ApiError {
        if (!g.roles.containsKey(me.id)) throw new ApiError(REFUSED, "你不是群成员");
        JsonArray normal = new JsonArray();
        List<Activity> list = new ArrayList<>(activities.values());
        Collections.reverse(list);
        long limit = num(q, "LimitNum");
        for (Activity a : list) if (a.groupId.equals(g.id) && (limit <= 0 || normal.size() < limit)) normal.add(activityJson(a));
        JsonObject o = one("NormalActivitys", normal);
        o.add("SuperActivitys", new JsonArray());
        o.addProperty("SuperActivityNum", 0);
        return o;
    }

    private Object activityList(Group g, JsonObject q) {
        List<Activity> list = new ArrayList<>();
        for (Activity a : activities.values()) if (a.groupId.equals(g.id)) list.add(a);
        Collections.reverse(list);
        return page(list, q, true, this::activityJson, a -> a.id);
    }

    private Object updateActivity(User me, Activity a, JsonObject q) throws ApiError {
        requireManager(me, groups.get(a.groupId));
        long start = num(q, "StartTime"), end = num(q, "EndTime");
        if (end != 0 && end < start) throw new ApiError(BAD_REQUEST, "结束时间早于开始时间");
        a.startTime = start;
        a.endTime = end;
        a.allowShare = (int) num(q, "AllowShare");
        a.boardId = !bool(q, "IsOnBoard") ? "" : a.boardId.isEmpty() ? nextId() : a.boardId;
        JsonObject o = one("Info", activityJson(a));
        o.addProperty("groupId", a.groupId);
        o.addProperty("ErrorCode", 0);
        return o;
    }

    private Object deleteActivity(User me, Activity a) throws ApiError {
        requireManager(me, groups.get(a.groupId));
        activities.remove(a.id);
        return one("succeed", new com.google.gson.JsonPrimitive(true));
    }

    /** Puts the group's activity (RelationID) on its bulletin; its entry. */
    private Object addBoard(User me, Group g, String activityId) throws ApiError {
        requireManager(me, g);
        Activity a = activities.get(activityId);
        if (a == null || !a.groupId.equals(g.id)) throw new ApiError(BAD_REQUEST, "活动不存在");
        if (a.boardId.isEmpty()) a.boardId = newBoardEntry(g);
        JsonObject o = new JsonObject();
        o.addProperty("ID", a.boardId);
        o.addProperty("RelationId", a.id);
        return o;
    }

    /** A new entry's id on the group's bulletin, which holds 5 entries at most, posts and activities (530001: full). */
    private String newBoardEntry(Group g) throws ApiError {
        int entries = 0;
        for (Post p : posts.values()) if (p.groupId.equals(g.id) && !p.boardId.isEmpty()) entries++;
        for (Activity a : activities.values()) if (a.groupId.equals(g.id) && !a.boardId.isEmpty()) entries++;
        if (entries >= 5) throw new ApiError(530001, "公告板数量已达5个，请先移除部分公告后再上公告");
        return nextId();
    }

    /** Takes the activity or post with that bulletin entry off its group's bulletin. */
    private Object removeBoard(User me, String boardId) throws ApiError {
        for (Post p : posts.values()) {
            if (!boardId.isEmpty() && p.boardId.equals(boardId)) {
                requireManager(me, groups.get(p.groupId));
                p.boardId = "";
                return one("succeed", new com.google.gson.JsonPrimitive(true));
            }
        }
        for (Activity a : activities.values()) {
            if (!boardId.isEmpty() && a.boardId.equals(boardId)) {
                requireManager(me, groups.get(a.groupId));
                a.boardId = "";
                return one("succeed", new com.google.gson.JsonPrimitive(true));
            }
        }
        throw new ApiError(BAD_REQUEST, "公告不存在");
    }

    private Object joinActivity(User me, Activity a, Post p) throws ApiError {
        if (!p.userId.equals(me.id)) throw new ApiError(REFUSED, "没有权限");
        if (!p.groupId.equals(a.groupId)) throw new ApiError(BAD_REQUEST, "动态不在该活动的群里");
        p.activityId = a.id;
        if (!a.posts.contains(p.id)) a.posts.add(p.id);
        JsonObject o = activityJson(a);
        o.addProperty("PostId", p.id);
        return o;
    }

    // ---- homework (edu): a group's posts are its members' homework; a teacher's review is a comment marked as one ----

    /** A review of the post by one of its group's teachers (managers): the text of its Content tags. */
    private Object addReview(User me, Post p, JsonObject q) throws ApiError {
        requireManager(me, groups.get(p.groupId));
        StringBuilder text = new StringBuilder();
        JsonElement content = el(q, "Content");
        if (content != null && content.isJsonArray()) {
            for (JsonElement e : content.getAsJsonArray()) if (str(e.getAsJsonObject(), "Tag").equals("text")) text.append(str(e.getAsJsonObject(), "Text"));
        }
        if (text.toString().trim().isEmpty()) throw new ApiError(BAD_REQUEST, "点评内容不能为空");
        Comment c = new Comment();
        c.id = nextId();
        c.postId = p.id;
        c.userId = me.id;
        c.image = "";
        c.text = text.toString();
        c.rich = content;
        c.level = 1;
        c.review = true;
        c.createTime = now();
        comments.put(c.id, c);
        p.comments.add(c);
        return JsonNull.INSTANCE;
    }

    private static boolean reviewed(Post p) {
        for (Comment c : p.comments) if (c.review) return true;
        return false;
    }

    /** The group's reviewed homework, newest first; of one student when StudentID is given. */
    private Object reviewedHomework(User me, Group g, JsonObject q) {
        String student = str(q, "StudentID");
        List<Post> list = new ArrayList<>();
        for (Post p : posts.values()) if (p.groupId.equals(g.id) && reviewed(p) && (student.isEmpty() || p.userId.equals(student))) list.add(p);
        return feed(me, list, q);
    }

    /** The homework posts of the group named in PostIDList. */
    private Object homeworkByIds(User me, Group g, JsonObject q) {
        List<Post> list = new ArrayList<>();
        JsonElement ids = el(q, "PostIDList");
        if (ids != null && ids.isJsonArray()) {
            for (JsonElement e : ids.getAsJsonArray()) {
                Post p = posts.get(e.getAsString());
                if (p != null && p.groupId.equals(g.id)) list.add(p);
            }
        }
        JsonArray items = new JsonArray();
        for (Post p : list) items.add(postJson(me, p));
        return one("Items", items);
    }

    /** The post's reviews written after StartID (a review's time), oldest first. */
    private Object reviews(Post p, JsonObject q) {
        long after = num(q, "StartID");
        JsonArray items = new JsonArray();
        for (Comment c : p.comments) if (c.review && c.createTime > after) items.add(commentJson(c, false));
        JsonObject o = one("Items", items);
        o.addProperty("HasNext", false);
        o.addProperty("NextID", "");
        return o;
    }

    // ---- uploads ----

    File file(String id) {
        synchronized (this) {
            Stored s = files.get(id);
            return s == null ? null : s.file;
        }
    }

    private String fileUrl(String id) {
        return files.containsKey(id) ? baseUrl + "files/" + id : id;
    }

    private Stored byQetag(String qetag) {
        for (Stored s : files.values()) if (s.qetag.equals(qetag)) return s;
        return null;
    }

    private Stored store(byte[] data, String qetag, int type) {
        Stored s = new Stored();
        s.id = nextId();
        s.qetag = qetag;
        s.type = type;
        s.size = data.length;
        s.time = now();
        s.file = new File(settings.files, s.id);
        try {
            Files.write(s.file.toPath(), data);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        files.put(s.id, s);
        return s;
    }

    private JsonObject fileResponse(Stored s, String qetag) {
        JsonObject o = new JsonObject();
        o.addProperty("id", s == null ? "" : s.id);
        o.addProperty("type", s == null ? 2 : 1);
        o.addProperty("host", s == null ? baseUrl + "upload/file" : "");
        o.addProperty("expire_sec", 3600);
        JsonObject info = new JsonObject();
        info.addProperty("qetag", qetag);
        o.add("upload_info", info);
        JsonObject custom = new JsonObject();
        custom.addProperty("qetag", qetag);
        o.add("upload_custom_info", custom);
        return o;
    }

    /** Image upload info: an image already stored under this etag is not sent again. */
    private Object imageUploadInfo(JsonObject q) throws ApiError {
        String qetag = str(q, "qetag", "etag");
        if (qetag.isEmpty()) throw new ApiError(BAD_REQUEST, "缺少qetag");
        return fileResponse(byQetag(qetag), qetag);
    }

    /** The multipart upload to FileResponse.host: the file part must match the etag it was announced with. */
    synchronized Object uploadFile(Map<String, byte[]> parts) throws ApiError {
        byte[] data = parts.get("file");
        if (data == null) throw new ApiError(BAD_REQUEST, "缺少文件");
        String etag = qetag(data);
        byte[] announced = parts.get("qetag");
        if (announced != null && !new String(announced, java.nio.charset.StandardCharsets.UTF_8).equals(etag)) throw new ApiError(BAD_REQUEST, "etag不一致");
        Stored s = byQetag(etag);
        return fileResponse(s != null ? s : store(data, etag, 0), etag);
    }

    /** The chunked upload service (UploadApiUrls): etag, chunk_info, chunk_voucher, callback. */
    synchronized JsonObject chunkService(String op, JsonObject q) {
        JsonObject o = new JsonObject();
        JsonObject data = new JsonObject();
        o.addProperty("ret", 1);
        o.add("data", data);
        if (op.equals("etag")) {
            Stored s = byQetag(str(q, "etag", "qetag"));
            data.add("photo", s == null ? JsonNull.INSTANCE : media(s));
        } else if (op.equals("chunk_info")) {
            String qetag = str(q, "qetag");
            Stored s = byQetag(qetag);
            if (s != null) {
                o.addProperty("ret", 8);
                data.add("photo", media(s));
                return o;
            }
            Upload u = null;
            for (Upload x : uploads.values()) if (x.qetag.equals(qetag)) u = x;
            if (u == null) {
                u = new Upload();
                u.id = UUID.randomUUID().toString();
                u.key = "upload/" + nextId();
                u.qetag = qetag;
                u.size = num(q, "size");
                u.chunkSize = Math.max(1, num(q, "chunk_size_mb")) * 1024 * 1024;
                u.chunkCount = (int) Math.max(1, (u.size + u.chunkSize - 1) / u.chunkSize);
                u.type = (int) num(q, "f_type");
                uploads.put(u.id, u);
            }
            JsonArray chunks = new JsonArray(), parts = new JsonArray();
            for (int n = 1; n <= u.chunkCount; n++) {
                JsonObject c = new JsonObject();
                c.addProperty("chunk_num", n);
                c.addProperty("offset", (n - 1) * u.chunkSize);
                c.addProperty("chunk_size", chunkLength(u, n));
                c.addProperty("ready", u.chunks.containsKey(n));
                chunks.add(c);
                if (u.chunks.containsKey(n)) parts.add(partJson(u, n));
            }
            data.addProperty("chunk_cnt", u.chunkCount);
            data.addProperty("key", u.key);
            data.addProperty("upload_id", u.id);
            data.addProperty("callback_url", baseUrl + "upload/callback");
            data.add("parts", parts);
            data.add("chunks", chunks);
        } else if (op.equals("chunk_voucher")) {
            Upload u = uploads.get(str(q, "upload_id"));
            int n = (int) num(q, "chunk_num");
            if (u == null || !u.key.equals(str(q, "key")) || n < 1 || n > u.chunkCount || num(q, "chunk_size") != chunkLength(u, n)) {
                return failure("分片信息不符");
            }
            u.md5s.put(n, str(q, "chunk_md5"));
            JsonObject headers = new JsonObject();
            headers.addProperty("Content-MD5", str(q, "chunk_md5"));
            data.addProperty("url", baseUrl + "upload/part/" + u.id + "/" + n);
            data.addProperty("method", "PUT");
            data.add("headers", headers);
            data.addProperty("expire_sec", 3600);
        } else if (op.equals("callback")) {
            return finishUpload(q);
        } else {
            return failure("no such upload call: " + op);
        }
        return o;
    }

    private static JsonObject failure(String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("ret", 0);
        o.addProperty("msg", msg);
        o.add("data", JsonNull.INSTANCE);
        return o;
    }

    private static long chunkLength(Upload u, int n) {
        return Math.min(u.chunkSize, u.size - (n - 1) * u.chunkSize);
    }

    private JsonObject partJson(Upload u, int n) {
        JsonObject p = new JsonObject();
        p.addProperty("etag", hex(digest("MD5", u.chunks.get(n))));
        p.addProperty("num", n);
        return p;
    }

    /** One chunk, PUT to the voucher's url: its bytes must match the voucher's Content-MD5 and size. */
    synchronized JsonObject uploadPart(String uploadId, int n, String contentMd5, byte[] body) {
        Upload u = uploads.get(uploadId);
        if (u == null || n < 1 || n > u.chunkCount || body.length != chunkLength(u, n)) return null;
        String md5 = Base64.getEncoder().encodeToString(digest("MD5", body));
        if (!md5.equals(contentMd5) || !md5.equals(u.md5s.get(n))) return null;
        u.chunks.put(n, body);
        return partJson(u, n);
    }

    /** All chunks in, each part's etag as stored, the whole file's etag as announced: the file is kept. */
    private JsonObject finishUpload(JsonObject q) {
        Upload u = uploads.get(str(q, "upload_id"));
        if (u == null || !u.key.equals(str(q, "key"))) return failure("上传不存在");
        if (u.chunks.size() != u.chunkCount) return failure("分片未传完");
        JsonElement parts = el(q, "parts");
        if (parts == null || !parts.isJsonArray() || parts.getAsJsonArray().size() != u.chunkCount) return failure("分片列表不符");
        for (JsonElement e : parts.getAsJsonArray()) {
            JsonObject p = e.getAsJsonObject();
            int n = (int) num(p, "num");
            if (!u.chunks.containsKey(n) || !partJson(u, n).get("etag").getAsString().equals(str(p, "etag"))) return failure("分片etag不符");
        }
        ByteArrayOutputStream whole = new ByteArrayOutputStream();
        for (int n = 1; n <= u.chunkCount; n++) whole.write(u.chunks.get(n), 0, u.chunks.get(n).length);
        byte[] data = whole.toByteArray();
        String etag = qetag(data);
        if (!etag.equals(u.qetag) || !etag.equals(str(q, "qetag"))) return failure("etag不一致");
        uploads.remove(u.id);
        Stored s = byQetag(etag);
        if (s == null) s = store(data, etag, u.type);
        JsonObject o = new JsonObject(), d = new JsonObject();
        o.addProperty("ret", 1);
        o.addProperty("etag", etag);
        d.add("photo", media(s));
        o.add("data", d);
        return o;
    }

    private JsonObject media(Stored s) {
        JsonObject o = new JsonObject();
        String url = baseUrl + "files/" + s.id;
        o.addProperty("id", Long.parseLong(s.id));
        o.addProperty("qid", Long.parseLong(s.id));
        o.addProperty("qetag", s.qetag);
        o.addProperty("ty", s.type);
        o.addProperty("size", s.size);
        o.addProperty("url", url);
        o.addProperty("thumb_url", url);
        o.addProperty("v_url", url);
        o.addProperty("upt", s.time);
        return o;
    }

    /** The etag the app computes (FileEtag): sha-1 of 4 MB blocks, prefixed, URL-safe Base64. */
    static String qetag(byte[] data) {
        int block = 4 * 1024 * 1024;
        int count = Math.max(1, (data.length + block - 1) / block);
        byte[] digest;
        byte prefix;
        if (count == 1) {
            digest = digest("SHA-1", data);
            prefix = 0x16;
        } else {
            ByteArrayOutputStream all = new ByteArrayOutputStream();
            for (int i = 0; i < count; i++) {
                byte[] b = digest("SHA-1", java.util.Arrays.copyOfRange(data, i * block, Math.min(data.length, (i + 1) * block)));
                all.write(b, 0, b.length);
            }
            digest = digest("SHA-1", all.toByteArray());
            prefix = (byte) 0x96;
        }
        byte[] out = new byte[digest.length + 1];
        out[0] = prefix;
        System.arraycopy(digest, 0, out, 1, digest.length);
        return Base64.getUrlEncoder().encodeToString(out);
    }

    static byte[] digest(String algorithm, byte[] data) {
        try {
            return MessageDigest.getInstance(algorithm).digest(data);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String hex(byte[] b) {
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        return sb.toString();
    }

    // ---- H5 pages under the web URL ----

    /** The group invitation page (app_invitation/{groupId}, also as group_invitation): joining calls the bridge's bus_jumpGroupHome. */
    synchronized String page(String path, Map<String, String> query, Map<String, String> form) {
        String[] p = path.split("/");
        int inv = Math.max(java.util.Arrays.asList(p).indexOf("app_invitation"), java.util.Arrays.asList(p).indexOf("group_invitation"));
        if (inv >= 0 && inv + 1 < p.length) {
            Group g = groups.get(p[inv + 1]);
            User u = tokens.get(form.containsKey("Token") ? form.get("Token") : query.get("Token"));
            if (g == null) return html("群不存在", "<p>该群已解散</p>");
            if (!form.isEmpty() && u != null) {
                join(u, g);
                return html(g.name, "<p>已加入" + esc(g.name) + "</p><script>function go(b){b.callHandler('bus_jumpGroupHome',{data:{groupId:'"
                        + g.id + "'}});}"
                        // the app's bridge: a call under another name than jsBridge_xng has the app inject WebViewJavascriptBridge,
                        // which then runs the waiting WVJBCallbacks
                        + "if(window.WebViewJavascriptBridge){go(WebViewJavascriptBridge);}else{window.WVJBCallbacks=[go];"
                        + "if(window.android_xng){android_xng.handler('init','{}',null);}}</script>");
            }
            return html(g.name, "<p>" + esc(g.name) + "（" + g.roles.size() + "人）</p><p>" + esc(g.desc) + "</p>"
                    + (u == null ? "<p>请先登录</p>" : "<form method='post'><input type='hidden' name='Token' value='" + esc(u.token)
                    + "'><button type='submit'>加入</button></form>"));
        }
        if (p.length >= 4 && p[2].equals("post")) {
            Post post = posts.get(p[3]);
            if (post == null) return html("动态已删除", "<p>动态已删除</p>");
            StringBuilder sb = new StringBuilder("<p>" + esc(post.text) + "</p>");
            for (JsonElement e : post.images.getAsJsonArray()) sb.append("<img width='100%' src='").append(esc(str(e.getAsJsonObject(), "Image"))).append("'>");
            for (Comment c : post.comments) sb.append("<p>").append(esc(users.get(c.userId).nick)).append("：").append(esc(c.text)).append("</p>");
            return html(users.get(post.userId).nick, sb.toString());
        }
        if (p.length >= 4 && p[2].equals("app_detail")) {
            Activity a = activities.get(p[3]);
            if (a == null) return html("活动不存在", "<p>活动不存在</p>");
            return html(a.title, "<p>" + esc(a.title) + "</p><p>" + a.posts.size() + "条动态</p>");
        }
        return html("", "<p>页面不存在</p>");
    }

    private static String html(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset='utf-8'><meta name='viewport' content='width=device-width'><title>"
                + esc(title) + "</title></head><body>" + body + "</body></html>";
    }

    private static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("'", "&#39;").replace("\"", "&quot;");
    }

    // ---- helpers ----

    private JsonObject userInfo(User u) {
        JsonObject o = new JsonObject();
        o.addProperty("UserId", u.id);
        o.addProperty("Name", u.nick);
        o.addProperty("Text", "");
        o.addProperty("Image", u.image);
        return o;
    }

    private JsonObject userJson(User u) {
        JsonObject o = new JsonObject();
        o.addProperty("UserId", u.id);
        o.addProperty("Mid", u.mid);
        o.addProperty("NickName", u.nick);
        o.addProperty("ImageUrl", u.image);
        o.addProperty("Token", u.token);
        o.addProperty("PhoneNumber", u.phone);
        int owned = 0;
        for (Group g : groups.values()) if (g.ownerId.equals(u.id)) owned++;
        o.addProperty("GroupNum", owned);
        int albumCount = 0;
        for (Album a : albums) if (a.userId.equals(u.id)) albumCount++;
        o.addProperty("AlbumCount", albumCount);
        return o;
    }

    private static long now() {
        return System.currentTimeMillis();
    }

    private static JsonObject one(String key, JsonElement value) {
        JsonObject o = new JsonObject();
        o.add(key, value);
        return o;
    }

    interface Fn<T, R> {
        R apply(T t);
    }

    /** One page from StartID (the id after which to go on; "" from the start), LimitNum items. */
    private static <T> JsonObject page(List<T> list, JsonObject q, boolean newestFirst, Fn<T, JsonElement> json, Fn<T, String> id) {
        String start = str(q, "StartID", "StartId", "startId");
        long limit = num(q, "LimitNum");
        if (limit <= 0) limit = 20;
        int from = 0;
        if (!start.isEmpty()) {
            while (from < list.size() && !id.apply(list.get(from)).equals(start)) from++;
            if (from < list.size()) from++;
            else {
                // the item the last page ended on is gone: go on from the ids past it
                long s;
                try {
                    s = Long.parseLong(start);
                } catch (NumberFormatException e) {
                    s = newestFirst ? Long.MIN_VALUE : Long.MAX_VALUE;
                }
                from = 0;
                while (from < list.size() && (newestFirst ? Long.parseLong(id.apply(list.get(from))) >= s : Long.parseLong(id.apply(list.get(from))) <= s)) from++;
            }
        }
        int to = (int) Math.min(list.size(), from + limit);
        JsonArray items = new JsonArray();
        for (T t : list.subList(from, to)) items.add(json.apply(t));
        JsonObject o = one("Items", items);
        o.addProperty("Total", list.size());
        o.addProperty("NextID", to > from ? id.apply(list.get(to - 1)) : "");
        o.addProperty("HasNext", to < list.size());
        return o;
    }

    /** The value under any of the names, matched without regard to case. */
    static JsonElement el(JsonObject q, String... names) {
        for (String name : names) {
            for (Map.Entry<String, JsonElement> e : q.entrySet()) {
                if (e.getKey().equalsIgnoreCase(name) && !e.getValue().isJsonNull()) return e.getValue();
            }
        }
        return null;
    }

    static String str(JsonObject q, String... names) {
        JsonElement e = el(q, names);
        return e == null ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static long num(JsonObject q, String... names) {
        String s = str(q, names);
        try {
            return s.isEmpty() ? 0 : (long) Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static boolean bool(JsonObject q, String... names) {
        return Boolean.parseBoolean(str(q, names));
    }
}
