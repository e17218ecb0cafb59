/*
 * Models an artist detail payload: one Artist record plus share info, with nested types for
 * categories, description items, a servicer user and single-course pricing. Several int fields act
 * as flags, and each isX method turns one into a boolean by comparing it with 1, so 0, 2 or a
 * field that was never filled all read as false. Artist also flattens its audience and category
 * lists into plain arrays of names. All nested types are inner, not static, so code that creates
 * one directly needs an enclosing ArtistDetailBean instance.
 */
package com.solvovio.client.bean;

import java.util.List;

public class ArtistDetailBean {
    public Artist artist;
    public ShareInfoBean share_info;

    /**
     * A title and content pair; Artist keeps two separate lists of these, teacher_desc_items and
     * teacher_resume_items.
     */
    public class Desc {
        public String content;
        public String title;
    }

    /**
     * Covers three modes: online, teacher_go and student_go. Each mode has an int flag, a price
     * string and a price text string. teach_num is kept apart from the modes.
     */
    public class SingleCourse {
        public int is_online;
        public int is_show;
        public int is_student_go;
        public int is_teacher_go;
        public String online_price;
        public String online_price_text;
        public String student_go_price;
        public String student_go_price_text;
        public int teach_num;
        public String teacher_go_price;
        public String teacher_go_price_text;

        public boolean isShow() {
            return this.is_show == 1;
        }

        public boolean isOnline() {
            return this.is_online == 1;
        }

        public boolean isTeacherGo() {
            return this.is_teacher_go == 1;
        }

        public boolean isStudentGo() {
            return this.is_student_go == 1;
        }
    }

    public class Category {
        public String category_id;
        public String category_name;
    }

    public class ServicerUser {
        public int is_show;
        public int user_chat_id;
        public String username;

        public boolean isShow() {
            return this.is_show == 1;
        }
    }

    public class Artist {
        public String artist_desc;
        public int artist_id;
        public String artist_img;
        public int artist_level;
        public String artist_name;
        public String artist_slogan;
        public int artist_star;
        public List<Category> audiences;
        public String avatar;
        public List<String> banner_imgs;
        public List<Category> categories;
        public String category_name;
        public String colleges;
        public String desc_url;
        public int hot_text;
        public int is_owner;
        public ServicerUser servicer_user;
        public SingleCourse single_course;
        public List<Desc> teacher_desc_items;
        public List<Desc> teacher_resume_items;
        public int user_id;

        public boolean isOwner() {
            return this.is_owner == 1;
        }

        /**
         * Returns an empty array, never null, when audiences is null. This lets callers loop
         * without a check. Names keep list order, so audiences named A then B give {A, B}.
         */
        public String[] getAudiencesArray() {
            if (this.audiences == null) {
                return new String[0];
            }
            String[] names = new String[this.audiences.size()];
            for (int i = 0; i < this.audiences.size(); i++) {
                names[i] = this.audiences.get(i).category_name;
            }
            return names;
        }

        /**
         * Works the same way as getAudiencesArray, but reads the categories list. Each name comes
         * from Category.category_name, not from the Artist's own category_name string.
         */
        public String[] getCategoriesArray() {
            if (this.categories == null) {
                return new String[0];
            }
            String[] names = new String[this.categories.size()];
            for (int i = 0; i < this.categories.size(); i++) {
                names[i] = this.categories.get(i).category_name;
            }
            return names;
        }
    }
}
