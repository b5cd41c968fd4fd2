/*
 * Describes one media item both as returned by the server and as tracked locally. Server-side
 * fields cover ids, a content tag, type, size, duration, addresses, start and end times, rotation
 * and upload time. Local-only state includes the compressed and transcoded etags, grid index,
 * draft id and local paths. Identity rests on local_id alone: equals and hashCode both use it, so
 * records with the same local_id count as one in sets and maps even when every other field
 * differs.
 */
package com.app.base.upload.video.bean;

import androidx.annotation.Nullable;

import java.io.Serializable;

public class MediaBean implements Serializable, Cloneable {


    //服务器生成的ID
    private long id;

    //相册图片ID
    private long qid;

    //qetag用于标识media的唯一性
    private String qetag;

    private int ty;

    //多媒体文件的大小
    private long size;

    private String txt;

    //配乐音量
    private double music_vol = 0.7;

    //多媒体时长
    private long du;

    //文件http地址
    private String url;

    //缩略图http地址
    private String thumb_url;
    /**
     * The view_ addresses are kept apart from url and thumb_url and are left out of toString.
     */
    private String view_thumb_url;
    private String view_url;

    //v_url用于标识视频类多媒体的播放地址
    private String v_url;

    //多媒体文件开始时间
    private long bmt;

    //多媒体文件结束的时间
    private long emt;

    //上传的时间戳
    private long upt;

    //方向
    private int angle = 0;

    //多媒体本地文件的相对路径目录
    private String parentDir;

    /**
     * 以下属性用本地
     */

    private String allInfo = "";
    // 本地id
    private int local_id;

    //转码后的etag
    private String changeEtag;

    //压缩的后的etag
    private String compressionEtag = "";

    /**
     * Public field that starts true. Unlike the private flags, it has no accessor and toString
     * does not print it.
     */
    public boolean isNeedCompress = true;

    private boolean isCover;

    private boolean isNativePhoto;

    private String draftId;
    /**
     *
     * 本地地址
     */
    public String v_url_internal;
    /**
     * Public with no accessor, like v_url_internal above, and neither of them appears in toString.
     */
    public String url_internal;


    //九宫格坐标
    private int index;
    /**
     * Public and separate from local_id, so equals and hashCode ignore it.
     */
    public int dynamicLocalId;

    private long createTime;

    private int scroll_x;


    @Override
    public MediaBean clone() {
        MediaBean o = null;
        try {
            // super.clone works because the class implements Cloneable. It copies field by field,
            // so the copy shares the same String references as the original.
            o = (MediaBean) super.clone();
        } catch (Exception e) {

        }
        return o;
    }


    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getQid() {
        return qid;
    }

    public void setQid(long qid) {
        this.qid = qid;
    }

    public String getQetag() {
        return qetag;
    }

    public void setQetag(String qetag) {
        this.qetag = qetag;
    }

    public int getTy() {
        return ty;
    }

    /**
     * The parameter is named type, but it writes the ty field.
     */
    public void setTy(int type) {
        this.ty = type;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public String getTxt() {
        return txt;
    }

    public void setTxt(String txt) {
        this.txt = txt;
    }

    public double getMusic_vol() {
        return music_vol;
    }

    public void setMusic_vol(double music_vol) {
        this.music_vol = music_vol;
    }

    public long getDu() {
        return du;
    }

    public void setDu(long du) {
        this.du = du;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getThumb_url() {
        return thumb_url;
    }

    public void setThumb_url(String thumb_url) {
        this.thumb_url = thumb_url;
    }

    public String getV_url() {
        return v_url;
    }

    public void setV_url(String v_url) {
        this.v_url = v_url;
    }

    public long getBmt() {
        return bmt;
    }

    public void setBmt(long bmt) {
        this.bmt = bmt;
    }

    public long getEmt() {
        return emt;
    }

    public void setEmt(long emt) {
        this.emt = emt;
    }


    public int getAngle() {
        return angle;
    }

    public void setAngle(int angle) {
        this.angle = angle;
    }

    public long getUpt() {
        return upt;
    }

    public void setUpt(long upt) {
        this.upt = upt;
    }

    public int getLocal_id() {
        return local_id;
    }

    public void setLocal_id(int local_id) {
        this.local_id = local_id;
    }

    public String getAllInfo() {
        return allInfo;
    }

    /**
     * allInfo starts as an empty string, not null, so a record that was never set returns "".
     */
    public void setAllInfo(String allInfo) {
        this.allInfo = allInfo;
    }

    public String getChangeEtag() {
        return changeEtag;
    }

    /**
     * changeEtag starts as null while compressionEtag starts as "", so the two signal "unset"
     * differently.
     */
    public void setChangeEtag(String changeEtag) {
        this.changeEtag = changeEtag;
    }

    public String getCompressionEtag() {
        return compressionEtag;
    }

    public void setCompressionEtag(String compressionEtag) {
        this.compressionEtag = compressionEtag;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public boolean isCover() {
        return isCover;
    }

    public void setCover(boolean cover) {
        isCover = cover;
    }

    public boolean isNativePhoto() {
        return isNativePhoto;
    }

    public void setNativePhoto(boolean nativePhoto) {
        isNativePhoto = nativePhoto;
    }

    public String getParentDir() {
        return parentDir;
    }

    public void setParentDir(String parentDir) {
        this.parentDir = parentDir;
    }

    public String getDraftId() {
        return draftId;
    }

    public void setDraftId(String draftId) {
        this.draftId = draftId;
    }

    public String getView_thumb_url() {
        return view_thumb_url;
    }

    public void setView_thumb_url(String view_thumb_url) {
        this.view_thumb_url = view_thumb_url;
    }

    public String getView_url() {
        return view_url;
    }

    public void setView_url(String view_url) {
        this.view_url = view_url;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public int getScroll_x() {
        return scroll_x;
    }

    public void setScroll_x(int scroll_x) {
        this.scroll_x = scroll_x;
    }

    @Override
    public String toString() {
        // Leaves out the local etags, the view_ addresses, the internal paths, allInfo, scroll_x,
        // dynamicLocalId and isNeedCompress.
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
     * Only local_id is compared. For example, two records whose local_id is still the int default
     * 0 are equal even if their server ids differ.
     */
    @Override
    public boolean equals(@Nullable Object obj) {
        try {
            if (obj instanceof MediaBean) {
                MediaBean testT = (MediaBean) obj;
                if (testT.getLocal_id() == this.getLocal_id()) {
                    return true;
                }
            }
        } catch (Exception e) {
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Returning local_id keeps hashCode consistent with equals, which compares that field
        // alone.
        return local_id;
    }
}
