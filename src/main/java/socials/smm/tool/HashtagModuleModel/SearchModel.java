/*
 * Plain mutable holder with no logic: each setter stores its argument as given and each getter
 * returns it, so null or empty values pass through unchanged.
 */
package socials.smm.tool.HashtagModuleModel;

import java.util.ArrayList;

/**
 * One group matching the picked search result: its id, name, icon and hashtags, and whether its
 * row is expanded. The hashtag list is kept by reference, not copied.
 */
public class SearchModel {

    /**
     * id has a setter but no getter, so this class lets it be written but not read.
     */
    private String id;
    private String name;
    private String icon;
    /**
     * Defaults to false, so a new group starts collapsed until setIsexpand(true) is called.
     */
    private boolean isexpand;
    private ArrayList<HashTagModel> hashTagModelArrayList;

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public boolean isIsexpand() {
        return isexpand;
    }

    public void setIsexpand(boolean isexpand) {
        this.isexpand = isexpand;
    }

    public ArrayList<HashTagModel> getHashTagModelArrayList() {
        return hashTagModelArrayList;
    }

    public void setHashTagModelArrayList(ArrayList<HashTagModel> hashTagModelArrayList) {
        this.hashTagModelArrayList = hashTagModelArrayList;
    }
}
