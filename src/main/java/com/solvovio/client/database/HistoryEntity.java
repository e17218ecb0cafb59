package com.solvovio.client.database;

/**
 * One search-history row: the text searched and the kind of search ("class", "music").
 */
public class HistoryEntity {
    private Long id;
    private String content;
    private String type;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
