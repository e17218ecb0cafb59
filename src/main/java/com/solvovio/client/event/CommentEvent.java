package com.solvovio.client.event;

/**
 * A tap on a comment's avatar: reply to that comment.
 */
public class CommentEvent {
    private final String replyId;
    private final String replyName;

    /**
     * @param replyId   the id of the comment replied to
     * @param replyName the name of its author
     */
    public CommentEvent(String replyId, String replyName) {
        this.replyId = replyId;
        this.replyName = replyName;
    }

    public String getReplyId() {
        return replyId;
    }

    public String getReplyName() {
        return replyName;
    }
}
