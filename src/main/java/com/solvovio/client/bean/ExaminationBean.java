/*
 * Holds one entry of the exam home: a picture given as an int resource id, a name and a label.
 * Accessors only store and return their fields.
 */
package com.solvovio.client.bean;

/**
 * An entry of the exam home: picture, name and label.
 */
public class ExaminationBean {
    /**
     * An int resource id rather than an address; 0 when unset.
     */
    private int resourceId;
    private String name;
    private String label;

    public int getResourceId() {
        return this.resourceId;
    }

    public void setResourceId(int resourceId) {
        this.resourceId = resourceId;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLabel() {
        return this.label;
    }

    public void setLabel(String label) {
        this.label = label;
    }
}
