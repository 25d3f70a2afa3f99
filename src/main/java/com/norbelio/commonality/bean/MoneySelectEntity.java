package com.norbelio.commonality.bean;

/**
 * One choice of the amount dialog.
 */
public class MoneySelectEntity {

    private String money;

    public MoneySelectEntity() {
    }

    public MoneySelectEntity(String money) {
        this.money = money;
    }

    public String getMoney() {
        return money;
    }
}
