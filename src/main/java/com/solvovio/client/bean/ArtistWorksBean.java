/*
 * Holds a single public list of Courses, null until assigned.
 */
package com.solvovio.client.bean;

import java.util.List;

public class ArtistWorksBean {
    public List<Courses> courses;
}
