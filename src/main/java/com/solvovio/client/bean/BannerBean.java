package com.solvovio.client.bean;

/**
 * A banner of the music area: type 1 web page (detail_url), 2 artist, 3 song, 4 MV; type_id is
 * the artist, song or MV id.
 */
public class BannerBean {
    private int type;
    private int type_id;
    private String title;
    private String picture;
    private String detail_url;

    public int getType() {
        return type;
    }

    public int getType_id() {
        return type_id;
    }

    public String getTitle() {
        return title;
    }

    public String getPicture() {
        return picture;
    }

    public String getDetail_url() {
        return detail_url;
    }

    /** The classroom's banners: what the banner opens (an artist, song, MV, class or teacher). */
    public String relation_id;

    public int getRelation_id_int() {
        try {
            return Integer.parseInt(relation_id);
        } catch (Exception e) {
            return type_id;
        }
    }
}
