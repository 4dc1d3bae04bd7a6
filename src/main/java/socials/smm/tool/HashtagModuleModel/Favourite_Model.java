/*
 * Describes one favourite group: id, name and icon strings, an int check value, an int language
 * code, an expand flag and its list of HashTagModel entries. All state comes in through setters
 * and nothing is derived or checked, so a new instance has 0 for the ints, false for expand and
 * null for every reference.
 */
package socials.smm.tool.HashtagModuleModel;

import java.util.ArrayList;

public class Favourite_Model {

    private String fav_id;
    private String fav_name;
    private String fav_icon;
    /**
     * check is an int rather than a boolean, so setCheck stores any value without limiting it.
     */
    private int check;
    private int language;
    private boolean expand;

    /**
     * Lists language after expand rather than in declaration order, and prints each HashTagModel
     * through its own toString via the list.
     */
    @Override
    public String toString() {
        return "Favourite_Model{" +
                "fav_id='" + fav_id + '\'' +
                ", fav_name='" + fav_name + '\'' +
                ", fav_icon='" + fav_icon + '\'' +
                ", check=" + check +
                ", expand=" + expand +
                ", language=" + language +
                ", hashTagModelArrayList=" + hashTagModelArrayList +
                '}';
    }

    public int getLanguage() {
        return language;
    }

    public void setLanguage(int language) {
        this.language = language;
    }

    public boolean isExpand() {
        return expand;
    }

    public void setExpand(boolean expand) {
        this.expand = expand;
    }

    public ArrayList<HashTagModel> getHashTagModelArrayList() {
        return hashTagModelArrayList;
    }

    public void setHashTagModelArrayList(ArrayList<HashTagModel> hashTagModelArrayList) {
        this.hashTagModelArrayList = hashTagModelArrayList;
    }

    /**
     * Declared after the accessors that use it; Java lets methods use a field declared below them,
     * so this order has no effect.
     */
    private ArrayList<HashTagModel> hashTagModelArrayList;

    public String getFav_id() {
        return fav_id;
    }

    public void setFav_id(String fav_id) {
        this.fav_id = fav_id;
    }

    public String getFav_name() {
        return fav_name;
    }

    public void setFav_name(String fav_name) {
        this.fav_name = fav_name;
    }

    public String getFav_icon() {
        return fav_icon;
    }

    public void setFav_icon(String fav_icon) {
        this.fav_icon = fav_icon;
    }

    public int getCheck() {
        return check;
    }

    public void setCheck(int check) {
        this.check = check;
    }
}
