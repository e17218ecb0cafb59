package com.solvovio.client.bean;

import com.solvovio.client.database.MusicEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * An artist's page in the older artist screens: the artist, the tabs, the photo module and the
 * works modules (songs, albums, MVs, videos, picture sets).
 */
public class ArtistBean {
    public ArtistInfo artist_info;
    public List<PageTab> page_tabs;
    public ArtistPhotosModulesBean artist_photos_modules;
    public List<WorksModulesBean> works_modules;

    public static class ArtistInfo {
        public int artist_id;
        public String artist_name;
        public String artist_avatar;
        /** The introduction text. */
        public String people_content;
    }

    /** A tab of the page: tab_category is "news", "works" or "home". */
    public static class PageTab {
        public String tab_category;
        public String tab_name;
    }

    public static class PageInfo {
        public int page_no;
        public int total_size;
    }

    /** One photo of the artist. */
    public static class PhotoImgs {
        public String img_url;
        public int page_no;
    }

    /** The photo module, or a page of the artist's photos. */
    public static class ArtistPhotosModulesBean {
        /** 1 when the module is shown. */
        public int is_show;
        /** 1 when there are more photos than the module shows. */
        public int have_more;
        public PageInfo page_info;
        public List<PhotoImgs> photo_imgs;
    }

    /**
     * A works module (module_category "song", "album", "mv", "video" or "img"), or a page of
     * picture sets (works_imgs).
     */
    public static class WorksModulesBean {
        public String module_name;
        public String module_desc;
        public String module_category;
        public String module_serial;
        public int have_more;
        public PageInfo page_info;
        public List<MusicEntity> songs;
        public List<AlbumsBean> albums;
        public List<MVBean> mvs;
        public List<VideosBean> videos;
        public List<WorksBean> works_imgs;

        public static class AlbumsBean {
            public int album_id;
            public String album_name;
            public String album_img;
            public String time_desc;
        }

        public static class VideosBean {
            public String video_id;
            public String title;
            public String img;
        }

        /** One picture of a set. */
        public static class ChildrenBean {
            public String img_url;
        }

        /** A picture set: title, author, count text, cover and its pictures. */
        public static class WorksBean {
            public String title;
            public String artist_name;
            public String img_num_desc;
            public String img_url;
            public int page_no;
            public List<ChildrenBean> children;

            /** The set's pictures; just the cover when it lists none. */
            public List<String> getPhotoList() {
                List<String> list = new ArrayList<>();
                if (children != null) {
                    for (ChildrenBean child : children) {
                        list.add(child.img_url);
                    }
                }
                if (list.isEmpty()) {
                    list.add(img_url);
                }
                return list;
            }
        }

        /** A picture as handed to the photo viewer: its set, and its number of the count. */
        public static class AlbumPhotoBean {
            public String img_url;
            public String title;
            public String artist_name;
            public int count;
            public int index;
            public int page_no;

            public AlbumPhotoBean(String img_url, String title, String artist_name, int count, int index, int page_no) {
                this.img_url = img_url;
                this.title = title;
                this.artist_name = artist_name;
                this.count = count;
                this.index = index;
                this.page_no = page_no;
            }
        }
    }
}
