/*
 * Holds a server reply about a chunked upload. It carries the inherited ret code plus a data
 * section with the upload key and id, a callback address, a chunk count, a list of parts with
 * their etags, a list of chunk ranges with ready flags, and a media record. All nested types are
 * plain getter and setter holders that implement Serializable. Of these types only PartBean
 * overrides equality, and it does so by part number.
 */
package com.app.base.upload.video.bean;

import androidx.annotation.Nullable;

import java.io.Serializable;
import java.util.List;

/**
 * info of upload chunk
 */
public class ChunkInfoBean extends NetResultBase {


    /**
     * Stays null until set, in which case toString prints data=null.
     */
    private DataBean data;


    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    @Override
    public String toString() {


        // Prints ret, then the data section, then appends NetResultBase's own text, so ret appears
        // twice in the output.
        return "ChunkInfoBean{" +
                "ret=" + getRet() +
                ", data=" + data +
                "} " + super.toString();
    }

    public static class DataBean implements Serializable {

        /**
         * Nothing here checks this count against the size of the chunks list.
         */
        private int chunk_cnt;

        private String key;

        private String upload_id;

        private String callback_url;

        /**
         * Each entry pairs a part number with its etag. Because PartBean equality uses only num,
         * list lookups by equals match on the number alone.
         */
        private List<PartBean> parts;

        /**
         * Each entry describes one byte range of the upload and whether it is ready.
         */
        private List<ChunksBean> chunks;

        /**
         * Same MediaBean type that EtagQueryBean and MultiCallbackBean carry in their data
         * sections.
         */
        private MediaBean photo;
        public int getChunk_cnt() {
            return chunk_cnt;
        }

        public String getCallback_url() {
            return callback_url;
        }

        public List<ChunksBean> getChunks() {
            return chunks;
        }

        public String getKey() {
            return key;
        }

        public List<PartBean> getParts() {
            return parts;
        }

        public MediaBean getPhoto() {
            return photo;
        }

        public String getUpload_id() {
            return upload_id;
        }

        public void setCallback_url(String callback_url) {
            this.callback_url = callback_url;
        }

        public void setChunk_cnt(int chunk_cnt) {
            this.chunk_cnt = chunk_cnt;
        }

        public void setChunks(List<ChunksBean> chunks) {
            this.chunks = chunks;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public void setParts(List<PartBean> parts) {
            this.parts = parts;
        }

        public void setPhoto(MediaBean photo) {
            this.photo = photo;
        }

        public void setUpload_id(String upload_id) {
            this.upload_id = upload_id;
        }

        @Override
        public String toString() {
            return "DataBean{" +
                    "chunk_cnt=" + chunk_cnt +
                    ", key='" + key + '\'' +
                    ", upload_id='" + upload_id + '\'' +
                    ", callback_url='" + callback_url + '\'' +
                    ", parts=" + parts +
                    ", chunks=" + chunks +
                    ", photo=" + photo +
                    '}';
        }

        public static class PartBean implements Serializable {

            private String etag;
            private int num;

            public String getEtag() {
                return etag;
            }

            public int getNum() {
                return num;
            }

            public void setEtag(String etag) {
                this.etag = etag;
            }

            public void setNum(int num) {
                this.num = num;
            }

            /**
             * Two parts are equal when num matches, whatever their etag. A HashSet therefore keeps
             * one entry per part number, and contains finds a part by number alone.
             */
            @Override
            public boolean equals(@Nullable Object obj) {
                try {
                    if (obj instanceof PartBean) {
                        PartBean testT = (PartBean) obj;
                        if (testT.getNum() == this.getNum()) {
                            return true;
                        }
                    }
                } catch (Exception e) {
                }
                return false;
            }

            @Override
            public int hashCode() {
                // Returning num keeps hashCode consistent with equals, which compares only num,
                // e.g. parts 3 with different etags hash alike.
                return num;
            }

            @Override
            public String toString() {
                return "PartBean{" +
                        "etag='" + etag + '\'' +
                        ", num=" + num +
                        '}';
            }
        }

        /**
         * One chunk of the upload, given by its byte offset and length plus a ready flag. Offset
         * and size are long, so ranges beyond 2 GB fit.
         */
        public static class ChunksBean implements Serializable {

            private int chunk_num;
            private long chunk_size;
            private long offset;
            private boolean ready;

            public int getChunk_num() {
                return chunk_num;
            }

            public long getChunk_size() {
                return chunk_size;
            }

            public long getOffset() {
                return offset;
            }

            public boolean isReady() {
                return ready;
            }

            public void setChunk_num(int chunk_num) {
                this.chunk_num = chunk_num;
            }

            public void setChunk_size(long chunk_size) {
                this.chunk_size = chunk_size;
            }

            public void setOffset(long offset) {
                this.offset = offset;
            }

            public void setReady(boolean ready) {
                this.ready = ready;
            }

            @Override
            public String toString() {
                return "ChunksBean{" +
                        "chunk_num=" + chunk_num +
                        ", offset=" + offset +
                        ", chunk_size=" + chunk_size +
                        ", ready=" + ready +
                        '}';
            }
        }
    }
}
