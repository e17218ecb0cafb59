/*
 * Describes one course together with nested data for its episodes, schedules, sections, collage
 * orders and modes, discounts and recommendations, mostly as public fields read and written
 * directly. A handful of helper methods turn integer or string codes into booleans or a status
 * icon, reading only the instance's own fields. Schedule data is reached through lists: schedules
 * holds Schedule objects, whose schedule_sections hold ScheduleSection objects. Every nested class
 * except ScheduleSection is a non-static inner class, so each needs an enclosing Courses instance
 * to be created. Unset int fields default to 0 and unset references to null.
 */
package com.solvovio.client.bean;

import com.solvovio.client.R;

import java.util.List;

public class Courses {
    public int course_id;
    public String title;
    public String sub_title;
    public String category_name;
    public String sponsor_name;
    public String original_price_text;
    public String time_text;
    public int is_vip;
    /**
     * Separate from is_vip: userIsVip reads this field, while isVip reads is_vip.
     */
    public int user_is_vip;
    public String date_time_text;
    public List<DiscountItem> discount_items;
    /**
     * Drives both getLesson_statusIc and isLiving. A value of 2 shows the accent dot and makes
     * isLiving true.
     */
    public int live_status;
    public String live_status_text;
    public String course_price_text;
    public String course_price;
    public String status;
    public int sell_num;
    /**
     * A String here, whereas CourseRecommends.course_star is an int, so values cannot be copied
     * between the two without conversion.
     */
    public String course_star;
    public String address;
    public String sell_num_text;
    public List<CourseEpisode> course_episodes;
    public List<ScheduleItem> schedule_items;
    public List<Schedule> schedules;
    public List<OrderCollage> order_collages;
    public List<CollageMode> collage_modes;
    public String course_desc;
    public String cover_url;
    public int item_type;
    public int enroll_status;
    public String enroll_status_text;
    public int is_today;
    public String opt_btn_text;
    public int w;
    public int h;
    public String course_status_text;
    public String course_img;
    public int course_status;
    public String teacher_name;
    public String sponsor_text;
    public String teacher_text;
    public int whole_part;

    public int is_show;
    public int course_type;
    public String content;
    public int top_float;
    /**
     * Arrays such as tag_texts, course_imgs and time_texts stay null when unset, so check for null
     * before reading length.
     */
    public String[] tag_texts;
    public int category_type;
    public String hot_text;
    public int is_like;
    public String school_course_id;
    public String schedule_num_text;
    public int need_contacter;
    public FxMyCourseInfoPop popup_info;
    public int opt_btn_status;
    public String start_date_text;
    /**
     * course_imgs is an array and course_img a single String. The two are separate fields, and
     * neither is filled from the other here.
     */
    public String[] course_imgs;
    public String schedule_id;
    public String[] time_texts;
    public String opt_btn_bg_color;
    public String sub_course_title;

    public SponsorInfo sponsor_info;
    public String dry_run_id;
    public String chapter_text;
    public List<User> classmate;
    public String sponsor_avatar;
    public List<GroupCourse> group_courses;
    public RecommendModule recommend_module;
    public String exam_record_id;
    public String start_time_text;
    public String content_url;
    public List<VideoBean.ImgText> img_texts;
    public String pay_order;
    public String original_price;
    public String course_title;
    public String user_id;
    public int servicer_id;
    public String servicer_mobile;
    public String vip_desc_text;
    public String vip_price_text;
    public String vip_guide_text;
    public String product_unit;
    public String recommended_price_text;

    /**
     * Static nested class, so unlike the other nested types it can be created without a Courses
     * instance.
     */
    public static class ScheduleSection {
        public int section_id;
        public int duration;
        public String title;
        public String cover_url;
        public String section_url;
        public String section_desc;
        public int type;
        public String type_text;
        public int course_id;
        public String sub_title;
        public String start_time_text;
        public int schedule_id;
        public int free_time;
        public int start_time;
        public String e_t;
        public int is_free;
        public int m_l;

        public CourseRecord courseRecord;
        public String p_i;
        public boolean isPartAndTitle = false;
        /**
         * Field initializers run before this body, and courseRecord has none. The null check
         * therefore always passes, and every new ScheduleSection starts with its own empty
         * CourseRecord instead of null.
         */
        public ScheduleSection(){
            if(courseRecord==null){
                courseRecord = new CourseRecord();
            }
        }
    }

    public class ScheduleItem {

        public String item_id;
        public String item_title;
        public String price_text;
        public String buy_text;
        public int select_status;
        public int curr_select_status;
    }

    public class DiscountItem {
        public String text;
        public String bg_color;
    }

    public class CourseEpisode {
        public int course_id;
        public int episode_id;
        public String title;
        public String episode_url;
        public String cover_url;
        public int sort;
        /**
         * Starts false for each episode. It is a plain per-object field, so marking one episode as
         * playing does not clear the flag on any other.
         */
        public boolean isPlaying = false;
    }

    public class Schedule {
        public int schedule_id;
        public int course_id;
        public String no_text;
        public String title;
        public String type_text;
        public String day_no_text;
        public String time_text;
        public String schedule_url;
        /**
         * Typed as String, unlike the int is_free of ScheduleSection, so compare it with equals
         * rather than ==.
         */
        public String is_free;
        public int task_id;
        public int start_time;
        public int end_time;
        public String price;
        public String offline_price;
        public int type;
        public String schedule_desc;
        public int sell_mode;
        public String buy_text;
        public int is_open;
        public int can_expand;
        public int day_no;
        public String price_text;
        public String cover_url;
        public int section_num;
        public int sort;
        public int section_total;
        public int can_ask;
        public int free_num;
        public int free_time;
        public String address;
        public int file_length;
        /**
         * Null if never set, so loops over a schedule's sections need a null check.
         */
        public List<ScheduleSection> schedule_sections;
        public String section_url;


        /**
         * True only when is_open equals 1; 0, 2 and any other value mean closed.
         */
        public boolean isOpen(){
            return is_open==1;
        }

        /**
         * Any positive task_id counts as a task. Zero, the default, and negative ids return false.
         */
        public boolean hasTask(){
            return task_id > 0;
        }

        /**
         * Only can_ask == 1 returns true; every other value returns false.
         */
        public boolean canAsk(){
            return can_ask==1;
        }
    }

    /**
     * Tracks people_diff and current_num as separate fields, and this code does not derive either
     * from the other.
     */
    public class OrderCollage {
        public int order_collage_id;
        public int collage_mode_id;
        public int user_id;
        public String avatar;
        public int status;
        public int people_diff;
        public int current_num;
        public int start_time;
        public int end_time;
        public String user_name;
    }

    public class CollageMode {
        public int mode_id;
        public int collage_id;
        public int people_num;
        public String price_text;
        public String price;
        public int sold_num;
    }

    public class Notice {
        public String notice_content;
        public String notice_title;
    }

    public class Combination {
        public String combination_title;
        public String combination_content;
    }

    public class GoodsBanners {
        public String type;
        public String url;
    }

    public class GoodsRecommends {
        public int goods_id;
        public int is_listed;
        public String goods_price;
        public String goods_name;
        public int stock;
        public int sale_type;
        public String goods_desc;
        public String buy_notice;
        public int buy_type;
        public String goods_details;
        public int goods_type;

        public List<Notice> notices;
        public List<Combination> combinations;
        public List<GoodsBanners> goods_banners;
        public String goods_img;
        public String[] goods_imgs;
        public String[] goods_videos;
    }

    public class VideoRecommends {
        public String artist_name;
        public int download_price_way;
        public int type;
        public String content_desc;
        public int video_id;
        public String share_desc;
        public String money_text;
        public String img;
        public String content;
        public String video_price;
        public int video_type;
        public int vip_free;
        public String actor_ids;
        public String playnum_desc;
        public int relation_id;
        public String play_num_desc;
        public int playnum;
        public int price_way;
        public String category_name;
        public String vip_video_price;
        public String title;
        public String price_text;
    }

    public class TeacherRecommends {
        public int teacher_id;
        public int user_id;
        public String teacher_name;
        public String colleges;
        public String short_desc;
        public String teacher_star;
        public String teacher_slogan;
        public String price_text;
        public String[] category_names;
        public String teacher_avatar;
        public int is_professional;
    }

    public class CourseRecommends {
        public int course_id;
        public String course_img;
        public String course_title;
        public String sponsor_name;
        public String sponsor_avatar;
        public String original_price_text;
        public String price_text;
        public int course_star;
        public String sale_text;
        public int course_type;
        public String address;
        public TypeStatusInfo type_status_info;
        public String category_name;
        public String goods_unit;
        public int top_float;
        public String[] course_imgs;
    }

    public class TypeStatusInfo {
        public int type;
        public String text;
        public String color;
    }

    /**
     * Groups four independent recommendation lists with one button status and text. Any of the
     * lists may be null when unset.
     */
    public class RecommendModule {
        public int opt_btn_status;
        public String opt_btn_text;
        public List<GoodsRecommends> goods_recommends;
        public List<VideoRecommends> video_recommends;
        public List<TeacherRecommends> teacher_recommends;
        public List<CourseRecommends> course_recommends;
    }

    public class GroupCourse {
        public int course_id;
        public String course_title;
        public String course_img;
    }

    /**
     * Reads live_status, not a lesson field. Values 1, 2 and 3 give yellow, accent and red dots.
     * Any other value, including unset 0, also gives the accent dot.
     */
    public int getLesson_statusIc() {
        int temRes;
        switch (live_status) {
            case 1:
                temRes = R.mipmap.ic_dot_yellow;
                break;
            case 2:
                temRes = R.mipmap.ic_dot_accent;
                break;
            case 3:
                temRes = R.mipmap.ic_dot_red;
                break;
            default:
                temRes = R.mipmap.ic_dot_accent;
        }

        return temRes;
    }

    /**
     * True only for item_type == 1. Zero, the default, and every other value give false.
     */
    public boolean isCourse() {
        return item_type == 1;
    }

    public boolean isVip() {
        return is_vip == 1;
    }

    public boolean isLiving() {
        return live_status == 2;
    }

    public boolean isToday() {
        return is_today == 1;
    }

    /**
     * Unlike the other checks, this is true for 0 and false for any non-zero value, so an unset
     * enroll_status counts as enabled.
     */
    public boolean enrollEnable() {
        return enroll_status == 0;
    }

    public boolean userIsVip() {
        return user_is_vip == 1;
    }

    /**
     * Calls equals on the literal, so a null status returns false instead of throwing. Only the
     * exact string "0" returns true, not "00" or " 0".
     */
    public boolean goEaxm() {
        return "0".equals(status);
    }
}
