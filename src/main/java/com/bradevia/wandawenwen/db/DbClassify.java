package com.bradevia.wandawenwen.db;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * A stored classification; saveOrUpdate matches rows by the server's id.
 */
@Table(name = "classify")
public class DbClassify {
    @Column(isId = true, name = "ID")
    public int id;
    @Column(name = "NAME")
    public String name;
}
