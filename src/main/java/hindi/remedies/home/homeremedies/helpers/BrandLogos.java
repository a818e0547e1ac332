/*
 * Lazily built singleton that holds brand logo drawables and category data keyed by integer id.
 * Building it first fills logoResources with fixed id-to-drawable pairs, then hands an empty
 * categoryResources map to the database's loadCategoryMap and keeps the returned id-to-name map as
 * categoryNames. Callers read all three maps through the getters.
 */
package hindi.remedies.home.homeremedies.helpers;

import android.util.SparseIntArray;

import hindi.remedies.home.homeremedies.RemedyApplication;

import homeopathic.se.rogo.ka.ilaj.R;

import java.util.HashMap;

public class BrandLogos {

    static int gridSpanSmall = 2;
    static int gridSpanLarge = 4;
    private static BrandLogos instance;
    private SparseIntArray logoResources;
    private SparseIntArray categoryResources;
    private HashMap<Integer, String> categoryNames;

    private BrandLogos() {
        init();
    }

    public static BrandLogos getInstance() {
        // Building the instance runs a database query, so the first call does that work on the
        // caller's thread.
        if (instance == null) {
            instance = new BrandLogos();
        }

        return instance;
    }

    private void init() {
        initLogos();

        categoryResources = new SparseIntArray();
        setCategoryNames(RemedyApplication.getInstance().getDatabase().loadCategoryMap(categoryResources));
    }

    public HashMap<Integer, String> getCategoryNames() {
        return categoryNames;
    }

    public SparseIntArray getLogoResources() {
        return logoResources;
    }

    public SparseIntArray getCategoryResources() {
        return categoryResources;
    }

    public void setCategoryNames(HashMap<Integer, String> categoryNames) {
        this.categoryNames = categoryNames;
    }

    public void initLogos() {
        // A fresh map is created each time, so calling initLogos again discards any entries added
        // through the getter.
        logoResources = new SparseIntArray();
        logoResources.put(12, R.drawable.charak_pharma);
        logoResources.put(5, R.drawable.dabur);
        logoResources.put(11, R.drawable.emani);
        logoResources.put(8, R.drawable.hamdard);
        logoResources.put(7, R.drawable.himalaya);
        logoResources.put(13, R.drawable.jj_dechane);
        logoResources.put(4, R.drawable.patanjali);
        logoResources.put(9, R.drawable.shri_shri);
        logoResources.put(6, R.drawable.baidyanath);
        logoResources.put(10, R.drawable.zandu);
    }
}
