package com.solvovio.client.bean;

/**
 * A certificate reply as a whole: code, message and the certificate.
 */
public class ReceiveBean {
    private int code;
    private String message;
    private DataBean data;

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

    /**
     * The certificate picture; status 1 when the paper copy is already ordered.
     */
    public static class DataBean {
        private String pic_url;
        private int status;

        public String getPic_url() {
            return this.pic_url;
        }

        public void setPic_url(String pic_url) {
            this.pic_url = pic_url;
        }

        public int getStatus() {
            return this.status;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }
}
