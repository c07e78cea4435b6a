/*
 * Holds one user entry as strings, where most getters turn null into an empty string or empty
 * array so callers can skip null checks; mid, id and avatar are returned raw.
 */
package com.bradevia.wandawenwen.bean;

public class MyFriend {
    private String mid;//	互相关注的用户id
    private String id;//	互相关注的用户id
    private String user_nicename;//		用户昵称
    private String avatar;//	用户头像
    private String need;
    private String speciality[];
    private String red;//红包
    private String organ;

    public String getNicename() {
        return user_nicename == null ? "" : user_nicename;
    }

    public String getMid() {
        return mid;
    }

    public String getId() {
        return id;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getNeed() {
        return need == null ? "" : need;
    }

    public String[] getSpeciality() {
        return speciality == null ? new String[]{} : speciality;
    }

    /**
     * A null red becomes 0; any other value goes through Integer.valueOf, so an empty or
     * non-numeric string throws NumberFormatException.
     */
    public int getRed() {
        return red == null ? 0 : Integer.valueOf(red);
    }

    public String getOrgan() {
        return organ == null ? "" : organ;
    }
}
