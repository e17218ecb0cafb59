package com.solvovio.client.bean;

import java.util.List;

/**
 * An artist's news (the older artist page's news tab).
 */
public class ArtistHomeBean {
    public List<News> artist_news;

    /** One news item: time (seconds), text and pictures. */
    public static class News {
        private long timeline;
        private String content;
        private List<String> imgs;

        public long getTimeline() {
            return timeline;
        }

        public void setTimeline(long timeline) {
            this.timeline = timeline;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public List<String> getImgs() {
            return imgs;
        }

        public void setImgs(List<String> imgs) {
            this.imgs = imgs;
        }
    }
}
