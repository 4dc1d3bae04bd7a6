/*
 * Holds one sub-sub-category, the deepest level under Subcat_detailsModel: id, name, icon, an
 * expanded flag, an int checklang, and three separate HashTagModel lists named en, ru and all. The
 * three lists are independent references: setting one does not fill or merge the others, and
 * nothing here builds the all list from the en and ru lists. Subcat_detailsModel holds a list of
 * these.
 */
package socials.smm.tool.HashtagModuleModel;

import java.util.ArrayList;

public class Sub_subcat_detailsModel {

    /**
     * The field is named subcat_id, the same as in Subcat_detailsModel, not sub_subcat_id, and its
     * accessors use that name.
     */
    private String subcat_id;
    private String sub_subcat_name;
    private String sub_subcat_icon;
    /**
     * Its accessors are isIsexpanded and setIsexpanded because the field name already begins with
     * is.
     */
    private boolean isexpanded;
    /**
     * Each list is null until its setter runs, so a list the data did not supply reads as null
     * rather than empty.
     */
    private ArrayList<HashTagModel> hashtags_en_ArrayList;
    private ArrayList<HashTagModel> hashtags_ru_ArrayList;
    private ArrayList<HashTagModel> hashtags_all_ArrayList;

    @Override
    public String toString() {
        return "Sub_subcat_detailsModel{" +
                "subcat_id='" + subcat_id + '\'' +
                ", sub_subcat_name='" + sub_subcat_name + '\'' +
                ", sub_subcat_icon='" + sub_subcat_icon + '\'' +
                ", isexpanded=" + isexpanded +
                ", hashtags_en_ArrayList=" + hashtags_en_ArrayList +
                ", hashtags_ru_ArrayList=" + hashtags_ru_ArrayList +
                ", hashtags_all_ArrayList=" + hashtags_all_ArrayList +
                ", checklang=" + checklang +
                '}';
    }

    /**
     * Returns the stored int as is; a new instance returns 0.
     */
    public int getChecklang() {
        return checklang;
    }

    public void setChecklang(int checklang) {
        this.checklang = checklang;
    }

    /**
     * checklang has no range check, and this class does not use it to choose among the three
     * lists.
     */
    private int checklang;

    public String getSubcat_id() {
        return subcat_id;
    }

    public void setSubcat_id(String subcat_id) {
        this.subcat_id = subcat_id;
    }

    public boolean isIsexpanded() {
        return isexpanded;
    }

    public void setIsexpanded(boolean isexpanded) {
        this.isexpanded = isexpanded;
    }

    public String getSub_subcat_name() {
        return sub_subcat_name;
    }

    public void setSub_subcat_name(String sub_subcat_name) {
        this.sub_subcat_name = sub_subcat_name;
    }

    public String getSub_subcat_icon() {
        return sub_subcat_icon;
    }

    public void setSub_subcat_icon(String sub_subcat_icon) {
        this.sub_subcat_icon = sub_subcat_icon;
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
}
