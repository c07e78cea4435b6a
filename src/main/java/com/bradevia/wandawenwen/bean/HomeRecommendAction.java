/*
 * Pairs a list of Action items with a count string; both are fixed in the constructor, and the
 * count is not derived from the list size.
 */
package com.bradevia.wandawenwen.bean;

import java.util.List;

public class HomeRecommendAction {
    private String count;
    private List<Action> acitonList;

    public HomeRecommendAction(List<Action> list, String count) {
        this.acitonList = list;
        this.count = count;

    }

    public List<Action> getActionList() {
        return acitonList;
    }
    public String getCount() {
        return count;
    }
}
