package com.solvovio.client.bean;

/**
 * One block of a rich text: type "img" (content is the picture's address) or "text".
 */
public class ImgText {
    public String type;
    public String content;
}
