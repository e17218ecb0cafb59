package com.solvovio.client.bean;

import java.util.List;

/**
 * One page of comments with the totals the comment headers show.
 */
public class CommentList {
    public List<CommentEntity> comments;
    public int comment_num;
    public int comment_count;
    /**
     * 1 when more comments exist than the page holds.
     */
    public int comment_have_more;
}
