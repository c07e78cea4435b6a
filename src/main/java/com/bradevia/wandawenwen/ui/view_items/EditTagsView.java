/*
 * Edits a list of text tags shown in a FlowTagView and reports the changes: tags added here and
 * ids of removed original tags. listTags ends with the "+添加" entry. Tapping that entry opens
 * DialogFragment_AddTips, which calls back getTipsContent; tapping any other tag marks it chosen
 * and asks whether to delete it. Callers read the result through getAddTagList, getDelTagsIdList
 * and hadInputTags.
 */
package com.bradevia.wandawenwen.ui.view_items;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.bradevia.wandawenwen.R;
import com.bradevia.wandawenwen.adapter.EvaluateAdapter;
import com.bradevia.wandawenwen.bean.Evaluate;
import com.bradevia.wandawenwen.ui.activity.BaseActivity;
import com.bradevia.wandawenwen.ui.prompt_box.CenterDialog;
import com.bradevia.wandawenwen.ui.prompt_box.DialogFragment_AddTips;

import java.util.ArrayList;
import java.util.List;

public class EditTagsView extends FrameLayout implements DialogFragment_AddTips.GetTipsListener {
    private Context context;

    private FlowTagView vFTV;
    private EvaluateAdapter adapter;

    private String[] tagsStr;
    /**
     * Marker id for tags added in this view; deleting one of them records nothing in delTagsId.
     */
    private final String NEW_TAG_ID = "-7";
    /**
     * Id of the trailing add entry; tapping it opens the add dialog instead of the delete prompt.
     */
    private final String ADD_TAG_ID = "-8";
    private List<Evaluate> listTags = new ArrayList<>();
    private List<String> delTagsId = new ArrayList<>();     //删除的标签id

    public EditTagsView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        // Inflating with this as root attaches the layout to the frame and returns this, so
        // findViewById finds the flow view inside it.
        vFTV = (FlowTagView) LayoutInflater.from(context).inflate(R.layout.view_edittags, this).findViewById(R.id.v_flowTagView);
        adapter = new EvaluateAdapter(context);
        vFTV.setAdapter(adapter);

        vFTV.setItemClickListener(new FlowTagView.TagItemClickListener() {
            @Override
            public void itemClick(int position) {
                // Original tags carry their index as id, new ones "-7" and the add entry "-8".
                if (listTags.get(position).getId().equals(ADD_TAG_ID)) {
                    showAddTagDialog();
                } else {
                    // The tag stays highlighted while the delete prompt is open; cancelling clears
                    // the mark.
                    listTags.get(position).setIs_choosed(true);
                    adapter.notifyDataSetChanged();
                    showDeleteDialog(position);
                }
            }
        });
    }

    //需要编辑的标签,id=position
    public void setTags(String[] tags) {
        // Entries are appended after anything listTags already holds; with tags ["a","b"] the list
        // becomes a(0), b(1), +添加(-8).
        tagsStr = tags;
        if (tagsStr != null) {
            for (int i = 0; i < tagsStr.length; i++) {
                listTags.add(new Evaluate(tagsStr[i], i + ""));
            }
        }
        listTags.add(new Evaluate("+添加", ADD_TAG_ID));
        adapter.setItems(listTags);
    }

    //获取新添加的标签
    public List<String> getAddTagList() {
        List<String> addTags = new ArrayList<>();
        for (Evaluate tag : listTags) {
            if (tag.getId().equals(NEW_TAG_ID)) {
                addTags.add(tag.getName());
            }
        }
        return addTags;
    }

    //获取删除的标签id
    public List<String> getDelTagsIdList() {
        return delTagsId;
    }

    /**
     * True once anything besides the add entry is listed.
     */
    public boolean hadInputTags() {
        return listTags.size() > 1;
    }


    private void showAddTagDialog() {
        DialogFragment_AddTips dialog = new DialogFragment_AddTips();
        dialog.setGetContentListener(this);
        dialog.show(((BaseActivity) context).getSupportFragmentManager(), "addtagsdialog");
    }

    private void showDeleteDialog(final int position) {
        new CenterDialog(context, true)
                .setTitle("删除此标签？")
                .setButton1("删除", -1, new CenterDialog.Callback() {
                    @Override
                    public void click(CenterDialog dialog) {
                        // Only original tags are recorded as deleted, by their index id; a tag
                        // added and then removed here leaves no trace.
                        if (!listTags.get(position).getId().equals(NEW_TAG_ID)) {
                            delTagsId.add(listTags.get(position).getId());
                        }
                        listTags.remove(position);
                        adapter.notifyDataSetChanged();
                        dialog.dismiss();
                    }
                })
                .setButton2("取消", -1, new CenterDialog.Callback() {
                    @Override
                    public void click(CenterDialog dialog) {
                        listTags.get(position).setIs_choosed(false);
                        dialog.dismiss();
                        adapter.notifyDataSetChanged();
                    }
                })
                .show();
    }

    @Override
    public void getTipsContent(String content) {//新添加的标签
        // Inserted before the last entry so the add entry stays at the end: [a, b, +添加] becomes
        // [a, b, new, +添加].
        listTags.add(listTags.size() - 1, new Evaluate(content, NEW_TAG_ID));
        adapter.notifyDataSetChanged();
    }
}
