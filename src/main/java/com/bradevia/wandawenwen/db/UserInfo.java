/*
 * Table mapping for the stored user row, read and written by Dao through the xUtils database
 * manager. The id column is generated and serves as the key Dao looks up; the other column names
 * are also passed as strings in Dao's partial updates, so renaming a column must be done in both
 * places.
 */
package com.bradevia.wandawenwen.db;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

@Table(name = "userinfo")
public class UserInfo {
    @Column(autoGen = true,isId = true,name = "ID")
    public int id;
    @Column(name="USERNAME")
    public String username;
    @Column(name = "USERPASSWORD")
    public String userpasswrod;
	@Column(name = "USERID")
    public int userid;
    @Column(name = "USERAVATAR")
    public String useravatar;

    public int getUserid() {
        return userid;
    }

    public String getName() {
        return username;
    }

    public String getPasswrod() {
        return userpasswrod;
    }

    public String getAvatar() {
        return useravatar;
    }

   public void setUserId(int uid){
      this.userid=uid;
   }
    public void setName(String name){
        this.username=name;}
    public void setPasswrod(String password){
        this.userpasswrod=password;}
    public void setAvatar(String avatar){
        this.useravatar=avatar;
    }
    @Override
    public String toString() {

        // Only id and name are included, so the password and avatar stay out of logs.
        return "userinfo [id="+id+ ", name="+username  + "]";

    }
}
