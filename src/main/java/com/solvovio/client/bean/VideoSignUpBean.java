/*
 * Models the whole sign-up reply: a code and message, data holding the sample video, and dataX
 * holding the exams to pick from. Each exam carries a kj_id, course and product names, and a check
 * flag that the form can flip. Every field sits behind a plain getter and setter, and nothing here
 * checks code before data or dataX is read.
 */
package com.solvovio.client.bean;

import java.util.List;

/**
 * The video sign-up form as a whole reply: the sample video and the exams to pick from.
 */
public class VideoSignUpBean {
    /**
     * code and message come from the reply's outer wrapper, beside the two data fields.
     */
    private int code;
    private String message;
    private DataBean data;
    /**
     * The exam list sits in its own field, apart from data, so the video and the exams are read
     * through different getters.
     */
    private DataBeanVX dataX;

    public int getCode() {
        return this.code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return this.message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public DataBean getData() {
        return this.data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public DataBeanVX getDataX() {
        return this.dataX;
    }

    public void setDataX(DataBeanVX dataX) {
        this.dataX = dataX;
    }

    /**
     * The sample video.
     */
    public static class DataBean {
        private String video;

        public String getVideo() {
            return this.video;
        }

        public void setVideo(String video) {
            this.video = video;
        }
    }

    /**
     * The exams open for video sign-up.
     */
    public static class DataBeanVX {
        /**
         * Inside DataBeanVX the name DataBean means its own nested exam class, not
         * VideoSignUpBean.DataBean, so this list holds exams.
         */
        private List<DataBean> data;

        public List<DataBean> getData() {
            return this.data;
        }

        public void setData(List<DataBean> data) {
            this.data = data;
        }

        /**
         * One exam.
         */
        public static class DataBean {
            private int kj_id;
            private String course_name;
            private String product_name;
            /**
             * check starts false and changes only through setCheck; nothing here keeps only one
             * exam checked, so several may be true at once.
             */
            private boolean check;

            public int getKj_id() {
                return this.kj_id;
            }

            public void setKj_id(int kj_id) {
                this.kj_id = kj_id;
            }

            public String getCourse_name() {
                return this.course_name;
            }

            public void setCourse_name(String course_name) {
                this.course_name = course_name;
            }

            public String getProduct_name() {
                return this.product_name;
            }

            public void setProduct_name(String product_name) {
                this.product_name = product_name;
            }

            public boolean isCheck() {
                return this.check;
            }

            public void setCheck(boolean check) {
                this.check = check;
            }
        }
    }
}
