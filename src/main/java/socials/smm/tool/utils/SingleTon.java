/*
 * Holds process-wide shared state as public static fields and offers helpers over it: formatting
 * timestamps given in seconds, searching the hashtag category tree, and handing out one shared
 * Volley request queue. Both search methods read the tree from mainModel. They walk each
 * DataModel's subcategories and, where a subcategory is flagged as having them, its
 * sub-subcategories, then append matches to searchresult_hashtagList or searchModelArrayList.
 * Neither search clears its result list, so callers must empty it before starting a new search.
 * The fields have no accessors and nothing here resets them, so any class can read or overwrite
 * them at any time.
 */
package socials.smm.tool.utils;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

import socials.smm.tool.HashtagModuleModel.CloudCustomHashtagsModel;
import socials.smm.tool.HashtagModuleModel.DataModel;
import socials.smm.tool.HashtagModuleModel.Favourite_Model;
import socials.smm.tool.HashtagModuleModel.HashTagModel;
import socials.smm.tool.HashtagModuleModel.InstaSearchDataModel;
import socials.smm.tool.HashtagModuleModel.MainModel;
import socials.smm.tool.HashtagModuleModel.SearchModel;
import socials.smm.tool.HashtagModuleModel.Sub_subcat_detailsModel;
import socials.smm.tool.HashtagModuleModel.Subcat_detailsModel;
import socials.smm.tool.models.Model;
import socials.smm.tool.models.SubCatagoryModel;

/**
 * Every member is static, so the class is used through its name and no instance is needed.
 */
public class SingleTon {

    /**
     * Static flags live for the whole process: they survive screen changes but are lost when the
     * process is killed, and no code here changes them after their initial values.
     */
    public static boolean isFromFreePopup = false;

    public static boolean fromLike = false;

    public static boolean isFromNotification = false;
    public static boolean checkLogin = false;
    public static boolean isLaunched = false;
    public static boolean fromTenComment = false;
    public static boolean fromFiveComment = false;
    public static boolean fromTwentyComment = false;
    public static boolean fromFifteenComment = false;
    public static boolean fromTwentyFiveComment = false;
    public static boolean fromView = false;
    public static boolean fromCommentLogin = false;
    public static boolean fromLikeLogin = false;
    public static boolean fromViewLogin = false;
    public static boolean fromHomeLogin = false;
    public static boolean beforeLoginLikeRate = false;
    public static boolean beforeLoginCommentRate = false;
    public static boolean beforeLoginHomeRate = false;
    public static boolean beforeLoginViewRate = false;
    /**
     * Declared without a value, so it starts false just as an explicit false would.
     */
    public static boolean beforeLoginfollowerRate;
    public static boolean fromLikePackage = false;
    public static String packagePrice;
    public static boolean fromFollower = false;
    public static String packageIdFollower;
    public static boolean fromFolloweLogin = false;
    public static boolean fromZeroPosition = false;
    /**
     * Unlike the flags around it, this one starts true.
     */
    public static boolean isFromSplash = true;
    public static boolean fromBanner = false;
    public static boolean checkTransaction = false;
    public static boolean check;

    public static int check_position = 0;
    public static String fromLikepackage_id;
    public static String fromLikeTransactionId;
    public static String fromLikeamount;
    /**
     * Strings with no initializer start as null, so readers must expect null until some other
     * class assigns them.
     */
    public static String name, email, password, signupName, signupUsername, signupEmail, confirmPassword, price, transactionId, selectedhashTags, selectedCatagory,
            userName, userId, loginname, loginEmail, loginPassword, loginCreated, loginUpdated, loginRole, loginId, loginStatus, loginLastName, loginUserName, loginSkypeName,
            moduleStatus, loginTimeZone, newPassword, ConfirmPassword, payPalUrl, loginDeviceId, deviceId, commentText, OTP, hashTagCount, user_id, token, likeMediaUrl;
    public static String enterUserName;

    public static boolean formBannerPackage = false;
    public static String searchedMediaId;
    public static String[] arr;
    public static int i = 0;
    public static String add_url;

    public static String device_id;
    public static String banner_add_redirect_url;
    public static CloudCustomHashtagsModel cloudCustomHashtagsModel;
    public static String sub_sub_cat_icon_url;
    public static String image, link, flashNews;
    public static boolean checkdeviceid = false;
    public static boolean checkContent = false;

    public static String bannerImageUrl;
    public static String push_msg;
    public static boolean notificationReceived = false;

    public static String ViewPackageId;

    public static boolean fromMediaBanner = false;
    public static String ViewMediaUrl;
    /**
     * This list keeps duplicate names in insertion order, while AutoText below is a set that drops
     * duplicates and has no fixed order.
     */
    public static ArrayList<String> SearchUserName = new ArrayList<>();
    public static Set<String> AutoText = new HashSet<>();
    public static String searchUserfollowings_count, searchUserposts, searchUserurl_type,
            searchUserimage_url, searchUserinitial_followers_count, searchUserusername;
    public static String commentPackageId;

    public static String commentOrderUrl;

    public static String packageIdLike;
    public static String mediaId;

    public static String endCursor;
    public static String hasNext;

    /**
     * These collections are created once and shared by everyone who reads them; code that fills
     * them must also clear them, because nothing here does.
     */
    public static ArrayList<Model> data_array = new ArrayList<>();
    public static ArrayList<Model> customCatlist = new ArrayList<>();
    public static ArrayList<SubCatagoryModel> subCatList = new ArrayList<>();

    public static String api = "http://api.hashtags.example/hashtags";

    /**
     * Root of the hashtag tree that both search methods walk; if its DataModel list is null or
     * empty they return without adding anything.
     */
    public static MainModel mainModel = new MainModel();

    public static ArrayList<Subcat_detailsModel> subcat_detailsModelArrayList = new ArrayList<>();
    public static ArrayList<Sub_subcat_detailsModel> sub_subcat_detailsModelArrayList = new ArrayList<>();
    /**
     * The searches declare loop variables with this name and with subcatDetailsModel's name, which
     * shadow these fields, so searching never changes them.
     */
    public static Sub_subcat_detailsModel sub_subcat_detailsModel = new Sub_subcat_detailsModel();
    public static ArrayList<HashTagModel> hashtag_en_list = new ArrayList<>();
    public static ArrayList<HashTagModel> cloud_array_list = new ArrayList<>();

    public static ArrayList<Favourite_Model> favourite_modelArrayList = new ArrayList<>();
    /**
     * These id lists sit beside favourite_modelArrayList and cloud_array_list, but nothing here
     * keeps the id lists and the model lists in step.
     */
    public static ArrayList<String> favourite_modelArrayList_ids = new ArrayList<>();
    public static ArrayList<String> cloud_array_list_ids = new ArrayList<>();

    public static DataModel key_phraseDataModel = new DataModel();
    /**
     * selected_search appends one entry here per matching category list and never clears it.
     */
    public static ArrayList<SearchModel> searchModelArrayList = new ArrayList<>();

    /**
     * search_hashtag appends matching names here; a name found in several categories is added once
     * per category, so duplicates are possible.
     */
    public static ArrayList<String> searchresult_hashtagList = new ArrayList<>();

    public static HashSet<String> stringHashSet = new HashSet<>();
    public static Subcat_detailsModel subcatDetailsModel = new Subcat_detailsModel();
    public static ArrayList<InstaSearchDataModel>  InstaSearchDataModelArrayList = new ArrayList<>();
    public static ArrayList<HashTagModel> hashTagModelArrayList = new ArrayList<>();

    public static String search_string = "";
    public static String matchString = "";
    public static int lang_type = 3;
    public static boolean top_hashtags = false;
    public static boolean isemoji = false;

    // Formats a unix timestamp given in seconds as a date; returns "" if it is not a number
    public static String getExactDate(String date) {

        String finaldate = "";
        long s = 0;
        try {
            // Long.parseLong also throws NumberFormatException for null, so a null input returns
            // the empty result instead of crashing.
            s = Long.parseLong(date);
            // Seconds are scaled to milliseconds because Timestamp counts from the epoch in
            // milliseconds; for example "86400" becomes 86400000, which is 02-01-1970 at UTC.
            Timestamp stamp = new Timestamp(s * 1000);
            // SimpleDateFormat uses the device's default time zone, so the same seconds can give a
            // different day on different devices; "0" gives 01-01-1970 at or east of UTC but
            // 31-12-1969 west of it.
            SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");

            // getTime returns the millisecond count as a long, which is boxed and accepted by
            // DateFormat.format as a Number; a new formatter is built on each call, so no
            // formatter is shared between threads.
            finaldate = sdf.format(stamp.getTime());
        } catch (NumberFormatException e) {

            e.printStackTrace();
        }

        return finaldate;
    }

    // Formats a unix timestamp given in seconds as a time of day; returns "" if it is not a number
    public static String getExactTime(String date) {

        String finaldate = "";
        long s = 0;
        try {
            // Parsing and the seconds-to-milliseconds step are the same as in getExactDate,
            // including the empty result for null or non-numeric input.
            s = Long.parseLong(date);
            Timestamp stamp = new Timestamp(s * 1000);
            // HH is the 24-hour clock and the date part is dropped, so "3661" gives 01:01:01 at
            // UTC, and "90061", one day later, gives the same text.
            SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
            finaldate = sdf.format(stamp.getTime());
        } catch (NumberFormatException e) {

            e.printStackTrace();
        }

        return finaldate;
    }

    /**
     * Collects the names of hashtags whose lowercased name contains the lowercased, trimmed query,
     * in tree order. For each sub-subcategory, or each subcategory without them, only one list is
     * scanned: the all list if it is non-empty, otherwise the ru list, otherwise the en list. A
     * null hash throws NullPointerException on the first line. An empty or all-space query trims
     * to an empty string, which every name contains, so every name in the chosen lists is added.
     */
    public static void search_hashtag(String hash) {

        // Lowercasing both sides makes the match case-insensitive: the query "Travel" becomes
        // "travel" and finds a name such as "TravelGram".
        String hastag = hash.toLowerCase().trim();
        // Null and empty category lists are treated alike, and the method returns with the result
        // list unchanged.
        if (mainModel.getDataModelArrayList()!=null && mainModel.getDataModelArrayList().size()>0){
            System.out.println(" Search 0::");
            // A category whose subcategory list is null or empty is skipped without any other
            // effect.
            for (DataModel datamodel:mainModel.getDataModelArrayList()){
                if (datamodel.getSubcat_detailsModelArrayList()!=null && datamodel.getSubcat_detailsModelArrayList().size()>0){
                    System.out.println(" Search 1::"+mainModel.getDataModelArrayList().size());
                    for (Subcat_detailsModel subcatDetailsModel:datamodel.getSubcat_detailsModelArrayList()){
                        // The flag, not the contents of the lists, decides the branch: when it is
                        // set, only the sub-subcategories are searched and this subcategory's own
                        // lists are ignored.
                        if (subcatDetailsModel.isHasSubSubcatDetails()){
                            System.out.println(" Search 2::"+subcatDetailsModel.getSub_subcat_detailsModelArrayList().size());
                            for (Sub_subcat_detailsModel sub_subcat_detailsModel:subcatDetailsModel.getSub_subcat_detailsModelArrayList()){
                                // Precedence example: a sub-subcategory with 3 tags in the all
                                // list and 5 in the en list is matched against the 3 only, because
                                // the en list is read only when both the all and ru lists are null
                                // or empty.
                                if (sub_subcat_detailsModel.getHashtags_all_ArrayList()!=null
                                        && sub_subcat_detailsModel.getHashtags_all_ArrayList().size()>0){
                                    System.out.println(" Search 3::"+sub_subcat_detailsModel.getHashtags_all_ArrayList().size());
                                    for (HashTagModel hashTagModel:sub_subcat_detailsModel.getHashtags_all_ArrayList()){
                                        if (hashTagModel.getHashtagName().toLowerCase().contains(hastag)){
                                            System.out.println(" Search 4::");
                                            // The stored name keeps its original case, and nothing
                                            // checks whether it is already in the list.
                                            searchresult_hashtagList.add(hashTagModel.getHashtagName());
                                        }
                                    }
                                }else {
                                    if (sub_subcat_detailsModel.getHashtags_ru_ArrayList()!=null
                                            && sub_subcat_detailsModel.getHashtags_ru_ArrayList().size()>0){
                                        for (HashTagModel hashTagModel:sub_subcat_detailsModel.getHashtags_ru_ArrayList()){
                                            if (hashTagModel.getHashtagName().toLowerCase().contains(hastag)){
                                                searchresult_hashtagList.add(hashTagModel.getHashtagName());
                                            }
                                        }
                                    }else {
                                        if (sub_subcat_detailsModel.getHashtags_en_ArrayList()!=null
                                                && sub_subcat_detailsModel.getHashtags_en_ArrayList().size()>0){
                                            for (HashTagModel hashTagModel:sub_subcat_detailsModel.getHashtags_en_ArrayList()){
                                                if (hashTagModel.getHashtagName().toLowerCase().contains(hastag)){
                                                    searchresult_hashtagList.add(hashTagModel.getHashtagName());
                                                }
                                            }
                                        }else {
                                            // Reached only when all three lists of this node are
                                            // null or empty; it just logs, and nothing is added.
                                            System.out.println(" Nahi hua kalmuhe..!!");
                                        }
                                    }

                                }

                            }
                        }
                        else {
                            // Subcategories without sub-subcategories are searched the same way,
                            // using their own all, ru and en lists in that order of precedence.
                            System.out.println(" Search 21::"+subcatDetailsModel.getHashtags_all_ArrayList().size());
                            if (subcatDetailsModel.getHashtags_all_ArrayList()!=null
                                    && subcatDetailsModel.getHashtags_all_ArrayList().size()>0){
                                for (HashTagModel hashTagModel:subcatDetailsModel.getHashtags_all_ArrayList()){
                                    System.out.println(" Search 22::"+hastag+" "+hashTagModel.getHashtagName().toLowerCase());
                                    if (hashTagModel.getHashtagName().toLowerCase().contains(hastag)){
                                        searchresult_hashtagList.add(hashTagModel.getHashtagName());
                                    }
                                }
                            }
                            else {
                                if (subcatDetailsModel.getHashtags_ru_ArrayList()!=null
                                        && subcatDetailsModel.getHashtags_ru_ArrayList().size()>0){
                                    for (HashTagModel hashTagModel:subcatDetailsModel.getHashtags_ru_ArrayList()){
                                        if (hashTagModel.getHashtagName().toLowerCase().contains(hastag)){
                                            searchresult_hashtagList.add(hashTagModel.getHashtagName());
                                        }
                                    }
                                }
                                else {
                                    if (subcatDetailsModel.getHashtags_en_ArrayList()!=null
                                            && subcatDetailsModel.getHashtags_en_ArrayList().size()>0){
                                        for (HashTagModel hashTagModel:subcatDetailsModel.getHashtags_en_ArrayList()){
                                            if (hashTagModel.getHashtagName().toLowerCase().contains(hastag)){
                                                searchresult_hashtagList.add(hashTagModel.getHashtagName());
                                            }
                                        }
                                    }
                                    else {
                                        System.out.println("Nahi hua kalmuhe..!! Round 2 !!");
                                    }
                                }
                            }
                        }

                    }
                }
            }
        }
    }

    /**
     * Finds every category list that contains a hashtag equal to the trimmed query, ignoring case,
     * and appends one SearchModel per such list to searchModelArrayList. The same
     * all-then-ru-then-en precedence as in search_hashtag decides which list of each node is
     * checked. Unlike search_hashtag, this needs an exact match: "travel" finds "Travel" but not
     * "travelgram". Each result carries the whole matched list, so a caller can show the full
     * category rather than just the one tag.
     */
    public static void selected_search(String hash) {

        String hastag = hash.toLowerCase().trim();
        if (mainModel.getDataModelArrayList()!=null && mainModel.getDataModelArrayList().size()>0){
            System.out.println(" Search 0::");
            for (DataModel datamodel:mainModel.getDataModelArrayList()){
                if (datamodel.getSubcat_detailsModelArrayList()!=null && datamodel.getSubcat_detailsModelArrayList().size()>0){
                    System.out.println(" Search 1::"+mainModel.getDataModelArrayList().size());
                    for (Subcat_detailsModel subcatDetailsModel:datamodel.getSubcat_detailsModelArrayList()){
                        if (subcatDetailsModel.isHasSubSubcatDetails()){
                            System.out.println(" Search 2::"+subcatDetailsModel.getSub_subcat_detailsModelArrayList().size());
                            for (Sub_subcat_detailsModel sub_subcat_detailsModel:subcatDetailsModel.getSub_subcat_detailsModelArrayList()){
                                if (sub_subcat_detailsModel.getHashtags_all_ArrayList()!=null
                                        && sub_subcat_detailsModel.getHashtags_all_ArrayList().size()>0){
                                    System.out.println(" Search 3::"+sub_subcat_detailsModel.getHashtags_all_ArrayList().size());
                                    for (HashTagModel hashTagModel:sub_subcat_detailsModel.getHashtags_all_ArrayList()){
                                        // equals instead of contains, so a partial name never
                                        // matches.
                                        if (hashTagModel.getHashtagName().toLowerCase().equals(hastag)){
                                            System.out.println(" Search 4::");
                                            SearchModel searchModel = new SearchModel();
                                            // For a sub-subcategory, the id comes from
                                            // getSubcat_id, while the icon and name come from the
                                            // sub-subcategory's own getters.
                                            searchModel.setId(sub_subcat_detailsModel.getSubcat_id());
                                            searchModel.setIcon(sub_subcat_detailsModel.getSub_subcat_icon());
                                            // Each result starts collapsed.
                                            searchModel.setIsexpand(false);
                                            searchModel.setName(sub_subcat_detailsModel.getSub_subcat_name());
                                            // The result gets the entire list that held the tag,
                                            // not only the matching entry.
                                            searchModel.setHashTagModelArrayList(sub_subcat_detailsModel.getHashtags_all_ArrayList());
                                            searchModelArrayList.add(searchModel);
                                            // Stops scanning this list after the first hit, so a
                                            // list holding the tag twice still yields one result;
                                            // the outer loops continue, so every other category
                                            // holding the tag adds its own result.
                                            break;
                                        }
                                    }
                                }else {
                                    if (sub_subcat_detailsModel.getHashtags_ru_ArrayList()!=null
                                            && sub_subcat_detailsModel.getHashtags_ru_ArrayList().size()>0){
                                        for (HashTagModel hashTagModel:sub_subcat_detailsModel.getHashtags_ru_ArrayList()){
                                            if (hashTagModel.getHashtagName().toLowerCase().equals(hastag)){
                                                SearchModel searchModel = new SearchModel();
                                                searchModel.setId(sub_subcat_detailsModel.getSubcat_id());
                                                searchModel.setIcon(sub_subcat_detailsModel.getSub_subcat_icon());
                                                searchModel.setIsexpand(false);
                                                searchModel.setName(sub_subcat_detailsModel.getSub_subcat_name());
                                                // The ru list is attached here because it is the
                                                // list that was searched and matched; the en branch
                                                // below attaches the en list the same way.
                                                searchModel.setHashTagModelArrayList(sub_subcat_detailsModel.getHashtags_ru_ArrayList());
                                                searchModelArrayList.add(searchModel);
                                                break;
                                            }
                                        }
                                    }else {
                                        if (sub_subcat_detailsModel.getHashtags_en_ArrayList()!=null
                                                && sub_subcat_detailsModel.getHashtags_en_ArrayList().size()>0){
                                            for (HashTagModel hashTagModel:sub_subcat_detailsModel.getHashtags_en_ArrayList()){
                                                if (hashTagModel.getHashtagName().toLowerCase().equals(hastag)){
                                                    SearchModel searchModel = new SearchModel();
                                                    searchModel.setId(sub_subcat_detailsModel.getSubcat_id());
                                                    searchModel.setIcon(sub_subcat_detailsModel.getSub_subcat_icon());
                                                    searchModel.setIsexpand(false);
                                                    searchModel.setName(sub_subcat_detailsModel.getSub_subcat_name());
                                                    searchModel.setHashTagModelArrayList(sub_subcat_detailsModel.getHashtags_en_ArrayList());
                                                    searchModelArrayList.add(searchModel);
                                                    break;
                                                }
                                            }
                                        }else {
                                            System.out.println(" Nahi hua kalmuhe..!!");
                                        }
                                    }

                                }

                            }
                        }
                        else {
                            System.out.println(" Search 21::"+subcatDetailsModel.getHashtags_all_ArrayList().size());
                            if (subcatDetailsModel.getHashtags_all_ArrayList()!=null
                                    && subcatDetailsModel.getHashtags_all_ArrayList().size()>0){
                                for (HashTagModel hashTagModel:subcatDetailsModel.getHashtags_all_ArrayList()){
                                    System.out.println(" Search 22::"+hastag+" "+hashTagModel.getHashtagName().toLowerCase());
                                    if (hashTagModel.getHashtagName().toLowerCase().equals(hastag)){
                                        SearchModel searchModel = new SearchModel();
                                        // For a plain subcategory, the id, icon and name all come
                                        // from the subcategory through its own getters.
                                        searchModel.setId(subcatDetailsModel.getSubcat_id());
                                        searchModel.setIcon(subcatDetailsModel.getSubcategory_icon());
                                        searchModel.setIsexpand(false);
                                        searchModel.setName(subcatDetailsModel.getSubcategory_name());
                                        searchModel.setHashTagModelArrayList(subcatDetailsModel.getHashtags_all_ArrayList());
                                        searchModelArrayList.add(searchModel);
                                        break;
                                    }
                                }
                            }
                            else {
                                if (subcatDetailsModel.getHashtags_ru_ArrayList()!=null
                                        && subcatDetailsModel.getHashtags_ru_ArrayList().size()>0){
                                    for (HashTagModel hashTagModel:subcatDetailsModel.getHashtags_ru_ArrayList()){
                                        if (hashTagModel.getHashtagName().toLowerCase().equals(hastag)){
                                            SearchModel searchModel = new SearchModel();
                                            searchModel.setId(subcatDetailsModel.getSubcat_id());
                                            searchModel.setIcon(subcatDetailsModel.getSubcategory_icon());
                                            searchModel.setIsexpand(false);
                                            searchModel.setName(subcatDetailsModel.getSubcategory_name());
                                            searchModel.setHashTagModelArrayList(subcatDetailsModel.getHashtags_ru_ArrayList());
                                            searchModelArrayList.add(searchModel);
                                            break;
                                        }
                                    }
                                }
                                else {
                                    if (subcatDetailsModel.getHashtags_en_ArrayList()!=null
                                            && subcatDetailsModel.getHashtags_en_ArrayList().size()>0){
                                        for (HashTagModel hashTagModel:subcatDetailsModel.getHashtags_en_ArrayList()){
                                            if (hashTagModel.getHashtagName().toLowerCase().equals(hastag)){
                                                SearchModel searchModel = new SearchModel();
                                                searchModel.setId(subcatDetailsModel.getSubcat_id());
                                                searchModel.setIcon(subcatDetailsModel.getSubcategory_icon());
                                                searchModel.setIsexpand(false);
                                                searchModel.setName(subcatDetailsModel.getSubcategory_name());
                                                searchModel.setHashTagModelArrayList(subcatDetailsModel.getHashtags_en_ArrayList());
                                                searchModelArrayList.add(searchModel);
                                                break;
                                            }
                                        }
                                    }
                                    else {
                                        System.out.println("Nahi hua kalmuhe..!! Round 2 !!");
                                    }
                                }
                            }
                        }

                    }
                }
            }
        }

    }

    /**
     * Created lazily on the first request and then kept for the life of the process; only the
     * method below assigns it.
     */
    private static RequestQueue requestQueue;

    /** The app's one request queue: each Volley.newRequestQueue starts threads that are never stopped. */
    public static synchronized RequestQueue requestQueue(Context context) {
        // Because the method is synchronized on the class, this check and the assignment happen as
        // one step, so two threads asking at the same moment cannot both create a queue.
        if (requestQueue == null) {
            // The application context is used so that the long-lived queue does not keep a
            // passed-in Activity alive; any Context can therefore be passed as the argument.
            requestQueue = Volley.newRequestQueue(context.getApplicationContext());
        }
        return requestQueue;
    }
}
