/*
 * A three-column image grid used both to show pictures and to edit a picture list of at most nine
 * entries. The list comes in through either setList. In edit mode (showDelete), each cell gets a
 * delete button, and while fewer than nine images are held, a trailing add cell opens
 * Selector_Utils.select_Pic for the remaining number. Tapping an image opens
 * DialogFragment_LookPictures on the whole list at that index. getItemCount and onBindViewHolder
 * must agree on when the extra add cell exists.
 */
package com.bradevia.wandawenwen.ui.view_items;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bradevia.wandawenwen.R;
import com.bradevia.wandawenwen.ui.prompt_box.DialogFragment_LookPictures;
import com.bradevia.wandawenwen.utils.FormatUtils;
import com.bradevia.wandawenwen.utils.ImageUtils;
import com.bradevia.wandawenwen.utils.pictureselector.Selector_Utils;

import java.util.ArrayList;
import java.util.List;

public class AddImageView extends RecyclerView {
    private Context context;
    /**
     * Upper bound on images; it also caps how many cells display mode shows and how many more the
     * picker may return.
     */
    private final int maxNumber = 9;

    private List<String> list = new ArrayList<>();
    private Adapter adapter;
    private boolean showDelete;
    private int requestCode;

    public AddImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public AddImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        this.context = context;

        // With nested scrolling off, the grid does not pass its scrolling to a nested-scrolling
        // parent.
        setNestedScrollingEnabled(false);
        // Full width, with height wrapping the rows.
        setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        setLayoutManager(new GridLayoutManager(context, 3));
        adapter = new Adapter();

        setAdapter(adapter);
    }


    /**
     * Keeps the caller's list by reference: deletions change that list and getList returns it.
     * requestCode is handed to Selector_Utils.select_Pic.
     */
    public void setList(List<String> list, boolean showDelete, int requestCode) {
        this.list = list;
        this.showDelete = showDelete;
        this.requestCode = requestCode;

        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Display-only path: copies the array into a new list with no delete buttons and no add cell;
     * a null or empty array hides the whole view.
     */
    public void setList(String[] strings) {
        if (strings != null && strings.length != 0) {
            setVisibility(VISIBLE);
            list = new ArrayList<>();
            for (String s : strings) {
                list.add(s);
            }
            setList(list, false, 0);
        } else {
            setVisibility(GONE);
        }
    }

    public List<String> getList() {
        return list;
    }

    private class Adapter extends RecyclerView.Adapter<Adapter.Holder> {

        @Override
        public Holder onCreateViewHolder(ViewGroup parent, int viewType) {

            View view = LayoutInflater.from(context).inflate(R.layout.holder_addimage, parent, false);
            return new Holder(view);
        }

        @Override
        public void onBindViewHolder(Holder holder, final int position) {

            if (showDelete) {
                holder.btn_delete.setVisibility(VISIBLE);
                holder.btn_delete.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Removes the entry from the caller's list; notifyDataSetChanged rebinds
                        // every cell so each listener gets its new position.
                        list.remove(position);
                        notifyDataSetChanged();
                    }
                });
            } else {
                holder.btn_delete.setVisibility(GONE);
            }
            // An image cell unless this is the trailing add cell: in edit mode with 4 images,
            // getItemCount is 5 and position 4 is the add cell; with 9 images there is no add
            // cell, and every position is an image.
            if (!showDelete || position != getItemCount() - 1 || list.size() >= maxNumber) {
                holder.iv_image.setScaleType(ImageView.ScaleType.FIT_CENTER);
                ImageUtils.bindImage(context, holder.iv_image, list.get(position));

                holder.iv_image.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Bundle bundle = new Bundle();
                        bundle.putStringArray("lookpictureslist", FormatUtils.ListToArray(list));
                        bundle.putInt("lookpicturesposition", position);
                        DialogFragment_LookPictures lookPictures = new DialogFragment_LookPictures();
                        lookPictures.setArguments(bundle);
                        // This cast, and the Activity cast in the add cell, require the context to
                        // be an activity of that type.
                        lookPictures.show(((FragmentActivity) context).getSupportFragmentManager(), "lookPicturesDialog");
                    }
                });
            } else {
                // The add cell has no image to delete, so the delete button shown above is hidden
                // again.
                holder.iv_image.setImageResource(R.mipmap.icon_add_image);
                holder.btn_delete.setVisibility(GONE);
                holder.iv_image.setScaleType(ImageView.ScaleType.FIT_CENTER);
                holder.iv_image.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Asks only for the free slots: with 4 images, 9 - 4 = 5.
                        Selector_Utils.select_Pic((Activity) context, requestCode, maxNumber - list.size());
                    }
                });
            }
        }

        @Override
        public int getItemCount() {
            // Edit mode below the limit adds one add cell (4 images give 5 cells); otherwise the
            // count is the list size capped at nine (12 in display mode give 9).
            return showDelete && list.size() < maxNumber ? list.size() + 1 : Math.min(list.size(), maxNumber);
        }

        protected class Holder extends RecyclerView.ViewHolder {
            private ImageView iv_image;
            private Button btn_delete;

            private Holder(View itemView) {
                super(itemView);

                iv_image = (ImageView) itemView.findViewById(R.id.iv_image);
                btn_delete = (Button) itemView.findViewById(R.id.btn_delete);
            }
        }
    }
}
