package com.solvovio.client.bean;

import java.util.ArrayList;

/**
 * A region of the address picker: a province with its cities as children.
 */
public class AddressBean2 {
    private int id;
    private String name;
    private ArrayList<AddressBean2> child;

    public int getId() {
        return this.id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public ArrayList<AddressBean2> getChild() {
        return this.child;
    }

    public void setChild(ArrayList<AddressBean2> child) {
        this.child = child;
    }

    /**
     * The picker wheels show an option by its text, the region's name.
     */
    @Override
    public String toString() {
        return this.name;
    }
}
