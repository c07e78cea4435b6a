package com.bradevia.wandawenwen.bean;

/**
 * 推广人后台地址与账号。
 */
public class PromotersAccountInfo {

    private String url;
    private String account;
    private String password;

    public String getUrl() {
        return url;
    }

    public String getAccount() {
        return account;
    }

    public String getPassword() {
        return password;
    }
}
