/*
 * Lists the stored notifications and opens the detail screen for a tapped entry. onCreate builds
 * the views in order: the recycler and database handle, then the toolbar, then an adapter bound to
 * the shared items list, and only then a background task. That task fills items from the database.
 * Its completion step, on the main thread, either refreshes the adapter or shows the empty-state
 * text, and in both cases hides the progress bar.
 */
package hindi.remedies.home.homeremedies.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.helper.task.AsyncThread;

import hindi.remedies.home.homeremedies.RemedyApplication;
import hindi.remedies.home.homeremedies.adapter.HomeListAdapter;
import hindi.remedies.home.homeremedies.bean.HomeBean;
import hindi.remedies.home.homeremedies.helpers.ArticleDatabase;

import homeopathic.se.rogo.ka.ilaj.R;

import java.util.ArrayList;

public class NotificationActivity extends AppCompatActivity implements HomeListAdapter.LoadMoreListener, HomeListAdapter.OnItemClickListener {
    private RecyclerView recyclerView;
    private ArticleDatabase database;
    /**
     * The adapter and the loading task share this list; the adapter shows new rows only after
     * notifyDataSetChanged.
     */
    private ArrayList<HomeBean> items = new ArrayList<>();
    private RecyclerView.LayoutManager layoutManager;
    private HomeListAdapter adapter;

    private void initRecyclerView() {
        recyclerView = findViewById(R.id.itemsRecyclerView);
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        database = RemedyApplication.getInstance().getDatabase();
    }

    private void setupAdapter() {
        // Must run after initRecyclerView, since it sets the adapter on recyclerView.
        adapter = new HomeListAdapter(items, this, this, false, this);
        recyclerView.setAdapter(adapter);
    }

    private void setupToolbar() {
        setSupportActionBar(findViewById(R.id.toolbar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Notification");

    }

    @Override
    public void onItemClick(int adapterPosition) {
        // The detail screen gets the id directly under "data" and as a ready WHERE clause under
        // "query", with the product flag off and category id 0.
        Intent intent = new Intent(this, DescActivity.class);
        intent.putExtra("data", items.get(adapterPosition).getId());
        // Selects the one row with the tapped id. For example, id 42 gives "id = 42".
        intent.putExtra("query", ArticleDatabase.idColumn + " = " + items.get(adapterPosition).getId());
        intent.putExtra("Ayurvedic Products", false);
        intent.putExtra("cat_id", 0);
        startActivity(intent);

    }

    @Override
    public void onLoadMore() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification);
        initRecyclerView();
        setupToolbar();
        setupAdapter();
        // The task uses database and adapter, so it starts only after both are set.
        new LoadItemsTask().execute();

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow closes the screen, and super still handles the item afterwards.
        if (item.getItemId() == android.R.id.home) {
            finish();

        }
        return super.onOptionsItemSelected(item);
    }

    class LoadItemsTask extends AsyncThread<Void, Void, Void> {
        @Override
        protected Void doInBackground(Void... params) {

            // Fills the same list the adapter is bound to.
            database.loadNotifications(items);
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // With no rows, the list stays empty and the tv_no_data message is shown instead.
            if (items.size() > 0) {
                adapter.notifyDataSetChanged();
            } else {
                findViewById(R.id.tv_no_data).setVisibility(View.VISIBLE);
            }
            // Hidden in both branches, so the spinner stops even when nothing was found.
            findViewById(R.id.player_progressbar).setVisibility(View.GONE);
        }
    }
}
