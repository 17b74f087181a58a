package com.brivovo.business.bean;

import java.io.Serializable;

/**
 * Serializable holder; enabled defaults to false and sort to 0 until set.
 */
public final class CategoryOption implements Serializable {

    private int id;
    private int sort;
    private String name;
    private boolean enabled;

    public final int getId() {
        return id;
    }

    public final void setId(final int id) {
        this.id = id;
    }

    public final void setName(final String name) {
        this.name = name;
    }

    public final void setEnabled(final boolean enabled) {
        this.enabled = enabled;
    }

    public final String getName() {
        return name;
    }

    public final void setSort(final int sort) {
        this.sort = sort;
    }

    public final boolean isEnabled() {
        return enabled;
    }

    public final int getSort() {
        return sort;
    }
}
