/*
 * Holds one category: a name, an icon string, a list of Key_phraseModel entries and a list of
 * Subcat_detailsModel entries, which in turn hold the hashtag lists. MainModel keeps a list of
 * these, so DataModel is the second level of that tree and carries key phrases and sub-categories
 * side by side.
 */
package socials.smm.tool.HashtagModuleModel;

import java.util.ArrayList;

public class DataModel {


    private String category_name;
    /**
     * The field is spelled categry_icon, and its getter and setter follow that spelling, so
     * renaming it means renaming both accessors and every caller.
     */
    private String categry_icon;
    /**
     * Both lists are null until their setters run; nothing here creates an empty list.
     */
    private ArrayList<Key_phraseModel> keyphrasesDetailsArrayList;
    private ArrayList<Subcat_detailsModel> subcat_detailsModelArrayList;

    /**
     * Returns the stored list itself, not a copy, so changes made through it show up in this
     * object and in toString.
     */
    public ArrayList<Key_phraseModel> getKeyphrasesDetailsArrayList() {
        return keyphrasesDetailsArrayList;
    }

    public void setKeyphrasesDetailsArrayList(ArrayList<Key_phraseModel> keyphrasesDetailsArrayList) {
        this.keyphrasesDetailsArrayList = keyphrasesDetailsArrayList;
    }

    public ArrayList<Subcat_detailsModel> getSubcat_detailsModelArrayList() {
        return subcat_detailsModelArrayList;
    }

    public void setSubcat_detailsModelArrayList(ArrayList<Subcat_detailsModel> subcat_detailsModelArrayList) {
        this.subcat_detailsModelArrayList = subcat_detailsModelArrayList;
    }

    public String getCategory_name() {
        return category_name;
    }

    public void setCategory_name(String category_name) {
        this.category_name = category_name;
    }

    public String getCategry_icon() {
        return categry_icon;
    }

    public void setCategry_icon(String categry_icon) {
        this.categry_icon = categry_icon;
    }

    @Override
    public String toString() {
        return "DataModel{" +
                "category_name='" + category_name + '\'' +
                ", categry_icon='" + categry_icon + '\'' +
                ", keyphrasesDetailsArrayList=" + keyphrasesDetailsArrayList +
                ", subcat_detailsModelArrayList=" + subcat_detailsModelArrayList +
                '}';
    }
}
