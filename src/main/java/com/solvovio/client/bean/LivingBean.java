/*
 * One live-room message as a tagged holder: type names the kind, and the matching LivingUserBean,
 * LivingGiftBean or LivingBarrageBean carries the data. A part that was never set stays null, so
 * its getter returns null for messages of other kinds.
 */
package com.solvovio.client.bean;

/**
 * A live-room message: its type (gift, barrage, join), who sent it, and the gift or the text.
 */
public class LivingBean {
    private String type;
    private LivingUserBean livingUserBean;
    private LivingGiftBean livingGiftBean;
    private LivingBarrageBean livingBarrageBean;

    public String getType() {
        return this.type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public LivingUserBean getLivingUserBean() {
        return this.livingUserBean;
    }

    public void setLivingUserBean(LivingUserBean livingUserBean) {
        this.livingUserBean = livingUserBean;
    }

    public LivingGiftBean getLivingGiftBean() {
        return this.livingGiftBean;
    }

    public void setLivingGiftBean(LivingGiftBean livingGiftBean) {
        this.livingGiftBean = livingGiftBean;
    }

    public LivingBarrageBean getLivingBarrageBean() {
        return this.livingBarrageBean;
    }

    public void setLivingBarrageBean(LivingBarrageBean livingBarrageBean) {
        this.livingBarrageBean = livingBarrageBean;
    }
}
