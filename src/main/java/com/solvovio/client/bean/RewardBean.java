package com.solvovio.client.bean;

import java.util.List;

/**
 * Holds a list of GiftItemBean rewards; the getter returns the stored list, not a copy.
 */
public class RewardBean {



    private List<GiftItemBean> reward;


    public List<GiftItemBean> getReward() {
        return reward;
    }

    public void setReward(List<GiftItemBean> reward) {
        this.reward = reward;
    }
}
