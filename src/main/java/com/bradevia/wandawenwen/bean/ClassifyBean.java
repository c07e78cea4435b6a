/*
 * Holds one category with an id, a title, optional child categories and a local checked flag;
 * toString returns the title, so list widgets that print items show it.
 */
package com.bradevia.wandawenwen.bean;

import java.util.List;

/**
 * 分类（行业或资源分类），可带子分类。
 */
public class ClassifyBean {

    private String id;
    private String title;
    private List<ClassifyBean> child;// 子分类
    private boolean checked;// 本地选中状态

    public ClassifyBean(String id, String title) {
        this.id = id;
        this.title = title;
    }

    public String getId() {
        return id;
    }

    public String getClassifyTitle() {
        return title;
    }

    public List<ClassifyBean> getChild() {
        return child;
    }

    /**
     * 子分类标题，顺序与 getChild() 相同
     */
    public String[] getChildTitle() {
        // A null child list gives an empty array rather than failing.
        String[] titles = new String[child == null ? 0 : child.size()];
        for (int i = 0; i < titles.length; i++) {
            titles[i] = child.get(i).getClassifyTitle();
        }
        return titles;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    @Override
    public String toString() {
        return title;
    }
}
