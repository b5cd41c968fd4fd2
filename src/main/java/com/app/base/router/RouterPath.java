/*
 * Holds the string keys, route paths and int codes that screens share, grouped into nested classes
 * by feature area. Routes are slash-separated paths, keys name the values passed along with them,
 * and int codes pick a mode or a source. Apart from Admin.PAGE_PUBLISH_ACTIVITY, every member is a
 * compile-time constant, and code that uses one copies its value when that code is built. Changing
 * a value here therefore needs every user rebuilt. Some key strings repeat across classes, and
 * those copies must change together.
 */
package com.app.base.router;

public class RouterPath {


    /**
     * A top-level key that belongs to no nested class.
     */
    public static final String PAGE_KEY = "page_key";


    /** 首页相关 */
    public static final class Main {

        /** 首页 */
        public final static String PATH = "/app_main/main";

        /**
         * The string value, not the field name, is what travels with the data. Renaming a field is
         * harmless, but changing a value splits senders from receivers until both sides use the
         * new one.
         */
        public final static String FEED_ID_KEY = "feed_id_key";
        /**
         * Same string as Group.GROUP_ID_KEY, so a value put under either constant reads back under
         * the other.
         */
        public final static String GROUP_ID_KEY = "group_id_key";
        public final static String IM_PUSH_CHAT_DATA_KEY = "im_push_chat_data_key";
        public final static String GROUP_PID_KEY = "group_pid_key";
        public final static String UID_ID_KEY = "uid_id_key";
        public final static String ACTIVITY_ID_KEY = "activity_id_key";
        public final static String TAG_ID_KEY = "tag_id_key";
        public final static String TAG_NAME_KEY = "tag_name_key";
        public final static String POST_KEY = "post_info_key";
        public final static String MAIN_PUBLISH_KEY = "main_publish_key";   //首页发布
        public final static String INVITE_SUPPER_GROUP_ID = "invite_supper_group_id";   //超级圈邀请ID
        public final static String INVITE_USER_ID = "invite_user_id";   //用户邀请ID
        public final static String HOME_BACK_TO_FEED = "home_back_to_feed";   //是否回到feed页面
        public final static String INVITE_UID = "invite_uid";   //群聊生成的uid
        public final static String INVITE_ID_KEY = "invite_id_key";   //分享的招新id
        public final static String SOURCE_URL = "source_url";   //web地址
        public final static String PLATFORM_KEY = "platform";   //网页来源字段
        public final static String FROM_PUSH = "from_push";   //是否从push打开
        public final static String HAS_PAGE_ANIM = "has_page_anim";   //是否有页面切换动画
        public final static String COMMON_WEBURL = "common_webUrl";
        public final static String COMMON_TITLE = "common_title";
        public final static String USER_NAME = "user_name";   //用户昵称
        public final static String USER_HURL = "user_hurl";   //用户头像
        /**
         * Same string as Player.INTENT_KEY_USER_ID, so both constants address one key.
         */
        public final static String USER_ID = "user_id";   //用户id
        //群聊整理消息
        public final static String TAG_KEY = "groupId";
        public final static String TAG_OWNER_ID = "ownerId";
        public final static String TAG_KEY_ROLE = "role";
        public final static String TAG_TITLE = "title";

        public final static String ACTION_KEY = "action_key";//H5传过来的关键字

        /**
         * The positive ACTION_ codes run from 1 to 25 with no gaps, so the check 1 <= code <= 25
         * covers every one of them.
         */
        public final static int ACTION_PUBLISH = 1;        //发布动态
        public final static int ACTION_GROUP_HOME = 2;     //进入超级社区
        public final static int ACTION_GROUP_EXIT = 3;     //退出超级社区
        public final static int ACTION_NOTIFY_COMMENT = 4; //评论和点赞
        public final static int ACTION_NOTIFY_MESSAGE = 5; //系统通知（为你推荐等）
        public final static int ACTION_NOTIFY_GROUP_HOME = 6;     //进入圈子（app之间不推荐用）
        public final static int ACTION_NOTIFY_GROUP_APPLY = 7;    //加入圈子（app之间不推荐用）
        public final static int ACTION_NOTIFY_MAIN_FEED = 8;    //专栏跳转进入
        public final static int ACTION_ACTIVITY = 9;    //活动管理
        public final static int ACTION_CLIPBOARD = 10;    //剪贴板
        public final static int ACTION_GROUP_SET = 11;    //群设置
        public final static int ACTION_POST_DETAIL = 12;    //帖子详情
        public final static int ACTION_HOME_PUBLISH = 13;    //登录H5通知发布
        public final static int ACTION_HOME_GROUP_TOP = 14;    //登录H5通知未学习任务置顶
        public final static int ACTION_HOME_NOTING = 15;    //登录H5通知笔记主页
        public final static int ACTION_HOME_WEBVIEW = 16;    //h5页面
        public final static int ACTION_NOTIFY_SUP_GROUP_HOME = 17;    //进入超级圈
        public final static int ACTION_NOTIFY_GROUP_INVITE_H5 = 18;    //群聊H5通知
        public final static int ACTION_NOTIFY_GROUP_PAGE_GROUP_RELATE = 19;      //超级圈邀请
        public final static int ACTION_NOTIFY_USER_SUPER_POST = 20;      //用户邀请
        public final static int ACTION_NOTIFY_TAG = 21;      //话题
        public final static int ACTION_FEED_DYNAMIC_INDEX = 22;      //动态详情
        public final static int ACTION_IM_CHAT = 23;      //im聊天界面
        public final static int ACTION_ARTICLE_DETAIL = 24;      //文章详情
        public final static int ACTION_USER_HOME_PAGE = 25;      //用户主页
        /**
         * Negative, so it can never collide with any positive ACTION_ code.
         */
        public final static int ACTION_RE_LOGIN = -100;      //重新登录
        /**
         * The WEB_TYPE_ codes use 20 to 25, the same numbers as ACTION_ codes 20 to 25 in a
         * different order. For example, 23 is both WEB_TYPE_COMMON and ACTION_IM_CHAT, so the two
         * sets can be told apart only by the field or key that carries them.
         */
        public final static int WEB_TYPE_COMMON = 23; //普通h5跳转，除正文和邀请
        public final static int WEB_TYPE_INVITE = 20; //进入邀请链接
        public final static int WEB_TYPE_STORY = 21; //进入正文
        public final static int WEB_TYPE_MESSSAGE = 22; //进入消息
        public final static int WEB_TYPE_APPLY = 24; //进入申请
        public final static int WEB_TYPE_SCAN_APPLY = 25; //扫码进圈子

        public final static String CLEAR_FRAGMENT_STACK = "clear_fragment_stack";
        /**
         * These three values are route paths under /app_main/, not keys, even though they sit
         * among keys.
         */
        public final static String GROUP_HOME_SUPER = "/app_main/group_home_super";  //超级主页
        public final static String GROUP_SET_QUICKENTER_PATH = "/app_main/group_set_quickenter";  // 自定义进圈答案
        public final static String AT_GROUP_USER = "/app_main/at_group_user";  //用户艾特

        /**
         * Differs from Admin.REQUEST_CODE (10009) and Activity.REQUEST_CODE (10119), so a result
         * handler can tell all three requests apart by code. Keep them unique when adding another.
         */
        public final static int REQUEST_CREATE_CODE = 10019;

        /**
         * The COMMENT_FROM_ codes 1 to 7 reuse numbers from the ACTION_ codes. They mean a comment
         * source only where the reader expects one.
         */
        public final static int COMMENT_FROM_MORE_FEED = 1;   //更多动态页面发起的
        public final static int COMMENT_FROM_GROUP_HOME = 2;  //圈内动态、默认自己的圈子发起评论
        public final static int COMMENT_FROM_ME_FEED = 3;     //我的页面发起的评论
        public final static int COMMENT_FROM_ACTIVITY_DETAIL = 4;  //活动详情评论
        public final static int COMMENT_FROM_MESSAGE = 5;    //消息评论
        public final static int COMMENT_FROM_SUPER_GROUP_HOME = 6;    //超级圈主页
        public final static int COMMENT_FROM_TAGCONTENT = 7;    //话题内容页

        public final static String TAG_ONLY_AT_ALL = "only_at_all";
        public final static String TAG_BZ_GROUP_TYPE = "bz_group_type";

    }

    /** 发布帖子 */
    public static final class Publish {
        /**
         * Both publish routes share the /app_publish/ segment. PATH_MIX is a second route, not a
         * key.
         */
        public final static String PATH = "/app_publish/publish";
        public final static String PATH_MIX = "/app_publish/publish_mix";

        /**
         * The PUBLISH_FROM_ codes run without gaps from 0 to 11. Because 0 is a real source here,
         * a reader that falls back to 0 for a missing value gets PUBLISH_FROM_SINGLE.
         */
        public final static int PUBLISH_FROM_SINGLE = 0;    // 单选人进入发布页
        public final static int PUBLISH_FROM_HOME = 1;    // 动态列表进入发布页
        public final static int PUBLISH_FROM_SINGLE_DEATIL = 2;    // 单选人发布主题详情
        public final static int PUBLISH_FROM_MORE_DEATIL = 3;    // 全部发布主题详情
        public final static int PUBLISH_FROM_ME_DEATIL = 4;    // 个人主页发布主题详情
        public final static int PUBLISH_FROM_WX_SKIP = 5;    // 微信跳转进入发布页
        public final static int PUBLISH_ACTIVITY_DETAIL = 6;    // 活动详情-->催更
        public static final int PUBLISH_NEW_MEMBER = 7; //圈成员的催更动态
        public static final int PUBLISH_FROM_LIST_ACTIVITY_DETAIL = 8; //活动列表状态的详情
        public static final int PUBLISH_FROM_MESSAGE = 9; // 消息进入发布页
        public static final int PUBLISH_FROM_NORMAL = 10; // 列表点击进入发布页
        public static final int PUBLISH_FROM_TAGPAGE = 11; // 话题进入发布动态
        /**
         * The value tag_key differs from Main.TAG_KEY, whose value is groupId, so the two
         * constants cannot be swapped.
         */
        public final static String TAG_KEY = "tag_key";      //tag传递
        public final static String TAG_KEY_ARTICLE = "tag_article";      //tag传递
        public final static String EDIT_POST_KEY = "edit_post_key";      //编辑wiki帖子传递post
        public final static String ACTIVITY_TEMPLATE = "activity_template";   //是否是活动模板


    }

    /** 管理 */
    public static final class Admin {
        public final static String PATH = "/app_admin/admin";
        /**
         * Not final, so this is a plain static field starting at 1. Any code can reassign it, and
         * each user reads its current value at run time rather than a copy fixed when that code
         * was built.
         */
        public static int PAGE_PUBLISH_ACTIVITY = 1;    // 活动发布
        /**
         * ADMIN and SKIP_DETAIL_ACTIVITY use 11 and 12, clear of PAGE_PUBLISH_ACTIVITY's starting
         * value of 1.
         */
        public final static int ADMIN = 11;    // 管理
        public final static int SKIP_DETAIL_ACTIVITY = 12;    // 活动链接跳转的活动详情（Tag 的 type）

        public final static int REQUEST_CODE = 10009;    // 请求码

    }

    /** 活动 */
    public static final class Activity {
        public final static String PATH = "/app_activity/activity";
        public final static int PAGE_ACTIVITY_LIST = 1;    // 活动列表
        public final static int PAGE_ACTIVITY_DETAIL = 2;    // 活动详情


        /**
         * One of three request codes in this file. Keep it distinct from 10009 and 10019.
         */
        public final static int REQUEST_CODE = 10119;    // 请求码



        /**
         * Same string as Main.TAG_ID_KEY, so both constants write the same key.
         */
        public final static String TAG_ID_KEY = "tag_id_key";
    }


    /** 群设置 */
    public static final class Group {
        public final static String PATH = "/app_group_set/group_set";
        /**
         * The GROUP_TYPE_ codes skip 4 and 10, so those two numbers match no group page listed
         * here.
         */
        public final static int GROUP_TYPE_SET = 1;    // 进入设置
        public final static int GROUP_TYPE_ALL = 2;    // 进入所有
        public final static int GROUP_TYPE_CREATE = 3; //进入创建
        public final static int GROUP_TYPE_APPLY_MY = 5; //进入我的申请
        public final static int GROUP_TYPE_USER = 6; //进入圈成员
        public final static int GROUP_TYPE_MANGER_USER = 7; //进入管理员
        public final static int GROUP_TYPE_MODIFY_DESC = 8; //更改介绍
        public final static int GROUP_TYPE_MODIFY_BG = 9; //更改背景
        public final static int GROUP_TYPE_SUPER_GROUP_RELATION_INVITATION = 11; //超级圈关联邀请
        public final static String GROUP_TYPE = "group_type";
        public final static String GROUP_ID_KEY = "group_id_key";
        public final static String GROUP_TAG_KEY = "group_tag_key";//圈子标签key
        //发布传递
        public final static String GROUP_PUBLISH_KEY = "group_publish_key";
        public final static String GROUP_MANAGER_KEY = "group_manager_key";   //局部标签
        public final static String GROUP_TASK_STATE = "group_task_state";   //圈子任务状态
        public final static String GROUP_CREATE_INFO = "group_create_info";   //主页创建
        /**
         * The value is just index, with no group_ prefix, so a search for group_ keys misses it.
         */
        public static final String GROUP_INDEX = "index";
        public final static String GROUP_KEY_SUPER_GROUP_RELATION_INVITATION = "group_key_super_group_relation_invitation";
    }


    /** 播放 */
    public static final class Player {

        public final static String PATH = "/app_player/player";

        public final static String INTENT_KEY_VIDEO_URL = "video_url";
        public final static String INTENT_KEY_THUMB_URL = "thumb_url";
        public final static String INTENT_KEY_FROM_PREVIEW = "from_preview";
        public final static String INTENT_KEY_NEED_DOWNLOAD = "needDownlaod";
        public final static String INTENT_KEY_NEED_CALLBACK = "need_callback";
        /**
         * Camel case like needDownlaod above, unlike most keys here. Use the constant rather than
         * retyping the string.
         */
        public final static String INTENT_KEY_IS_SEAMLESS_PLAY = "isSeamlessPlay";
        public final static String INTENT_KEY_STATISTICS_DATA = "statistics_data";
        public final static String INTENT_KEY_AVATAR_URL = "avatar_url";
        public final static String INTENT_KEY_NICK = "nick";
        /**
         * Same string as Main.USER_ID.
         */
        public final static String INTENT_KEY_USER_ID = "user_id";


    }

    /** 剪辑过程中的预览 */
    public static final class CutSame {

        /**
         * The first segment of this route is cutsame, with no app_ prefix, unlike most routes in
         * this file.
         */
        public final static String PATH_PREVIEW = "/cutsame/preview";
        public final static String CUT_SAME_MEDIA_LIST = "media_list";
        public final static String CUT_SAME_POSITION = "play_position";
        public final static String CUT_SAME_TEMPLATE = "tag_template";
        public final static String CUT_SAME_TAG = "tag_tag";

    }

    /** Webview浏览网页 */
    public final static class Browser {

        public final static String PATH = "/app_browser/browser";

        // intent
        public final static String PAGE_TITLE = "web_title";
        public final static String FRAGMENT_KEY = "fragment_class_key";
        /**
         * Three different URL key strings exist: url_key here, and source_url and common_webUrl in
         * Main. A value stored under one of them is not found under another.
         */
        public final static String URL_KEY = "url_key";
        public final static String CACHE_ENABLE = "cache_enable";
        public final static String ARGUMENTS_KEY = "arguments_key";
        public static final String SHOW_HEADER_KEY = "show_header";
        public static final String JS_CALL_INTERCEPTOR_CLASS_KEY = "js_call_interceptor_class_key";

    }

    /** 图库 */
    public final static class Base {

        public final static String PATH_GALLERY = "/base/gallery";
    }

    /** 提前跳转首页 */
    public final static class Home {

        public final static String PATH_SELECT_ACTIVITY = "/app_home/select_activity";
    }

    /** 登录注册流程 */
    public final static class Account {
        /**
         * Both account routes sit under /app_base/, a different first segment from the feature
         * routes above.
         */
        public final static String PATH = "/app_base/account";
        public final static String PATH_GUIDE = "/app_base/guide";
        public final static String LOGIN_TYPE = "account_login_type";
        // intent
        public final static int TYPE_WX = 0;
        public final static int TYPE_ACCOUNT = 1;
    }

    /** 字体设置 */
    public final static class Set {
        /**
         * The segment fontSet is camel case, so it must be matched with this exact spelling.
         */
        public final static String FONT_SET = "/set/fontSet";
    }

    /** 社区私信，名片等 */
    public final static class IM {
        /**
         * PATH_IM is a full two-segment route. The IM_TYPE_ values below are single segments that
         * begin with a slash.
         */
        public final static String PATH_IM = "/im/main";
        public final static String IM_TYPE_ADD_FRIEND = "/add_friend";
        public final static String IM_TYPE_MY_FRIEND_LIST = "/my_friend_list";
        public final static String IM_TYPE_MY_CHAT_LIST = "/my_chat_list";
        public final static String IM_TYPE_VIEW_CARD = "/view_card";
        public final static String IM_TYPE_MY_APPLICATION_LIST = "/my_application_list";
        public static final String IM_TYPE = "im_type";

        /**
         * Every IM key value starts with im_data, and no key in the other classes does, so IM keys
         * cannot clash with them in a shared bundle.
         */
        public final static String INTENT_KEY_DATA_USER = "im_data";
        public final static String INTENT_KEY_DATA_CONVERSATION = "im_data_conversation";
        public final static String INTENT_KEY_DATA_PROCESS_ID = "im_data_processId";
        public final static String INTENT_KEY_DATA_PROCESS_ENTRY_PAGE = "im_data_entry_page";
        public final static String INTENT_KEY_DATA_IS_FRIM_IM = "im_data_is_from_im";
        public final static String INTENT_KEY_DATA_IS_RECOMMEND = "im_data_is_recommend";
        public final static String INTENT_KEY_DATA_IS_FROM_PUSH = "im_data_is_from_push";
        public final static String INTENT_KEY_DATA_IS_FROM_HOMEWORK = "im_data_is_from_homework";
        public final static String INTENT_KEY_DATA_ADD_FRIEND_FROM_USER = "im_data_add_friend_from_user";
        public final static String INTENT_KEY_DATA_ADD_FRIEND_FROM_USER_ID = "im_data_add_friend_from_user_id";
        /**
         * The field ends in NICK_NAME but the value ends in _nick. Trace it by the value.
         */
        public final static String INTENT_KEY_DATA_ADD_FRIEND_FROM_USER_NICK_NAME = "im_data_add_friend_from_user_nick";
        public final static String INTENT_KEY_DATA_GROUP_ID = "im_data_groupId";
        public final static String INTENT_KEY_DATA_GROUP_NAME = "im_data_group_name";
        public final static String INTENT_KEY_IS_OVERDUE = "im_data_is_overdue";
        public final static String INTENT_KEY_IS_FROM_CHAT_PAGE = "im_data_is_from_chat_page";
        public final static String INTENT_KEY_IS_FROM_ACCEPT_PAGE = "im_data_is_from_accept_page";
        public final static String INTENT_KEY_IS_FROM_APPLICATION_LIST_PAGE = "im_data_is_from_application_list_page";
        public final static String INTENT_KEY_IS_FROM_CARD_PAGE = "im_data_is_from_card_page";
    }

    /** 作业 */
    public final static class EDU {
        public final static String INTENT_KEY_DATA_HOMEWORK_POST = "edu_homework_post";
        public final static String INTENT_KEY_DATA_HOMEWORK_ALL_UNREAD_HOMEWORK_POST_IDS = "all_UnRead_Homework_PostIds";
        /**
         * This key and is_teacher_role carry no edu prefix, unlike the IM keys, so they share a
         * name space with every other unprefixed key.
         */
        public final static String INTENT_KEY_DATA_HOMEWORK_IS_FROM_GROUP_HOME = "is_from_group_home"; //社群首页进来
        public final static String INTENT_KEY_DATA_HOMEWORK_IS_TEACHER_ROLE = "is_teacher_role";
    }

    /** 二维码活码 */
    public final static class QRCode {
        /**
         * The second segment is spelled creat. Senders and receivers must use this exact string.
         */
        public final static String PATH = "/qrcode/creat";
        /**
         * These keys begin with a slash like route paths, but they name values. The slash is part
         * of each key string.
         */
        public final static String INTENT_KEY_FROM_SUPER_GROUP = "/qrcode_from_super_group";
        public final static String INTENT_KEY_URL = "/qrcode_url";
        public final static String INTENT_KEY_PHOTO_URL = "/qrcode_photo_url";
        public final static String INTENT_KEY_NAME = "/qrcode_name";
        public final static String INTENT_KEY_AUTO_CREATE_GROUP_NAME = "/qrcode_auto_create_group_name";
        /**
         * The type stored under this key is not fixed here, so sender and receiver must agree on
         * it.
         */
        public final static String INTENT_KEY_EXPIRATION_TIME = "/qrcode_expiration_time";

    }


}
