/*
 * Holds one typed group with a raw List of values. No element type is enforced, so readers cast
 * each element themselves.
 */
package com.brivovo.business.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable, so values must hold serializable elements for the object to serialize.
 */
public final class FormatGroup implements Serializable {
    private int id;
    private String typeName;
    private List values;

    public final int getId() {
        return id;
    }

    public final void setId(int id) {
        this.id = id;
    }

    public final void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    /**
     * Stores the given list itself, so later changes to that list show here.
     */
    public final void setValues(List values) {
        this.values = values;
    }

    public final String getTypeName() {
        return typeName;
    }

    public final List getValues() {
        return values;
    }

    /**
     * Prints values through the list's own toString, so the output is only as readable as the
     * elements' toString.
     */
    @Override
    public final String toString() {
        return "FormatGroup [id=" + id + ", typeName=" + typeName + ", values="
                + values + "]";
    }
}
