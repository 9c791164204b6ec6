/*
 * Holds one card's data: a tag string stored when the card is tapped, a drawable id for the logo,
 * and string resource ids for the title and subtitle, all fixed at construction.
 */
package com.garnonex.utilitybills;

public class RecyclerViewModelClass {

    private String viewTag;
    private int imageResource;
    private int title;
    private int subTitle;

    public RecyclerViewModelClass(String viewTag,int imageResource, int title, int subTitle) {
        this.viewTag = viewTag;
        this.imageResource = imageResource;
        this.title = title;
        this.subTitle = subTitle;
    }

    public String getViewTag() {
        return viewTag;
    }

    public int getImageResource() {
        return imageResource;
    }

    public int getTitle() {
        return title;
    }

    public int getSubTitle() {
        return subTitle;
    }
}
