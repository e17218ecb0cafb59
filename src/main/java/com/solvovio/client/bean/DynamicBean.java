package com.solvovio.client.bean;

import java.io.Serializable;

/**
 * A circle post. Only the attachment type shared with comments is here so far.
 */
public class DynamicBean {

    /**
     * An attachment: type 1 voice, 2 video, 4 picture. duration is in seconds (voice).
     */
    public static class Files implements Serializable {
        private int type;
        private String url;
        private String cover_url;
        private int duration;

        public int getType() {
            return this.type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getUrl() {
            return this.url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getCover_url() {
            return this.cover_url;
        }

        public void setCover_url(String cover_url) {
            this.cover_url = cover_url;
        }

        public int getDuration() {
            return this.duration;
        }

        public void setDuration(int duration) {
            this.duration = duration;
        }
    }
}
