/*
 * Holds the about-us page data, an HTML text and an intro video with its cover image, read through
 * getters only.
 */
package com.bradevia.wandawenwen.bean;

/**
 * 关于我们：介绍（HTML）与介绍视频。
 */
public class AboutUs {

    private String id;// 介绍视频id
    private String content;// HTML
    private String image;// 视频封面
    private String video;// 视频地址

    public String getId() {
        return id;
    }

    public String getContent() {
        return content;
    }

    public String getImgeUrl() {
        return image;
    }

    public String getVideoUrl() {
        return video;
    }
}
