/*
 * Holds a card's type as an int code and a float money amount, both set and read through plain
 * accessors.
 */
package com.seltarel.land.business.model.general.cardInfo;

import com.seltarel.land.business.model.BusinessModelBase;

public class CardInfo extends BusinessModelBase {
    /**
     * Integer codes for cardType, 0 to 3. A new CardInfo starts at None (0) until setCardType is
     * called.
     */
    public static class CardType {
        public static final int None = 0;
        public static final int AddMoenyWithdraw = 1;
        public static final int Withdraw = 2;
        public static final int AddMoney = 3;

    }

    public static final String objKey = "CardInfo";

    protected int cardType = CardType.None;
    protected float addMoney = 0;

    public int getCardType() {
        return cardType;
    }

    public void setCardType(int cardType) {
        this.cardType = cardType;
    }

    public float getAddMoney() {
        return addMoney;
    }

    public void setAddMoney(float addMoney) {
        this.addMoney = addMoney;
    }
}
