/*
 * Shows one audio file as a selectable row with its name, its duration and size, and its modified
 * time. A tap tints the row and posts a MessageEvent on the default EventBus. The event carries a
 * fixed code and the row's position, so the subscriber that handles that code learns which entry
 * was picked.
 */
package com.bradevia.wandawenwen.adapter.holder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bradevia.wandawenwen.R;
import com.bradevia.wandawenwen.bean.FileItem;
import com.bradevia.wandawenwen.bean.MessageEvent;
import com.bradevia.wandawenwen.utils.FormatUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SelecteAudioHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_size)
    TextView tvSize;
    @BindView(R.id.tv_date)
    TextView tvDate;

    private SelecteAudioHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public static SelecteAudioHolder getHolder(Context context, ViewGroup parent) {
        View view = LayoutInflater.from(context).inflate(R.layout.holder_selecte_audio, parent, false);
        return new SelecteAudioHolder(view);
    }

    public void bindData(List<FileItem> data, final int position) {
        FileItem item = data.get(position);
        tvTitle.setText(item.getName());
        // Duration and modify time are both divided by 1000 before formatting. For example, a
        // duration of 125000 becomes 125 for the minute-second formatter, and the int cast drops
        // any fraction.
        tvSize.setText(FormatUtils.formatToM_SStr((int) (item.getDuration() / 1000)) + "     " + FormatUtils.formatToSize(item.getFileSize()));
        tvDate.setText(FormatUtils.formatToYMDHM(String.valueOf(item.getLastModifyTime() / 1000)));
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemView.setBackgroundColor(0xFFFDD0A3);
                // The posted position is the one captured at bind time, so it indexes the data
                // list as it stood then.
                EventBus.getDefault().post(new MessageEvent(28743, position));
            }
        });
    }
}
