/*
 * Holds just a branch id and short name, both strings, and is Serializable.
 */
package com.selmedor.network.bean.response;

import java.io.Serializable;

/**
 * A destination branch reachable from the current branch.
 */
public class DestBranchInfo implements Serializable {

    private String id;
    private String abbreviationName;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getAbbreviationName() {
        return abbreviationName;
    }

    public void setAbbreviationName(String abbreviationName) {
        this.abbreviationName = abbreviationName;
    }
}
