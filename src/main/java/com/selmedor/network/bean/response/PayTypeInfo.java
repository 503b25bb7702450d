package com.selmedor.network.bean.response;

/**
 * A payment type from the config: display name and value.
 */
public class PayTypeInfo {

    private String name;
    private int value;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }
}
