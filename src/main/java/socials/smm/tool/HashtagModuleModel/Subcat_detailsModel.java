/*
 * Holds one sub-category of a DataModel: id, name, icon, three HashTagModel lists named en, ru and
 * all, and an optional list of Sub_subcat_detailsModel children. The boolean hasSubSubcatDetails
 * is stored apart from that child list and neither setter updates the other, so the flag can read
 * true while the list is null or empty, or the reverse. It mirrors the hashtag fields of
 * Sub_subcat_detailsModel but has no expanded flag or checklang of its own.
 */
package socials.smm.tool.HashtagModuleModel;

import java.util.ArrayList;

public class Subcat_detailsModel {

    /**
     * Sub_subcat_detailsModel uses the same field name subcat_id, so the two levels cannot be told
     * apart by this name alone.
     */
    private String subcat_id;
    private String subcategory_name;
    private String subcategory_icon;
    /**
     * Starts false and changes only through setHasSubSubcatDetails; code that sets either this
     * flag or the child list should set the other to match.
     */
    private boolean hasSubSubcatDetails;
    /**
     * The three language lists are separate references, each null until set; nothing here builds
     * the all list from the en and ru lists.
     */
    private ArrayList<HashTagModel> hashtags_en_ArrayList;
    private ArrayList<HashTagModel> hashtags_ru_ArrayList;
    private ArrayList<HashTagModel> hashtags_all_ArrayList;
    /**
     * Null until set; each child has its own three hashtag lists, so tags can sit at both levels.
     */
    private ArrayList<Sub_subcat_detailsModel> sub_subcat_detailsModelArrayList;

    public String getSubcat_id() {
        return subcat_id;
    }

    public void setSubcat_id(String subcat_id) {
        this.subcat_id = subcat_id;
    }

    /**
     * Returns the live list, not a copy, so adding children through it changes this object.
     */
    public ArrayList<Sub_subcat_detailsModel> getSub_subcat_detailsModelArrayList() {
        return sub_subcat_detailsModelArrayList;
    }

    public void setSub_subcat_detailsModelArrayList(ArrayList<Sub_subcat_detailsModel> sub_subcat_detailsModelArrayList) {
        this.sub_subcat_detailsModelArrayList = sub_subcat_detailsModelArrayList;
    }

    public String getSubcategory_name() {
        return subcategory_name;
    }

    public void setSubcategory_name(String subcategory_name) {
        this.subcategory_name = subcategory_name;
    }

    public String getSubcategory_icon() {
        return subcategory_icon;
    }

    public void setSubcategory_icon(String subcategory_icon) {
        this.subcategory_icon = subcategory_icon;
    }

    public boolean isHasSubSubcatDetails() {
        return hasSubSubcatDetails;
    }

    public void setHasSubSubcatDetails(boolean hasSubSubcatDetails) {
        this.hasSubSubcatDetails = hasSubSubcatDetails;
    }

    public ArrayList<HashTagModel> getHashtags_en_ArrayList() {
        return hashtags_en_ArrayList;
    }

    public void setHashtags_en_ArrayList(ArrayList<HashTagModel> hashtags_en_ArrayList) {
        this.hashtags_en_ArrayList = hashtags_en_ArrayList;
    }

    public ArrayList<HashTagModel> getHashtags_ru_ArrayList() {
        return hashtags_ru_ArrayList;
    }

    public void setHashtags_ru_ArrayList(ArrayList<HashTagModel> hashtags_ru_ArrayList) {
        this.hashtags_ru_ArrayList = hashtags_ru_ArrayList;
    }

    public ArrayList<HashTagModel> getHashtags_all_ArrayList() {
        return hashtags_all_ArrayList;
    }

    public void setHashtags_all_ArrayList(ArrayList<HashTagModel> hashtags_all_ArrayList) {
        this.hashtags_all_ArrayList = hashtags_all_ArrayList;
    }

    /**
     * Prints every nested list through its elements' own toString, so the output grows with the
     * whole subtree, down to each HashTagModel.
     */
    @Override
    public String toString() {
        return "Subcat_detailsModel{" +
                "subcat_id='" + subcat_id + '\'' +
                ", subcategory_name='" + subcategory_name + '\'' +
                ", subcategory_icon='" + subcategory_icon + '\'' +
                ", hasSubSubcatDetails=" + hasSubSubcatDetails +
                ", hashtags_en_ArrayList=" + hashtags_en_ArrayList +
                ", hashtags_ru_ArrayList=" + hashtags_ru_ArrayList +
                ", hashtags_all_ArrayList=" + hashtags_all_ArrayList +
                ", sub_subcat_detailsModelArrayList=" + sub_subcat_detailsModelArrayList +
                '}';
    }
}
