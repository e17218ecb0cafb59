package com.solvovio.client.bean;

import java.util.List;

/**
 * A page of music videos.
 */
public class MVPage {
    public List<MVBean> mvs;
}
