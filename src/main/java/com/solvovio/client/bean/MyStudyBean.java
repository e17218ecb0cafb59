/*
 * Holds a list of tabs, each pairing a display title with an integer type code.
 */
package com.solvovio.client.bean;

import java.util.List;

public class MyStudyBean {
    public List<Tab> tabs;

    public class Tab {
        public String title;
        public int type;

        public Tab() {

        }

        public Tab(String title, int type) {
            this.title = title;
            this.type = type;
        }
    }

}
