/*
 * Models one class or lesson entry, mixing public fields read directly with a few private fields
 * behind accessors. Its helper methods turn integer codes into drawable resources or a boolean,
 * and convert the string class_id to an int. All results come only from the instance's own fields,
 * so the values must be populated before the helpers are called. Unset ints are 0, which sends
 * each switch to its default branch and makes isEnd false.
 */
package com.solvovio.client.bean;

import com.solvovio.client.R;

import java.util.List;

public class ClassBean {
    public int type;
    public int id;
    public String class_id;
    public String img;
    public String title;
    private String artistname;
    public String typename;
    private String status;
    private int endtime;
    public int starttime;
    private int isend;
    public int sponsor_type;
    public String sponsor_name;

    public String sale_text;
    public String original_price;
    public String price_text;
    public String haspeoplenum_desc;
    public String star;
    public int haspeoplenum;
    public String money_text;
    public String class_type_text;
    public String lesson_status_text;
    public String poster_img;
    public StatusInfo status_info;

    public String onlinemoney;
    public String category_name;
    public int class_type;
    public int lesson_status;
    public String goods_unit;

    public String address_detail;
    public String class_status_text;
    public List<TagBean> discount_items;

    public String time_desc;

    public int relation_type;
    public String relation_name;
    public String relation_id;

    public boolean firstEnd = false;

    /**
     * Only isend == 1 returns true; 0, 2 and any other value return false.
     */
    public boolean isEnd() {
        return isend == 1;
    }

    /**
     * Maps lesson_status 1, 2 and 3 to yellow, accent and red dot icons. Any other value,
     * including the default 0, falls back to the accent dot, so 0 and 2 look the same.
     */
    public int getLesson_statusIc() {
        int temRes;
        switch (lesson_status) {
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
     * Maps sponsor_type 1, 2 and 3 to three list icons. Anything else, including unset 0, reuses
     * the type-1 teacher icon.
     */
    public int getPerformerIc() {
        int temRes;
        switch (sponsor_type){
            case 1:
                temRes = R.mipmap.ic_list_teacher;
                break;
            case 2:
                temRes = R.mipmap.ic_list_org;
                break;
            case 3:
                temRes = R.mipmap.ic_list_org_show;
                break;
            default:
                temRes = R.mipmap.ic_list_teacher;
        }


        return
                temRes;
    }

    /**
     * Parses class_id as a decimal int. Null, blank or non-numeric text such as "12a" or " 12"
     * throws inside parseInt, which prints the stack trace and returns 0. A result of 0 therefore
     * cannot tell "0" apart from a parse failure.
     */
    public int getClass_id_int() {
        int mClasId = 0;
        try {
            mClasId = Integer.parseInt(class_id);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return mClasId;
    }

    public String getArtistname() {
        return artistname;
    }

    public void setArtistname(String artistname) {
        this.artistname = artistname;
    }

    /**
     * type is also public, so these accessors and direct field writes reach the same value.
     */
    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getStarttime() {
        return starttime;
    }

    public void setStarttime(int starttime) {
        this.starttime = starttime;
    }

    public int getHaspeoplenum() {
        return haspeoplenum;
    }

    public void setHaspeoplenum(int haspeoplenum) {
        this.haspeoplenum = haspeoplenum;
    }

    public String getTypename() {
        return typename;
    }

    public void setTypename(String typename) {
        this.typename = typename;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public int getEndtime() {
        return endtime;
    }

    public void setEndtime(int endtime) {
        this.endtime = endtime;
    }

    /**
     * Non-static inner class, so creating one directly requires an enclosing ClassBean instance.
     */
    public class StatusInfo {
        public int type;
        public int style;
        public String text;
        public String color;
    }
}
