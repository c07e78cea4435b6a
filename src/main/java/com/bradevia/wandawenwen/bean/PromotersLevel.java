package com.bradevia.wandawenwen.bean;

/**
 * 推广人级别与价格。
 */
public class PromotersLevel {

    private String name;
    private String price;

    public String getName() {
        return name;
    }

    public String getPrice() {
        return price;
    }
}
