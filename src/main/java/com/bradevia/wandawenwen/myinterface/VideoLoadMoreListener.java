/*
 * Supplies a further list of AudioAndVideo items, and any failure propagates to the caller as an
 * exception.
 */
package com.bradevia.wandawenwen.myinterface;

import com.bradevia.wandawenwen.bean.AudioAndVideo;

import java.util.List;

public interface VideoLoadMoreListener
{
    List<AudioAndVideo> getVideoListInBackground() throws Exception;
}
