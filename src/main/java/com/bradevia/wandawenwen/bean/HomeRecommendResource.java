/*
 * Groups an audio list and a video list of AudioAndVideo items with a count string, all set once
 * in the constructor and exposed by getters. The count is stored as passed and is not computed
 * from either list.
 */
package com.bradevia.wandawenwen.bean;

import java.util.List;

public class HomeRecommendResource {
    private String count;
    private List<AudioAndVideo> list_audio;
    private List<AudioAndVideo> list_video;

    public HomeRecommendResource(String count, List<AudioAndVideo> list_audio, List<AudioAndVideo> list_video) {
        this.count = count;
        this.list_audio = list_audio;
        this.list_video = list_video;
    }



    public String getCount() {
        return count;
    }

    public List<AudioAndVideo> getList_audio() {
        return list_audio;
    }

    public List<AudioAndVideo> getList_video() {
        return list_video;
    }
}
