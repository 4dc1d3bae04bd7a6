/*
 * SQLite store in populartag.db for user-made tag groups. Each customtag row holds an
 * autoincrement id, a sub-category name and a tags string. onCreate builds nothing, so CreateTable
 * must run before any other method uses the table, or queries fail with "no such table".
 * getAllSubCatData loads the rows into SingleTon.customCatlist instead of returning them.
 */
package socials.smm.tool.utils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import socials.smm.tool.models.Model;

/**
 * This Class is Used To Handle the Database operation.
 *
 */

public class DbHandler extends SQLiteOpenHelper {

    //Initialization Of Datas.
    public static final String db_name = "populartag.db";
    public static final String table_name = "customtag";
    public static final String KEY_id = "id";
    public static final String KEY_SubCatName = "sub_catagory_name";
    public static final String KEY_tags = "tags";


    public DbHandler(Context context) {
        // Schema version 1: onUpgrade runs only when this number goes up, and it only calls the
        // empty onCreate.
        super(context, db_name, null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        onCreate(db);
    }

    public void CreateTable() {
        //Create table Database
        String querry = "CREATE TABLE IF NOT EXISTS" + " " + table_name + "(" + KEY_id + " INTEGER PRIMARY KEY AUTOINCREMENT," + KEY_SubCatName
                + " " + "TEXT," + KEY_tags + " TEXT" + ")";

        SQLiteDatabase database = this.getWritableDatabase();
        database.execSQL(querry);
        System.out.println("CreateTable " + querry);
    }

    //Add Custom Categories.
    public void addSubCatagory(Model modeldata) {

        SQLiteDatabase database = this.getWritableDatabase();

        ContentValues contentValues = new ContentValues();
        // The id is not written, so SQLite assigns the next autoincrement value and the model's id
        // is ignored.
        contentValues.put(KEY_SubCatName, modeldata.getSubcatagory());
        contentValues.put(KEY_tags, modeldata.getTags());

        // insert returns the new row id, or -1 on failure; that value is thrown away here.
        database.insert(table_name, null, contentValues);
        System.out.println("add Sub catagory " + contentValues);
    }

    //Get All Categories From Database.
    public void getAllSubCatData() {

        String query = "SELECT * FROM " + table_name ;
        System.out.println(query);
        SQLiteDatabase database = this.getReadableDatabase();
        Cursor cursor = database.rawQuery(query, null);
        // Cleared first so the shared list matches the table afterwards; an empty table leaves it
        // empty.
        SingleTon.customCatlist.clear();

        if (cursor.moveToFirst()) {

            do {

                Model modelDatas = new Model();
                // Indexes 0, 1 and 2 rely on SELECT * returning id, sub-category name and tags in
                // CREATE TABLE order.
                modelDatas.setId(cursor.getInt(0));
                modelDatas.setSubcatagory(cursor.getString(1));
                modelDatas.setTags(cursor.getString(2));

                SingleTon.customCatlist.add(modelDatas);

            } while (cursor.moveToNext());
        }
        // Closed after the loop, including when no rows matched.
        cursor.close();
    }
    //Update Categories.
    public void updateTagsData(Model modelUserDatas) {

        SQLiteDatabase database = this.getWritableDatabase();

        // The ? parameters bind name and tags as values; an id that matches no row updates nothing
        // and raises no error.
        String updateQueery = "UPDATE customtag SET sub_catagory_name = ?, tags = ?  WHERE id = ?";

        System.out.println(updateQueery);
        database.execSQL(updateQueery, new Object[]{modelUserDatas.getSubcatagory(), modelUserDatas.getTags(),
                modelUserDatas.getId()});

    }


    //Delete Categories.
    public void deleteAllRows() {
        SQLiteDatabase database = this.getWritableDatabase();
        // Empties the table but keeps it. AUTOINCREMENT keeps counting past the highest id ever
        // used, so new rows do not restart at 1.
        String query = "DELETE FROM " + table_name ;
        System.out.println(query);
        database.execSQL(query);
    }

    //Delete Specific Categories
    public void deleteThisUserData(int ID) {
        SQLiteDatabase database = this.getWritableDatabase();
        // ID is an int, so only digits are added to the SQL; a missing id deletes nothing.
        String query = "DELETE FROM " + table_name + " WHERE "+KEY_id+" = "+ID;
        System.out.println(query);
        database.execSQL(query);
    }
}
