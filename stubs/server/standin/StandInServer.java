/*
 * Stand-in for the outside servers the app talks to, none of which can be reached here:
 *  - the SMM panel (ConstantUrls.UrlMain): accounts, packages, Instagram look-ups, payments, orders;
 *  - the payment provider's page that makePaymentNew sends the user to;
 *  - the flash-news address (ConstantUrls.flashNews) and the page it names;
 *  - the hashtag server (ConstantUrls.UrlMainHash) and the old category list (SingleTon.api).
 * One small program on the JDK's HTTP server, on 127.0.0.1. It answers from what it is sent, from
 * the catalogue in standin/catalogue.json (stubs/data) and from what it has recorded since it
 * started (in memory). Every answer is HTTP 200 with the result code inside the body, as the app
 * expects. A payment stays unpaid unless the caller's own markPaid(token) marks it paid.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class StandInServer {

    private static final int FIRST_PAGE = 21;

    private final HttpServer http;
    private final ExecutorService pool;
    private final String base;
    private final JsonObject catalogue;
    private final SecureRandom random = new SecureRandom();

    // ---- state recorded while running ----
    private final Map<String, User> users = new LinkedHashMap<>();
    /**
     * Codes are kept here, keyed by the lower-cased email, only so that otpFor can hand a test the
     * code; the service this stands for mails it, and nothing here sends any mail.
     */
    private final Map<String, String> lastOtpByEmail = new HashMap<>();
    private final Map<String, Payment> paymentsByToken = new HashMap<>();
    private final Map<String, Payment> paymentsByTransaction = new HashMap<>();
    private final Set<String> freeUsedByUser = new HashSet<>();
    private final Set<String> freeUsedByDevice = new HashSet<>();
    private final List<JsonObject> orders = new ArrayList<>();
    private int nextUserId = 1, nextTransaction = 1, nextOrder = 1001;

    static final class User {
        String id, name, lastname, username, email, password, created, updated, appRated = "0";
        String otp;
        boolean otpVerified;
    }

    static final class Payment {
        String token, transactionId, userId;
        JsonObject pkg;
        boolean paid, ordered;
    }

    // ---------------------------------------------------------------- public API

    /** Starts the stand-in on 127.0.0.1; port 0 takes a free port. */
    public static StandInServer start(int port) {
        try {
            return new StandInServer(port);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** "http://127.0.0.1:PORT/" */
    public String baseUrl() {
        return base;
    }

    /** Points the app's addresses at this stand-in (call before the app's first request). */
    public void pointApp() {
        socials.smm.tool.utils.ConstantUrls.UrlMain = base + "panel/";
        socials.smm.tool.utils.ConstantUrls.UrlMainHash = base + "hash/";
        socials.smm.tool.utils.ConstantUrls.flashNews = base + "news/flash";
        socials.smm.tool.utils.SingleTon.api = base + "hashtags";
    }

    /** The payer completing the payment at the provider: only a test's own call does this. */
    public synchronized void markPaid(String token) {
        Payment pay = paymentsByToken.get(token);
        if (pay == null) throw new IllegalArgumentException("no payment with token " + token);
        if (!pay.paid) {
            pay.paid = true;
            pay.transactionId = "TXN" + (nextTransaction++);
            paymentsByTransaction.put(pay.transactionId, pay);
        }
    }

    /** The last OTP "mailed" to this address, or null. */
    public synchronized String otpFor(String email) {
        return lastOtpByEmail.get(email == null ? null : email.trim().toLowerCase(Locale.ROOT));
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    // ---------------------------------------------------------------- HTTP

    private StandInServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        base = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
        catalogue = loadCatalogue(base);
        for (JsonElement u : catalogue.getAsJsonArray("users")) {
            JsonObject o = u.getAsJsonObject();
            addUser(text(o, "name"), text(o, "lastname"), text(o, "username"), text(o, "email"), text(o, "password"));
        }
        pool = Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "stand-in");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.createContext("/", this::exchange);
        http.start();
    }

    private static JsonObject loadCatalogue(String base) throws IOException {
        InputStream in = StandInServer.class.getClassLoader().getResourceAsStream("standin/catalogue.json");
        if (in == null) throw new IOException("standin/catalogue.json is not on the class path (stubs/data)");
        String text = new String(readAll(in), StandardCharsets.UTF_8).replace("{base}", base);
        return JsonParser.parseString(text).getAsJsonObject();
    }

    private void exchange(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        String body = new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8);
        // Bodies come as JSON (JsonObjectRequest, favHashtags) or form-encoded (StringRequest).
        JsonObject json = null;
        if (body.trim().startsWith("{")) {
            try {
                json = JsonParser.parseString(body).getAsJsonObject();
            } catch (RuntimeException notJson) {
                json = null;
            }
        }
        Map<String, String> p = json != null ? flatten(json) : parseForm(body);
        p.putAll(parseForm(ex.getRequestURI().getRawQuery()));

        String type = "application/json; charset=utf-8";
        byte[] out;
        try {
            if (path.startsWith("/img/")) {
                type = "image/png";
                // Every /img/ address gets the same 8-by-8 single-colour PNG, whatever name it
                // asks for, where Instagram would serve the account's or the post's own picture;
                // instaUser and posts build their picture addresses to point here.
                out = png();
            } else if (path.equals("/pay") || path.equals("/pay/return") || path.equals("/news/page")) {
                type = "text/html; charset=utf-8";
                out = htmlPage(path, p).getBytes(StandardCharsets.UTF_8);
            } else {
                JsonObject answer;
                synchronized (this) {
                    answer = route(path, p, json);
                }
                out = answer.toString().getBytes(StandardCharsets.UTF_8);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            out = reply(500, "Stand-in failed: " + e).toString().getBytes(StandardCharsets.UTF_8);
        }
        System.out.println("[stand-in] " + ex.getRequestMethod() + " " + path);
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(200, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private JsonObject route(String path, Map<String, String> p, JsonObject json) {
        // The panel's key is 12345; the hashtag server's key is not valid here.
        if (path.startsWith("/panel/") && p.containsKey("api_token") && !"12345".equals(p.get("api_token"))) {
            return reply(400, "Invalid api_token");
        }
        switch (path) {
            // panel
            case "/panel/userSignupNew": return signUp(p);
            case "/panel/userLoginNew": return login(p);
            case "/panel/checkUsernameNew": return checkUsername(p);
            case "/panel/checkEmailNew": return checkEmail(p);
            case "/panel/changePasswordNew": return sendOtp(p);
            case "/panel/otpVerificationNew": return verifyOtp(p);
            case "/panel/resetPasswordNew": return resetPassword(p);
            case "/panel/updateProfileNew": return updateProfile(p);
            case "/panel/getPackageListNew": return with(reply(200, "Packages"), "data", catalogue.get("packages").deepCopy());
            case "/panel/checkInstaUsernameNew": return instaUser(p);
            case "/panel/getMediaDetailsNew": return media(p);
            case "/panel/user/makePaymentNew": return makePayment(p);
            case "/panel/user/getPaymentDetailsNew": return paymentDetails(p);
            case "/panel/getFreePackagesNew": return freePackage(p);
            case "/panel/addOrderLikesNew": return addOrder("0", p);
            case "/panel/addOrderFollowersNew": return addOrder("1", p);
            case "/panel/addOrderCommentsNew": return addOrder("3", p);
            case "/panel/addOrderViewsNew": return addOrder("4", p);
            case "/panel/getUserOrderHistoryNew": return orderHistory(p);
            // flash news, hashtags, old category list
            case "/news/flash":
                return with(reply(200, "News"), "data", obj("content", base + "news/page"));
            case "/hash/getHashtagData": return hashtagData(p);
            case "/hash/searchHashtag": return searchHashtag(p);
            case "/hash/favHashtags": return favourites(json);
            case "/hashtags": {
                JsonObject list = catalogue.getAsJsonObject("oldCategories").deepCopy();
                list.addProperty("code", 200);
                return list;
            }
            default:
                return reply(404, "No such path: " + path);
        }
    }

    // ---------------------------------------------------------------- accounts

    private User addUser(String name, String lastname, String username, String email, String password) {
        User u = new User();
        u.id = String.valueOf(nextUserId++);
        u.name = name;
        u.lastname = lastname;
        u.username = username;
        u.email = email.toLowerCase(Locale.ROOT);
        u.password = hash(password);
        u.created = u.updated = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date());
        users.put(u.id, u);
        return u;
    }

    private User byEmail(String email) {
        for (User u : users.values()) if (u.email.equalsIgnoreCase(email.trim())) return u;
        return null;
    }

    private User byUsername(String username) {
        for (User u : users.values()) if (u.username.equalsIgnoreCase(username.trim())) return u;
        return null;
    }

    private JsonObject signUp(Map<String, String> p) {
        String username = param(p, "username").trim(), email = param(p, "email").trim(), password = param(p, "password");
        if (username.isEmpty() || email.isEmpty() || password.isEmpty()) {
            return reply(400, "Username, email and password are required");
        }
        JsonObject taken = new JsonObject();
        if (byEmail(email) != null) taken.add("email", list("The email has already been taken"));
        if (byUsername(username) != null) taken.add("username", list("The username has already been taken"));
        if (taken.size() > 0) return with(reply(100, null), "message", taken);
        if (p.containsKey("conform_password") && !password.equals(p.get("conform_password"))) {
            return reply(400, "The password confirmation does not match");
        }
        User u = addUser(param(p, "firstname"), param(p, "lastname"), username, email, password);
        return with(reply(200, "Registered successfully"), "data", obj("id", u.id, "username", u.username, "email", u.email));
    }

    private JsonObject login(Map<String, String> p) {
        String who = param(p, "emailOrUsername");
        User u = byEmail(who);
        if (u == null) u = byUsername(who);
        if (u == null || !u.password.equals(hash(param(p, "password")))) {
            return reply(400, "Invalid email/username or password");
        }
        return with(reply(200, "Logged in"), "data", obj("id", u.id, "name", u.name, "lastname", u.lastname,
                "email", u.email, "username", u.username, "skype_username", "", "password", u.password,
                "role", "user", "status", "1", "user_timezone", "UTC", "updated_at", u.updated,
                "created_at", u.created));
    }

    /** Check 1: the name is taken; Check 0: it is free. */
    private JsonObject checkUsername(Map<String, String> p) {
        boolean taken = byUsername(param(p, "username")) != null;
        JsonObject o = reply(200, taken ? "Username has already been taken" : "Username can be assigned");
        o.addProperty("Check", taken ? 1 : 0);
        return o;
    }

    /** 200: the email is free; 400: it is taken. */
    private JsonObject checkEmail(Map<String, String> p) {
        return byEmail(param(p, "email")) != null ? reply(400, "Email has already been taken")
                : reply(200, "Email can be assigned");
    }

    /** Makes a one-time code and "mails" it by printing it. */
    private JsonObject sendOtp(Map<String, String> p) {
        User u = byEmail(param(p, "email"));
        if (u == null) return reply(400, "No account with this email");
        u.otp = String.format(Locale.ROOT, "%06d", random.nextInt(1000000));
        u.otpVerified = false;
        lastOtpByEmail.put(u.email, u.otp);
        System.out.println("[stand-in mail] to " + u.email + ": your password reset code is " + u.otp);
        JsonObject o = reply(200, "OTP sent to your email");
        o.addProperty("user_id", u.id);
        return o;
    }

    private JsonObject verifyOtp(Map<String, String> p) {
        User u = users.get(param(p, "user_id"));
        if (u == null || u.otp == null || !u.otp.equals(param(p, "otp").trim())) return reply(400, "Invalid OTP");
        u.otp = null;
        u.otpVerified = true;
        return reply(200, "OTP verified");
    }

    /** user_id, password: only after the OTP of that user was verified. */
    private JsonObject resetPassword(Map<String, String> p) {
        User u = users.get(param(p, "user_id"));
        if (u == null) return reply(400, "No such user");
        if (!u.otpVerified) return reply(400, "Verify the OTP first");
        if (param(p, "password").isEmpty()) return reply(400, "Password is required");
        u.password = hash(param(p, "password"));
        u.otpVerified = false;
        return reply(200, "Password changed successfully");
    }

    private JsonObject updateProfile(Map<String, String> p) {
        User u = users.get(param(p, "user_id"));
        if (u == null) return reply(400, "No such user");
        if (p.containsKey("app_rated")) u.appRated = p.get("app_rated");
        return reply(200, "Profile updated");
    }

    // ---------------------------------------------------------------- Instagram look-ups

    private JsonObject account(String key, String value) {
        for (JsonElement e : catalogue.getAsJsonArray("instagram")) {
            JsonObject a = e.getAsJsonObject();
            if (text(a, key).equalsIgnoreCase(value)) return a;
        }
        return null;
    }

    /** The account's posts as the app reads them; only videos when is_video is "true". */
    private List<JsonObject> posts(JsonObject account, Map<String, String> p) {
        boolean videosOnly = "true".equalsIgnoreCase(param(p, "is_video"));
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : account.getAsJsonArray("posts")) {
            JsonObject post = e.getAsJsonObject();
            boolean video = post.get("video").getAsBoolean();
            if (videosOnly && !video) continue;
            // Posts come from the fixed list in the catalogue rather than from Instagram, so their
            // likes and comments counts never change while the server runs.
            JsonObject m = obj("mediaURL", "https://www.instagram.com/p/" + text(post, "code"),
                    "profilePic", base + "img/" + text(post, "code") + ".png",
                    "likesCount", text(post, "likes"), "commentsCount", text(post, "comments"));
            m.addProperty("videoPost", video);
            out.add(m);
        }
        return out;
    }

    /** data{...} with one page of media from offset; end_cursor "" and has_next_page false at the end. */
    private JsonObject mediaPage(JsonObject account, List<JsonObject> all, int from, int length) {
        int to = Math.min(all.size(), from + length);
        JsonArray media = new JsonArray();
        for (int i = from; i < to; i++) media.add(all.get(i));
        boolean more = to < all.size();
        JsonObject data = obj("id", text(account, "id"), "end_cursor", more ? text(account, "id") + ":" + to : "");
        data.addProperty("has_next_page", more);
        data.add("media", media);
        return data;
    }

    private JsonObject instaUser(Map<String, String> p) {
        String name = param(p, "insta_username").trim();
        if (name.startsWith("@")) name = name.substring(1);
        JsonObject a = account("username", name);
        if (a == null) return reply(401, "Username doesn't exist");
        if (a.get("private").getAsBoolean()) return reply(400, "Private user");
        JsonObject data = mediaPage(a, posts(a, p), 0, FIRST_PAGE);
        data.addProperty("username", text(a, "username"));
        data.addProperty("posts", String.valueOf(a.getAsJsonArray("posts").size()));
        data.addProperty("initial_followers_count", text(a, "followers"));
        data.addProperty("followings_count", text(a, "followings"));
        data.addProperty("image_url", base + "img/" + text(a, "username") + ".png");
        return with(reply(200, "User found"), "data", data);
    }

    /** First page: length (21) or nothing; next pages: end_cursor of the previous answer. */
    private JsonObject media(Map<String, String> p) {
        JsonObject a = account("id", param(p, "id"));
        if (a == null) return reply(400, "No media found for this account");
        if (a.get("private").getAsBoolean()) return reply(400, "This account is private");
        List<JsonObject> all = posts(a, p);
        int from = 0;
        if (p.containsKey("end_cursor")) {
            String cursor = p.get("end_cursor");
            if (cursor.isEmpty()) {
                from = all.size(); // the previous page was the last one
            } else {
                String[] parts = cursor.split(":");
                if (parts.length != 2 || !parts[0].equals(text(a, "id")) || !parts[1].matches("\\d+")) {
                    return reply(400, "Invalid end_cursor");
                }
                from = Math.min(Integer.parseInt(parts[1]), all.size());
            }
        }
        int length = param(p, "length").matches("\\d+") ? Integer.parseInt(param(p, "length")) : FIRST_PAGE;
        return with(reply(200, "Media"), "data", mediaPage(a, all, from, length));
    }

    // ---------------------------------------------------------------- payments and orders

    private JsonObject pkg(String id) {
        for (JsonElement e : catalogue.getAsJsonArray("packages")) {
            if (text(e.getAsJsonObject(), "package_id").equals(id)) return e.getAsJsonObject();
        }
        return null;
    }

    private static boolean isFree(JsonObject pkg) {
        return text(pkg, "package_type").equals("0") && Double.parseDouble(text(pkg, "price")) == 0;
    }

    private boolean freeUsed(String userId, String deviceId) {
        return freeUsedByUser.contains(userId) || (!deviceId.isEmpty() && freeUsedByDevice.contains(deviceId));
    }

    private static final String FREE_USED = "Free Like package already used for this device, please go to buy packages!";

    private JsonObject makePayment(Map<String, String> p) {
        JsonObject pkg = pkg(param(p, "package_id"));
        if (pkg == null) return reply(400, "No such package");
        User u = users.get(param(p, "user_id"));
        if (u == null) return reply(400, "Please login to buy packages");
        Payment pay = new Payment();
        pay.pkg = pkg;
        pay.userId = u.id;
        if (isFree(pkg)) {
            String device = param(p, "device_id");
            if (freeUsed(u.id, device)) return reply(400, FREE_USED);
            freeUsedByUser.add(u.id);
            if (!device.isEmpty()) freeUsedByDevice.add(device);
            pay.paid = true;
            pay.transactionId = "FREE" + (nextTransaction++);
            paymentsByTransaction.put(pay.transactionId, pay);
            return with(reply(200, "Free package activated"), "data", obj("transaction_id", pay.transactionId,
                    "package_id", text(pkg, "package_id"), "amount", text(pkg, "price")));
        }
        pay.token = randomHex();
        paymentsByToken.put(pay.token, pay);
        JsonObject o = reply(200, "Continue to the payment page");
        o.addProperty("url", base + "pay?token=" + pay.token);
        o.addProperty("token", pay.token);
        return o;
    }

    private JsonObject paymentDetails(Map<String, String> p) {
        Payment pay = paymentsByToken.get(param(p, "token"));
        if (pay == null) return reply(400, "No payment with this token");
        if (!pay.paid) return reply(400, "Payment not completed");
        JsonObject o = reply(200, "Payment completed");
        o.addProperty("transaction_id", pay.transactionId);
        o.addProperty("package_id", text(pay.pkg, "package_id"));
        o.addProperty("amount", text(pay.pkg, "price"));
        return o;
    }

    private JsonObject freePackage(Map<String, String> p) {
        if (users.get(param(p, "user_id")) == null) return reply(400, "Please login to buy packages");
        return freeUsed(param(p, "user_id"), param(p, "device_id")) ? reply(400, FREE_USED)
                : reply(200, "You can activate the free package");
    }

    /** One order per completed payment, of the payment's own kind and payer. */
    private JsonObject addOrder(String planType, Map<String, String> p) {
        Payment pay = paymentsByTransaction.get(param(p, "transaction_id"));
        if (pay == null || !pay.paid) return reply(400, "No completed payment with this transaction id");
        if (!text(pay.pkg, "package_type").equals(planType)) return reply(400, "This payment is for another kind of package");
        if (!pay.userId.equals(param(p, "user_id"))) return reply(400, "This payment belongs to another user");
        if (pay.ordered) return reply(400, "An order was already placed for this payment");
        if (param(p, "order_url").trim().isEmpty()) return reply(400, "The order link is missing");
        if (planType.equals("3") && param(p, "comments").trim().isEmpty()) return reply(400, "The comments are missing");
        pay.ordered = true;
        // The order is stored as Pending with quantity_done "0" and is never updated afterwards,
        // because nothing here delivers the likes, followers, comments or views that a real panel
        // would go on to supply.
        JsonObject order = obj("order_id", String.valueOf(nextOrder++), "plan_type", planType,
                "ins_url", param(p, "order_url"), "quantity_total", text(pay.pkg, "quantity"), "price", text(pay.pkg, "price"),
                "quantity_done", "0", "status", "Pending",
                "added_time", String.valueOf(System.currentTimeMillis() / 1000),
                "transaction_id", pay.transactionId, "user_id", pay.userId);
        if (planType.equals("3")) order.addProperty("comments", param(p, "comments"));
        orders.add(order);
        return reply(200, "Order placed successfully");
    }

    /** plan_type as a number (0, 1, 3, 4) or a word (likes, followers, comments, views); none: all. */
    private JsonObject orderHistory(Map<String, String> p) {
        String want = param(p, "plan_type").trim().toLowerCase(Locale.ROOT);
        List<String> words = java.util.Arrays.asList("likes", "followers", "-", "comments", "views");
        if (words.contains(want) || words.contains(want + "s")) want = String.valueOf(Math.max(words.indexOf(want), words.indexOf(want + "s")));
        JsonArray data = new JsonArray();
        for (int i = orders.size() - 1; i >= 0; i--) {
            JsonObject o = orders.get(i);
            if (text(o, "user_id").equals(param(p, "user_id")) && (want.isEmpty() || text(o, "plan_type").equals(want))) {
                data.add(o);
            }
        }
        if (data.size() == 0) return reply(400, "No orders found");
        return with(reply(200, "Orders"), "data", data);
    }

    // ---------------------------------------------------------------- hashtags

    /** language: 0 none, 1 English, 2 Russian, 3 both; hashtag_all is what the language lets through. */
    private static void filterLanguage(JsonObject group, int language) {
        JsonArray en = (language & 1) != 0 && group.has("hashtags_en") ? group.getAsJsonArray("hashtags_en") : new JsonArray();
        JsonArray ru = (language & 2) != 0 && group.has("hashtags_ru") ? group.getAsJsonArray("hashtags_ru") : new JsonArray();
        JsonArray all = new JsonArray();
        all.addAll(en);
        all.addAll(ru);
        group.add("hashtags_en", en);
        group.add("hashtags_ru", ru);
        group.add("hashtag_all", all);
    }

    private static int language(String value) {
        return value.matches("[0-3]") ? Integer.parseInt(value) : 3;
    }

    private JsonObject hashtagData(Map<String, String> p) {
        int language = language(param(p, "language"));
        JsonArray data = catalogue.getAsJsonArray("hashtagCategories").deepCopy();
        for (JsonElement c : data) {
            JsonObject category = c.getAsJsonObject();
            if (!category.has("subcat_details")) continue;
            for (JsonElement sc : category.getAsJsonArray("subcat_details")) {
                JsonObject sub = sc.getAsJsonObject();
                if (sub.get("hasSubSubcatDetails").getAsBoolean()) {
                    for (JsonElement ss : sub.getAsJsonArray("sub_subcat_details")) filterLanguage(ss.getAsJsonObject(), language);
                } else {
                    filterLanguage(sub, language);
                }
            }
        }
        JsonObject o = new JsonObject();
        o.addProperty("code", "200");
        o.add("data", data);
        o.add("banner_android", catalogue.get("banners").deepCopy());
        return o;
    }

    /** Every group that holds hashtags (plain sub-category or sub-sub-category), all languages. */
    private List<JsonObject> hashtagGroups() {
        List<JsonObject> groups = new ArrayList<>();
        for (JsonElement c : catalogue.getAsJsonArray("hashtagCategories")) {
            JsonObject category = c.getAsJsonObject();
            if (!category.has("subcat_details")) continue;
            for (JsonElement sc : category.getAsJsonArray("subcat_details")) {
                JsonObject sub = sc.getAsJsonObject();
                if (sub.get("hasSubSubcatDetails").getAsBoolean()) {
                    for (JsonElement ss : sub.getAsJsonArray("sub_subcat_details")) groups.add(ss.getAsJsonObject());
                } else {
                    groups.add(sub);
                }
            }
        }
        return groups;
    }

    /** Hashtags whose name holds the typed text (without a leading #), grouped by their sub-category. */
    private JsonObject searchHashtag(Map<String, String> p) {
        String typed = param(p, "hashtagName").trim().toLowerCase(Locale.ROOT).replaceFirst("^#", "");
        JsonArray data = new JsonArray();
        for (JsonObject group : hashtagGroups()) {
            JsonObject copy = group.deepCopy();
            filterLanguage(copy, 3);
            JsonArray found = new JsonArray();
            for (JsonElement h : copy.getAsJsonArray("hashtag_all")) {
                if (!typed.isEmpty() && text(h.getAsJsonObject(), "hashtagName").toLowerCase(Locale.ROOT).contains(typed)) found.add(h);
            }
            if (found.size() == 0) continue;
            JsonObject hit = obj("subcatName", group.has("sub_subcat_name") ? text(group, "sub_subcat_name") : text(group, "subcategory_name"));
            hit.add("hashtags", found);
            data.add(hit);
        }
        JsonObject o = new JsonObject();
        o.addProperty("code", "200");
        o.addProperty("message", data.size() == 0 ? "No hashtags found" : "Hashtags found");
        o.add("data", data);
        return o;
    }

    /** {"id":[..],"language":[..],"type":[..]}: type 0 sub-category, 1 sub-sub-category, 2 key-phrase group. */
    private JsonObject favourites(JsonObject body) {
        if (body == null || !body.has("id") || !body.has("language") || !body.has("type")) {
            JsonObject o = new JsonObject();
            o.addProperty("code", "400");
            o.addProperty("message", "id, language and type lists are required");
            return o;
        }
        JsonArray ids = body.getAsJsonArray("id"), languages = body.getAsJsonArray("language"), types = body.getAsJsonArray("type");
        JsonArray data = new JsonArray();
        for (int i = 0; i < ids.size() && i < types.size(); i++) {
            String id = ids.get(i).getAsString(), type = types.get(i).getAsString();
            int language = i < languages.size() ? language(languages.get(i).getAsString()) : 3;
            JsonObject fav = null;
            if (type.equals("2")) {
                for (JsonElement c : catalogue.getAsJsonArray("hashtagCategories")) {
                    if (!c.getAsJsonObject().has("keyphrasesDetails")) continue;
                    for (JsonElement k : c.getAsJsonObject().getAsJsonArray("keyphrasesDetails")) {
                        JsonObject group = k.getAsJsonObject();
                        if (!text(group, "keyphraseId").equals(id)) continue;
                        fav = obj("keyphrase_id", id, "keyphrase_icon", text(group, "keyphraseIcon"), "keyphrase_name", text(group, "keyphraseName"));
                        fav.addProperty("hasHashtags", false);
                        fav.add("key_phrases", group.get("keyphrasesArr").deepCopy());
                    }
                }
            } else {
                for (JsonObject group : hashtagGroups()) {
                    boolean subSub = group.has("sub_subcat_name");
                    if (!text(group, "subcat_id").equals(id) || subSub != type.equals("1")) continue;
                    JsonObject copy = group.deepCopy();
                    filterLanguage(copy, language);
                    fav = subSub ? obj("subcat_id", id, "subcat_icon", text(group, "sub_subcat_icon"), "sub_subcat_name", text(group, "sub_subcat_name"))
                            : obj("subcat_id", id, "subcat_icon", text(group, "subcategory_icon"), "subcat_name", text(group, "subcategory_name"));
                    fav.addProperty("hasHashtags", true);
                    fav.add("hashtag_all", copy.get("hashtag_all"));
                }
            }
            if (fav != null) data.add(fav);
        }
        JsonObject o = new JsonObject();
        o.addProperty("code", "200");
        o.add("data", data);
        return o;
    }

    // ---------------------------------------------------------------- pages

    private String htmlPage(String path, Map<String, String> p) {
        if (path.equals("/news/page")) {
            JsonObject news = catalogue.getAsJsonObject("news");
            return html(text(news, "title"), "<p>" + text(news, "text") + "</p>"
                    + "<button id=\"close\" onclick=\"console.log('close')\">Close</button>");
        }
        Payment pay;
        synchronized (this) {
            pay = paymentsByToken.get(param(p, "token"));
        }
        if (pay == null) return html("Payment", "<p>Unknown payment.</p>");
        if (path.equals("/pay/return")) return html("Payment", "<p>Returning to the app...</p>");
        // This provider page has no form and takes no payment: it only reports whether markPaid
        // has already run for this token and links to /pay/return, and that page changes nothing
        // either.
        return html("Stand-in payment provider", "<p>" + text(pay.pkg, "package_name") + ": $" + text(pay.pkg, "price") + "</p>"
                + "<p>Payment " + pay.token + (pay.paid ? " is paid." : " is not paid yet.") + "</p>"
                + "<a id=\"return\" href=\"" + base + "pay/return?token=" + pay.token + "\">Return to the app</a>");
    }

    private static String html(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h1>"
                + title + "</h1>" + body + "</body></html>";
    }

    private static byte[] pngBytes;

    /** A tiny generated picture for every image address. */
    private static synchronized byte[] png() throws IOException {
        if (pngBytes == null) {
            java.awt.image.BufferedImage img = new java.awt.image.BufferedImage(8, 8, java.awt.image.BufferedImage.TYPE_INT_RGB);
            for (int x = 0; x < 8; x++) for (int y = 0; y < 8; y++) img.setRGB(x, y, 0x7E57C2);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            javax.imageio.ImageIO.write(img, "png", out);
            pngBytes = out.toByteArray();
        }
        return pngBytes;
    }

    // ---------------------------------------------------------------- small helpers

    /** A JSON answer {"code":code,"message":message}. */
    private static JsonObject reply(int code, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        if (message != null) o.addProperty("message", message);
        return o;
    }

    private static JsonObject with(JsonObject o, String key, JsonElement value) {
        o.add(key, value);
        return o;
    }

    private static JsonObject obj(String... keyValues) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < keyValues.length; i += 2) o.addProperty(keyValues[i], keyValues[i + 1]);
        return o;
    }

    private static JsonArray list(String item) {
        JsonArray a = new JsonArray();
        a.add(item);
        return a;
    }

    private static String text(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    private static String param(Map<String, String> p, String key) {
        String value = p.get(key);
        return value == null ? "" : value;
    }

    private static Map<String, String> flatten(JsonObject json) {
        Map<String, String> p = new HashMap<>();
        for (Map.Entry<String, JsonElement> e : json.entrySet()) {
            if (e.getValue().isJsonNull()) continue;
            p.put(e.getKey(), e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : e.getValue().toString());
        }
        return p;
    }

    private static Map<String, String> parseForm(String form) {
        Map<String, String> p = new HashMap<>();
        if (form == null || form.isEmpty()) return p;
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            try {
                String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
                p.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            } catch (IOException | IllegalArgumentException skipped) {
                // a malformed pair is left out
            }
        }
        return p;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        in.close();
        return out.toByteArray();
    }

    private static String hash(String password) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-256").digest(password.getBytes(StandardCharsets.UTF_8))) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private String randomHex() {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < 16; i++) sb.append(Integer.toHexString(random.nextInt(16)));
        return sb.toString();
    }
}
