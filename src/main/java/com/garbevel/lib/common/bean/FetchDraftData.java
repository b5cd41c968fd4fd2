/*
 * Models a draft fetched from a server call and stored with Room. FetchDraftData extends
 * NetResultBase and adds one DraftData plus a message string. DraftData is the entity for
 * draft_table: its scalar fields and the flattened fields of the @Embedded AlbumInfo, MusicConfig,
 * ProducerBean and TplBean become columns there. Its cover, media list and music list are
 * @Ignore'd in that table and are persisted instead as separate entities in cover_table,
 * media_table and music_table, each of which has its own draftId column. MusicsBean and MediaBean
 * override equals and hashCode on the same fields, so both behave consistently in hash-based
 * collections and match their table keys.
 */
package com.garbevel.lib.common.bean;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.ColumnInfo;
import androidx.room.Embedded;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;
import androidx.room.TypeConverters;

import app.common.CommonHelpers;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 描述：拉取草稿的实体数据
 */
public class FetchDraftData extends NetResultBase {

    /**
     * Both fields start null and change only through the setters below; the getters hand back the
     * stored references, so callers share one DraftData instance rather than receiving a copy.
     */
    private DraftData data;
    private String msg;

    public DraftData getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public void setData(DraftData data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }


    /**
     * 草稿数据实体
     */
    @Entity(tableName = "draft_table")
    public static class DraftData implements Serializable {
        //专辑信息
        @Embedded
        private AlbumInfo album_info;
        @Ignore
        private CoverBean cover;
        //草稿名称
        private String draft_name;
        //预计时长
        private long expected_du;
        //草稿ID
        @PrimaryKey
        @NonNull
        private String id;
        /**
         * Not a column either: MediaBean rows live in media_table, keyed by local_id with draftId
         * as an ordinary column, so one draft can own many media rows. A DraftData read from
         * draft_table has this list null until setMedia is called.
         */
        @Ignore
        private List<MediaBean> media;
        private long mid;
        private long mt;
        //音乐配置数据
        @Embedded
        private MusicConfig music_config;
        /**
         * Also left out of draft_table; music_table's composite key (music_id, draftId) lets one
         * music id appear in several drafts, but only once within a single draft.
         */
        @Ignore
        private List<MusicsBean> musics;
        @Embedded
        private ProducerBean producer;
        //感想故事
        private String story;
        private String title;
        /**
         * Embedded the same way, so TplBean's color, flevel, fname, tpl_id and model are
         * draft_table columns.
         */
        @Embedded
        private TplBean tpl;
        private int videoNum;
        private long album_id;
        //是否无背景音乐
        private int is_no_music = 0;

        /**
         * SubjectConverter turns the whole list into one column value and back. The field starts
         * as an empty ArrayList, so a DraftData created with new returns an empty list from
         * getSubjects rather than null until setSubjects replaces it.
         */
        @TypeConverters({SubjectConverter.class})
        private ArrayList<SubjectInfo> subjects = new ArrayList<>();

        public long getAlbum_id() {
            return album_id;
        }

        public AlbumInfo getAlbum_info() {
            return album_info;
        }

        public CoverBean getCover() {
            return cover;
        }

        public String getDraft_name() {
            return draft_name;
        }

        public long getExpected_du() {
            return expected_du;
        }

        public String getId() {
            return id;
        }

        public int getIs_no_music() {
            return is_no_music;
        }

        /**
         * Returns the stored list itself, so adding or removing items through it changes this
         * draft's media directly.
         */
        public List<MediaBean> getMedia() {
            return media;
        }

        public long getMid() {
            return mid;
        }

        public long getMt() {
            return mt;
        }

        public MusicConfig getMusic_config() {
            return music_config;
        }

        public List<MusicsBean> getMusics() {
            return musics;
        }

        public ProducerBean getProducer() {
            return producer;
        }

        public String getStory() {
            return story;
        }

        /**
         * Returns the live list; edits made through it are what SubjectConverter will write on the
         * next save.
         */
        public ArrayList<SubjectInfo> getSubjects() {
            return subjects;
        }

        public String getTitle() {
            return title;
        }

        public TplBean getTpl() {
            return tpl;
        }

        public int getVideoNum() {
            return videoNum;
        }

        public void setAlbum_id(long album_id) {
            this.album_id = album_id;
        }

        public void setAlbum_info(AlbumInfo album_info) {
            this.album_info = album_info;
        }

        public void setCover(CoverBean cover) {
            this.cover = cover;
        }

        public void setDraft_name(String draft_name) {
            this.draft_name = draft_name;
        }

        public void setExpected_du(long expected_du) {
            this.expected_du = expected_du;
        }

        /**
         * Room cannot write a null primary key, so set a real id here before the draft is
         * inserted.
         */
        public void setId(String id) {
            this.id = id;
        }

        public void setIs_no_music(int is_no_music) {
            this.is_no_music = is_no_music;
        }

        /**
         * Keeps the caller's list reference as is, without copying, so later changes to that list
         * show up in this draft too.
         */
        public void setMedia(List<MediaBean> media) {
            this.media = media;
        }

        public void setMid(long mid) {
            this.mid = mid;
        }

        public void setMt(long mt) {
            this.mt = mt;
        }

        public void setMusic_config(MusicConfig music_config) {
            this.music_config = music_config;
        }

        public void setMusics(List<MusicsBean> musics) {
            this.musics = musics;
        }

        public void setProducer(ProducerBean producer) {
            this.producer = producer;
        }

        public void setStory(String story) {
            this.story = story;
        }

        /**
         * Replaces the whole list reference; passing null drops the empty default that the field
         * starts with.
         */
        public void setSubjects(ArrayList<SubjectInfo> subjects) {
            this.subjects = subjects;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setTpl(TplBean tpl) {
            this.tpl = tpl;
        }

        public void setVideoNum(int videoNum) {
            this.videoNum = videoNum;
        }


        /**
         * A plain id/name pair kept only inside the converted subjects column. It defines no
         * equals or hashCode, so two SubjectInfo objects with the same id are still different
         * elements for contains or remove.
         */
        public static class SubjectInfo implements Serializable {

            private String id;
            private String name;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setName(String name) {
                this.name = name;
            }
        }


        /**
         * Embedded into draft_table, adding the columns superior_product (for s) and new_aid. The
         * SQL default of 1 on superior_product fills it only for rows inserted without that
         * column, while an AlbumInfo created in Java starts with s at 0.
         */
        public static class AlbumInfo implements Serializable {
            //是否为精品专辑
            @ColumnInfo(name = "superior_product", defaultValue = "1")
            private int s = 0;
            private long new_aid = 0;

            public long getNew_aid() {
                return new_aid;
            }

            public int getS() {
                return s;
            }

            public void setNew_aid(long new_aid) {
                this.new_aid = new_aid;
            }

            public void setS(int s) {
                this.s = s;
            }
        }


        @Entity(tableName = "music_table", primaryKeys = {"music_id", "draftId"})
        public static class MusicsBean implements Serializable, Task {
            private float bmt;
            private float du;
            private float emt;
            private String fmt;
            @ColumnInfo(name = "music_id")
            private long id;
            private long user_music_id;
            private int is_collect;
            private String m_url;
            private int med;
            @ColumnInfo(name = "music_name")
            private String name;
            private int plp;
            private long qid;
            private String singer;
            private String song;
            private String thumb_image;
            private int type;

            private int index;
            private int auth;
            //未授权详情文字
            private String un_auth_tip;

            // Initialized to a non-null string unlike the other String fields, so getLyric_id on a
            // fresh bean returns non-null until setLyric_id(null) is called.
            private String lyric_id = "";
            // ProviderBean's name and pnr are flattened into music_table columns alongside this
            // bean's own fields.
            @Embedded
            private ProviderBean provider;

            @NonNull
            private String draftId;

            // Two beans are equal when both the music id and draftId match, the same pair as the
            // composite primary key. For example, id 12 with draftId "d1" equals another id 12
            // with "d1", but not id 12 with "d2".
            @Override
            public boolean equals(@Nullable Object obj) {
                try {
                    if (obj instanceof MusicsBean) {
                        MusicsBean temp = (MusicsBean) obj;
                        // The long ids are compared by value. If the argument's draftId is null,
                        // the call throws here; the catch logs it through
                        // CommonHelpers.logExceptionXLog and false is returned, just as for any
                        // argument that is not a MusicsBean.
                        return temp.getId() == this.getId() && temp.getDraftId().equals(this.getDraftId());
                    }
                } catch (Exception e) {
                    CommonHelpers.logExceptionXLog(e, new StringBuilder("equals error:"), "fetchDraftData");
                }
                return false;
            }

            public int getAuth() {
                return auth;
            }

            public float getBmt() {
                return bmt;
            }

            public String getDraftId() {
                return draftId;
            }

            public float getDu() {
                return du;
            }

            public float getEmt() {
                return emt;
            }

            public String getFmt() {
                return fmt;
            }

            public long getId() {
                return id;
            }

            public int getIndex() {
                return index;
            }

            public int getIs_collect() {
                return is_collect;
            }

            public String getLyric_id() {
                return lyric_id;
            }

            public String getM_url() {
                return m_url;
            }

            public int getMed() {
                return med;
            }

            public String getName() {
                return name;
            }

            public int getPlp() {
                return plp;
            }

            public ProviderBean getProvider() {
                return provider;
            }

            public long getQid() {
                return qid;
            }

            public String getSinger() {
                return singer;
            }

            public String getSong() {
                return song;
            }

            public String getThumb_image() {
                return thumb_image;
            }

            public int getType() {
                return type;
            }

            public String getUn_auth_tip() {
                return un_auth_tip;
            }

            public long getUser_music_id() {
                return user_music_id;
            }

            public void setAuth(int auth) {
                this.auth = auth;
            }

            public void setBmt(float bmt) {
                this.bmt = bmt;
            }

            public void setDraftId(String draftId) {
                this.draftId = draftId;
            }

            public void setDu(float du) {
                this.du = du;
            }

            public void setEmt(float emt) {
                this.emt = emt;
            }

            public void setFmt(String fmt) {
                this.fmt = fmt;
            }

            public void setId(long id) {
                this.id = id;
            }

            public void setIndex(int index) {
                this.index = index;
            }

            public void setIs_collect(int is_collect) {
                this.is_collect = is_collect;
            }

            public void setLyric_id(String lyric_id) {
                this.lyric_id = lyric_id;
            }

            public void setM_url(String m_url) {
                this.m_url = m_url;
            }

            public void setMed(int med) {
                this.med = med;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setPlp(int plp) {
                this.plp = plp;
            }

            public void setProvider(ProviderBean provider) {
                this.provider = provider;
            }

            public void setQid(long qid) {
                this.qid = qid;
            }

            public void setSinger(String singer) {
                this.singer = singer;
            }

            public void setSong(String song) {
                this.song = song;
            }

            public void setThumb_image(String thumb_image) {
                this.thumb_image = thumb_image;
            }

            public void setType(int type) {
                this.type = type;
            }

            public void setUn_auth_tip(String un_auth_tip) {
                this.un_auth_tip = un_auth_tip;
            }

            public void setUser_music_id(long user_music_id) {
                this.user_music_id = user_music_id;
            }

            // The label reads MusicBean and only part of the state is printed: user_music_id,
            // index, auth, un_auth_tip and lyric_id are left out, and a null provider prints as an
            // empty string.
            @Override
            public String toString() {
                return "MusicBean{" +
                        "bmt=" + bmt +
                        ", du=" + du +
                        ", emt=" + emt +
                        ", fmt='" + fmt + '\'' +
                        ", id=" + id +
                        ", is_collect=" + is_collect +
                        ", m_url='" + m_url + '\'' +
                        ", med=" + med +
                        ", name='" + name + '\'' +
                        ", plp=" + plp +
                        ", provider=" + (provider == null ? "" : provider.toString()) +
                        ", qid=" + qid +
                        ", singer='" + singer + '\'' +
                        ", song='" + song + '\'' +
                        ", thumb_image='" + thumb_image + '\'' +
                        ", draftId='" + draftId + '\'' +
                        '}';
            }

            // Built from the same two fields as equals, so equal beans always hash alike. The long
            // id is folded the way Long.hashCode does (high 32 bits XOR low 32 bits), multiplied
            // by 31, then draftId's hash is added, or 0 when it is null. For example, id 5 with
            // draftId null gives 155, and id 4294967296 folds to 1, giving 31 plus the draftId
            // hash.
            @Override
            public int hashCode() {
                return 31 * (int) (id ^ (id >>> 32)) + (draftId == null ? 0 : draftId.hashCode());
            }

            // Has no equals or hashCode of its own, so it plays no part in MusicsBean equality or
            // hashing; only its two column values are stored.
            public static class ProviderBean implements Serializable {

                private String name;
                private int pnr;

                public String getName() {
                    return name;
                }

                public int getPnr() {
                    return pnr;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public void setPnr(int pnr) {
                    this.pnr = pnr;
                }

                @Override
                public String toString() {
                    return "ProviderBean{" +
                            "name='" + name + '\'' +
                            ", pnr=" + pnr +
                            '}';
                }
            }
        }

        /**
         * Rows of cover_table with draftId as the only primary key, so there is at most one cover
         * row per draft id. The embedded CropShowRecover adds x, y, w, h, scale and model columns
         * to that row.
         */
        @Entity(tableName = "cover_table")
        public static class CoverBean implements Serializable {
            private int angle;
            @Embedded
            private CropShowRecover crop_show_recover;
            //草稿ID
            @NonNull
            @PrimaryKey
            private String draftId;
            private long id;
            private int local_id;
            private String qetag;
            private long qid;
            private String thumb_url;
            private String url;

            public int getAngle() {
                return angle;
            }

            public CropShowRecover getCrop_show_recover() {
                return crop_show_recover;
            }

            public String getDraftId() {
                return draftId;
            }

            public long getId() {
                return id;
            }

            public int getLocal_id() {
                return local_id;
            }

            public String getQetag() {
                return qetag;
            }

            public long getQid() {
                return qid;
            }

            public String getThumb_url() {
                return thumb_url;
            }

            public String getUrl() {
                return url;
            }

            public void setAngle(int angle) {
                this.angle = angle;
            }

            public void setCrop_show_recover(CropShowRecover crop_show_recover) {
                this.crop_show_recover = crop_show_recover;
            }

            public void setDraftId(String draftId) {
                this.draftId = draftId;
            }

            public void setId(long id) {
                this.id = id;
            }

            public void setLocal_id(int local_id) {
                this.local_id = local_id;
            }

            public void setQetag(String qetag) {
                this.qetag = qetag;
            }

            public void setQid(long qid) {
                this.qid = qid;
            }

            public void setThumb_url(String thumb_url) {
                this.thumb_url = thumb_url;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            /**
             * Prints only id, qid, qetag and angle; draftId, local_id, both urls and the crop
             * values stay out of the text.
             */
            @Override
            public String toString() {
                return "CoverBean{" +
                        "id=" + id +
                        ", qid=" + qid +
                        ", qetag='" + qetag + '\'' +
                        ", angle=" + angle +
                        '}';
            }
        }

        /**
         * Embedded in draft_table as a single enable_lyric column. The SQL default and the Java
         * initializer are both 0, so rows inserted without the column and objects created in code
         * start out the same.
         */
        public static class MusicConfig implements Serializable {
            //是否显示歌词
            @ColumnInfo(defaultValue = "0")
            private int enable_lyric = 0;

            public int getEnable_lyric() {
                return enable_lyric;
            }

            public void setEnable_lyric(int enable_lyric) {
                this.enable_lyric = enable_lyric;
            }

            @Override
            public String toString() {
                return "MusicConfig{" +
                        "enable_lyric=" + enable_lyric +
                        '}';
            }
        }

        public static class ProducerBean implements Serializable {

            /**
             * SQLite has no boolean type, so Room keeps this flag in an integer column.
             */
            private boolean is_hide;
            /**
             * Stored under producer_id in draft_table, while the Java getter and setter keep the
             * name name.
             */
            @ColumnInfo(name = "producer_id")
            private String name;

            public String getName() {
                return name;
            }

            public boolean isIs_hide() {
                return is_hide;
            }

            public void setIs_hide(boolean is_hide) {
                this.is_hide = is_hide;
            }

            public void setName(String name) {
                this.name = name;
            }

            @Override
            public String toString() {
                return "ProducerBean{" +
                        "name='" + name + '\'' +
                        ", is_hide=" + is_hide +
                        '}';
            }
        }

        public static class TplBean implements Serializable {

            private String color;
            private String flevel;
            private String fname;
            /**
             * Renamed to tpl_id because TplBean is embedded in draft_table, which already has an
             * id column as its primary key; two columns named id would clash.
             */
            @ColumnInfo(name = "tpl_id")
            private long id;
            private int model;

            public String getColor() {
                return color;
            }

            public String getFlevel() {
                return flevel;
            }

            public String getFname() {
                return fname;
            }

            public long getId() {
                return id;
            }

            public int getModel() {
                return model;
            }

            public void setColor(String color) {
                this.color = color;
            }

            public void setFlevel(String flevel) {
                this.flevel = flevel;
            }

            public void setFname(String fname) {
                this.fname = fname;
            }

            public void setId(long id) {
                this.id = id;
            }

            public void setModel(int model) {
                this.model = model;
            }

            @Override
            public String toString() {
                return "TplBean{" +
                        "id=" + id +
                        ", color='" + color + '\'' +
                        ", model=" + model +
                        ", flevel='" + flevel + '\'' +
                        ", fname=" + fname +
                        '}';
            }
        }

        @Entity(tableName = "media_table")
        public static class MediaBean implements Serializable, Cloneable, Task {

            private long id;
            private long qid;
            private String qetag;
            private int ty;
            private long size;
            //文本信息
            private String txt;

            private long du;
            private String url;
            private String thumb_url;
            // 视频地址
            private String v_url;
            //裁切起始位置
            private long bmt;
            //裁切结束位置
            private long emt;
            // 旋转角度
            private int angle;
            private long upt;
            //本地ID
            @PrimaryKey
            private long local_id;
            //是否为封面数据
            private boolean isCover;
            //草稿ID
            private String draftId;

            /**
             * Starts at 0.7 for beans created in Java; Room writes whatever value the field holds
             * when the row is saved.
             */
            private double music_vol = 0.7;

            // 排列顺序
            private int index;

            private long createTime;

            // 父文件夹
            private String parentDir;

            //是否为原生相册图片
            private boolean isNativePhoto;

            /**
             * Flattened into x, y, w, h, scale and model columns of media_table. clone() copies
             * only this reference, so a clone and its original share one CropShowRecover and see
             * each other's setter calls.
             */
            @Embedded
            private CropShowRecover crop_show_recover;

            private String view_url;
            private String view_thumb_url;

            public String getView_url() {
                return view_url;
            }

            public void setView_url(String view_url) {
                this.view_url = view_url;
            }

            public String getView_thumb_url() {
                return view_thumb_url;
            }

            public void setView_thumb_url(String view_thumb_url) {
                this.view_thumb_url = view_thumb_url;
            }

            public long getCreateTime() {
                return createTime;
            }

            public void setCreateTime(long createTime) {
                this.createTime = createTime;
            }

            public int getAngle() {
                return angle;
            }

            public long getBmt() {
                return bmt;
            }

            public String getChangeEtag() {
                return changeEtag;
            }

            public CropShowRecover getCrop_show_recover() {
                return crop_show_recover;
            }

            public String getDraftId() {
                return draftId;
            }

            public long getDu() {
                return du;
            }

            public long getEmt() {
                return emt;
            }

            public long getId() {
                return id;
            }

            public int getIndex() {
                return index;
            }

            public long getLocal_id() {
                return local_id;
            }

            public double getMusic_vol() {
                return music_vol;
            }

            public String getParentDir() {
                return parentDir;
            }

            public String getQetag() {
                return qetag;
            }

            public long getQid() {
                return qid;
            }

            public int getScroll_x() {
                return scroll_x;
            }

            public long getSize() {
                return size;
            }

            public String getThumb_url() {
                return thumb_url;
            }

            public String getTxt() {
                return txt;
            }

            public int getTy() {
                return ty;
            }

            public long getUpt() {
                return upt;
            }

            public String getUrl() {
                return url;
            }

            public String getV_url() {
                return v_url;
            }

            public boolean isCover() {
                return isCover;
            }

            public boolean isNativePhoto() {
                return isNativePhoto;
            }

            public void setAngle(int angle) {
                this.angle = angle;
            }

            public void setBmt(long bmt) {
                this.bmt = bmt;
            }

            private String changeEtag;

            public void setChangeEtag(String changeEtag) {
                this.changeEtag = changeEtag;
            }

            public void setCover(boolean cover) {
                isCover = cover;
            }

            public void setCrop_show_recover(CropShowRecover crop_show_recover) {
                this.crop_show_recover = crop_show_recover;
            }

            public void setDraftId(String draftId) {
                this.draftId = draftId;
            }

            public void setDu(long du) {
                this.du = du;
            }

            public void setEmt(long emt) {
                this.emt = emt;
            }

            public void setId(long id) {
                this.id = id;
            }

            public void setIndex(int index) {
                this.index = index;
            }

            public void setLocal_id(long local_id) {
                this.local_id = local_id;
            }

            public void setMusic_vol(double music_vol) {
                this.music_vol = music_vol;
            }

            public void setNativePhoto(boolean nativePhoto) {
                isNativePhoto = nativePhoto;
            }

            public void setParentDir(String parentDir) {
                this.parentDir = parentDir;
            }

            public void setQetag(String qetag) {
                this.qetag = qetag;
            }

            public void setQid(long qid) {
                this.qid = qid;
            }

            public void setScroll_x(int scroll_x) {
                this.scroll_x = scroll_x;
            }

            public void setSize(long size) {
                this.size = size;
            }

            public void setThumb_url(String thumb_url) {
                this.thumb_url = thumb_url;
            }

            public void setTxt(String txt) {
                this.txt = txt;
            }

            public void setTy(int ty) {
                this.ty = ty;
            }

            public void setUpt(long upt) {
                this.upt = upt;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            public void setV_url(String v_url) {
                this.v_url = v_url;
            }

            // 图片横向滚动位置
            private int scroll_x;

            /**
             * Identity is local_id alone, matching the primary key. Two beans with local_id 7 are
             * equal even when draftId or url differ, so contains or remove on a list of media
             * matches by local_id only.
             */
            @Override
            public boolean equals(@Nullable Object obj) {
                try {
                    return obj instanceof MediaBean && ((MediaBean) obj).getLocal_id() == this.getLocal_id();
                } catch (Exception e) {
                    return false;
                }
            }

            @Ignore
            public Throwable error;

            /**
             * Leaves out changeEtag, scroll_x, view_url, view_thumb_url, crop_show_recover and
             * error.
             */
            @Override
            public String toString() {
                return "MediaBean{" +
                        "id=" + id +
                        ", qid=" + qid +
                        ", qetag='" + qetag + '\'' +
                        ", ty=" + ty +
                        ", size=" + size +
                        ", txt='" + txt + '\'' +
                        ", music_vol=" + music_vol +
                        ", du=" + du +
                        ", url='" + url + '\'' +
                        ", thumb_url='" + thumb_url + '\'' +
                        ", v_url='" + v_url + '\'' +
                        ", bmt=" + bmt +
                        ", emt=" + emt +
                        ", angle=" + angle +
                        ", upt=" + upt +
                        ", local_id=" + local_id +
                        ", isCover=" + isCover +
                        ", isNativePhoto=" + isNativePhoto +
                        ", parentDir='" + parentDir + '\'' +
                        ", draftId=" + draftId +
                        ", index=" + index +
                        ", createTime=" + createTime +
                        '}';
            }

            /**
             * Folds the 64-bit local_id into an int (high half XOR low half), the same field
             * equals compares, so equal beans share a hash. For example, local_id 7 gives 7 and
             * local_id -1 gives 0.
             */
            @Override
            public int hashCode() {
                return (int) (local_id ^ (local_id >>> 32));
            }

            /**
             * Object.clone makes a shallow field-by-field copy: primitives and String references
             * are copied, while crop_show_recover and error stay shared with the original. If
             * super.clone throws, the exception is logged and null is returned, so a caller
             * receiving null has no copy.
             */
            @Override
            public MediaBean clone() {
                MediaBean vo = null;
                try {
                    vo = (MediaBean) super.clone();
                } catch (Exception ex) {
                    CommonHelpers.logExceptionXLog(ex, new StringBuilder("MediaBean clone error:"), "MediaBean");
                }
                return vo;
            }
        }

        /**
         * Embedded in both cover_table and media_table, so its six fields are columns in each. A
         * crop built in Java starts with scale 1 and model 0. It has no equals, so two crops
         * holding the same values are not equal.
         */
        public static class CropShowRecover implements Serializable {
            private float x;
            private float y;
            private float w;
            private float h;
            private float scale = 1;
            private int model = 0;

            public float getH() {
                return h;
            }

            public int getModel() {
                return model;
            }

            public float getScale() {
                return scale;
            }

            public float getW() {
                return w;
            }

            public float getX() {
                return x;
            }

            public float getY() {
                return y;
            }

            public void setH(float h) {
                this.h = h;
            }

            public void setModel(int model) {
                this.model = model;
            }

            public void setScale(float scale) {
                this.scale = scale;
            }

            public void setW(float w) {
                this.w = w;
            }

            public void setX(float x) {
                this.x = x;
            }

            public void setY(float y) {
                this.y = y;
            }

            @Override
            public String toString() {
                return "CropShowRevocer{" +
                        "x=" + x +
                        ", y=" + y +
                        ", w=" + w +
                        ", h=" + h +
                        ", scale=" + scale +
                        ", model=" + model +
                        '}';
            }
        }
    }
}
