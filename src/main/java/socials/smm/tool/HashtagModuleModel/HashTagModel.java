/*
 * Represents one hashtag with id, name, post count and a selected flag; it is the element type of
 * the hashtag lists in the other models of this package.
 */
package socials.smm.tool.HashtagModuleModel;

public class HashTagModel {

    private String hashtagId;
    private  String hashtagName;
    /**
     * postCount is kept as a String, so sorting or adding counts needs the caller to parse it
     * first.
     */
    private String postCount;
    private boolean isSelected;

    @Override
    public String toString() {
        return "HashTagModel{" +
                "hashtagId='" + hashtagId + '\'' +
                ", hashtagName='" + hashtagName + '\'' +
                ", postCount='" + postCount + '\'' +
                ", isSelected=" + isSelected +
                '}';
    }

    public boolean isSelected() {
        return isSelected;
    }

    /**
     * The parameter is named selected, so the field is assigned without this; the getter is
     * isSelected, following boolean bean naming.
     */
    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public String getHashtagId() {
        return hashtagId;
    }

    public void setHashtagId(String hashtagId) {
        this.hashtagId = hashtagId;
    }

    public String getHashtagName() {
        return hashtagName;
    }

    public void setHashtagName(String hashtagName) {
        this.hashtagName = hashtagName;
    }

    public String getPostCount() {
        return postCount;
    }

    public void setPostCount(String postCount) {
        this.postCount = postCount;
    }
}
