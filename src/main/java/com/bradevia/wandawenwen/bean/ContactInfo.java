/*
 * Read-only holder for the user's own booking phone number and fee.
 */
package com.bradevia.wandawenwen.bean;

/**
 * 自己的“约我”电话与费用。
 */
public class ContactInfo {

    private String y_tel;// 要约电话
    private String y_money;// 要约费用

    public String getY_tel() {
        return y_tel;
    }

    public String getY_money() {
        return y_money;
    }
}
