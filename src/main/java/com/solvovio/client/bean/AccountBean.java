package com.solvovio.client.bean;

import java.util.List;

/**
 * The user's balance and the recharge amounts.
 */
public class AccountBean {
    public String balance;
    public String balance_text;
    public List<Recharge> recharges;

    public static class Recharge {
        public int id;
        public String price;
        public String price_text;
    }
}
