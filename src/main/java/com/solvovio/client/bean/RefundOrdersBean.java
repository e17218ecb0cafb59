package com.solvovio.client.bean;

import java.util.List;

/**
 * The refund preview of a studio order: the studio, the sum, the reasons to pick from.
 */
public class RefundOrdersBean {
    private RecordBean studio_data;
    private String refuse_money;
    private List<String> refund_reason;

    public RecordBean getStudio_data() {
        return studio_data;
    }

    public void setStudio_data(RecordBean studio_data) {
        this.studio_data = studio_data;
    }

    public String getRefuse_money() {
        return refuse_money;
    }

    public void setRefuse_money(String refuse_money) {
        this.refuse_money = refuse_money;
    }

    public List<String> getRefund_reason() {
        return refund_reason;
    }

    public void setRefund_reason(List<String> refund_reason) {
        this.refund_reason = refund_reason;
    }
}
