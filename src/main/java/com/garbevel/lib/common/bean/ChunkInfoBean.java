/*
 * Holds a parsed network result about a chunked upload: the outer bean adds one DataBean payload
 * to NetResultBase. DataBean carries the upload's chunk count, key, upload id, callback URL, an
 * attached photo media bean, and two lists. The parts list pairs part numbers with etags, and the
 * chunks list gives each chunk's number, byte offset, byte size and ready flag. The classes only
 * store values and nothing checks them, so a caller gets exactly what was set, including null
 * lists or a chunk_cnt that differs from the list sizes.
 */
package com.garbevel.lib.common.bean;

import androidx.annotation.Nullable;

import java.io.Serializable;
import java.util.List;

public class ChunkInfoBean extends NetResultBase {

    /**
     * Null until setData is called; toString then prints "null" instead of failing, because string
     * concatenation turns a null reference into that text.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Serializing a DataBean also writes photo, parts and chunks. The nested bean classes
     * implement Serializable, but the list objects and the photo object must be serializable too
     * for this to succeed.
     */
    public static class DataBean implements Serializable {

        private int chunk_cnt;
        private String key;
        private String upload_id;
        private String callback_url;
        private FetchDraftData.DraftData.MediaBean photo;
        private List<PartBean> parts;
        private List<ChunksBean> chunks;

        public int getChunk_cnt() {
            return chunk_cnt;
        }

        public void setChunk_cnt(int chunk_cnt) {
            this.chunk_cnt = chunk_cnt;
        }

        public String getKey() {
            return key;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public String getUpload_id() {
            return upload_id;
        }

        public void setUpload_id(String upload_id) {
            this.upload_id = upload_id;
        }

        public String getCallback_url() {
            return callback_url;
        }

        public void setCallback_url(String callback_url) {
            this.callback_url = callback_url;
        }

        public FetchDraftData.DraftData.MediaBean getPhoto() {
            return photo;
        }

        public void setPhoto(FetchDraftData.DraftData.MediaBean photo) {
            this.photo = photo;
        }

        public List<PartBean> getParts() {
            return parts;
        }

        public void setParts(List<PartBean> parts) {
            this.parts = parts;
        }

        public List<ChunksBean> getChunks() {
            return chunks;
        }

        public void setChunks(List<ChunksBean> chunks) {
            this.chunks = chunks;
        }

        /**
         * One uploaded part, identified by its number. Both equals and hashCode use num alone, so
         * the etag never affects comparison.
         */
        public static class PartBean implements Serializable {

            private String etag;
            private int num;

            public String getEtag() {
                return etag;
            }

            public void setEtag(String etag) {
                this.etag = etag;
            }

            public int getNum() {
                return num;
            }

            public void setNum(int num) {
                this.num = num;
            }

            // Parts are considered equal when their part numbers match
            @Override
            public boolean equals(@Nullable Object obj) {
                try {
                    // A null or non-PartBean argument fails the instanceof test and falls through
                    // to return false.
                    if (obj instanceof PartBean) {
                        PartBean bean = (PartBean) obj;
                        // Only numbers are compared, so a part with etag "a" and num 3 equals one
                        // with etag "b" and num 3. List.contains, indexOf and remove, or a
                        // HashSet, treat them as the same part and act on whichever was stored
                        // first.
                        if (bean.getNum() == this.getNum()) {
                            return true;
                        }
                    }
                } catch (Exception e) {
                    return false;
                }
                return false;
            }

            @Override
            public String toString() {
                return "PartBean{" +
                        "etag='" + etag + '\'' +
                        ", num=" + num +
                        '}';
            }

            @Override
            public int hashCode() {
                // Returns num so that parts that are equal under equals always share a hash code,
                // as HashMap and HashSet require.
                return num;
            }
        }

        public static class ChunksBean implements Serializable {

            private int chunk_num;
            /**
             * Offset and chunk_size are long, so byte positions and sizes above 2,147,483,647, the
             * int maximum, fit without overflow.
             */
            private long offset;
            private long chunk_size;
            private boolean ready;

            public int getChunk_num() {
                return chunk_num;
            }

            public void setChunk_num(int chunk_num) {
                this.chunk_num = chunk_num;
            }

            public long getOffset() {
                return offset;
            }

            public void setOffset(long offset) {
                this.offset = offset;
            }

            public long getChunk_size() {
                return chunk_size;
            }

            public void setChunk_size(long chunk_size) {
                this.chunk_size = chunk_size;
            }

            public boolean isReady() {
                return ready;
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
    }

    @Override
    public String toString() {
        return "ChunkInfoBean{" +
                "ret=" + getRet() +
                ", data=" + data +
                '}' + " " + super.toString();
    }
}
