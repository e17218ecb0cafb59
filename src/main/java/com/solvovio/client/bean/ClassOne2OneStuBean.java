/*
 * Holds two lists, class models and ClassOne2OneBean table items. ClassModel is an inner class, so
 * serializing one also writes the outer ClassOne2OneStuBean it refers to.
 */
package com.solvovio.client.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class ClassOne2OneStuBean implements Serializable {
    public ArrayList<ClassModel> class_models;
    public ArrayList<ClassOne2OneBean> class_table_items;

    public class ClassModel implements Serializable {
        public int class_way;
        public String model_name;
    }
}
