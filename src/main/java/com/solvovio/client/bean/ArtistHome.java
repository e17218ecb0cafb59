package com.solvovio.client.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * An artist's home page: the header (the artist), what may be shared, and the modules shown in
 * server order (type 8 info, 9 photos, 5 courses, 10 music, 2 shows) whose items are read per type.
 */
public class ArtistHome {
    public Artist header_info;
    public ShareInfoBean share_info;
    public List<Modules> modules;

    public static class Modules {
        public int type;
        public String name;
        public List<Object> items;
        /** Page opened by the info module's "more". */
        public String more_url;
        /** 1 when the module offers "more". */
        public int is_more;

        public boolean showMore() {
            return is_more == 1;
        }
    }

    /** One row of the info module. */
    public static class Desc {
        public String title;
        public String content;
    }

    /** One photo set of the photo module: its cover and all its pictures. */
    public static class Photo {
        public String img_url;
        public List<String> imgs;

        /** The set's pictures; just the cover when the set lists none. */
        public List<String> getPhotoList() {
            if (imgs != null && !imgs.isEmpty()) {
                return imgs;
            }
            List<String> list = new ArrayList<>();
            list.add(img_url);
            return list;
        }
    }

    public static class ServicerUser {
        public int user_chat_id;
        public String username;
    }

    public static class Category {
        public String category_id;
        public String category_name;
    }

    public static class Artist {
        public int artist_id;
        public String artist_name;
        public String avatar;
        public int artist_star;
        public List<String> banner_imgs;
        public List<Category> audiences;
        public List<Category> categories;
        public ServicerUser servicer_user;

        public String[] getAudiencesArray() {
            return names(audiences);
        }

        public String[] getCategoriesArray() {
            return names(categories);
        }

        private static String[] names(List<Category> list) {
            if (list == null) {
                return new String[0];
            }
            String[] names = new String[list.size()];
            for (int i = 0; i < list.size(); i++) {
                names[i] = list.get(i).category_name;
            }
            return names;
        }
    }
}
