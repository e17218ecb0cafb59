package com.solvovio.client.bean;

/**
 * What a comment list belongs to: the commented object's id and the comment kind and sub-kind,
 * handed to the comment adapters for their like, reply and complaint requests.
 */
public class CommentsApiArgs {
    public String relation_id;
    public int comment_type;
    public int sub_comment_type;
}
