/*
 * Holds one key phrase entry: id, name, icon, an expanded flag and a list of KeyphrasesListModel
 * items. DataModel keeps a list of these beside its sub-categories. Nothing here ties this entry's
 * keyphraseId to the ids stored in its child items, so keeping them matched is up to whoever fills
 * the object.
 */
package socials.smm.tool.HashtagModuleModel;

import java.util.ArrayList;

public class Key_phraseModel {

    private String keyphraseId;
    private String keyphraseName;
    private String keyphraseIcon;

    /**
     * Each child item also has a keyphraseId field of its own, separate from the one on this
     * entry.
     */
    private ArrayList<KeyphrasesListModel> keyphrasesListModelArrayList;

    @Override
    public String toString() {
        return "Key_phraseModel{" +
                "keyphraseId='" + keyphraseId + '\'' +
                ", keyphraseName='" + keyphraseName + '\'' +
                ", keyphraseIcon='" + keyphraseIcon + '\'' +
                ", keyphrasesListModelArrayList=" + keyphrasesListModelArrayList +
                ", keyphrase_Expanded=" + keyphrase_Expanded +
                '}';
    }

    /**
     * A new instance starts with this flag false.
     */
    private boolean keyphrase_Expanded;

    public boolean isKeyphrase_Expanded() {
        return keyphrase_Expanded;
    }

    public void setKeyphrase_Expanded(boolean keyphrase_Expanded) {
        this.keyphrase_Expanded = keyphrase_Expanded;
    }

    /**
     * Returns the live list, or null if it was never set; the getter does not create an empty
     * list.
     */
    public ArrayList<KeyphrasesListModel> getKeyphrasesListModelArrayList() {
        return keyphrasesListModelArrayList;
    }

    public void setKeyphrasesListModelArrayList(ArrayList<KeyphrasesListModel> keyphrasesListModelArrayList) {
        this.keyphrasesListModelArrayList = keyphrasesListModelArrayList;
    }

    public String getKeyphraseId() {
        return keyphraseId;
    }

    public void setKeyphraseId(String keyphraseId) {
        this.keyphraseId = keyphraseId;
    }

    public String getKeyphraseName() {
        return keyphraseName;
    }

    public void setKeyphraseName(String keyphraseName) {
        this.keyphraseName = keyphraseName;
    }

    public String getKeyphraseIcon() {
        return keyphraseIcon;
    }

    public void setKeyphraseIcon(String keyphraseIcon) {
        this.keyphraseIcon = keyphraseIcon;
    }
}
