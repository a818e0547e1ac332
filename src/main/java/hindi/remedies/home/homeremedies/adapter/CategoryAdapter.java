/*
 * Binds a list of CategoryBean rows into a RecyclerView whose base class also handles native ads.
 * Each row shows the trimmed name and then either the bean's image resource or, in text mode, a
 * colored tile holding the name's first word. The row layout is chosen when a holder is created,
 * so setHorizontal must be called before the adapter is attached. A tapped row reports the
 * position saved at its last bind to the OnCategoryClickListener.
 */
package hindi.remedies.home.homeremedies.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.adssdk.adapter.NativeAdsListAdapter;

import hindi.remedies.home.homeremedies.bean.CategoryBean;

import homeopathic.se.rogo.ka.ilaj.R;

import java.util.ArrayList;
import java.util.Random;

public class CategoryAdapter extends NativeAdsListAdapter {
    /**
     * Tile colors for text mode, as hex strings that Color.parseColor reads.
     */
    private String[] colors = {"#f6be64", "#ed8b67", "#e25169", "#d82b6c", "#a52868", "#732766", "#422463", "#102360", "#245b76", "#38918b", "#4cc7a1"};
    private boolean textMode;
    private OnCategoryClickListener listener;
    private ArrayList<CategoryBean> categories;
    private boolean horizontal;

    public CategoryAdapter(Activity context, ArrayList<CategoryBean> categories, OnCategoryClickListener listener, boolean textMode){
        super(context, categories, R.layout.native_pager_ad_app_install, null);
        this.categories = categories;
        this.listener = listener;
        this.textMode = textMode;
    }

    /**
     * Returns the text before the first space, so "Hair Care" gives "Hair"; a name with no space
     * comes back whole.
     */
    private String firstWord(String source){
        if(source.contains(" ")){
            return source.split(" ")[0];
        }
        return source;
    }

    /**
     * A new Random on each call picks an index from 0 through 9, so a row's tile color can change
     * every time it is rebound.
     */
    private int randomColorIndex(){
        return new Random().nextInt(10);
    }

    public void setHorizontal(boolean horizontal){
        this.horizontal = horizontal;
    }

    @Override
    protected void onAbstractBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Only CategoryViewHolder instances are filled; any other holder type passes through
        // untouched.
        if(holder instanceof  CategoryViewHolder){
            CategoryViewHolder viewHolder = (CategoryViewHolder) holder;
            CategoryBean bean = categories.get(position);
            // Stored so the holder's click handler can report which row was tapped.
            viewHolder.position = position;
            // A company missing from the name map has no name.
            String name = bean.getCategoryName() == null ? "" : bean.getCategoryName();
            viewHolder.titleView.setText(name.trim());
            if(textMode){
                // In text mode the icon is removed and the overlay carries both the color and the
                // word instead.
                viewHolder.iconView.setVisibility(View.GONE);
                viewHolder.overlayView.setBackgroundColor(Color.parseColor(colors[randomColorIndex()]));
                viewHolder.overlayView.setText(firstWord(name));
            } else {
                viewHolder.iconView.setImageResource(bean.getCategoryImage());
            }
        }
    }

    @Override
    protected RecyclerView.ViewHolder onAbstractCreateViewHolder(ViewGroup parent, int viewType) {
        // Read only at creation time, so changing horizontal later affects only holders inflated
        // afterwards.
        int resource = horizontal ? R.layout.item_image_title_horizontal : R.layout.item_grid;
        View view = LayoutInflater.from(parent.getContext()).inflate(resource, parent, false);
        return new CategoryViewHolder(view, listener);
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }

    static class BaseViewHolder extends RecyclerView.ViewHolder {

        public BaseViewHolder(View itemView) {
            super(itemView);
        }
    }

    class CategoryViewHolder extends BaseViewHolder implements View.OnClickListener{
        OnCategoryClickListener listener;
        TextView titleView, overlayView;
        int position;
        ImageView iconView;

        CategoryViewHolder(View view, OnCategoryClickListener listener){
            super(view);
            this.listener = listener;
            titleView = view.findViewById(R.id.item_cat_tv);
            overlayView = view.findViewById(R.id.tv_cat_back);
            iconView = view.findViewById(R.id.item_cat_iv);
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Reports the position from the most recent bind, not a live adapter position.
            listener.onCategoryClick(position);
        }
    }

    public interface OnCategoryClickListener{
        void onCategoryClick(int position);
    }
}
