package com.solvovio.client.bean;

import com.solvovio.client.R;

import java.util.List;

/**
 * A class (or video) detail: what it is, its price and sale texts, its sponsor, its episodes and
 * lessons, its comments, and the footer controls that say what the viewer may do next.
 */
public class VideoBean {
    public String class_id;
    /** 1 one-to-one, 2 small class, 3 big class, 4 show or activity, ... */
    public int class_type;
    public String video_id;
    public String title;
    public String img;
    public String poster_img;
    public String banner_url;
    /** The video file of a single video. */
    public String video_url;
    /** A single video's description. */
    public String content;
    public String artist_name;
    public String category_name;
    public String content_url;
    public String address;
    public String lat;
    public String lng;
    public String time_desc;
    public String money_text;
    public String sale_text;
    public String price_text;
    public String original_price;
    public String goods_unit;
    /** "0" when the class is not free for members. */
    public String vip_free;
    public String icon;
    public String play_num_desc;
    public String star;
    public String[] tags;
    public List<Courses.DiscountItem> discount_tags;
    /** The free preview of a paid class; empty when there is none. */
    public String try_video_url;
    public String sub_class_type_text;
    /** "1": the lessons can be bought one by one. */
    public String can_split_buy;
    public String user_id;
    public String username;
    public int is_collection;
    public int is_living;
    public int comment_count;
    public int comment_have_more;
    public List<String> imgs;
    public List<ImgText> img_texts;
    public List<Tips> tips;
    public List<CommentEntity> comments;
    public List<ClassModel> class_models;
    public ShareInfoBean share_info;
    public SponsorInfo sponsor_info;
    public Controls controls;
    public ActorTeamInfo actor_team_info;
    public LessonInfo lesson_info;
    public VideoInfo video_info;

    public boolean isCollection() {
        return is_collection == 1;
    }

    public boolean showActors() {
        return actor_team_info != null && actor_team_info.actors != null && !actor_team_info.actors.isEmpty();
    }

    public boolean showLessonInfo() {
        return lesson_info != null && lesson_info.lessons != null && !lesson_info.lessons.isEmpty();
    }

    public boolean hasDiscountTags() {
        return discount_tags != null && !discount_tags.isEmpty();
    }

    /** One block of a rich text: type "img" (content is the picture's address) or "text". */
    public static class ImgText {
        public String type;
        public String content;
    }

    public static class ActorsBean {
        public String name;
        public String role;
        public String avatar;
        public String actor_desc;
    }

    public static class ActorTeamInfo {
        public List<ActorsBean> actors;
    }

    /** A footer button of the teacher's view (type 1 sign-up list, 2 edit sign-up, ...). */
    public static class BtnItem {
        public int type;
        public String title;
        public String left_icon;
    }

    /** A way to buy the class (a package). */
    public static class ClassModel {
        public String model_id;
        public String model_name;
        public String price;
        public String people_desc;
    }

    /**
     * What the footer offers. status_btn: 0 log in, 1 buy or sign up, 2 live, 3 watch, 15
     * replay, ...; font_color 3 shows the button disabled.
     */
    public static class Controls {
        public int status_btn;
        public String status_btn_text;
        public int font_color;
        public List<BtnItem> btn_items;

        public int getBtnColor() {
            return font_color == 3 ? R.drawable.btn_gray : R.drawable.btn_red;
        }

        public int getTextColor() {
            return font_color == 3 ? R.color.text_color_lighter : R.color.text_color_red;
        }
    }

    /** One episode of a class video; free_time is the free preview in seconds (0: none). */
    public class Episode {
        public String title;
        public String url;
        public String icon;
        public long free_time;
        public boolean isPlaying;
    }

    public static class VideoInfo {
        public List<Episode> video_episodes;

        public boolean isShow() {
            return video_episodes != null && !video_episodes.isEmpty();
        }
    }

    public static class Lessons {
        public String num_text;
        public String title;
        public String time_desc;
        public String status_text;
    }

    public static class LessonInfo {
        public List<Lessons> lessons;
    }
}
