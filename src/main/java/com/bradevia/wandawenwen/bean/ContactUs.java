/*
 * Read-only holder for the two customer service contact fields, qq and tel.
 */
package com.bradevia.wandawenwen.bean;

/**
 * 客服联系方式。
 */
public class ContactUs {

    private String qq;
    private String tel;

    public String getQq() {
        return qq;
    }

    public String getTel() {
        return tel;
    }
}
