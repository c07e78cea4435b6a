/*
 * Read-only holder for a titled set of image strings with id, uid and add time; every getter
 * returns its raw field, which may be null.
 */
package com.bradevia.wandawenwen.bean;

public class PersonImages {
    private String id;
    private String title;
    private String uid;
    private String[] images;//	作品图片
    private String addtime;//	添加时间

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getUid() {
        return uid;
    }

    public String[] getImages() {
        return images;
    }

    public String getAddtime() {
        return addtime;
    }
}
