/*
 * One named value with an id, stock count and selected flag. Nothing here links selected to stock,
 * so setSelected(true) succeeds even when stock is 0.
 */
package com.brivovo.business.bean;

import java.io.Serializable;

/**
 * Serializable holder; selected defaults to false and stock to 0 until set.
 */
public final class FormatValue implements Serializable {

    /**
     * equals is not overridden, so two values with the same id are still different objects to a
     * List or Set.
     */
    private int id;
    private int stock;
    private String name;
    private boolean selected;

    public final int getId() {
        return id;
    }

    public final void setId(final int id) {
        this.id = id;
    }

    public final void setName(final String name) {
        this.name = name;
    }

    public final void setSelected(final boolean selected) {
        this.selected = selected;
    }

    public final String getName() {
        return name;
    }

    public final void setStock(final int stock) {
        this.stock = stock;
    }

    public final boolean isSelected() {
        return selected;
    }

    public final int getStock() {
        return stock;
    }
}
