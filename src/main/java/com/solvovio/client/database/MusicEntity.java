package com.solvovio.client.database;

import com.solvovio.client.bean.PayInfo;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A song as the server sends it and as the player and the downloader keep it (the downloader
 * stores it as JSON with each task). Serializable, so lists of it travel in Intent extras.
 */
public class MusicEntity implements Serializable {
    public int id;
    public String song_id;
    public String name;
    /**
     * aitisatname keeps the server's spelling; it is the artist name shown under a song.
     */
    public String aitisatname;
    public String artist_name;
    public String owner;
    public String owner_desc;
    public String picture;
    public String mv_picture;
    public String url;
    /**
     * "y" when the user has collected the song.
     */
    public String is_collection;
    /**
     * 1 for a paid song.
     */
    public int is_charge;
    public String play_num;
    public String play_num_text;
    public String price_text;
    /**
     * Free plays left; 0 means playing needs one of play_model_info's options.
     */
    public int play_free_time;
    /**
     * Free downloads left; 0 means downloading needs one of download_model_info's options.
     */
    public int download_free_time;
    public PlayModelInfo play_model_info;
    public DownloadModelInfo download_model_info;
    public PayInfo pay_info;
    /**
     * Set on the client: the song is among the finished downloads.
     */
    public boolean downloaded;
    /**
     * Set on the client: the song is checked in a selection list.
     */
    public boolean selected;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAitisatname() {
        return aitisatname;
    }

    public void setAitisatname(String aitisatname) {
        this.aitisatname = aitisatname;
    }

    public void setOwner(String owner) {
        this.owner = owner;
    }

    public String getPicture() {
        return picture;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getIs_collection() {
        return is_collection;
    }

    public int getIs_charge() {
        return is_charge;
    }

    public int getPlay_free_time() {
        return play_free_time;
    }

    public int getDownload_free_time() {
        return download_free_time;
    }

    public PlayModelInfo getPlay_model_info() {
        return play_model_info;
    }

    public DownloadModelInfo getDownload_model_info() {
        return download_model_info;
    }

    /**
     * The options offered when a song cannot be played for free: a dialog title and its options.
     */
    public static class PlayModelInfo implements Serializable {
        public String title;
        public ArrayList<PlayModel> play_models;

        public String getTitle() {
            return title;
        }

        public ArrayList<PlayModel> getPlay_models() {
            return play_models;
        }
    }

    /**
     * The options offered when a song cannot be downloaded for free.
     */
    public static class DownloadModelInfo implements Serializable {
        public String title;
        public ArrayList<DownloadModel> download_models;

        public String getTitle() {
            return title;
        }

        public ArrayList<DownloadModel> getDownload_models() {
            return download_models;
        }
    }

    /**
     * One option of a play dialog. next_page names the action ("vip", "pay", "album_detail", ...).
     */
    public static class PlayModel extends Model {
    }

    /**
     * One option of a download dialog, in the same shape as a play option.
     */
    public static class DownloadModel extends Model {
    }

    /**
     * The fields both kinds of option carry.
     */
    public static class Model implements Serializable {
        public String model_name;
        public String font_color;
        public String goods_id;
        public int model_id;
        public String next_page;
        public String order_type;

        public String getModel_name() {
            return model_name;
        }

        public String getFont_color() {
            return font_color;
        }

        public String getGoods_id() {
            return goods_id;
        }

        public int getModel_id() {
            return model_id;
        }

        public String getNext_page() {
            return next_page;
        }

        public String getOrder_type() {
            return order_type;
        }
    }
}
