/*
 * One claim record from a red packet list, exposed through getters that format the claim time and
 * choose a display name.
 */
package com.bradevia.wandawenwen.bean;

import com.bradevia.wandawenwen.utils.FormatTime;

public class RedPacket {

    private String id;//	 用户id
    private String avatar;//	领红包用户头像
    private String money;//	领红包金额
    private String addtime;//	领红包时间
    private String rid;//	红包id
    private String get_nums;//	已抢数量
    private String nums;//	总数量
    private String name;//	领红包用户手机号
    private String username;

    public String getMoney() {
        return this.money;
    }

    public String getUsername() {
        // Prefers username, then name, then an empty string.
        return this.username == null ? name == null ? "" : name : username;

    }

    public String getAvatar() {
        return this.avatar;
    }

    public String getRid() {
        return this.rid;
    }

    public String getUid() {
        // Returns the id field, which its field comment calls the user id, under the name getUid.
        return this.id;
    }

    public String getAddtime() {
        return FormatTime.formatToM_D_H_M(this.addtime);

    }
}
