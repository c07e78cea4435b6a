package com.bradevia.wandawenwen.bean;

import com.bradevia.wandawenwen.utils.FormatTime;

/**
 * 钱包收支记录。
 */
public class TransactionRecord {

    private String money;
    private String type;// 1收入，2支出
    private String content;
    private String addtime;// 秒

    public boolean moneyIsAdd() {
        return "1".equals(type);
    }

    public String getShowMoney() {
        return (moneyIsAdd() ? "+" : "-") + money;
    }

    public String getContent() {
        return content;
    }

    public String getAddtime() {
        return FormatTime.formatToM_D_H_M(addtime);
    }
}
