/*
 * Shows global search results of one kind, fixed by the type passed to the constructor: 0 for
 * people, 1 for actions, 2 for audio and video resources. getItemViewType picks a head or normal
 * view type from type, from showHead and, for resources, from whether each item is a video.
 * onCreateViewHolder maps that view type to a holder factory, and onBindViewHolder dispatches on
 * the holder's class, casting list items to Person, Action or AudioAndVideo. The items held as T
 * must therefore match type. setList sets both the list and whether head rows are used.
 */
package com.bradevia.wandawenwen.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.bradevia.wandawenwen.adapter.holder.ActionHolder;
import com.bradevia.wandawenwen.adapter.holder.AudioHolder2;
import com.bradevia.wandawenwen.adapter.holder.PersonHolder;
import com.bradevia.wandawenwen.adapter.holder.RecommendActionHolder;
import com.bradevia.wandawenwen.adapter.holder.RecommendPersonHolder;
import com.bradevia.wandawenwen.adapter.holder.RecommendVideoHolder;
import com.bradevia.wandawenwen.adapter.holder.VideoHolder;
import com.bradevia.wandawenwen.bean.Action;
import com.bradevia.wandawenwen.bean.AudioAndVideo;
import com.bradevia.wandawenwen.bean.Person;
import com.bradevia.wandawenwen.bean.ResourceConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * 全局搜索的 结果列表Adapter
 */

public class SearchDataAdapter<T> extends RecyclerView.Adapter{
    /**
     * View type codes returned by getItemViewType and switched on in onCreateViewHolder; they must
     * stay distinct.
     */
    private final int HEAD_PERSON = 0x01;
    private final int HEAD_ACTION =  0x02;
    private final int HEAD_RESOURCE = 0x03;
    private final int NORMAL_PERSON = 0x04;
    private final int NORMAL_ACTION = 0x05;
    private final int NORMAL_AUDIO =  0x06;
    private final int NORMAL_VIDEO = 0x07;

    private Context context;
    private List<T> list = new ArrayList<>();
    /**
     * Any value other than 0, 1 or 2 makes getItemViewType return -1, which onCreateViewHolder
     * answers with null.
     */
    private int type = 0;
    private boolean showHead;

    public SearchDataAdapter(Context context, int type){
        this.context = context;
        this.type = type;
    }

    @Override
    public int getItemViewType(int position) {
        // With showHead set, the first two positions both get the head type: for type 1, positions
        // 0 and 1 yield HEAD_ACTION and position 2 onward NORMAL_ACTION.
        if(showHead && (position == 0 || position == 1)){
            switch (type){
                case 0:
                    return HEAD_PERSON;
                case 1:
                    return HEAD_ACTION;
                case 2:
                    return HEAD_RESOURCE;
            }
        }else{
            switch (type){
                case 0:
                    return NORMAL_PERSON;
                case 1:
                    return NORMAL_ACTION;
                case 2:
                    //音频和视频
                    AudioAndVideo bean = (AudioAndVideo)list.get(position);
                    if(bean.isVideo()){
                        return NORMAL_VIDEO;
                    }else {
                        return NORMAL_AUDIO;
                    }

            }
        }

        return -1;
    }



    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Head holders and VideoHolder get the whole list plus a ResourceConfig carrying the
        // position, while PersonHolder and AudioHolder2 get the single item. ActionHolder gets the
        // list and the position.
        if(holder instanceof RecommendPersonHolder){
            ((RecommendPersonHolder) holder).bindData(context,(Person)list.get(position),position);
        }else if(holder instanceof RecommendActionHolder){
            ((RecommendActionHolder)holder).bindData(context,(Action)list.get(position));
        }else if(holder instanceof RecommendVideoHolder){
            ((RecommendVideoHolder)holder).bindData(context,(List<AudioAndVideo>) list,
                    new ResourceConfig(position,false,false,false,false));
        }else if(holder instanceof PersonHolder){
            ((PersonHolder)holder).bindHolder(context,(Person)list.get(position));
        }else if(holder instanceof ActionHolder){
            ((ActionHolder)holder).bindData(context,(List<Action>)list,position,null,null);
        }else if(holder instanceof VideoHolder){
            ((VideoHolder)holder).bindData(context,(List<AudioAndVideo>) list,
                    new ResourceConfig(position,true,false,true,true));
        }else if(holder instanceof AudioHolder2){
            ((AudioHolder2)holder).bindData(context,(AudioAndVideo)list.get(position),new ResourceConfig(true,false,true,true));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType){
            case HEAD_PERSON:
                return RecommendPersonHolder.getHolder(context,parent);
            case HEAD_ACTION:
                return RecommendActionHolder.getHolder(context,parent);
            case HEAD_RESOURCE:
                return RecommendVideoHolder.getHolder(context,parent);
            case NORMAL_PERSON:
                return PersonHolder.getHolder(context,parent);
            case NORMAL_ACTION:
                return ActionHolder.getHolder(context,parent);
            case NORMAL_AUDIO:
                return AudioHolder2.getViewHolder(context,parent);
            case NORMAL_VIDEO:
                return VideoHolder.getViewHolder(context,parent);
        }
        // Reached only for the -1 view type that an unknown type value produces.
        return null;
    }

    /**
     * Stores the caller's list rather than a copy, so a later addList appends into that same list.
     * Neither this method nor addList calls a notify method.
     */
    public void setList(List<T> list,boolean showHead) {
        this.list = list;
        this.showHead = showHead;

    }

    /**
     * Appends to the current list; for example, 10 results followed by a page of 10 leaves 20
     * items.
     */
    public void addList(List<T> list) {
        this.list.addAll(list);
    }

}
