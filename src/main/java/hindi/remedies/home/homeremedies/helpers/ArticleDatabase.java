/*
 * Keeps a prebuilt SQLite file from the app's assets in the app's database directory and runs
 * every query on one static handle. initDatabase must run after getInstance and before the other
 * methods. It copies the asset file when no readable copy exists or when the app's versionName has
 * changed, and it leaves the handle set but closed, so each method reopens the file by path
 * through openDatabase. The loaders turn article, product, category and notification rows into
 * beans, and several of them insert extra beans with model id 1 after chosen rows as ad slots. The
 * writers insert or update notifications, products, saved articles and integer flags such as
 * is_read and is_fav.
 */
package hindi.remedies.home.homeremedies.helpers;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;
import android.util.SparseIntArray;

import hindi.remedies.home.homeremedies.bean.CategoryBean;
import hindi.remedies.home.homeremedies.bean.HomeBean;
import hindi.remedies.home.homeremedies.bean.ProductBean;

import homeopathic.se.rogo.ka.ilaj.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;

public class ArticleDatabase extends SQLiteOpenHelper {

    /**
     * Column names shared with callers; AppUtils.openDescription builds its id condition from
     * idColumn.
     */
    public static String titleColumn = "title";
    public static String idColumn = "id";
    public static String catIdColumn = "cat_id";
    public static String subCatIdColumn = "sub_cat_id";
    public static String isReadColumn = "is_read";
    public static String isFavColumn = "is_fav";
    /**
     * The database directory, ending in a slash. Only the constructor sets it, so the static
     * openDatabase works only after getInstance has run.
     */
    private static String dbPath;
    private static ArticleDatabase instance;
    private String dbFilePath = "";
    public String articleTable = "article_list";
    public String productsTable = "products_list";
    private String subCatTable = "sub_cat";
    private String descriptionColumn = "description";
    private String imageColumn = "image";
    private String productsIdsColumn = "products_ids";
    private String companyIdsColumn = "company_ids";
    private String productLiveUrlColumn = "product_live_url";
    private String prosColumn = "pros";
    private String consColumn = "cons";
    private String subCatNameColumn = "sub_cat_name";
    public String notificationTable = "notification";
    Context context;
    /**
     * Shared connection for every query. Most methods call isOpen() on it before anything else, so
     * it must be non-null first. initDatabase leaves it non-null, though possibly closed, unless the
     * file can be neither copied nor opened.
     */
    static SQLiteDatabase database;
    String logTag = "amit";


    private ArticleDatabase(Context context) {
        // The helper's name and version are passed on, but onCreate and onUpgrade are empty, so
        // the schema and the data come only from the asset copy.
        super(context, "aashodiya.sqlite", null, 3);
        this.context = context;
        dbPath = context.getDatabasePath("aashodiya.sqlite").getParent() + "/";
        dbFilePath = dbPath + "aashodiya.sqlite";
        Log.v("DB PATH", dbFilePath);
    }

    /**
     * Returns true while fewer ads than BrandLogos.gridSpanSmall have been placed. The result
     * depends only on the count.
     */
    private boolean isWithinAdLimit(boolean hasInternet, int currentAdCount) {
        return currentAdCount < BrandLogos.gridSpanSmall;
    }


    @Override
    public void onCreate(SQLiteDatabase db) {

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }


    /**
     * Reopens the shared handle read-write when it is null or closed, and returns it. Because of
     * CREATE_IF_NECESSARY, a missing file yields a new empty database rather than an error. Any
     * other failure is printed, and the previous handle, possibly null or closed, is returned.
     */
    public static SQLiteDatabase openDatabase() throws SQLException {
        try {
            if (database == null) {
                database = SQLiteDatabase.openDatabase(dbPath + "aashodiya.sqlite", null,
                        SQLiteDatabase.OPEN_READWRITE | SQLiteDatabase.NO_LOCALIZED_COLLATORS | SQLiteDatabase.CREATE_IF_NECESSARY);

            } else if (!database.isOpen())
                database = SQLiteDatabase.openDatabase(dbPath + "aashodiya.sqlite", null,
                        SQLiteDatabase.OPEN_READWRITE | SQLiteDatabase.NO_LOCALIZED_COLLATORS | SQLiteDatabase.CREATE_IF_NECESSARY);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return database;
    }

    /**
     * A probe that opens the file if it exists and closes it at once. On success, database is left
     * non-null but closed, which lets the isOpen() checks in the other methods trigger a reopen.
     * If the file is missing or cannot be opened, database stays null and the result is false.
     */
    private boolean openExistingDatabase() {
        database = null;
        try {
            if (databaseExists()) {
                //database exists
                database = SQLiteDatabase.openDatabase(dbPath + "aashodiya.sqlite", null,
                        SQLiteDatabase.NO_LOCALIZED_COLLATORS);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (database != null)
            database.close();
        return database != null;
    }

    /**
     * Checks only that the file is present, not that it holds a usable database.
     */
    private boolean databaseExists() {
        try {
            String mPath = dbPath + "aashodiya.sqlite";
            File file = new File(mPath);
            return file.exists();
        } catch (SQLiteException e) {
            System.out.println("Database doesn't exist");
        }
        return false;
    }

    /**
     * Compares the installed versionName with the one stored in MiscPrefsFile and saves the new
     * value before returning, so a change is reported only on the first call after it. On a first
     * run the stored value is null and the result is true; a second call in the same run returns
     * false, which is why initDatabase reads it once up front.
     */
    private boolean isVersionChanged() {
        PackageInfo packageInfo = null;
        PackageManager pm = context.getPackageManager();
        try {
            packageInfo = pm.getPackageInfo(context.getPackageName(), 0);
            String version = packageInfo.versionName;
            SharedPreferences prefs = context.getSharedPreferences("MiscPrefsFile", 0);
            String versionName = prefs.getString("Current Version", null);
            Log.v("getting version name","getAppVersionToPrefs: got " + versionName);
            prefs.edit().putString("Current Version", version).apply();
            Log.v("settinf version name","setAppVersionToPrefs: set app version to prefs" + version);
            return !version.equals(versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Copies the asset in 1 KB chunks over any existing file, which replaces saved flags and
     * inserted rows with the shipped data. An IOException is printed and can leave a partial file,
     * and mkdir creates only the last directory level.
     */
    private void copyDatabaseFromAssets() {
        byte[] buffer = new byte[1024];
        int length;
        try {
            InputStream is = context.getAssets().open("aashodiya.sqlite");
            File file = new File(dbPath);
            if (!file.exists()) {
                file.mkdir();
            }
            FileOutputStream fos = new FileOutputStream(dbPath + "aashodiya.sqlite");
            while ((length = is.read(buffer)) > 0) {
                fos.write(buffer, 0, length);
            }
            fos.flush();
            is.close();
            fos.close();

        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the clause title!='NULL' plus an optional extra condition, ordered with the highest
     * id first; for example, filter cat_id=2 gives title!='NULL' AND cat_id=2. In SQL a NULL title
     * also fails the != test, so rows with no title are skipped as well as rows whose title is the
     * text NULL.
     */
    private Cursor queryArticles(String filter) {
        if (!database.isOpen())
            database = openDatabase();
        if (!StringUtils.isNullOrEmpty(filter)) {
            filter = " AND " + filter;
        } else {
            filter = "";
        }
        return database.query(articleTable, null, titleColumn + "!='NULL'" + filter
                , null, null, null, idColumn + " DESC");
    }

    /**
     * A lazy singleton that keeps the first context it is given and ignores any later context.
     */
    public static ArticleDatabase getInstance(Context context) {
        if (instance == null) {
            instance = new ArticleDatabase(context);
        }
        return instance;
    }

    /**
     * The where text is used as given, and null returns every product. Query errors are printed
     * and become a null cursor, which the loaders treat as no rows.
     */
    private Cursor queryProducts(String where) {
        if (!database.isOpen())
            database = openDatabase();
        try {
            return database.query(productsTable, null, where, null, null, null, null);
        } catch (Exception e) {

            e.printStackTrace();
            return null;
        }
    }

    /**
     * notTime is stored in the sub_cat_id column, and today's date, as dd-MM-yyyy, goes into
     * updated_at. A null title becomes the text "null" through the string concatenation.
     * SQLiteDatabase.insert returns -1 on an SQL error rather than throwing, so the catch sees
     * only other failures.
     */
    public void insertNotification(String categoryIds, String notId, String notTitle, String notTime) {

        if (!database.isOpen())
            database = openDatabase();
        try {
            ContentValues values = new ContentValues();
            values.put(catIdColumn, categoryIds);
            values.put(idColumn, notId);
            values.put(titleColumn, "" + notTitle);
            values.put("updated_at", AppUtils.getTodayDate());
            values.put(subCatIdColumn, notTime);
            database.insert(notificationTable, null, values);
            Log.e(logTag, "sussfully inserted row");
        } catch (Exception e) {
            Log.e(logTag, "" + e);
        }
    }

    /**
     * The company id is written to both cat_id and company_ids, so loadProducts also reports it as
     * the category id. Any failure is silently ignored.
     */
    public void insertProduct(ProductBean bean) {

        if (!database.isOpen())
            database = openDatabase();
        try {
            ContentValues values = new ContentValues();
            values.put(idColumn, bean.getId());
            values.put(catIdColumn, bean.getComapnyId());
            values.put(titleColumn, bean.getName());
            values.put(descriptionColumn, bean.getDes());
            values.put(imageColumn, bean.getImage());
            values.put(productLiveUrlColumn, bean.getProductLiveUrl());
            values.put(companyIdsColumn, bean.getComapnyId());
            values.put(prosColumn, bean.getCrons());
            values.put(consColumn, bean.getCrons());

            database.insert(productsTable, null, values);
        } catch (Exception e) {
        }
    }

    /**
     * Fills arr with matching articles and returns the index of articleId in it, inserting an ad
     * bean (same id, model id 1) right after that article. tempPos counts list slots, so the extra
     * increment on a match keeps the later indexes correct. For example, rows 9, 8, 7 with
     * articleId "8" give arr [9, 8, ad, 7] and a result of 1. With no match the result is 0, and
     * with no rows arr is left untouched.
     */
    public int loadArticlesAndFindIndex(boolean hasInternet, ArrayList<HomeBean> arr, String filter, String articleId) {
        Cursor cursor = queryArticles(filter);
        int position = 0;
        int tempPos = 0;
        if (cursor != null && cursor.getCount() > 0) {
            arr.clear();
            cursor.moveToFirst();
            do {
                HomeBean bean = new HomeBean();
                bean.setId("" + cursor.getInt(cursor.getColumnIndex(idColumn)));
                bean.setFav(cursor.getInt(cursor.getColumnIndex(isFavColumn)) == 0 ? false : true);
                bean.setRead(cursor.getInt(cursor.getColumnIndex(isReadColumn)) == 0 ? false : true);
                bean.setTitle(cursor.getString(cursor.getColumnIndex(titleColumn)));
                bean.setDescription(cursor.getString(cursor.getColumnIndex(descriptionColumn)));
                bean.setImage(cursor.getString(cursor.getColumnIndex(imageColumn)));
                bean.setProductsId(cursor.getString(cursor.getColumnIndex(productsIdsColumn)));
                bean.setCompanyId(cursor.getString(cursor.getColumnIndex(companyIdsColumn)));
                bean.setCategoryId(cursor.getString(cursor.getColumnIndex(subCatIdColumn)));
                arr.add(bean);
                if (bean.getId().equalsIgnoreCase(articleId)) {
                    // an ad entry follows the selected article
                    HomeBean adBean = new HomeBean();
                    adBean.setId("" + cursor.getInt(cursor.getColumnIndex(idColumn)));
                    adBean.setModelId(1);
                    arr.add(adBean);
                    position = tempPos;
                    tempPos++;
                }
                tempPos++;
            } while (cursor.moveToNext());
        }
        if (cursor != null)
            cursor.close();
        return position;

    }


    /**
     * Sets one integer column on the row with the given id. If no row matches, nothing changes,
     * and any error is swallowed.
     */
    public void updateIntColumn(String tableName, String id, String columnName, int value) {
        if (!database.isOpen())
            database = openDatabase();
        ContentValues values = new ContentValues();
        values.put(columnName, value);
        try {
            database.update(tableName, values, idColumn + "=?", new String[]{id});
        } catch (Exception e) {

        }

    }

    /**
     * Runs the same statement as updateIntColumn.
     */
    public void updateIntColumnAlt(String tableName, String id, String columnName, int value) {
        if (!database.isOpen())
            database = openDatabase();
        ContentValues values = new ContentValues();
        values.put(columnName, value);
        try {
            database.update(tableName, values, idColumn + "=?", new String[]{id});
        } catch (Exception e) {

        }

    }


    /**
     * Builds the list in temp and copies it into arr only after every row has been read, so an
     * empty result or an exception leaves arr as it was.
     */
    public void loadArticlesWithAds(boolean hasInternet, ArrayList<HomeBean> arr, String filter) {
        if (!database.isOpen())
            database = openDatabase();
        try {
            Cursor cursor = queryArticles(filter);
            ArrayList<HomeBean> temp = new ArrayList<>();
            int itemNumber = 0;
            int adCount = 0;
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                do {
                    HomeBean bean = new HomeBean();
                    bean.setId("" + cursor.getInt(cursor.getColumnIndex(idColumn)));
                    bean.setRead(cursor.getInt(cursor.getColumnIndex(isReadColumn)) == 0 ? false : true);
                    bean.setTitle(cursor.getString(cursor.getColumnIndex(titleColumn)));
                    bean.setImage(cursor.getString(cursor.getColumnIndex(imageColumn)));
                    bean.setProductsId(cursor.getString(cursor.getColumnIndex(productsIdsColumn)));
                    bean.setCompanyId(cursor.getString(cursor.getColumnIndex(companyIdsColumn)));
                    bean.setCategoryId(cursor.getString(cursor.getColumnIndex(subCatIdColumn)));
                    bean.setupdated_at(cursor.getString(cursor.getColumnIndex("updated_at")));
                    temp.add(bean);

                    // itemNumber starts at 0, so an ad follows the first article. After each ad it
                    // is reset to 1 and counts up, so if gridSpanLarge were 3, ads would follow
                    // articles 1, 4, 7 and so on until isWithinAdLimit stops them. Each ad bean
                    // reuses the article's id and has model id 1.
                    if (itemNumber % BrandLogos.gridSpanLarge == 0 && isWithinAdLimit(hasInternet, adCount)) {
                        adCount++;
                        bean = new HomeBean();
                        bean.setId("" + cursor.getInt(cursor.getColumnIndex(idColumn)));
                        bean.setModelId(1);
                        temp.add(bean);
                        itemNumber = 1;
                    } else {
                        itemNumber++;
                    }
                } while (cursor.moveToNext());
                arr.clear();
                arr.addAll(temp);
            }
            if (cursor != null)
                cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Takes image_name from the first matching row. Returns "" when there is none, as for a null id.
     */
    public String getImageName(String subcatId) {
        if (subcatId == null)
            return "";
        if (!database.isOpen())
            database = openDatabase();

        Cursor cursor = database.query(subCatTable, null, subCatIdColumn + "=?"
                , new String[]{subcatId}, null, null, null);
        String imageName = "";
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();
            imageName = cursor.getString(cursor.getColumnIndex("image_name"));
        }
        if (cursor != null)
            cursor.close();
        return imageName;
    }

    /**
     * arr is replaced only when rows exist.
     */
    public void loadNotifications(ArrayList<HomeBean> arr) {
        if (!database.isOpen())
            database = openDatabase();

        // Sorted with the highest id first. The image, product and company fields are blank, and
        // the category id comes from the sub_cat_id column, which insertNotification fills with
        // the time it was given.
        Cursor cursor = database.query(notificationTable, null, null
                , null, null, null, idColumn + " DESC");
        ArrayList<HomeBean> temp = new ArrayList<>();
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();
            do {
                HomeBean bean = new HomeBean();
                bean.setId("" + cursor.getInt(cursor.getColumnIndex(idColumn)));
                bean.setRead(cursor.getInt(cursor.getColumnIndex(isReadColumn)) == 0 ? false : true);
                bean.setTitle(cursor.getString(cursor.getColumnIndex(titleColumn)));
                bean.setImage("");
                bean.setProductsId("");
                bean.setCompanyId("");
                bean.setCategoryId(cursor.getString(cursor.getColumnIndex(subCatIdColumn)));
                bean.setupdated_at(cursor.getString(cursor.getColumnIndex("updated_at")));
                temp.add(bean);
            } while (cursor.moveToNext());
            arr.clear();
            arr.addAll(temp);
        }
    }

    /**
     * Writes nothing when a row with this id and a real title already exists. Otherwise it updates
     * any row with that id, which can only be one whose title is missing or the text NULL, and
     * inserts when no row was updated. type goes into cat_id, and updated_at is converted from
     * yyyy-MM-dd to dd-MM-yyyy, or to "" when it cannot be parsed.
     */
    public void saveArticle(HomeBean bean, int type) {
        if (!database.isOpen())
            database = openDatabase();

        String filter = titleColumn + "!='NULL'";
        filter += " AND " + idColumn + "=?";
        try {
            Cursor cursor = database.query(articleTable, new String[]{idColumn}, filter, new String[]{bean.getId()}, null, null
                    , idColumn + " DESC");
            if (cursor == null || (cursor != null && cursor.getCount() <= 0)) {
                ContentValues values = new ContentValues();
                values.put(catIdColumn, type);
                values.put(idColumn, bean.getId());
                values.put(subCatIdColumn, bean.getCategoryId());
                values.put(titleColumn, bean.getTitle());
                values.put(descriptionColumn, bean.getDescription());
                values.put(imageColumn, bean.getImage());
                values.put(productsIdsColumn, bean.getProductsId());
                values.put(companyIdsColumn, bean.getCompanyId());
                values.put("updated_at", AppUtils.convertDateFormat(bean.getupdated_at()));
                int rowsUpdated = database.update(articleTable, values, idColumn + "=?", new String[]{bean.getId()});
                if (rowsUpdated == 0) {
                    //nothing updated here perform insertion
                    database.insert(articleTable, null, values);
                }
            }
        } catch (Exception e) {
            Log.e(logTag, "" + e);
        }
    }

    /**
     * count(*) always yields one row, so the result is read from column 0 and is 0 when nothing is
     * unread.
     */
    public int getUnreadCount() {
        if (!database.isOpen())
            database = openDatabase();
        int count = 0;
        Cursor cursor = database.query(notificationTable, new String[]{"count(*)"}, isReadColumn + "='0'"
                , null, null, null, null);
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();
            count = cursor.getInt(0);
        }
        if (cursor != null)
            cursor.close();
        return count;

    }

    /**
     * Returns the sub-categories of articleCatId sorted by sub_cat_id. It gives them drawables in
     * order, and uses R.drawable.place_holder once the array is null or used up; with 2 drawables
     * and 3 rows, the third row gets the placeholder. Ad beans (model id 1) follow the same
     * pattern as in loadArticlesWithAds and take no drawable.
     */
    public ArrayList<CategoryBean> loadCategories(boolean hasInternet, int articleCatId, int[] drawables) {
        if (!database.isOpen())
            database = openDatabase();

        Cursor cursor = database.query(subCatTable, null, catIdColumn + "=" + articleCatId
                , null, null, null, subCatIdColumn + " ASC");
        ArrayList<CategoryBean> arr = new ArrayList<>();
        if (cursor != null && cursor.getCount() > 0) {
            int itemNumber = 0;
            int adCount = 0;
            cursor.moveToFirst();
            int drawableCount = 0;
            do {
                CategoryBean bean = new CategoryBean();
                bean.setCategoryId(cursor.getInt(cursor.getColumnIndex(subCatIdColumn)));
                bean.setCategoryName(cursor.getString(cursor.getColumnIndex(subCatNameColumn)));
                if (drawables != null && drawables.length > drawableCount) {
                    bean.setCategoryImage(drawables[drawableCount++]);
                } else {
                    bean.setCategoryImage(R.drawable.place_holder);
                }
                arr.add(bean);

                if (itemNumber % BrandLogos.gridSpanLarge == 0 && isWithinAdLimit(hasInternet, adCount)) {
                    adCount++;
                    bean = new CategoryBean();
                    bean.setCategoryId(cursor.getInt(cursor.getColumnIndex(subCatIdColumn)));
                    bean.setModelId(1);
                    arr.add(bean);
                    itemNumber = 1;
                } else {
                    itemNumber++;
                }
            } while (cursor.moveToNext());
        }
        return arr;
    }

    /**
     * The map goes from sub_cat_id to sub_cat_name, and idMap from sub_cat_id to cat_id. idMap
     * must be non-null and is not cleared first. A repeated sub_cat_id overwrites the earlier entry.
     */
    public HashMap<Integer, String> loadCategoryMap(SparseIntArray idMap) {
        if (!database.isOpen())
            database = openDatabase();

        Cursor cursor = database.query(subCatTable, null, null
                , null, null, null, null);
        HashMap<Integer, String> map = new HashMap<>();
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();
            do {
                int subCatId = cursor.getInt(cursor.getColumnIndex(subCatIdColumn));
                int catId = cursor.getInt(cursor.getColumnIndex(catIdColumn));
                String subCatName = cursor.getString(cursor.getColumnIndex(subCatNameColumn));
                map.put(subCatId, subCatName);
                idMap.put(subCatId, catId);
            } while (cursor.moveToNext());
        }
        return map;
    }

    /**
     * isVersionChanged runs first and unconditionally, so the stored version is refreshed on every
     * start. When the probe succeeds and the version has changed, database is the closed handle of
     * the old file, and the next openDatabase call reopens by path and so reads the new copy.
     */
    public void initDatabase(boolean isUpdate) {
        boolean isVersionChanged = isVersionChanged();
        if (!openExistingDatabase() || isVersionChanged) {
            copyDatabaseFromAssets();
        }
        if (database == null) {
            // database could not be opened; probe the copied file once more
            openExistingDatabase();
        }
    }

    /**
     * Works like loadArticlesAndFindIndex but with no ad slots, so the result is the product's
     * plain index in arr, or 0 when it is absent. The filter is the whole where clause, with no
     * title condition, and null returns all products.
     */
    public int loadProductsAndFindIndex(ArrayList<HomeBean> arr, String filter, String productId) {
        Cursor cursor = queryProducts(filter);
        int position = 0;
        int tempPos = 0;
        if (cursor != null && cursor.getCount() > 0) {
            arr.clear();
            cursor.moveToFirst();
            do {
                HomeBean bean = new HomeBean();
                bean.setId("" + cursor.getInt(cursor.getColumnIndex(idColumn)));
                bean.setFav(cursor.getInt(cursor.getColumnIndex(isFavColumn)) == 0 ? false : true);
                bean.setRead(cursor.getInt(cursor.getColumnIndex(isReadColumn)) == 0 ? false : true);
                bean.setTitle(cursor.getString(cursor.getColumnIndex(titleColumn)));
                bean.setDescription(cursor.getString(cursor.getColumnIndex(descriptionColumn)));
                bean.setImage(cursor.getString(cursor.getColumnIndex(imageColumn)));
                bean.setCompanyId(cursor.getString(cursor.getColumnIndex(companyIdsColumn)));
                bean.setCategoryId(cursor.getString(cursor.getColumnIndex(catIdColumn)));
                bean.setProductImageUrl(cursor.getString(cursor.getColumnIndex(productLiveUrlColumn)));
                arr.add(bean);
                if (bean.getId().equalsIgnoreCase(productId)) {
                    position = tempPos;
                }
                tempPos++;
            } while (cursor.moveToNext());
        }
        if (cursor != null)
            cursor.close();
        return position;

    }

    /**
     * A lighter version of loadProductsAndFindIndex without the favourite flag or the description.
     * arr is replaced only when rows come back.
     */
    public void loadProducts(ArrayList<HomeBean> arr, String filter) {
        Cursor cursor = queryProducts(filter);
        if (cursor != null && cursor.getCount() > 0) {
            arr.clear();
            cursor.moveToFirst();
            do {
                HomeBean bean = new HomeBean();
                bean.setId("" + cursor.getInt(cursor.getColumnIndex(idColumn)));
                bean.setRead(cursor.getInt(cursor.getColumnIndex(isReadColumn)) == 0 ? false : true);
                bean.setTitle(cursor.getString(cursor.getColumnIndex(titleColumn)));
                bean.setImage(cursor.getString(cursor.getColumnIndex(imageColumn)));
                bean.setCompanyId(cursor.getString(cursor.getColumnIndex(companyIdsColumn)));
                bean.setCategoryId(cursor.getString(cursor.getColumnIndex(catIdColumn)));
                bean.setProductImageUrl(cursor.getString(cursor.getColumnIndex(productLiveUrlColumn)));
                arr.add(bean);
            } while (cursor.moveToNext());
        }
        if (cursor != null)
            cursor.close();
    }


}
