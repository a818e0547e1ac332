/*
 * Shows HomeBean items as RecyclerView rows on top of a native-ad list adapter. Binding fills each
 * row with title, update time, category label and image, dims rows already read with an overlay,
 * and rebinds the row's company-logo strip. Binding near the end of the list asks the
 * LoadMoreListener for more items, and a tap on a row's upper area reports its bound position to
 * the OnItemClickListener. Each holder's logo strip reads source and hideCompanies when the holder
 * is created, so set them before the list is first laid out.
 */
package hindi.remedies.home.homeremedies.adapter;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.adssdk.adapter.NativeAdsListAdapter;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import hindi.remedies.home.homeremedies.RemedyApplication;
import hindi.remedies.home.homeremedies.bean.HomeBean;
import hindi.remedies.home.homeremedies.helpers.AppUtils;
import hindi.remedies.home.homeremedies.helpers.BrandLogos;
import hindi.remedies.home.homeremedies.helpers.StringUtils;

import homeopathic.se.rogo.ka.ilaj.R;

import java.util.ArrayList;
import java.util.HashMap;

public class HomeListAdapter extends NativeAdsListAdapter {

    private ArrayList<HomeBean> items;
    private OnItemClickListener listener;
    private LoadMoreListener loadMoreListener;
    private Picasso picasso;
    private String source;
    /**
     * Read in two places: by each new holder's CompanyLogoHelper, and at bind time when building
     * the image URL.
     */
    private boolean hideCompanies = false;
    private HashMap<Integer, String> categoryNames;
    private Activity activity;

    public void setHideCompanies(boolean hideCompanies) {
        this.hideCompanies = hideCompanies;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public HomeListAdapter(ArrayList<HomeBean> items, OnItemClickListener listener, LoadMoreListener loadMoreListener, boolean hideCompanies, Activity context){
        super(context, items, R.layout.native_list_ad_app_install, null);
        this.items = items;
        this.listener = listener;
        this.hideCompanies = hideCompanies;
        this.loadMoreListener = loadMoreListener;
        picasso = RemedyApplication.getInstance().picasso;
        categoryNames = BrandLogos.getInstance().getCategoryNames();
        activity = context;
    }

    @Override
    protected void onAbstractBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Only HomeViewHolder rows are filled; the load-more check below runs for every holder
        // type.
        if(holder instanceof  HomeViewHolder){
            HomeViewHolder viewHolder = (HomeViewHolder) holder;
            HomeBean bean = items.get(position);
            viewHolder.position = position;
            viewHolder.titleView.setText(bean.getTitle());
            viewHolder.descView.setText(bean.getupdated_at());
            String categoryName = "";
            // A null or empty category id leaves the name empty; any other id must parse as an
            // int. An unmapped id yields null, which also hides the label.
            if(bean.getCategoryId() != null && !bean.getCategoryId().equalsIgnoreCase("")) {
                categoryName = categoryNames.get(Integer.parseInt(bean.getCategoryId()));
            }
            if(StringUtils.isNullOrEmpty(categoryName)){
                viewHolder.categoryView.setVisibility(View.GONE);
            } else {
                viewHolder.categoryView.setVisibility(View.VISIBLE);
                viewHolder.categoryView.setText(categoryName.trim());
            }
            if(StringUtils.isNullOrEmpty(bean.getImage())){
                // With no image URL the row uses a drawable whose name the database stores for the
                // category, or the small placeholder if no name is stored.
                String image = RemedyApplication.getInstance().getDatabase().getImageName(items.get(position).getCategoryId());
                if (StringUtils.isNullOrEmpty(image)) {
                    viewHolder.imageView.setImageResource(R.drawable.place_holder);
                } else {
                    String drawableName = "@drawable/" + image;
                    // getIdentifier resolves "@drawable/<name>" in this app's package, so the
                    // stored name must match a drawable there.
                    int resourceId = activity.getResources().getIdentifier(drawableName, null, activity.getPackageName());
                    Drawable drawable = activity.getResources().getDrawable(resourceId);


                    viewHolder.imageView.setImageDrawable(drawable);
                }
            } else {
                RequestCreator requestCreator = picasso.load(AppUtils.getImageUrl(bean, hideCompanies));
                requestCreator.placeholder(R.drawable.place_holder);
                requestCreator.into(viewHolder.imageView);
            }
            if(bean.isRead()){
                viewHolder.transparentView.setVisibility(View.VISIBLE);
                // The overlay takes the main layout's layout params so it covers the same area.
                viewHolder.transparentView.setLayoutParams(viewHolder.mainLayout.getLayoutParams());
            } else {
                viewHolder.transparentView.setVisibility(View.GONE);
            }
            // The helper was created with the holder and is rebound here, which clears logos left
            // from the previous item.
            viewHolder.companyHelper.bind(bean);
        }
        // Request more items when the last real item is bound; a trailing item of model 1 is skipped
        int addCount = 1;
        // With 20 items whose last has model 1, addCount is 2 and loading starts when position 18
        // binds; otherwise it starts at position 19. It fires on every bind of that position, so
        // the listener sees repeats when the row is rebound.
        if(items.get(items.size() - 1).getModelId() == 1) addCount = 2;
        if (loadMoreListener != null && position == items.size() - addCount) {
            loadMoreListener.onLoadMore();
        }
    }

    @Override
    protected RecyclerView.ViewHolder onAbstractCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home, parent, false);
        return new HomeViewHolder(view, listener);
    }

    class HomeViewHolder
            extends RecyclerView.ViewHolder
            implements View.OnClickListener {
        OnItemClickListener listener;
        TextView titleView, categoryView, descView;
        int position;
        ImageView imageView;
        View mainLayout, transparentView;
        CompanyLogoHelper companyHelper;

        HomeViewHolder(View view, OnItemClickListener listener){
            super(view);
            this.listener = listener;
            mainLayout = view.findViewById(R.id.ll_main_view);
            transparentView = view.findViewById(R.id.view_trans);
            titleView = view.findViewById(R.id.item_tv_title);
            categoryView = view.findViewById(R.id.item_tv_category);
            descView = view.findViewById(R.id.item_tv_desc);
            imageView = view.findViewById(R.id.item_iv_main);
            view.findViewById(R.id.rl_upper_content).setOnClickListener(this);
            // Takes the adapter's source and hideCompanies as they are at this moment; later
            // setter calls reach only holders created afterwards.
            companyHelper = new CompanyLogoHelper(activity, view, source, hideCompanies);
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()){
                case R.id.rl_upper_content:
                    // Reports the position saved at the last bind.
                    listener.onItemClick(position);
                    break;
            }
        }
    }

    public interface OnItemClickListener{
        void onItemClick(int position);
    }

    public interface LoadMoreListener{
        void onLoadMore();
    }
}
