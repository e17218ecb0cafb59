package com.solvovio.client.bean;

import java.util.List;

/**
 * An organization's home page: its profile and the modules shown under it (news, artists,
 * shows, videos, teachers, comments). A module is shown when it holds entries.
 * Read whole (the cached list), the reply carries the organization list in data.
 */
public class OrganizationBean {
    public String org_id;
    public String org_name;
    public String org_avatar;
    public String org_peoplecontent;
    public String org_video_url;
    public String bg_url;
    public String cover_url;
    public String content_url;
    public String address_detail;
    public String lat;
    public String lng;
    public String star;
    public List<String> category_names;
    public ShareInfoBean share_info;
    public ContactInfo contact_info;
    public NewsInfo news_info;
    public ArtistStyleInfo artist_style_info;
    public ActivityInfo activity_info;
    public VideoInfo video_info;
    public TeacherInfo teacher_info;
    public ClassInfo class_info;
    public CommentInfo comment_info;
    /** A page of organizations (organization lists). */
    public List<OrgsBean> orgs;
    private OrganizationBean data;

    public OrganizationBean getData() {
        return this.data;
    }

    public List<String> getCategory_names() {
        return this.category_names;
    }

    public boolean showNews() {
        return news_info != null && hasItems(news_info.newses);
    }

    public boolean showArtist() {
        return artist_style_info != null && hasItems(artist_style_info.artist_styles);
    }

    public boolean showActivity() {
        return activity_info != null && hasItems(activity_info.activitys);
    }

    public boolean showVideo() {
        return video_info != null && hasItems(video_info.videos);
    }

    public boolean showTeacher() {
        return teacher_info != null && hasItems(teacher_info.teachers);
    }

    public boolean showComment() {
        return comment_info != null && hasItems(comment_info.comments);
    }

    private static boolean hasItems(List<?> list) {
        return list != null && !list.isEmpty();
    }

    public static class ContactInfo {
        public String user_id;
        public String username;
        public String mobile;
    }

    /**
     * The news module. refresh_token asks the server for the next batch; is_show_refresh 1 shows
     * the refresh control.
     */
    public static class NewsInfo {
        public String module_name;
        public List<News> newses;
        public int is_show_refresh;
        public int refresh_token;
        public String identify_serial;
    }

    /**
     * A news entry; identify_serial is the address of its page.
     */
    public static class News {
        public String identify_serial;
        public String title;
        public String img;
        public String created_at_text;
    }

    public static class ArtistStyleInfo {
        public String module_name;
        public List<ArtistStyle> artist_styles;
    }

    public static class ArtistStyle {
        public String identify_serial;
        public String img;
    }

    public static class ActivityInfo {
        public String module_name;
        public List<ClassBean> activitys;
    }

    public static class VideoInfo {
        public String module_name;
        public List<Video> videos;
    }

    public static class Video {
        public String video_id;
        public String title;
        public String category_name;
        public String playnum_desc;
        public String img;
    }

    public static class TeacherInfo {
        public List<TeacherBean> teachers;
        public int have_more;
    }

    public static class ClassInfo {
        public int have_more;
    }

    public static class CommentInfo {
        public int have_more;
        public List<CommentTagsBean.Tag> tags;
        public int comment_num;
        public List<CommentEntity> comments;
    }

    /**
     * An organization in a list. Read whole, the reply carries the list in data.
     */
    public static class OrgsBean {
        public String org_id;
        public String id_no;
        public String org_type;
        public String org_name;
        public String cover_url;
        private List<OrgsBean> data;

        public List<OrgsBean> getData() {
            return this.data;
        }
    }
}
