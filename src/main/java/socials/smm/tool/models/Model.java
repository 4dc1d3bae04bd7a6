/*
 * Mutable category record used two ways in this code. App fills catagory, catImgUrl and
 * subcatmodel from the network. DbHandler fills id, subcatagory and tags from the customtag table.
 * The fields are package-private and reached through public accessors.
 */
package socials.smm.tool.models;

import java.util.ArrayList;

public class Model {
    //variable declaration
    String catImgUrl;
    public String getCatImgUrl() {
        return catImgUrl;
    }

    public void setCatImgUrl(String catImgUrl) {
        this.catImgUrl = catImgUrl;
    }

    String catagory;
    String subcatagory;
    String tags;
    /**
     * Starts as an empty list, so getSubcatmodel returns null only after setSubcatmodel(null).
     */
    ArrayList<SubCatagoryModel> subcatmodel = new ArrayList<>();
    /**
     * Leaves out catImgUrl, and each sub-category prints with Object's default text (class name
     * and hash).
     */
    @Override
    public String toString() {
        return "Model{" +
                "catagory='" + catagory + '\'' +
                ", subcatagory='" + subcatagory + '\'' +
                ", tags='" + tags + '\'' +
                ", subcatmodel=" + subcatmodel +
                ", id=" + id +
                '}';
    }

    public ArrayList<SubCatagoryModel> getSubcatmodel() {
        return subcatmodel;
    }

    public void setSubcatmodel(ArrayList<SubCatagoryModel> subcatmodel) {
        this.subcatmodel = subcatmodel;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * Zero until set; DbHandler puts the table's autoincrement row id here.
     */
    int id;

    public String getSubcatagory() {
        return subcatagory;
    }

    public void setSubcatagory(String subcatagory) {
        this.subcatagory = subcatagory;
    }

    public String getTags() {
        return tags;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }

    public String getCatagory() {
        return catagory;
    }

    public void setCatagory(String catagory) {
        this.catagory = catagory;
    }
}
