/*
 * Pairs a keyphrase id with a single string field; it is the element type of the list in
 * Key_phraseModel.
 */
package socials.smm.tool.HashtagModuleModel;

public class KeyphrasesListModel {
    private String keyphraseId;
    /**
     * Despite its name this field is a String, not a list, and its getter and setter also take and
     * return String.
     */
    private String keyphrasesArrayList;

    public String getKeyphraseId() {
        return keyphraseId;
    }

    public void setKeyphraseId(String keyphraseId) {
        this.keyphraseId = keyphraseId;
    }

    @Override
    public String toString() {
        return "KeyphrasesListModel{" +
                "keyphraseId='" + keyphraseId + '\'' +
                ", keyphrasesArrayList='" + keyphrasesArrayList + '\'' +
                '}';
    }

    public String getKeyphrasesArrayList() {
        return keyphrasesArrayList;
    }

    public void setKeyphrasesArrayList(String keyphrasesArrayList) {
        this.keyphrasesArrayList = keyphrasesArrayList;
    }
}
