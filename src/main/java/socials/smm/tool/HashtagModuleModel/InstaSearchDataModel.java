/*
 * Groups the hashtags found under one search sub-category name, with an expand flag stored beside
 * the list. The list holds the same HashTagModel type used by the category models.
 */
package socials.smm.tool.HashtagModuleModel;

import java.util.ArrayList;

public class InstaSearchDataModel {

    private String search_sub_category_name;
    /**
     * Null until setHashTagModelsArrayList is called, so reading it earlier gives null, not an
     * empty list.
     */
    private ArrayList<HashTagModel> hashTagModelsArrayList;

    @Override
    public String toString() {
        return "InstaSearchDataModel{" +
                "search_sub_category_name='" + search_sub_category_name + '\'' +
                ", hashTagModelsArrayList=" + hashTagModelsArrayList +
                ", isExpand=" + isExpand +
                '}';
    }

    /**
     * Starts false; declared below toString, which still reads it because field order does not
     * matter to methods.
     */
    private boolean isExpand;

    public boolean isExpand() {
        return isExpand;
    }

    public void setExpand(boolean expand) {
        isExpand = expand;
    }

    public String getSearch_sub_category_name() {
        return search_sub_category_name;
    }

    public void setSearch_sub_category_name(String search_sub_category_name) {
        this.search_sub_category_name = search_sub_category_name;
    }

    public ArrayList<HashTagModel> getHashTagModelsArrayList() {
        return hashTagModelsArrayList;
    }

    public void setHashTagModelsArrayList(ArrayList<HashTagModel> hashTagModelsArrayList) {
        this.hashTagModelsArrayList = hashTagModelsArrayList;
    }
}
