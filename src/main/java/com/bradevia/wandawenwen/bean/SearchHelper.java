/*
 * Wraps a raw, untyped List together with a boolean hasHead flag, both fixed in the constructor.
 * Because the List is raw, element types are not checked.
 */
package com.bradevia.wandawenwen.bean;

import java.util.List;

public class SearchHelper {
    private List list;
    private boolean hasHead;

    public SearchHelper(List list, boolean hasHead) {
        this.list = list;
        this.hasHead = hasHead;
    }

    public List getList() {
        return list;
    }

    public boolean isHasHead() {
        return hasHead;
    }
}
