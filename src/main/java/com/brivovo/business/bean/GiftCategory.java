package com.brivovo.business.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable, so class2List must hold serializable elements for the object to serialize.
 */
public final class GiftCategory implements Serializable {
    private int class1Id;
    private String class1Name;
    private List class2List;

    public final int getClass1Id() {
        return class1Id;
    }

    public final void setClass1Id(int id) {
        class1Id = id;
    }

    public final void setClass1Name(String name) {
        class1Name = name;
    }

    /**
     * Stores the given list itself, so later changes to that list show here.
     */
    public final void setClass2List(List list) {
        class2List = list;
    }

    public final String getClass1Name() {
        return class1Name;
    }

    public final List getClass2List() {
        return class2List;
    }

    @Override
    public final String toString() {
        // toString labels the id class1id.
        return "GiftCategoryBean [class1id=" + class1Id + ", class1Name=" + class1Name + ", class2List="
                + class2List + "]";
    }
}
