/*
 * Shows the sub-categories of one category, read from ArticleDatabase, and opens SubCatActivity
 * for the one tapped. onCreateView inflates the same list layout that the article list uses.
 * loadArguments binds the views and starts LoadCategoriesTask only when a non-zero cat_id arrives.
 * The task picks a fixed icon array for certain category ids and passes it to the database query.
 * The list is shown when the task finishes with rows, and again on the first native-ads cache
 * callback.
 */
package hindi.remedies.home.homeremedies.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.adssdk.util.AdsCallBack;
import com.helper.task.AsyncThread;

import app.ads.AdsManager;

import hindi.remedies.home.homeremedies.RemedyApplication;
import hindi.remedies.home.homeremedies.activity.SubCatActivity;
import hindi.remedies.home.homeremedies.adapter.CategoryAdapter;
import hindi.remedies.home.homeremedies.bean.CategoryBean;
import hindi.remedies.home.homeremedies.helpers.ArticleDatabase;

import homeopathic.se.rogo.ka.ilaj.R;

import java.util.ArrayList;

public class CategoryListFragment extends Fragment implements CategoryAdapter.OnCategoryClickListener, AdsCallBack {
    private Activity activity;
    private View rootView;
    private RecyclerView recyclerView;
    private View noDataView;
    private ArticleDatabase repository;
    /**
     * Null until LoadCategoriesTask assigns it.
     */
    private ArrayList<CategoryBean> categories;
    private int categoryId = 0;
    /**
     * Ensures onNativeAdsCache acts only on its first call.
     */
    private boolean loaded = false;
    /**
     * The four arrays hold 29, 24, 21 and 10 drawables. How their entries are matched to category
     * rows is decided inside loadCategories.
     */
    int[] defaultIcons = {R.drawable.ankhon_rog, R.drawable.bacho_rog, R.drawable.bukhar, R.drawable.chhati_faefed, R.drawable.haath_per, R.drawable.kaan_rog,
            R.drawable.mansik_rog, R.drawable.muh_rog, R.drawable.paet_rog, R.drawable.purush_rog, R.drawable.stri_rog, R.drawable.yonrog,
            R.drawable.twacha_rog, R.drawable.aato_rog, R.drawable.baalo_rog, R.drawable.chot_phoda, R.drawable.daato_rog, R.drawable.gale_rog,
            R.drawable.gas_dakar, R.drawable.gurde_rog, R.drawable.heart_blood_rog, R.drawable.kampvaat, R.drawable.kuf_vikaar, R.drawable.malrog,
            R.drawable.naak_rog_2, R.drawable.paet_rog, R.drawable.haddi_rog, R.drawable.bukhar, R.drawable.adar_rog};
    int[] altIcons = {R.drawable.ankhon_rog, R.drawable.bacho_rog, R.drawable.bukhar, R.drawable.chhati_faefed, R.drawable.haath_per, R.drawable.kaan_rog,
            R.drawable.mansik_rog, R.drawable.muh_rog, R.drawable.paet_rog, R.drawable.purush_rog, R.drawable.stri_rog, R.drawable.yonrog,
            R.drawable.twacha_rog, R.drawable.aato_rog, R.drawable.a1414, R.drawable.gurde_rog, R.drawable.adar_rog, R.drawable.chhati_faefed,
            R.drawable.heart_blood_rog, R.drawable.naak_rog_2, R.drawable.adar_rog, R.drawable.adar_rog, R.drawable.adar_rog, R.drawable.adar_rog};
    int[] extraIcons = {R.drawable.a1403, R.drawable.a1404, R.drawable.a1405, R.drawable.a1406, R.drawable.a1407, R.drawable.a1408,
            R.drawable.a1409, R.drawable.a1410, R.drawable.a1411, R.drawable.a1412, R.drawable.a1413, R.drawable.a1414,
            R.drawable.a1415, R.drawable.a1416, R.drawable.a1417, R.drawable.a1418, R.drawable.a1419, R.drawable.a1420,
            R.drawable.a1421, R.drawable.a1422, R.drawable.a1423};
    int[] brandLogos = {R.drawable.patanjali_big, R.drawable.dabur_big, R.drawable.baidyanath_big, R.drawable.himalaya_big, R.drawable.hamdard_big,
            R.drawable.shri_shri_big, R.drawable.zandu_big, R.drawable.emani_big, R.drawable.charak_pharma_big, R.drawable.jj_dechane_big};

    public CategoryListFragment() {

    }

    /**
     * With no arguments or a cat_id of 0, no views are bound and nothing loads, so the inflated
     * layout is left as it is.
     */
    private void loadArguments() {
        repository = RemedyApplication.getInstance().getDatabase();
        Bundle bundle = getArguments();
        if (bundle != null) {
            categoryId = bundle.getInt("cat_id");
            if (categoryId != 0) {
                bindViews();
                new LoadCategoriesTask().execute();
            }
        }
    }

    private void bindViews() {
        recyclerView = rootView.findViewById(R.id.itemsRecyclerView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        recyclerView.setLayoutManager(layoutManager);
        // Pull-to-refresh is turned off because this fragment registers no refresh listener.
        rootView.findViewById(R.id.swipeRefreshLayout).setEnabled(false);
        noDataView = rootView.findViewById(R.id.ll_no_data);
    }

    private void showCategories() {
        noDataView.setVisibility(View.GONE);
        // A new adapter is built on every call. Its last argument is true only for category 1425.
        CategoryAdapter adapter = new CategoryAdapter(activity, categories, this, categoryId == 1425);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onCategoryClick(int position) {
        Intent intent = new Intent(activity, SubCatActivity.class);
        intent.putExtra("data", categories.get(position).getCategoryId());
        intent.putExtra("Ayurvedic Products", categoryId == 1);
        intent.putExtra(ArticleDatabase.catIdColumn, categoryId);
        activity.startActivity(intent);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        rootView = inflater.inflate(R.layout.layout_article_list, container, false);
        activity = getActivity();
        loadArguments();
        return rootView;
    }

    @Override
    public void onNativeAdsCache() {
        if (!loaded) {
            loaded = true;
            if (AdsManager.getInstance() != null)
                AdsManager.getInstance().removeCallback(getClass().getName());
            if (categories.size() > 0) {
                showCategories();
            }
        }
    }

    @SuppressLint("StaticFieldLeak")
    class LoadCategoriesTask extends AsyncThread<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... voids) {
            // 1399 uses extraIcons, 1482 uses altIcons, and 1426 or 347 use defaultIcons. The
            // separate check maps 1 to brandLogos. Any other id passes null.
            int[] categoryImages = null;
            if (categoryId == 1399)
                categoryImages = extraIcons;
            else if (categoryId == 1482)
                categoryImages = altIcons;
            else if (categoryId == 1426 || categoryId == 347)
                categoryImages = defaultIcons;
            if (categoryId == 1)
                categoryImages = brandLogos;
            // Written here and read in onPostExecute and onNativeAdsCache.
            categories = repository.loadCategories(true, categoryId, categoryImages);
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // An empty result leaves the layout as inflated.
            if (categories.size() > 0) {
                showCategories();
            }
        }
    }

}
