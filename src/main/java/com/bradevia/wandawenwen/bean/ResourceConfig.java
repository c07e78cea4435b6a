/*
 * Display options for an AudioAndVideo item: four show flags, a position, a current page and an
 * optional delete callback. The four constructors cover each combination of with or without a
 * position and with or without a listener. Every field can be changed later through its setter.
 * The listener is the nested DeleteClickListener, which receives an item and a position.
 */
package com.bradevia.wandawenwen.bean;

public class ResourceConfig {
    /**
     * The flags without an initialiser default to false; every constructor sets all four
     * explicitly.
     */
    private boolean showAvtar = true,showDelet,showFreeTag,showHadBuyTag;
    /**
     * No constructor sets curPage, so it stays 0 until setCurPage is called; position is 0 when a
     * constructor without curPosition is used.
     */
    private int position,curPage;
    /**
     * Null when a constructor without a listener is used and setOnClickListener has not been
     * called, so callers of getDeleteClickListener must check for null.
     */
    private DeleteClickListener onDeleteClickListener;


    public ResourceConfig(int curPosition, boolean showAvtar, boolean showDelet, boolean showFreeTag, boolean showHadBuyTag) {
        this.showAvtar = showAvtar;
        this.position = curPosition;
        this.showDelet = showDelet;
        this.showFreeTag = showFreeTag;
        this.showHadBuyTag = showHadBuyTag;
    }
    public ResourceConfig(int curPosition,boolean showAvtar, boolean showDelet, boolean showFreeTag, boolean showHadBuyTag,DeleteClickListener onDeleteClickListener) {
        this.showAvtar = showAvtar;
        this.position = curPosition;
        this.showDelet = showDelet;
        this.showFreeTag = showFreeTag;
        this.showHadBuyTag = showHadBuyTag;
        this.onDeleteClickListener = onDeleteClickListener;
    }

    public ResourceConfig(boolean showAvtar, boolean showDelet, boolean showFreeTag, boolean showHadBuyTag) {
        this.showAvtar = showAvtar;
        this.showDelet = showDelet;
        this.showFreeTag = showFreeTag;
        this.showHadBuyTag = showHadBuyTag;
    }

    public ResourceConfig(boolean showAvtar, boolean showDelet, boolean showFreeTag, boolean showHadBuyTag, DeleteClickListener onDeleteClickListener) {
        this.showAvtar = showAvtar;
        this.showDelet = showDelet;
        this.showFreeTag = showFreeTag;
        this.showHadBuyTag = showHadBuyTag;
        this.onDeleteClickListener = onDeleteClickListener;
    }

    public int getPosition() {
        return position;
    }

    public int getCurPage() {
        return curPage;
    }

    public boolean isShowAvtar() {
        return showAvtar;
    }

    public boolean isShowDelet() {
        return showDelet;
    }

    public boolean isShowFreeTag() {
        return showFreeTag;
    }

    public boolean isShowHadBuyTag() {
        return showHadBuyTag;
    }


    public void setPosition(int position) {
        this.position = position;
    }

    public void setCurPage(int curPage) {
        this.curPage = curPage;
    }

    /**
     * Despite its name, this sets the delete listener that getDeleteClickListener returns.
     */
    public void setOnClickListener(DeleteClickListener onClickListener) {
        this.onDeleteClickListener = onClickListener;
    }

    public DeleteClickListener getDeleteClickListener() {
        return onDeleteClickListener;
    }

    public void setShowAvtar(boolean showAvtar) {
        this.showAvtar = showAvtar;
    }

    public void setShowDelet(boolean showDelet) {
        this.showDelet = showDelet;
    }

    public void setShowFreeTag(boolean showFreeTag) {
        this.showFreeTag = showFreeTag;
    }

    public void setShowHadBuyTag(boolean showHadBuyTag) {
        this.showHadBuyTag = showHadBuyTag;
    }

    public interface DeleteClickListener {
        void onDeleteClick(AudioAndVideo audioAndVideo, int position);
    }
}
