/*
 * Mutable holder for one record made of an int type code, a sub-category name and a hashtags
 * string, with plain getters and setters and no checks on any value.
 */
package socials.smm.tool.HashtagModuleModel;

public class CloudCustomHashtagsModel {

    private int data_type;

    /**
     * Both strings are null until set; hashtags is a single String here, not a list of
     * HashTagModel as in the other models of this package.
     */
    private String sub_category_name,hashtags;

    public int getData_type() {
        return data_type;
    }

    public void setData_type(int data_type) {
        this.data_type = data_type;
    }

    public String getSub_category_name() {
        return sub_category_name;
    }

    public void setSub_category_name(String sub_category_name) {
        this.sub_category_name = sub_category_name;
    }

    public String getHashtags() {
        return hashtags;
    }

    public void setHashtags(String hashtags) {
        this.hashtags = hashtags;
    }

    /**
     * A null field prints as the text null, and the quote marks around it are still added.
     */
    @Override
    public String toString() {
        return "CloudCustomHashtagsModel{" +
                "data_type=" + data_type +
                ", sub_category_name='" + sub_category_name + '\'' +
                ", hashtags='" + hashtags + '\'' +
                '}';
    }
}
