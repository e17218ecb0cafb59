package com.solvovio.client.bean;

public class VideoBean {

    public static class ImgText {
    }
}
