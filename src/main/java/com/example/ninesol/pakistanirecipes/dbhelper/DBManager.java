/*
 * Copies a prebuilt SQLite database from the assets into the app's database path and serves recipe
 * queries from its table_en_new table. Callers run createDataBase before querying. The helper's
 * onCreate and onUpgrade are empty, so the schema and data come only from the copied file. Each
 * query method gets a handle from the helper, builds strings, ids or RecipeModelClass objects from
 * a cursor, and closes the cursor and database before returning. setFavorite writes the fav
 * column, and getAllFavorites filters on the text '1' in that column.
 */
package com.example.ninesol.pakistanirecipes.dbhelper;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

import com.example.ninesol.pakistanirecipes.modelclasses.RecipeModelClass;
import com.example.ninesol.pakistanirecipes.preferences.SettingsSharedPref;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

@SuppressLint("SimpleDateFormat")
public class DBManager {

    /**
     * Used both as the file name under the app's database directory and as the asset name read in
     * copyDataBase.
     */
    private static final String DATABASE_NAME = "pakistani_recipes";
    /**
     * With empty onUpgrade, changing this version changes no data; content refreshes follow the
     * version kept in SettingsSharedPref instead.
     */
    private static final int DATABASE_VERSION = 1;

    public static final String FLD_ID = "Serial";
    public static final String FLD_CATEGORY = "Category";
    public static final String FLD_RECIPE = "Recipe_Name";
    public static final String FLD_INGREDIENTS = "Ingredients";
    public static final String FLD_DESCRIPTION = "Description";
    public static final String FLD_TIME = "Time";
    public static final String FLD_FAV = "fav";

    /**
     * Every query in this class reads this table.
     */
    private String TBL_EN = "table_en_new";
    private String TBL_UR = "table_ur";

    private SQLiteDatabase db;

    private final Context context;

    private DatabaseHelper DBHelper;


    public DBManager(Context ctx) {
        this.context = ctx;
        DBHelper = new DatabaseHelper(context);
    }

    /**
     * Since onCreate does nothing, a freshly created file has no tables until copyDataBase
     * overwrites it.
     */
    private static class DatabaseHelper extends SQLiteOpenHelper {

        DatabaseHelper(Context context) {
            super(context, DATABASE_NAME, null, DATABASE_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
        }


        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }

    //---opens the database---
    public DBManager open() throws SQLException {
        // The query methods below do not use this field; each gets its own handle from DBHelper.
        db = DBHelper.getWritableDatabase();
        return this;
    }

    //---closes the database---
    public void close() {
        DBHelper.close();
    }


    /**
     * Creates a empty database on the system and rewrites it with the
     * database.
     *
     * @throws IOException
     */
    public void createDataBase() throws IOException {
        SettingsSharedPref s = new SettingsSharedPref(context);
        boolean dbExist = checkDataBase();//check if database exists
        int version = SettingsSharedPref.chkDbVersion();
        // Trace: if the file exists and the stored version is 1 (or lower), the asset is copied
        // again and 2 is stored, so later starts with version 2 skip the copy.
        if (dbExist) {
            /**
             * Database already exists
             */
            if (version <= 1) {
                copyDataBase();/**
                 * update the old database with the new content
                 */
                SettingsSharedPref.setDbVersion(2);
            } else if (1 > version) {
                SettingsSharedPref.setDbVersion(2);
            }
        } else {
            // Creates the database file and its directory, so copyDataBase has a path to write to,
            // and closes it again, so no open connection sees the file change. The asset bytes then
            // replace that file.
            DBHelper.getReadableDatabase();
            DBHelper.close();
            try {
                copyDataBase();
                SettingsSharedPref.setDbVersion(2);
            } catch (IOException e) {
                // The IOException becomes an Error, which is unchecked, so a caller catching
                // IOException will not catch it. A copy failure in the branch above still throws
                // IOException.
                throw new Error("Error copying database");
            }
        }
    }

    /**
     * Check if the database already exist to avoid re-copying the file each
     * time you open the application.
     *
     * @return true if it exists, false if it doesn't
     */
    private boolean checkDataBase() {
        SQLiteDatabase checkDB = null;
        try {
            String path = context.getDatabasePath(DATABASE_NAME).getPath();
            // A missing or unreadable file raises SQLiteException, which is swallowed, so
            // checkDataBase returns false and createDataBase copies the asset.
            checkDB = SQLiteDatabase.openDatabase(path, null,
                    SQLiteDatabase.OPEN_READONLY);
        } catch (SQLiteException e) {
        }
        if (checkDB != null) {
            // The check handle is closed at once so it stays open no longer than the check itself.
            checkDB.close();
        }
        return checkDB != null;
    }

    /**
     * Copies your database from your local assets-folder to the just created
     * empty database in the system folder, from where it can be accessed and
     * handled. This is done by transferring byte stream.
     */
    public void copyDataBase() throws IOException {
        String DB_PATH = context.getDatabasePath(DATABASE_NAME).getPath();
        InputStream myInput = context.getAssets().open(DATABASE_NAME);// Open your local db as the input stream
        String outFileName = DB_PATH;// Path to the just created empty db
        // FileOutputStream truncates the existing file, so the asset replaces everything,
        // including fav values set earlier through setFavorite.
        OutputStream myOutput = new FileOutputStream(outFileName);//Open the empty db as the output stream
        byte[] buffer = new byte[1024];// transfer bytes from the input file to the output file
        int length;
        // read returns -1 at end of stream, which ends the loop; data moves in 1024-byte chunks.
        while ((length = myInput.read(buffer)) > 0) {
            myOutput.write(buffer, 0, length);
        }
        myOutput.flush();// Close the streams
        myOutput.close();
        myInput.close();
    }


    /**
     * Returns each distinct category once, in the order SQLite yields them; an empty table gives
     * an empty list.
     */
    public ArrayList<String> getCategories() {
        context.getSharedPreferences("pakistani_recipe", Context.MODE_PRIVATE);
        String selectQuery = "select distinct Category from " + TBL_EN;
        ArrayList<String> categories;
        SQLiteDatabase _db = this.DBHelper.getReadableDatabase();
        Cursor cursor = _db.rawQuery(selectQuery, null);
        categories = new ArrayList<String>();
        if (cursor != null && cursor.moveToFirst()) {
            do {
                categories.add(cursor.getString(cursor
                        .getColumnIndex(FLD_CATEGORY)));
            } while (cursor.moveToNext());
        }
        cursor.close();
        // Closing the handle the helper returned closes the helper's cached database; the next
        // getReadableDatabase call reopens it.
        _db.close();
        return categories;
    }

    public ArrayList<Integer> getCategoriesWithSerial() {
        context.getSharedPreferences("pakistani_recipe", Context.MODE_PRIVATE);
        // DISTINCT applies to the (Category, Serial) pair, so every row with its own serial comes
        // back, not one per category. Only Serial is kept, so two "Rice" rows with serials 4 and 5
        // yield [4, 5].
        String selectQuery = "select distinct Category,Serial from " + TBL_EN;
        ArrayList<Integer> serials;
        SQLiteDatabase _db = this.DBHelper.getReadableDatabase();
        Cursor cursor = _db.rawQuery(selectQuery, null);
        serials = new ArrayList<Integer>();
        if (cursor != null && cursor.moveToFirst()) {
            do {
                serials.add(cursor.getInt(cursor
                        .getColumnIndex(FLD_ID)));
            } while (cursor.moveToNext());
        }
        cursor.close();
        _db.close();
        return serials;
    }

    public ArrayList<String> getSubCategories(String val) {
        context.getSharedPreferences("pakistani_recipe", Context.MODE_PRIVATE);
        // The category is bound through "?", so quotes in it need no escaping.
        String selectQuery = "select " + FLD_RECIPE + " from " + TBL_EN + " where " + FLD_CATEGORY + " = ?";
        ArrayList<String> recipes;
        SQLiteDatabase _db = this.DBHelper.getReadableDatabase();
        // A null argument becomes the text "null" through String.valueOf and matches only that
        // literal category.
        Cursor cursor = _db.rawQuery(selectQuery, new String[]{String.valueOf(val)});
        recipes = new ArrayList<String>();
        if (cursor != null && cursor.moveToFirst()) {
            do {
                recipes.add(cursor.getString(cursor
                        .getColumnIndex(FLD_RECIPE)));
            } while (cursor.moveToNext());
        }
        cursor.close();
        _db.close();
        return recipes;
    }

    public RecipeModelClass getRecipeDetail(String val) {
        String mVal = val;
        // The name is spliced inside a quoted SQL literal, so each single quote is doubled;
        // Baker's Rice becomes 'Baker''s Rice'.
        if (val.contains("'")) {
            mVal = val.replace("'", "''");
        }
        context.getSharedPreferences("pakistani_recipe", Context.MODE_PRIVATE);
        String selectQuery = "select * from " + TBL_EN + " where " + FLD_RECIPE + " = '" + mVal + "'";
        SQLiteDatabase _db = this.DBHelper.getReadableDatabase();
        Cursor cursor = _db.rawQuery(selectQuery, null);
        RecipeModelClass data = new RecipeModelClass();
        // If several rows match, each pass overwrites the same object, so the last row wins. With
        // no match, an empty RecipeModelClass with default field values is returned.
        if (cursor != null && cursor.moveToFirst()) {
            do {
                data.setId(cursor.getInt(cursor
                        .getColumnIndex(FLD_ID)));
                data.setFav(cursor.getInt(cursor
                        .getColumnIndex(FLD_FAV)));
                data.setCategory(cursor.getString(cursor
                        .getColumnIndex(FLD_CATEGORY)));
                data.setRecipe_name(cursor.getString(cursor
                        .getColumnIndex(FLD_RECIPE)));
                data.setIngredients(cursor.getString(cursor
                        .getColumnIndex(FLD_INGREDIENTS)));
                data.setDescription(cursor.getString(cursor
                        .getColumnIndex(FLD_DESCRIPTION)));
                data.setTime(cursor.getString(cursor
                        .getColumnIndex(FLD_TIME)));
            } while (cursor.moveToNext());
        }
        cursor.close();
        _db.close();
        return data;
    }

    public RecipeModelClass getRecipeDetail(int val) {
        context.getSharedPreferences("pakistani_recipe", Context.MODE_PRIVATE);
        // Looks up a row by its Serial; as with the name overload, the last matching row wins and
        // no match gives an empty object.
        String selectQuery = "select * from " + TBL_EN + " where " + FLD_ID + " = '" + val + "'";
        SQLiteDatabase _db = this.DBHelper.getReadableDatabase();
        Cursor cursor = _db.rawQuery(selectQuery, null);
        RecipeModelClass data = new RecipeModelClass();
        if (cursor != null && cursor.moveToFirst()) {
            do {
                data.setId(cursor.getInt(cursor
                        .getColumnIndex(FLD_ID)));
                data.setFav(cursor.getInt(cursor
                        .getColumnIndex(FLD_FAV)));
                data.setCategory(cursor.getString(cursor
                        .getColumnIndex(FLD_CATEGORY)));
                data.setRecipe_name(cursor.getString(cursor
                        .getColumnIndex(FLD_RECIPE)));
                data.setIngredients(cursor.getString(cursor
                        .getColumnIndex(FLD_INGREDIENTS)));
                data.setDescription(cursor.getString(cursor
                        .getColumnIndex(FLD_DESCRIPTION)));
                data.setTime(cursor.getString(cursor
                        .getColumnIndex(FLD_TIME)));
            } while (cursor.moveToNext());
        }
        cursor.close();
        _db.close();
        return data;
    }

    public void setFavorite(RecipeModelClass recipe) {
        // Writes the recipe's fav value to the row whose Serial equals its id; if no row has that
        // id, nothing changes.
        String query_1 = "UPDATE " + TBL_EN + " SET " + FLD_FAV + "='" + recipe.getFav() + "'" + " WHERE " + FLD_ID + "='" + recipe.getId() + "'";
        SQLiteDatabase _db = this.DBHelper.getWritableDatabase();
        _db.execSQL(query_1);
        _db.close();
    }

    public ArrayList<RecipeModelClass> getAllFavorites() {
        context.getSharedPreferences("pakistani_recipe", Context.MODE_PRIVATE);
        // Only rows whose fav compares equal to '1' are returned; rows with 0 or null are left
        // out.
        String selectQuery = "select * from " + TBL_EN + " where " + FLD_FAV + "='1'";
        ArrayList<RecipeModelClass> favorites;
        SQLiteDatabase _db = this.DBHelper.getReadableDatabase();
        Cursor cursor = _db.rawQuery(selectQuery, null);
        favorites = new ArrayList<RecipeModelClass>();
        if (cursor != null && cursor.moveToFirst()) {
            do {
                RecipeModelClass recipe = new RecipeModelClass();
                // Serial is read as text and parsed, so a null or non-numeric value throws
                // NumberFormatException.
                recipe.setId(Integer.parseInt(cursor.getString(cursor
                        .getColumnIndex(FLD_ID))));

                recipe.setCategory(cursor.getString(cursor
                        .getColumnIndex(FLD_CATEGORY)));
                recipe.setRecipe_name(cursor.getString(cursor
                        .getColumnIndex(FLD_RECIPE)));
                recipe.setIngredients(cursor.getString(cursor
                        .getColumnIndex(FLD_INGREDIENTS)));
                recipe.setDescription(cursor.getString(cursor
                        .getColumnIndex(FLD_DESCRIPTION)));
                recipe.setTime(cursor.getString(cursor
                        .getColumnIndex(FLD_TIME)));
                // Every row here passed the fav='1' filter, so this parse yields 1.
                recipe.setFav(Integer.parseInt(cursor.getString(cursor
                        .getColumnIndex(FLD_FAV))));
                favorites.add(recipe);
            } while (cursor.moveToNext());
        }
        cursor.close();
        _db.close();
        return favorites;
    }

}
