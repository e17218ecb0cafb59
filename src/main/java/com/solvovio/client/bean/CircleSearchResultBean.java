/*
 * The result lists sit one level down, in search_data, with one list for each kind: posts, circles
 * and users.
 */
package com.solvovio.client.bean;

import java.util.List;

/**
 * Search results of one kind under search_data.
 */
public class CircleSearchResultBean {
    public SearchData search_data;

    public static class SearchData {
        public List<DynamicBean.CoterieDynamics> coterie_dynamics;
        public List<CoterieBean.Coterie> coteries;
        public List<CoterieUser> users;
    }
}
