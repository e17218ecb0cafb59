package com.solvovio.client.bean;

import java.util.List;

/**
 * A trade notice's detail: its rows.
 */
public class TradeInfoBean {
    public String title;
    public String money;
    public List<Row> rows;

    public static class Row {
        public String name;
        public String value;
    }
}
