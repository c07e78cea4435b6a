/*
 * Holds search history and hot search terms as string arrays and turns each array into a list of
 * Evaluate items. The two list builders never return null: a null or empty array gives an empty
 * list. The plain getters return the arrays as they are, so they may be null.
 */
package com.bradevia.wandawenwen.bean;

import java.util.ArrayList;
import java.util.List;

public class HistoryRecord {

    /**
     * 搜索历史
     */
    private String[] historydata;

    /**
     * 热门搜索
     */
    private String[] hotdata;

    public String[] getHistory() {
        return historydata;
    }

    public String[] getHot_search() {
        return hotdata;
    }


    public List<Evaluate> getHistoryEvaluteList() {
        List<Evaluate> list = new ArrayList<>();
        if (historydata != null && historydata.length > 0) {
            for (int i = 0; i < historydata.length; i++) {
                // The second argument is the item's index as a string, so the array ["a","b"]
                // becomes Evaluate("a","0") and then Evaluate("b","1").
                Evaluate bean = new Evaluate(historydata[i], String.valueOf(i));
                list.add(bean);
            }
        }
        return list;
    }

    public List<Evaluate> getHotEvaluteList() {
        List<Evaluate> list = new ArrayList<>();
        if (hotdata != null && hotdata.length > 0) {
            for (int i = 0; i < hotdata.length; i++) {
                Evaluate bean = new Evaluate(hotdata[i], String.valueOf(i));
                list.add(bean);
            }
        }
        return list;
    }
}
