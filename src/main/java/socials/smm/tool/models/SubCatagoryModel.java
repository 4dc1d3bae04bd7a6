/*
 * Mutable pair of a sub-category name and its hashtag text; App builds one for each element of a
 * category's subcatmodel array.
 */
package socials.smm.tool.models;

public class SubCatagoryModel {
    String subcatName;
    String hashtag;

    public String getSubcatName() {
        return subcatName;
    }

    public void setSubcatName(String subcatName) {
        this.subcatName = subcatName;
    }

    public String getHashtag() {
        return hashtag;
    }

    public void setHashtag(String hashtag) {
        this.hashtag = hashtag;
    }
}
