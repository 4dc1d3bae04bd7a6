/*
 * Static strings that name service endpoints: two base URLs, UrlMain and UrlMainHash, a profile
 * base, relative path names, and one complete URL. None of them is final, so any code can reassign
 * them while the app runs.
 */
package socials.smm.tool.utils;

public class ConstantUrls {
    public static String UrlMain = "https://api.panel.smmservice.example/";

     public static String NameLink =  "https://www.instagram.com/";
    public static String Register = "userSignupNew";
    public static String Login = "userLoginNew";
    public static String checkMail = "checkEmailNew";
    public  static String checkUserName = "checkUsernameNew";
    public  static String searchUserName = "checkInstaUsernameNew";
    public static String MediaView = "getMediaDetailsNew";
    public static String buyPackage = "getPackageListNew";
    public static String OrderHistory = "getUserOrderHistoryNew";
    /**
     * This and paymentDetails start with "user/", unlike the other paths.
     */
    public static String payment = "user/makePaymentNew";
    public static String addLikeOrder = "addOrderLikesNew";
    public static String addViewOrder = "addOrderViewsNew";
    public static String addFollowerOrder = "addOrderFollowersNew";
    public static String addCommentOrder = "addOrderCommentsNew";
    public static String paymentDetails = "user/getPaymentDetailsNew";
    public static String forgotPassword = "changePasswordNew";
    public static String OTPVerification = "otpVerificationNew";
    public static String resetPassword = "resetPasswordNew";
    public static String restrictFreePackage = "getFreePackagesNew";
    public static String ratePackage = "updateProfileNew";
    /**
     * A complete URL on a different host, not a path under either base.
     */
    public static String flashNews = "http://api.gaia.newsservice.example/autoig/instant-likes-flash-news";

//POPULAR TAGS CONSTANTS
    public static String UrlMainHash = "https://api.panel.hashservice.example/";
    /**
     * Like every other path here, these have no leading slash, while both bases end with one, so
     * joining them gives a single slash.
     */
    public static String category = "getHashtagData";
    public static String favourites = "favHashtags";
    public static String search_hashtag = "searchHashtag";
    public static String api_token ="YOUR_API_TOKEN";
    public static String banner ="hashtags";
}
