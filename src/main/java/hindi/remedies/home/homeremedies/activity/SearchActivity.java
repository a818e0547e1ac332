package hindi.remedies.home.homeremedies.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.appcompat.widget.SearchView;
import androidx.core.view.MenuItemCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.helper.task.AsyncThread;

import hindi.remedies.home.homeremedies.RemedyApplication;
import hindi.remedies.home.homeremedies.adapter.HomeListAdapter;
import hindi.remedies.home.homeremedies.bean.HomeBean;
import hindi.remedies.home.homeremedies.helpers.ArticleDatabase;
import hindi.remedies.home.homeremedies.helpers.StringUtils;

import homeopathic.se.rogo.ka.ilaj.R;

import java.util.ArrayList;

/**
 * Searches titles as the user types. A "data" extra of 1 searches products, 1425 or 1426 limits to
 * that product category, and anything else searches articles.
 */
public class SearchActivity extends hindi.remedies.home.homeremedies.BaseActivity implements HomeListAdapter.OnItemClickListener, SearchView.OnQueryTextListener {

    private ArrayList<HomeBean> results = new ArrayList<>();
    private HomeListAdapter adapter;
    private ArticleDatabase dataStore;
    private String query;
    private boolean ayurvedicProducts;

    private String baseQuery = "";
    int dataId = 0;

    private void loadArguments() {
        dataStore = RemedyApplication.getInstance().getDatabase();
        dataId = getIntent().getIntExtra("data", 0);
        // Product mode applies only when dataId is exactly 1. The category ids 1425 and 1426 still
        // search articles.
        ayurvedicProducts = dataId == 1;
        // these two category ids limit the search to their own entries
        if (dataId == 1426 || dataId == 1425)
            baseQuery = ArticleDatabase.catIdColumn + "=" + dataId;

    }

    private void setupRecycler() {
        RecyclerView recyclerView = findViewById(R.id.itemsRecyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new HomeListAdapter(results, this, null, ayurvedicProducts, this);
        adapter.setHideCompanies(true);
        adapter.setSource(baseQuery);
        recyclerView.setAdapter(adapter);
    }

    private void setupToolbar() {
        setSupportActionBar(findViewById(R.id.toolbar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Search");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        loadArguments();
        setupToolbar();
        setupRecycler();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_search_act, menu);
        SearchView searchView = (SearchView) MenuItemCompat.getActionView(menu.findItem(R.id.action_search));
        searchView.setOnQueryTextListener(this);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == android.R.id.home) {
            onBackPressed();
        }

        return super.onOptionsItemSelected(item);
    }


    @Override
    public void onItemClick(int position) {
        Intent intent = new Intent(this, DescActivity.class);
        intent.putExtra("data", results.get(position).getId());
        // DescActivity gets a query that matches only the tapped row's id.
        intent.putExtra("query", ArticleDatabase.idColumn + "=" + results.get(position).getId());
        intent.putExtra("Ayurvedic Products", ayurvedicProducts);
        startActivity(intent);
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // Null or empty text starts no search, so the last results stay on screen.
        if (!StringUtils.isNullOrEmpty(newText)) {
            // Builds the WHERE text from baseQuery, then " AND " when baseQuery is set, then the
            // title match. For example, dataId 1425 and "tea" give "cat_id=1425 AND title
            // LIKE '%tea%'".
            query = baseQuery;
            if (!StringUtils.isNullOrEmpty(query)) {
                query = baseQuery + " AND ";
            }
            // quotes are doubled so the text stays inside the SQL literal
            query += ArticleDatabase.titleColumn + " LIKE '%" + newText.replace("'", "''") + "%'";
            // A new task starts on every text change; each one reads into its own list.
            new SearchTask().execute();
        }
        return false;
    }

    @SuppressLint("StaticFieldLeak")
    class SearchTask extends AsyncThread<Void, Void, ArrayList<HomeBean>> {
        // The query as it was when this search started.
        private final String query = SearchActivity.this.query;

        @Override
        protected ArrayList<HomeBean> doInBackground(Void... params) {
            ArrayList<HomeBean> found = new ArrayList<>();
            if (ayurvedicProducts) {
                dataStore.loadProducts(found, query);
            } else
                dataStore.loadArticlesWithAds(true, found, query);

            return found;
        }

        @Override
        protected void onPostExecute(ArrayList<HomeBean> found) {
            super.onPostExecute(found);
            // The shown list is replaced here, on the main thread, and refreshed even when empty,
            // so old rows disappear before the toast appears.
            results.clear();
            results.addAll(found);
            adapter.notifyDataSetChanged();
            if (results.size() == 0)
                Toast.makeText(SearchActivity.this, "No Data Found", Toast.LENGTH_SHORT).show();
        }
    }


}
