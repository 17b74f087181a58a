package com.brivovo.business.bean;

import java.io.Serializable;

/**
 * Serializable filter entry; type defaults to 0, the same as TYPE_SINGLE.
 */
public final class FilterOption implements Serializable {

    /**
     * TYPE_SINGLE is 0 and TYPE_MULTI is 1; compare type against these.
     */
    public static int TYPE_SINGLE = 0;
    public static int TYPE_MULTI = 1;

    private int type;
    private String name;
    private String value;
    private int count;
    private String hint;

    public final int getType() {
        return type;
    }

    public final void setType(int type) {
        this.type = type;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final String getName() {
        return name;
    }

    public final void setCount(int count) {
        this.count = count;
    }

    public final void setValue(String value) {
        this.value = value;
    }

    public final String getValue() {
        return value;
    }

    public final void setHint(String hint) {
        this.hint = hint;
    }

    public final int getCount() {
        return count;
    }

    public final String getHint() {
        return hint;
    }
}
