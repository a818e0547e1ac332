/*
 * Shows a paged list of articles, or of products when the "Ayurvedic Products" argument is true,
 * kept in the local ArticleDatabase and topped up from the network. onCreateView reads the
 * arguments, binds the views and then either opens one article directly or starts a fetch. Each
 * network result is written to the database, after which LoadArticlesTask reads the rows back into
 * the articles list that the adapter shares. Paging, pull-to-refresh and item taps come back
 * through the listener interfaces. hasMore, awaitingLoad and the visibility of the load-more
 * footer track whether a fetch is pending and whether more pages may exist.
 */
package hindi.remedies.home.homeremedies.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.config.config.ConfigManager;
import com.config.util.ConfigUtil;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.helper.task.AsyncThread;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import hindi.remedies.home.homeremedies.RemedyApplication;
import hindi.remedies.home.homeremedies.activity.DescActivity;
import hindi.remedies.home.homeremedies.adapter.HomeListAdapter;
import hindi.remedies.home.homeremedies.bean.HomeBean;
import hindi.remedies.home.homeremedies.bean.ProductBean;
import hindi.remedies.home.homeremedies.helpers.AppUtils;
import hindi.remedies.home.homeremedies.helpers.ArticleDatabase;
import hindi.remedies.home.homeremedies.helpers.BrandLogos;
import hindi.remedies.home.homeremedies.network.ApiClient;
import hindi.remedies.home.homeremedies.network.ProductService;

import homeopathic.se.rogo.ka.ilaj.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The fragment is passed to HomeListAdapter as both its load-more listener and its click listener,
 * and it registers itself as the swipe-refresh listener in bindViews.
 */
public class ArticleListFragment extends Fragment implements HomeListAdapter.LoadMoreListener, HomeListAdapter.OnItemClickListener, SwipeRefreshLayout.OnRefreshListener {
    private Activity activity;
    private ProductService apiService;
    private ArticleDatabase repository;
    private View rootView;
    private RecyclerView recyclerView;
    private View noDataView;
    private SwipeRefreshLayout swipeRefresh;
    private RecyclerView.LayoutManager layoutManager;
    private HomeListAdapter articleAdapter;
    private View loadMoreView;
    /**
     * The same instance is handed to the adapter and is only ever cleared and refilled, never
     * reassigned, so a notifyDataSetChanged is enough to show new rows.
     */
    private ArrayList<HomeBean> articles = new ArrayList<>();
    /**
     * Cleared by hideLoading when a fetch returns nothing or fails, which stops paging until
     * onLoadMore sets it again.
     */
    private boolean hasMore = true;
    private int categoryId = 0;
    private int sourceCategoryId = 0;
    private String query = "";
    /**
     * Chooses the product endpoint and the product query in the database instead of the category
     * article feed.
     */
    private boolean ayurvedicProducts = false;
    /**
     * Set in onCreateView so that a first database read that finds nothing shows the progress bar
     * while the fetch is still running, rather than the no-data text.
     */
    private boolean awaitingLoad = false;
    /**
     * When non-zero, onCreateView opens this article directly instead of fetching the list.
     */
    private int articleId = 0;

    public ArticleListFragment() {
    }

    /**
     * Callback for getData. A non-empty parsed list goes to SaveArticlesTask, whose completion
     * reloads the list from the database. A failed call, an empty body, an empty list or malformed
     * JSON all end in hideLoading, which turns off further paging.
     */
    private void onArticlesFetched(boolean success, String response) {
        swipeRefresh.setRefreshing(false);
        if (success && !AppUtils.isNullOrEmpty(response)) {
            try {
                List<HomeBean> postList = ConfigManager.getGson().fromJson(response, new TypeToken<List<HomeBean>>() {
                }.getType());
                if (postList != null && postList.size() > 0) {
                    new SaveArticlesTask(postList).execute();
                } else {
                    hideLoading();
                }
                // On a good parse this skips the trailing hideLoading; the empty-list branch has
                // already called it.
                return;
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
            }
        }
        hideLoading();
    }

    private void loadMoreIfNeeded() {
        // A favourites query (one containing isFavColumn) is served from the database only. A
        // visible footer means a page fetch is already in flight, so it blocks a second one.
        if (!query.contains(ArticleDatabase.isFavColumn) && loadMoreView.getVisibility() == View.GONE &&
                hasMore && ConfigUtil.isConnected(activity)) {
            // The id string is parsed as a float and then truncated, so "120.0" becomes 120, and
            // that value is sent as max_content_id.
            int lastId;
            // a trailing item with model id 1 is skipped when taking the last content id
            if (articles.get(articles.size() - 1).getModelId() == 1)
                lastId = (int) Float.parseFloat(articles.get(articles.size() - 2).getId());
            else
                lastId = (int) Float.parseFloat(articles.get(articles.size() - 1).getId());
            fetchArticles(lastId);
            // The footer stays visible until hideLoading or LoadArticlesTask hides it, which
            // re-enables the next page.
            loadMoreView.setVisibility(View.VISIBLE);
        }
    }

    private void setupAdapter() {
        articleAdapter = new HomeListAdapter(articles, this, this, ayurvedicProducts, activity);
        // Companies are hidden for every source except the favourites query.
        articleAdapter.setHideCompanies(!query.contains(ArticleDatabase.isFavColumn));
        articleAdapter.setSource(query);
        recyclerView.setAdapter(articleAdapter);
    }

    private void hideLoading() {
        // Every unsuccessful or empty fetch ends here, so hasMore stays false until the next
        // onLoadMore.
        hasMore = false;
        // The fetch is over, so a list still empty shows the no-data text, not the progress bar.
        awaitingLoad = false;
        loadMoreView.setVisibility(View.GONE);
        swipeRefresh.setRefreshing(false);
        if (articles.isEmpty())
            showNoData();
    }

    /**
     * Sends the same extras as onItemClick, but the id is the number from the arguments turned
     * into a string. cat_id prefers sourceCategoryId when it is non-zero; with sourceCategoryId 0
     * and categoryId 1424, it sends 1424.
     */
    private void openArticleById(int articleId) {
        Intent intent = new Intent(activity, DescActivity.class);
        intent.putExtra("data", articleId + "");
        intent.putExtra("query", query);
        intent.putExtra("Ayurvedic Products", ayurvedicProducts);
        intent.putExtra("cat_id", sourceCategoryId == 0 ? categoryId : sourceCategoryId);
        activity.startActivity(intent);
    }

    /**
     * maxContentId is 0 for the first load and for refresh, and the last shown id for paging. The
     * product branch ignores it and always asks for the latest products. When offline, it only
     * stops the refresh spinner and shows "No Internet".
     */
    private void fetchArticles(int maxContentId) {
        if (ConfigUtil.isConnected(activity)) {
            if (!ayurvedicProducts) {
                Map<String, String> params = new HashMap<>(1);
                params.put("id", categoryId + "");
                params.put("max_content_id", maxContentId + "");
                RemedyApplication.getInstance().getConfigManager().getData(0,
                        "host_healthsolution", "get-latest-content-by-cat-id-v2",
                        params, (success, json) -> onArticlesFetched(success, json));
            } else {
                Call<List<ProductBean>> listCall = apiService.getLatestProducts();
                listCall.enqueue(new Callback<List<ProductBean>>() {
                    @Override
                    public void onResponse(Call<List<ProductBean>> call, Response<List<ProductBean>> response) {
                        // Nothing is stored or reloaded unless the body is non-null and non-empty.
                        if (response.body() != null && response.body().size() > 0) {
                            for (ProductBean productBean : response.body()) {
                                // Products are stored first, and the list is then rebuilt from the
                                // database rather than from the response.
                                repository.insertProduct(productBean);
                            }
                            new LoadArticlesTask().execute();
                        } else {
                            hideLoading();
                        }
                        swipeRefresh.setRefreshing(false);

                    }

                    @Override
                    public void onFailure(Call<List<ProductBean>> call, Throwable t) {
                        // A network failure is handled the same way as an empty result.
                        hideLoading();
                    }
                });
            }
        } else {
            swipeRefresh.setRefreshing(false);
            showNoData();
        }
    }

    /**
     * Does nothing before onCreateView has set rootView. The text is chosen from the connection
     * state at the moment it is shown, and the progress bar is hidden.
     */
    private void showNoData() {
        if (rootView != null) {
            rootView.findViewById(R.id.tv_no_data).setVisibility(View.VISIBLE);
            ((TextView) rootView.findViewById(R.id.tv_no_data)).setText(ConfigUtil.isConnected(activity) ? "No Data" : "No Internet");
            rootView.findViewById(R.id.player_progressbar).setVisibility(View.GONE);
        }
    }

    private void readArguments() {
        Bundle bundle = getArguments();
        // Bundle.getInt returns 0 for a missing key, so absent ids leave 0.
        if (bundle != null) {
            categoryId = bundle.getInt("cat_id");
            articleId = bundle.getInt("articalId");
            sourceCategoryId = bundle.getInt(ArticleDatabase.catIdColumn);
            ayurvedicProducts = bundle.getBoolean("Ayurvedic Products");
            // query is read only when cat_id is non-zero. A null string becomes "", because
            // query.contains is called later.
            if (categoryId != 0)
                query = bundle.getString("query");
            if (query == null)
                query = "";
        }
    }

    private void initRepositories() {
        repository = RemedyApplication.getInstance().getDatabase();
        apiService = ApiClient.createService(ProductService.class);
    }

    private void bindViews() {
        recyclerView = rootView.findViewById(R.id.itemsRecyclerView);
        layoutManager = new LinearLayoutManager(activity);
        recyclerView.setLayoutManager(layoutManager);
        swipeRefresh = rootView.findViewById(R.id.swipeRefreshLayout);
        swipeRefresh.setOnRefreshListener(this);
        noDataView = rootView.findViewById(R.id.ll_no_data);
        loadMoreView = rootView.findViewById(R.id.ll_load_more);
    }

    /**
     * The stored id string is passed as it is, unlike openArticleById, which passes a number
     * turned into a string.
     */
    @Override
    public void onItemClick(int position) {
        Intent intent = new Intent(activity, DescActivity.class);
        intent.putExtra("data", articles.get(position).getId());
        intent.putExtra("query", query);
        intent.putExtra("Ayurvedic Products", ayurvedicProducts);
        intent.putExtra("cat_id", sourceCategoryId == 0 ? categoryId : sourceCategoryId);
        activity.startActivity(intent);
    }

    @Override
    public void onRefresh() {
        // Refresh fetches from content id 0. Existing rows are not cleared; the list is reloaded
        // from the database after the save.
        fetchArticles(0);
    }

    @Override
    public void onLoadMore() {
        // Re-arms paging before the checks in loadMoreIfNeeded.
        hasMore = true;
        loadMoreIfNeeded();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        rootView = inflater.inflate(R.layout.layout_article_list, container, false);
        activity = getActivity();
        awaitingLoad = true;
        initRepositories();
        readArguments();
        bindViews();
        // setupAdapter needs query and ayurvedicProducts from readArguments and recyclerView from
        // bindViews, so it must run after both.
        setupAdapter();
        // The fallback is applied after the adapter is built but before the fetch and the cat_id
        // extra use it.
        if (categoryId == 0)
            categoryId = 1424;
        if (articleId == 0)
            fetchArticles(0);
        else
            openArticleById(articleId);
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads from the database each time the fragment resumes, so rows saved elsewhere
        // appear. On first display this runs alongside the network fetch.
        new LoadArticlesTask().execute();
    }

    /**
     * Saves each article with a drawable id looked up in the BrandLogos category map, then reloads
     * the list when done.
     */
    class SaveArticlesTask extends AsyncThread<Void, Void, Void> {

        private List<HomeBean> list;

        public SaveArticlesTask(List<HomeBean> list) {
            this.list = list;
        }

        @Override
        protected Void doInBackground(Void... voids) {
            if (list != null && list.size() > 0) {
                SparseIntArray categoryImages = BrandLogos.getInstance().getCategoryResources();
                for (HomeBean article : list) {
                    // The category id is truncated the same way as the content id, so "12.0" looks
                    // up key 12. SparseIntArray.get returns 0 for a key it lacks.
                    repository.saveArticle(article, categoryImages.get((int) Float.parseFloat(article.getCategoryId())));
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            new LoadArticlesTask().execute();
        }
    }

    /**
     * Reads the rows into a list of its own off the main thread. On the main thread they replace
     * articles, as the loads do, only when there are some; the adapter holds the same list, so
     * only a notify is needed.
     */
    @SuppressLint("StaticFieldLeak")
    class LoadArticlesTask extends AsyncThread<Void, Void, ArrayList<HomeBean>> {

        @Override
        protected ArrayList<HomeBean> doInBackground(Void... voids) {
            ArrayList<HomeBean> loaded = new ArrayList<>();
            if (ayurvedicProducts) {
                repository.loadProducts(loaded, query);
            } else {
                repository.loadArticlesWithAds(true, loaded, query);
            }
            return loaded;
        }

        @Override
        protected void onPostExecute(ArrayList<HomeBean> loaded) {
            super.onPostExecute(loaded);
            if (loaded.size() > 0) {
                articles.clear();
                articles.addAll(loaded);
            }
            // The footer is hidden after every load, which frees loadMoreIfNeeded to request the
            // next page.
            loadMoreView.setVisibility(View.GONE);
            if (articles.size() > 0) {
                noDataView.setVisibility(View.GONE);
                articleAdapter.notifyDataSetChanged();
            } else {
                // The progress bar appears only on the first load while connected. Any later empty
                // result, or being offline, shows the no-data text instead.
                if (awaitingLoad && ConfigUtil.isConnected(activity)) {
                    rootView.findViewById(R.id.player_progressbar).setVisibility(View.VISIBLE);
                } else {
                    showNoData();
                }
            }
            awaitingLoad = false;
        }
    }

}
