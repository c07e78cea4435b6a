/*
 * Shows a list of ClassifyBean items in a popup 150 dp wide and 200 dp high, and reports the
 * position of a tapped row to a listener. One selected position is kept and drawn with a gray
 * background; setSelection sets it for rows drawn afterwards, and a tap updates it. Touches
 * outside the popup close it.
 */
package com.bradevia.wandawenwen.ui.prompt_box;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bradevia.wandawenwen.R;
import com.bradevia.wandawenwen.bean.ClassifyBean;
import com.bradevia.wandawenwen.utils.FormatUtils;

import java.util.List;

public class ClassifyPopWindow extends PopupWindow {
	private Context mContext;
	private ItemSelectedListener listener;
	/**
	 * -1 matches no row, so nothing starts gray.
	 */
	private int selectedPosition = -1;

	public ClassifyPopWindow(Context context,List<ClassifyBean> dataList){
		this.mContext = context;
		View view = LayoutInflater.from(context).inflate(R.layout.view_popwindow,null,false);
		ListView lv = (ListView) view.findViewById(R.id.lv_data_list);
		lv.setAdapter(new ClassifyListAdapter(dataList));
		setContentView(view);
		setHeight(FormatUtils.dp2px(context,200f));
		setWidth(FormatUtils.dp2px(context,150f));
		setOutsideTouchable(true);
		setFocusable(true);
	}

	public void setItemSelectedListener(ItemSelectedListener listener){
		this.listener = listener;
		}
	public void setSelection(int position){
		selectedPosition = position;
	}

	private class ClassifyListAdapter extends BaseAdapter{
		private List<ClassifyBean> list ;
		public ClassifyListAdapter(List<ClassifyBean> list){this.list = list;}

		@Override
		public int getCount() {
			return list.size();
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			if (convertView == null){
				convertView = LayoutInflater.from(mContext).inflate(R.layout.holder_list_classify_item,null,false);
			}
			TextView tv = (TextView) convertView.findViewById(R.id.tv_text);
			tv.setText(list.get(position).toString());
			// White is set first because a reused row may still be gray from another position.
			convertView.setBackgroundColor(Color.WHITE);
			if (position == selectedPosition){
				convertView.setBackgroundColor(mContext.getResources().getColor(R.color.gray));
			}
			convertView.setOnClickListener(new View.OnClickListener() {	//点击事件
				@Override
				public void onClick(View v) {
					// Without a listener a tap does nothing, and the selection stays the same.
					if (listener != null){
						dismiss();
						// Paints the tapped row directly; the stored position keeps later getView
						// calls consistent with it.
						v.setBackgroundColor(mContext.getResources().getColor(R.color.gray));
						selectedPosition = position;
						listener.onItemSelected(ClassifyPopWindow.this,position);
					}
				}
			});
			return convertView;
		}
	}
	public interface ItemSelectedListener{
		void onItemSelected(ClassifyPopWindow popWindow,int position);
	}
}
