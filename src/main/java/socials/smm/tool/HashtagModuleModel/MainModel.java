/*
 * Top of the model tree: two string lists, banneradurls and bannerurllink, and a list of DataModel
 * categories. The two string lists are set separately, and nothing here keeps their lengths equal
 * or pairs their entries by index.
 */
package socials.smm.tool.HashtagModuleModel;

import java.util.ArrayList;

public class MainModel {

    /**
     * Both lists are null until set, like dataModelArrayList below.
     */
    private ArrayList<String> banneradurls;
    private ArrayList<String> bannerurllink;

    @Override
    public String toString() {
        return "MainModel{" +
                "banneradurls=" + banneradurls +
                ", bannerurllink=" + bannerurllink +
                ", dataModelArrayList=" + dataModelArrayList +
                '}';
    }

    public ArrayList<String> getBannerurllink() {
        return bannerurllink;
    }

    public void setBannerurllink(ArrayList<String> bannerurllink) {
        this.bannerurllink = bannerurllink;
    }

    public ArrayList<String> getBanneradurls() {
        return banneradurls;
    }

    public void setBanneradurls(ArrayList<String> banneradurls) {
        this.banneradurls = banneradurls;
    }

    /**
     * Declared after the banner accessors; each DataModel in it carries its own key phrase and
     * sub-category lists.
     */
    private ArrayList<DataModel>dataModelArrayList;

    public ArrayList<DataModel> getDataModelArrayList() {
        return dataModelArrayList;
    }

    public void setDataModelArrayList(ArrayList<DataModel> dataModelArrayList) {
        this.dataModelArrayList = dataModelArrayList;
    }
}
