/*
 * Lets the user pick a promoter level and pay for it. Creating the view loads the level list
 * through the request mechanism. onSuccess stores that list and shows the first level's name and
 * price, and later picks from the popup list also go through updataView. Paying needs the agree
 * toggle on; it disables the button and sends the uid, the selected level's price and the level
 * number counted from 1. The button becomes usable again only on a "-1" result or when
 * cancelPayPromoters is called from outside.
 */
package com.bradevia.wandawenwen.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bradevia.wandawenwen.R;
import com.bradevia.wandawenwen.bean.PromotersLevel;
import com.bradevia.wandawenwen.ui.activity.ClauseActivity;
import com.bradevia.wandawenwen.utils.FormatUtils;
import com.bradevia.wandawenwen.utils.ToastUtil;
import com.bradevia.wandawenwen.utils.UserInfoUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Fragment_Promoters_Pay extends BaseFragment {
    @BindView(R.id.tv_pay_level)
    TextView promotersPayLevel;
    @BindView(R.id.tv_pay_money)
    TextView promotersPayMoney;
   @BindView(R.id.iv_pay_agree)
    ImageView promotersPayAgree;
    @BindView(R.id.btn_pay)
    Button promotersPayBtn;


    Unbinder unbinder;


    /**
     * Built once, on first use, from the list loaded at that moment; later opens reuse it, so its
     * rows do not change if listlevel is reloaded.
     */
    private PopupWindow pw;

    private final int GETLEVELINFO = 1;
    private final int PAYPROMOTERS = 2;

    /**
     * Index into listlevel of the level on screen; it is sent as selectedLevel+1, so index 0 goes
     * out as "1".
     */
    private int selectedLevel;

    private List<PromotersLevel> listlevel;

    /**
     * Starts false, so paying is refused until the agree icon has been tapped once; each tap flips
     * this flag together with the icon image.
     */
    private boolean isagree;

    private View view;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // The inflated view is kept across view recreations, but ButterKnife is rebound and init()
        // runs again each time, so the level list is requested again.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_promoterspay, null);
        }
        unbinder = ButterKnife.bind(this, view);
        init();
        return view;
    }

    private void init() {
        request(GETLEVELINFO,true);
    }

    @Override
    public Object doInBackground(int REQUEST_CODE) throws Exception {
        // Picks the call by request code; PAYPROMOTERS reads listlevel and selectedLevel as they
        // stand when the request runs.
        return REQUEST_CODE == GETLEVELINFO ? mAction.getPromotersLevelInfo() :
                REQUEST_CODE == PAYPROMOTERS ? mAction.requestPayPromoters(UserInfoUtil.getUid(),listlevel.get(selectedLevel).getPrice(),String.valueOf(selectedLevel+1)):super.doInBackground(REQUEST_CODE);
    }

    @Override
    public void onSuccess(int REQUEST_CODE, Object result) {
        super.onSuccess(REQUEST_CODE, result);
        if(REQUEST_CODE == GETLEVELINFO){
            listlevel = (List<PromotersLevel>) result;
            // Each load resets the selection to the first level.
            updataView(0);
        }
        else if(REQUEST_CODE == PAYPROMOTERS){
            // Only a "-1" result restores the button here; any other result leaves it disabled
            // until cancelPayPromoters runs.
            if(result.equals("-1")){
                ToastUtil.showShortToast(mContext,"未检测到微信客户端");
                promotersPayBtn.setClickable(true);
                promotersPayBtn.setText("确认支付");
            }
        }

    }

    /**
     * Both selection paths end here: the load passes 0 and the popup passes the tapped row, which
     * matches listlevel because the rows were built in list order.
     */
    private void updataView(int selctedposition) {
        selectedLevel = selctedposition;
        promotersPayLevel.setText(listlevel.get(selctedposition).getName());
        promotersPayMoney.setText(listlevel.get(selctedposition).getPrice());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }


    @OnClick({R.id.promoters_pay_provision,R.id.tv_pay_level,R.id.iv_pay_agree,R.id.tv_pay_jump,R.id.btn_pay})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_pay:
                // The button is made unclickable right after the request is sent, so further taps
                // do nothing until it is restored.
                if (isagree) {
                    request(PAYPROMOTERS,true);
                    promotersPayBtn.setClickable(false);
                    promotersPayBtn.setText("支付跳转中");
                }else{
                    ToastUtil.showShortToast(getContext(),"请先阅读协议条款，并勾选同意");
                }
                break;
            case R.id.tv_pay_jump:
                // Skipping payment closes the hosting activity.
                getActivity().finish();
                break;
            case R.id.iv_pay_agree:
                if (isagree) {
                    promotersPayAgree.setImageResource(R.mipmap.unselected);
                    isagree = false;
                }else {
                    promotersPayAgree.setImageResource(R.mipmap.isselected);
                    isagree = true;
                }
                break;
            case R.id.promoters_pay_provision:
                ClauseActivity.startAction(mContext,1);
                break;
            case R.id.tv_pay_level:
                // Until the levels have loaded there is nothing to pick.
                if (listlevel != null)
                    showPopupWindow();
                break;
        }
    }

    /**
     * Puts the button back in its ready state, as the "-1" branch of onSuccess does, for callers
     * outside this fragment.
     */
    public void cancelPayPromoters() {
        promotersPayBtn.setClickable(true);
        promotersPayBtn.setText("确认支付");
    }


    private void showPopupWindow() {
        if (pw == null) {
            ListView view = new ListView(getContext());
            view.setLayoutParams(new FrameLayout.LayoutParams(FormatUtils.dp2px(getContext(), 180), ViewGroup.LayoutParams.WRAP_CONTENT));
            List<Map<String, String>> maps = new ArrayList<>();
            for (int i = 0; i < listlevel.size(); i++) {
                Map<String, String> map = new HashMap<>();
                map.put("level", listlevel.get(i).getName());
                maps.add(map);
            }

            SimpleAdapter adapter = new SimpleAdapter(getContext(), maps, android.R.layout.simple_list_item_1, new String[]{"level"}, new int[]{android.R.id.text1});
            view.setAdapter(adapter);
            // The popup is 110×150 dp and focusable, because the last argument is true; the
            // background drawable set next is what it draws behind the list.
            pw = new PopupWindow(view, FormatUtils.dp2px(getContext(), 110), FormatUtils.dp2px(getContext(), 150), true);
            pw.setBackgroundDrawable(getResources().getDrawable(R.drawable.corner_border_white_grey2));
            view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Dismisses first, then applies the tapped position as the new selection.
                    pw.dismiss();
                    updataView(position);
                }
            });
        }
        // Anchored directly below the level text view, with no offset.
        pw.showAsDropDown(promotersPayLevel, 0, 0);
    }

}
