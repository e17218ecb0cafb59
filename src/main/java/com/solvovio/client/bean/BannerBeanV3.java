package com.solvovio.client.bean;

import java.util.List;

/**
 * Banners of one place of the app (the picture-only banner holder).
 */
public class BannerBeanV3 {
    public List<Banner> banners;

    public static class Banner {
        private String img;
        private String url;

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
