/*
 * Stores hashtag data locally in SQLite across three tables: saved hashtags with post counts,
 * custom sub categories holding a hashtag text, and favourites. Each public method opens the
 * database through the helper and runs one read or write. Most writes first look up a row by its
 * key, then update or delete it if found, or insert it otherwise. The fetch methods read columns
 * by position, so their indexes depend on the column order in onCreate.
 */
package socials.smm.tool.Database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

import socials.smm.tool.HashtagModuleModel.CloudCustomHashtagsModel;
import socials.smm.tool.HashtagModuleModel.Favourite_Model;
import socials.smm.tool.HashtagModuleModel.HashTagModel;
import socials.smm.tool.HashtagModuleModel.KeyphrasesListModel;

public class HashtagDB extends SQLiteOpenHelper {
    /**
     * Passed to SQLiteOpenHelper together with version 1 in the constructor; onUpgrade runs only
     * when that version number is raised.
     */
    private static final String database_name = "HASHTAG_DATABASE";

    /**
     * HASHTAGS holds id, name and count as text; rows are written by check_id_already_exist and
     * check_keyPhrase_id_already_exist.
     */
    private static final String hashtags_table = "HASHTAGS";
    private static final String hashtag_id = "HASHTAG_ID";
    private static final String hashtag_name = "HASHTAG_NAME";
    private static final String hashtag_count = "HASHTAG_COUNT";

    private static final String cloud_custom_table = "CLOUD_CUSTOM_HASHTAGS";
    /**
     * Kept as INTEGER and filled with whatever type value the caller passes to the two check_name
     * methods.
     */
    private static final String data_type = "HASHTAG_DATA_TYPE"; 
    private static final String sub_category_name = "SUB_CATEGORY_NAME";
    /**
     * This column has the same name as its table; SQLite keeps table and column names apart, so
     * the CREATE TABLE is accepted.
     */
    private static final String hashtags = "CLOUD_CUSTOM_HASHTAGS";

    private static final String favourite_table = "FAVOURITE";
    private static final String fav_id = "FAVOURITE_ID";
    private static final String fav_name = "FAVOURITE_NAME";
    private static final String fav_icon = "FAVOURITE_ICON";
    /**
     * Holds the model's check value as INTEGER, read back with getInt at index 3.
     */
    private static final String check = "HAS_SUB_SUB_CATEGORY"; 
    private static final String fav_language = "FAVOURITE_LANGUAGE";


    Context context;

    public HashtagDB(Context context) {

        // A null cursor factory means the default cursors; version 1 is what onUpgrade is compared
        // against.
        super(context, database_name, null, 1);

        this.context = context;
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        System.out.println(" onCreate::");
        // All three columns are text, so a count such as 1200 is stored as the string "1200", and
        // no key is declared: one row per id is kept only by the look-up-then-write methods.
        String hashtag_save = "CREATE TABLE " + hashtags_table + "(" + hashtag_id + " text," + hashtag_name + " text," + hashtag_count + " text)";
        sqLiteDatabase.execSQL(hashtag_save);

        String cloud_custom_hashtags_save = "CREATE TABLE " + cloud_custom_table + "(" + data_type + " INTEGER," + sub_category_name + " text," + hashtags + " text)";
        sqLiteDatabase.execSQL(cloud_custom_hashtags_save);

        // This column order must match the positional INSERT VALUES(?,?,?,?,?) and the
        // getString/getInt indexes 0 to 4 in fetch_all_fav_data.
        String favourite_save = "CREATE TABLE " + favourite_table + "(" + fav_id + " text," + fav_name + " text," + fav_icon + " text," + check + " INTEGER," + fav_language + " INTEGER)";
        sqLiteDatabase.execSQL(favourite_save);


    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int i, int i1) {
        System.out.println(" onUpgrade::s");
        // Hands the same database to onCreate, which issues the three CREATE TABLE statements.
        onCreate(sqLiteDatabase);
    }


    // Toggles a favourite: removes it if it is stored, otherwise inserts it. Returns true when inserted.
    public boolean check_fav_id_already_exist(Favourite_Model model) {
        boolean insert = false;
        String checkQuery = " Select * From " + favourite_table + " where " + fav_id + " = ?";
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(checkQuery, new String[]{String.valueOf(model.getFav_id())});
        // Any row with this id counts as a favourite; delete then removes every row with that id,
        // duplicates included.
        if (cursor.moveToFirst()) {
            cursor.close();
            System.out.println("  Updated UserTable  to database   ");
            db.delete(favourite_table, fav_id + " = ?", new String[]{String.valueOf(model.getFav_id())});

            db.close();
            insert = false;
        } else {
            cursor.close();
            String insert_hashtag = "INSERT INTO " + favourite_table + " VALUES(?,?,?,?,?)";
            // Arguments follow the table's column order: id, name, icon, check, language.
            db.execSQL(insert_hashtag, new Object[]{model.getFav_id(), model.getFav_name(), model.getFav_icon(), model.getCheck(), model.getLanguage()});
            db.close();
            insert = true;

        }

        return insert;
    }

    public ArrayList<Favourite_Model> fetch_all_fav_data() {
        ArrayList<Favourite_Model> favourite_modelArrayList = new ArrayList<>();

        SQLiteDatabase db = this.getReadableDatabase();
        String favourite_query = " SELECT * FROM " + favourite_table;
        Cursor cursor = db.rawQuery(favourite_query, null);
        Favourite_Model favourite_model;

        // The guard is needed because the do-while reads a row before testing moveToNext; an empty
        // table gives an empty list.
        if (cursor.getCount() > 0) {
            cursor.moveToFirst();
            do {
                favourite_model = new Favourite_Model();

                // Indexes 0 to 4 map to id, name, icon, check and language in CREATE TABLE order.
                favourite_model.setFav_id(cursor.getString(0));
                favourite_model.setFav_name(cursor.getString(1));
                favourite_model.setFav_icon(cursor.getString(2));
                favourite_model.setCheck(cursor.getInt(3));
                favourite_model.setLanguage(cursor.getInt(4));

                System.out.println("favourite_model:: " + favourite_model);
                favourite_modelArrayList.add(favourite_model);
            } while (cursor.moveToNext());
        }

        return favourite_modelArrayList;
    }

    /**
     * Runs the same query but keeps only column 0, giving just the favourite ids, for example to
     * test whether an id is already a favourite.
     */
    public ArrayList<String> fetch_all_fav_data_id() {
        ArrayList<String> favourite_modelArrayList = new ArrayList<>();

        SQLiteDatabase db = this.getReadableDatabase();
        String favourite_query = " SELECT * FROM " + favourite_table;
        Cursor cursor = db.rawQuery(favourite_query, null);

        if (cursor.getCount() > 0) {
            cursor.moveToFirst();
            do {

                favourite_modelArrayList.add(cursor.getString(0));


            } while (cursor.moveToNext());
        }

        return favourite_modelArrayList;
    }


    /**
     * Reads every HASHTAGS row, including rows written by check_keyPhrase_id_already_exist.
     */
    public ArrayList<HashTagModel> fetch_all_cloud_data() {
        ArrayList<HashTagModel> hashTagModellist = new ArrayList<>();

        SQLiteDatabase db = this.getReadableDatabase();
        String hashtags_query = " SELECT * FROM " + hashtags_table;
        Cursor cursor = db.rawQuery(hashtags_query, null);
        HashTagModel hashTagModel;

        if (cursor.getCount() > 0) {
            cursor.moveToFirst();
            do {
                hashTagModel = new HashTagModel();

                hashTagModel.setHashtagId(cursor.getString(0));
                hashTagModel.setHashtagName(cursor.getString(1));
                // The count text goes into post count as stored: "0" for hashtags saved without a
                // count, and a single space for keyphrase rows.
                hashTagModel.setPostCount(cursor.getString(2));
                // Every model returned from here is marked selected.
                hashTagModel.setSelected(true);

                System.out.println("hashtagmodel:: " + hashTagModel);
                hashTagModellist.add(hashTagModel);
            } while (cursor.moveToNext());
        }

        return hashTagModellist;
    }

    /**
     * Same scan as fetch_all_cloud_data, returning only column 0, the hashtag id.
     */
    public ArrayList<String> fetch_all_cloud_data_id() {
        ArrayList<String> hashTagModellist = new ArrayList<>();

        SQLiteDatabase db = this.getReadableDatabase();
        String hashtags_query = " SELECT * FROM " + hashtags_table;
        Cursor cursor = db.rawQuery(hashtags_query, null);

        if (cursor.getCount() > 0) {
            cursor.moveToFirst();
            do {

                hashTagModellist.add(cursor.getString(0));
            } while (cursor.moveToNext());
        }

        return hashTagModellist;
    }

    /**
     * Returns how many rows were deleted, 0 when no row has that id.
     */
    public int delete_hashtag_by_ID(String one_id) {
        int value = 0;
        SQLiteDatabase db = this.getWritableDatabase();
        value = db.delete(hashtags_table, hashtag_id + " = ?", new String[]{String.valueOf(one_id)});
        return value;
    }

    /**
     * Empties HASHTAGS but keeps the table; the deleted row count is only printed.
     */
    public void delete_all_hashtags() {
        int value = 0;
        SQLiteDatabase db = this.getWritableDatabase();
        value = db.delete(hashtags_table, null, null);
        System.out.println(" hello :: " + value);
    }

    // Returns 1 if the sub category already exists, otherwise inserts it and returns 0.
    public int check_name_already_exist(int type, String sub_cat_name, String upadted_hashtags) {
        int insert = 0;
        // The match is exact on sub category name only; the type is not part of the check, so the
        // same name under another type still counts as existing.
        String checkQuery = " Select * From " + cloud_custom_table + " where " + sub_category_name + " = ?";
        SQLiteDatabase db = this.getWritableDatabase();

        Cursor cursor = db.rawQuery(checkQuery, new String[]{String.valueOf(sub_cat_name)});

        if (cursor.moveToFirst()) {
            // The stored row is left as it was, and the hashtags passed in are not saved.
            insert = 1;


        } else {
            System.out.println(" Inserting   New USER   to database   ");
            ContentValues c = new ContentValues();
            c.put(data_type, type);
            c.put(sub_category_name, sub_cat_name);
            c.put(hashtags, upadted_hashtags);

            // ContentValues sets columns by name, so unlike the positional INSERTs this does not
            // depend on column order.
            db.insert(cloud_custom_table, null, c);
            insert = 0;

        }
        return insert;
    }

    // Updates the hashtags of an existing sub category (returns 1) or inserts a new one (returns 0).
    public int check_name_already_exist_in_editdialog(int type, String sub_cat_name, String upadted_hashtags) {
        int insert = 0;
        String checkQuery = " Select * From " + cloud_custom_table + " where " + sub_category_name + " = ?";
        SQLiteDatabase db = this.getWritableDatabase();

        Cursor cursor = db.rawQuery(checkQuery, new String[]{String.valueOf(sub_cat_name)});
        if (cursor.moveToFirst()) {

            System.out.println("  Updated UserTable  to database   ");
            ContentValues c = new ContentValues();
            c.put(hashtags, upadted_hashtags);

            // Only the hashtags text changes; the stored data type is kept even when the caller
            // passes a different type.
            String update_table = " UPDATE " + cloud_custom_table + " SET " + hashtags + " = ? where " + sub_category_name + " = ?";
            db.execSQL(update_table, new Object[]{upadted_hashtags, sub_cat_name});
            insert = 1;

        } else {
            System.out.println(" Inserting   New USER   to database   ");
            ContentValues c = new ContentValues();
            c.put(data_type, type);
            c.put(sub_category_name, sub_cat_name);
            c.put(hashtags, upadted_hashtags);

            db.insert(cloud_custom_table, null, c);
            insert = 0;

        }
        return insert;
    }

    /**
     * Keeps one row per hashtag id: an existing id only gets its count refreshed and its name
     * stays as first stored.
     */
    public void check_id_already_exist(HashTagModel hashTagModel) {
        String checkQuery = " Select * From " + hashtags_table + " where " + hashtag_id + " = ?";
        SQLiteDatabase db = this.getWritableDatabase();

        Cursor cursor = db.rawQuery(checkQuery, new String[]{String.valueOf(hashTagModel.getHashtagId())});
        if (cursor.moveToFirst()) {

            System.out.println("  Updated UserTable  to database   ");

            String update_table = "";
            Object[] update_args;
            // A null post count is written as the literal '0', so this method never stores a null
            // count; a model with id "17" and no count becomes the row ("17", name, "0").
            if (hashTagModel.getPostCount() != null) {

                update_table = " UPDATE " + hashtags_table + " SET " + hashtag_count + " = ? where " + hashtag_id + " = ?";
                update_args = new Object[]{hashTagModel.getPostCount(), hashTagModel.getHashtagId()};
            } else {
                update_table = " UPDATE " + hashtags_table + " SET " + hashtag_count + " = '0' where " + hashtag_id + " = ?";
                update_args = new Object[]{hashTagModel.getHashtagId()};

            }
            db.execSQL(update_table, update_args);

        } else {

            String insert_hashtag = "";
            Object[] insert_args;

            if (hashTagModel.getPostCount() != null) {
                insert_hashtag = "INSERT INTO " + hashtags_table + " VALUES(?,?,?)";
                insert_args = new Object[]{hashTagModel.getHashtagId(), hashTagModel.getHashtagName(), hashTagModel.getPostCount()};

            } else {

                // The count is fixed in the SQL text, so only two values are bound; the number of
                // ? must equal the length of the argument array.
                insert_hashtag = "INSERT INTO " + hashtags_table + " VALUES(?,?,'0')";
                insert_args = new Object[]{hashTagModel.getHashtagId(), hashTagModel.getHashtagName()};
            }

            db.execSQL(insert_hashtag, insert_args);

        }
        // Closes the connection after each update or insert.
        db.close();

    }

    /**
     * Stores a keyphrase list in the HASHTAGS table: the keyphrase id goes to HASHTAG_ID and
     * String.valueOf of the list goes to HASHTAG_NAME, which for a java.util list is its toString
     * text such as "[a, b]".
     */
    public void check_keyPhrase_id_already_exist(KeyphrasesListModel keyphrasesListModel) {
        String checkQuery = " Select * From " + hashtags_table + " where " + hashtag_id + " = ?";
        SQLiteDatabase db = this.getWritableDatabase();

        Cursor cursor = db.rawQuery(checkQuery, new String[]{String.valueOf(keyphrasesListModel.getKeyphraseId())});
        if (cursor.moveToFirst()) {

            System.out.println("  Updated UserTable  to database   ");

            String update_table = " UPDATE " + hashtags_table + " SET " + hashtag_name + " = ? where " + hashtag_id + " = ?";
            // For an existing id only the name column is replaced with the new list text.
            db.execSQL(update_table, new Object[]{String.valueOf(keyphrasesListModel.getKeyphrasesArrayList()), keyphrasesListModel.getKeyphraseId()});

        } else {

            String insert_hashtag = "";
            // The count column gets a single space rather than a number for keyphrase rows.
            insert_hashtag = "INSERT INTO " + hashtags_table + " VALUES(?,?,' ')";

            db.execSQL(insert_hashtag, new Object[]{keyphrasesListModel.getKeyphraseId(), String.valueOf(keyphrasesListModel.getKeyphrasesArrayList())});
        }
        db.close();

    }

    /*******   HashTag   *********/


    public ArrayList<CloudCustomHashtagsModel> fetch_all_cloud_hashtagsdata() {
        // Reads every custom sub category row, mapping the INTEGER column 0 to data type and
        // columns 1 and 2 to name and hashtags.
        ArrayList<CloudCustomHashtagsModel> cloudHashtagsModelArrayList = new ArrayList<>();

        SQLiteDatabase db = this.getReadableDatabase();
        String cloud_query = " SELECT * FROM " + cloud_custom_table;
        Cursor cursor = db.rawQuery(cloud_query, null);
        CloudCustomHashtagsModel cloudHashctagsModel;

        if (cursor.getCount() > 0) {
            cursor.moveToFirst();
            do {
                cloudHashctagsModel = new CloudCustomHashtagsModel();
                cloudHashctagsModel.setData_type(cursor.getInt(0));
                cloudHashctagsModel.setSub_category_name(cursor.getString(1));
                cloudHashctagsModel.setHashtags(cursor.getString(2));

                System.out.println("hashtagmodel:: " + cloudHashctagsModel);
                cloudHashtagsModelArrayList.add(cloudHashctagsModel);

            } while (cursor.moveToNext());
        }
        return cloudHashtagsModelArrayList;
    }


    /**
     * Deletes by exact sub category name and returns the row count, so every row sharing that name
     * is removed.
     */
    public int delete_cloud_hashtag_by_sub_cat_name(String sub_cat_name_name) {
        int value = 0;
        SQLiteDatabase db = this.getWritableDatabase();
        value = db.delete(cloud_custom_table, sub_category_name + " = ?", new String[]{String.valueOf(sub_cat_name_name)});
        return value;

    }


    /**
     * Runs the same delete as delete_hashtag_by_ID: it removes HASHTAGS rows with this id and
     * returns how many were deleted.
     */
    public int delete_hashtag_id(String hashtag_id_name) {
        int value = 0;
        SQLiteDatabase db = this.getWritableDatabase();
        value = db.delete(hashtags_table, hashtag_id + " = ?", new String[]{String.valueOf(hashtag_id_name)});
        return value;
    }
}
