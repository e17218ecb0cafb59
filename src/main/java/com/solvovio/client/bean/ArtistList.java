/*
 * Holds the A-Z artist list: the hot group and the full list, both made of Artist rows with an
 * index letter. Artist orders by that letter first and then by name, so sorting a list groups
 * artists under their letter.
 */
package com.solvovio.client.bean;

import java.util.List;

/**
 * All artists for the A-Z list: the hot ones and the rest, each with the index letter of its name.
 */
public class ArtistList {
    private List<Artist> hot;
    private List<Artist> list;

    public List<Artist> getHot() {
        return hot;
    }

    public void setHot(List<Artist> hot) {
        this.hot = hot;
    }

    public List<Artist> getList() {
        return list;
    }

    public void setList(List<Artist> list) {
        this.list = list;
    }

    /** An artist; sorted by index letter, then name. */
    public static class Artist implements Comparable<Artist> {
        private int id;
        private String name;
        private String headimage;
        private String firstword;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getHeadimage() {
            return headimage;
        }

        public void setHeadimage(String headimage) {
            this.headimage = headimage;
        }

        public String getFirstword() {
            return firstword;
        }

        public void setFirstword(String firstword) {
            this.firstword = firstword;
        }

        @Override
        public int compareTo(Artist other) {
            // A null index letter counts as the empty string, so such artists sort before lettered
            // ones. For example, null against "A" compares "" with "A", which gives -1.
            String a = firstword == null ? "" : firstword;
            String b = other.firstword == null ? "" : other.firstword;
            int c = a.compareTo(b);
            if (c != 0) {
                return c;
            }
            // String.valueOf turns a null name into "null", so a nameless artist sorts as if it
            // had that name and does not fail.
            return String.valueOf(name).compareTo(String.valueOf(other.name));
        }
    }
}
