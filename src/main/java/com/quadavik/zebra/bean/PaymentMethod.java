package com.quadavik.zebra.bean;

/**
 * One payment method in the grid of the payment step before signing: its icon, its title and
 * whether the user has it selected.
 */
public class PaymentMethod {

    private int iconId;
    private String title;
    private boolean check;

    public int getIconId() {
        return iconId;
    }

    public void setIconId(int iconId) {
        this.iconId = iconId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
