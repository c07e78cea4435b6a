/*
 * Mutable holder of four strings (avatar, date, nickname and money), all set by the constructor
 * and each replaceable through its own setter. Values are stored and returned unchanged, so money
 * and date keep whatever text format the caller supplied, with no parsing or null defaults.
 */
package com.bradevia.wandawenwen.bean;

public class PacketRecord {
    private String avatar;
    private String date;
    private String nicename;
    private String money;

    public PacketRecord(String avatar, String date, String nicename, String money) {
        this.avatar = avatar;
        this.date = date;
        this.nicename = nicename;
        this.money = money;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setNicename(String nicename) {
        this.nicename = nicename;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getDate() {
        return date;
    }

    public String getNicename() {
        return nicename;
    }

    public String getMoney() {
        return money;
    }
}
