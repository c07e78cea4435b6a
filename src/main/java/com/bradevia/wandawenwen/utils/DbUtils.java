package com.bradevia.wandawenwen.utils;

import org.xutils.DbManager;
import org.xutils.ex.DbException;
import org.xutils.x;

/**
 * 类说明：数据库工具类
 */
public class DbUtils {
    private static final DbManager.DaoConfig daoConfig = new DbManager.DaoConfig()
            .setDbName("wenwen.db")
            .setDbVersion(1);

    /**
     * The open error goes to the caller, as every Dao method already throws DbException.
     */
    public static DbManager getDbManager() throws DbException {
        return x.getDb(daoConfig);
    }
}
