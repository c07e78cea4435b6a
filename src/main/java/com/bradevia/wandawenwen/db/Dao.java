/*
 * Static access to the local database through the DbUtils manager: reading and updating the single
 * stored user row, replacing it whole, dropping a table or the whole database, and reading or
 * saving category rows. Every method lets DbException propagate to the caller.
 */
package com.bradevia.wandawenwen.db;

import com.bradevia.wandawenwen.utils.DbUtils;

import java.util.ArrayList;
import java.util.List;

import org.xutils.ex.DbException;

/**
 * 数据库操作类
 */
public class Dao {
    /**
     * The user record is looked up by primary key 1, so the single-field update methods depend on
     * that row existing.
     */
    private static UserInfo getuserinfo() throws DbException {
        return DbUtils.getDbManager().findById(UserInfo.class,1);
    }
    //删除某个表内所有数据
    public static void DeleteTable(Class<?> entityType) throws DbException {
         DbUtils.getDbManager().dropTable(entityType);
    }
    //删除整个数据库
    public static void DeleteDb() throws DbException {
        DbUtils.getDbManager().dropDb();
    }
    //直接操作数据
    public static void UpdataAvatar(String avatar) throws DbException {
        UserInfo userinfo=getuserinfo();
        userinfo.setAvatar(avatar);
        // Passing the column name limits the update to that column; the names must match the
        // @Column names in UserInfo.
        DbUtils.getDbManager().update(userinfo, "USERAVATAR");
    }
    public static void UpdataPassWord(String password) throws DbException {
        UserInfo userinfo=getuserinfo();
        userinfo.setPasswrod(password);
        DbUtils.getDbManager().update(userinfo, "USERPASSWORD");
    }
    public static void UpdataName(String name) throws DbException {
        UserInfo userinfo=getuserinfo();
        userinfo.setName(name);
        DbUtils.getDbManager().update(userinfo, "USERNAME");
    }
    public static void UpdataUserInfo(UserInfo userInfo) throws DbException {
        // replace writes the whole object, inserting or overwriting by primary key.
        DbUtils.getDbManager().replace(userInfo);
    }

    public static DbClassify getClassify(int id)throws DbException{
        return DbUtils.getDbManager().findById(DbClassify.class,id);
    }

    public static List<DbClassify> getAllClassify()throws DbException{
        return DbUtils.getDbManager().findAll(DbClassify.class);
    }

    //获取首页前7个
    public static List<DbClassify> getHomeClassify() throws DbException{
        // Yields at most seven rows: with 10 categories it returns rows 0–6, with 3 it returns all
        // 3, and a null or empty result gives a new empty list; a non-empty result is a subList
        // view of the fetched list.
        return getAllClassify()==null||getAllClassify().size()==0?
                new ArrayList<DbClassify>() : getAllClassify().subList(0,Math.min(7,getAllClassify().size()));
    }
    public static void saveOrUpdataClassify(List<DbClassify> list)throws DbException{
        DbUtils.getDbManager().saveOrUpdate(list);
    }
}
