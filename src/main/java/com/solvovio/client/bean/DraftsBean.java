package com.solvovio.client.bean;

/**
 * The user's work of an activity: the one sent (product) and the saved draft.
 */
public class DraftsBean {
    private DraftsDetailsBean product;
    private DraftsDetailsBean draft;

    public DraftsDetailsBean getProduct() {
        return this.product;
    }

    public DraftsDetailsBean getDraft() {
        return this.draft;
    }

    /**
     * A work as saved: besides the work's fields, the media (product, comma-separated) and the
     * cover (product_picture).
     */
    public static class DraftsDetailsBean extends ArtWorksBean {
        private String product;
        private String product_picture;

        public String getProduct() {
            return this.product;
        }

        public String getProduct_picture() {
            return this.product_picture;
        }
    }
}
