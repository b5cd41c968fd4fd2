/*
 * Holds an etag query result: the NetResultBase fields, plus detail, msg and etag strings, and a
 * DataBean that can carry one music bean and one photo bean taken from FetchDraftData.DraftData.
 * There are only getters, setters and toString methods.
 */
package cn.garbevel.lib.logupload.bean;

import java.io.Serializable;

public class EtagQueryBean extends NetResultBase {

    private DataBean data;
    private String detail;
    private String msg;
    private String etag;

    public DataBean getData() {
        return data;
    }

    public String getDetail() {
        return detail;
    }

    public String getEtag() {
        return etag;
    }

    public String getMsg() {
        return msg;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public void setEtag(String etag) {
        this.etag = etag;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    @Override
    public String toString() {
        // "ret" and "data" are joined with no separator, and unlike ChunkVoucherBean the base
        // class's toString is not appended.
        return "EtagQueryBean{" +
                "ret=" + getRet() +
                "data=" + data +
                ", detail='" + detail + '\'' +
                ", msg='" + msg + '\'' +
                ", etag='" + etag + '\'' +
                '}';
    }

    /**
     * Java serialization of this class also serializes music and photo, so their classes must be
     * Serializable as well.
     */
    public static class DataBean implements Serializable{
        private FetchDraftData.DraftData.MusicsBean music;
        private FetchDraftData.DraftData.MediaBean photo;

        public FetchDraftData.DraftData.MusicsBean getMusic() {
            return music;
        }

        public FetchDraftData.DraftData.MediaBean getPhoto() {
            return photo;
        }

        public void setMusic(FetchDraftData.DraftData.MusicsBean music) {
            this.music = music;
        }

        public void setPhoto(FetchDraftData.DraftData.MediaBean photo) {
            this.photo = photo;
        }

        @Override
        public String toString() {
            // Unset fields print as "null" here, unlike the "empty" used by MultiCallbackBean's
            // DataBean.
            return "DataBean{" +
                    "music=" + music +
                    ", photo=" + photo +
                    '}';
        }
    }
}
