package com.bradevia.wandawenwen.bean;

/**
 * 标签或搜索词，带选中状态。
 */
public class Evaluate {

    private String name;
    private String id;
    private boolean is_choosed;

    public Evaluate(String name, String id) {
        this.name = name;
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public String getId() {
        return id;
    }

    public boolean isIs_choosed() {
        return is_choosed;
    }

    public void setIs_choosed(boolean is_choosed) {
        this.is_choosed = is_choosed;
    }
}
