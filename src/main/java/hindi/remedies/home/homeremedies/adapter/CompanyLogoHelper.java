/*
 * Drives a strip of up to four company icons inside a list row or a pager page. bind stores the
 * bean's comma-separated company and product ids, hides all icons, then shows a logo from the
 * BrandLogos map for each of the first three company ids, plus a "more" icon when there are four
 * or more. Tapping a logo opens the product at the same position in the product id list, and the
 * "more" icon opens a dialog listing every company. Clicks and the dialog read the ids saved by
 * bind, so bind must run before either.
 */
package hindi.remedies.home.homeremedies.adapter;

import android.app.Activity;
import android.content.DialogInterface;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import hindi.remedies.home.homeremedies.bean.CategoryBean;
import hindi.remedies.home.homeremedies.bean.HomeBean;
import hindi.remedies.home.homeremedies.helpers.AppUtils;
import hindi.remedies.home.homeremedies.helpers.BrandLogos;
import hindi.remedies.home.homeremedies.helpers.StringUtils;

import homeopathic.se.rogo.ka.ilaj.R;

import java.util.ArrayList;
import java.util.HashMap;

public class CompanyLogoHelper implements View.OnClickListener {
    private View container;
    private ImageView firstIcon, secondIcon, thirdIcon, fourthIcon;
    private Activity activity;
    private String companyIds, productIds;
    /**
     * Logo resource ids keyed by company id; a missing key yields 0, which bind treats as having
     * no logo.
     */
    private SparseIntArray categoryImages;
    private HashMap<Integer, String> categoryNames;
    private String source;
    /**
     * When true, bind hides the whole strip whatever the ids are.
     */
    private boolean hideCompanies;

    public CompanyLogoHelper(Activity activity, View view, String source, boolean hideCompanies){
        this.activity = activity;
        this.source = source;
        this.hideCompanies = hideCompanies;
        categoryImages = BrandLogos.getInstance().getLogoResources();
        categoryNames = BrandLogos.getInstance().getCategoryNames();
        bindViews(view);
    }

    /**
     * One row per company id. An empty id, or one with no entry, gets image 0 and a null name. Ids
     * must be plain integers, with no spaces around the commas.
     */
    private ArrayList<CategoryBean> buildCategories(){
        String[] ids = companyIds.split(",");
        ArrayList<CategoryBean> beans = new ArrayList<>(ids.length);
        for(String id: ids){
            CategoryBean bean = new CategoryBean();
            int key = StringUtils.isNullOrEmpty(id) ? 0 : Integer.parseInt(id);
            bean.setCategoryImage(categoryImages.get(key));
            bean.setCategoryName(categoryNames.get(key));
            beans.add(bean);
        }
        return beans;
    }

    private void bindViews(View view) {
        container = view.findViewById(R.id.item_rl_find_med);
        firstIcon = view.findViewById(R.id.item_iv_first);
        secondIcon = view.findViewById(R.id.item_iv_second);
        thirdIcon = view.findViewById(R.id.item_iv_third);
        fourthIcon = view.findViewById(R.id.item_iv_fourth);
        firstIcon.setOnClickListener(this);
        secondIcon.setOnClickListener(this);
        thirdIcon.setOnClickListener(this);
        fourthIcon.setOnClickListener(this);
    }

    /**
     * Picks the product at the same position as the chosen company, so productIds must hold at
     * least index + 1 entries; a shorter list throws ArrayIndexOutOfBoundsException.
     */
    private void openProduct( int index){
        String[] ids = productIds.split(",");
        AppUtils.openDescription(activity, ids[index], "", true);
    }

    private void showIcon(ImageView imageView, int resourceId){
        imageView.setImageResource(resourceId);
        imageView.setVisibility(View.VISIBLE);
    }

    private void hideIcons(){
        firstIcon.setVisibility(View.GONE);
        secondIcon.setVisibility(View.GONE);
        thirdIcon.setVisibility(View.GONE);
        fourthIcon.setVisibility(View.GONE);
    }

    /**
     * Lists every company id, not just the first three, as logo rows because textMode is false.
     * setHorizontal is set before setAdapter so the holders inflate the horizontal row layout.
     * Tapping row i opens product i.
     */
    public void showProductDialog(){
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        View view = activity.getLayoutInflater().inflate(R.layout.dlg_select_product, null);
        RecyclerView recyclerView = view.findViewById(R.id.itemsRecyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        CategoryAdapter adapter = new CategoryAdapter(activity, buildCategories(), new CategoryAdapter.OnCategoryClickListener() {
            @Override
            public void onCategoryClick(int position) {
                openProduct(position);
            }
        }, false);
        adapter.setHorizontal(true);
        recyclerView.setAdapter(adapter);
        builder.setView(view);
        builder.setPositiveButton("close", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    public void bind(HomeBean bean) {
        this.productIds = bean.getProductsId();
        this.companyIds = bean.getCompanyId();
        // Clears icons left from an earlier bean, so a rebound row does not keep old logos.
        hideIcons();
        if(hideCompanies || StringUtils.isNullOrEmpty(companyIds)){
            container.setVisibility(View.GONE);
        } else {
            container.setVisibility(View.VISIBLE);
            String[] ids = companyIds.split(",");
            int length = ids.length;
            // Caps the count at four. With "3,7,12,9,5" the length becomes 4: the fourth icon
            // shows "more" and the first three show the logos for 3, 7 and 12.
            if(length > 4) length = 4;
            // Falls through so that every lower icon is shown as well
            switch (length){
                case 4:
                    showIcon(fourthIcon, R.drawable.more);
                case 3:
                    // An empty id, or one whose logo is 0, leaves its icon hidden; a non-empty id
                    // must parse as an int.
                    if(!StringUtils.isNullOrEmpty(ids[2]) && categoryImages.get(Integer.parseInt(ids[2])) != 0){
                        showIcon(thirdIcon, categoryImages.get(Integer.parseInt(ids[2])));
                    }
                case 2:
                    if(!StringUtils.isNullOrEmpty(ids[1]) && categoryImages.get(Integer.parseInt(ids[1])) != 0){
                        showIcon(secondIcon, categoryImages.get(Integer.parseInt(ids[1])));
                    }
                case 1:
                    if(!StringUtils.isNullOrEmpty(ids[0]) && categoryImages.get(Integer.parseInt(ids[0])) != 0){
                        showIcon(firstIcon, categoryImages.get(Integer.parseInt(ids[0])));
                    }
                break;
            }
        }
    }

    @Override
    public void onClick(View v) {
        int index = 0;
        // Falls through: third icon opens index 2, second 1, first 0
        switch (v.getId()){
            // The fourth icon is the "more" icon, so it opens the full list rather than a single
            // product.
            case R.id.item_iv_fourth:
                showProductDialog();
                break;
            case R.id.item_iv_third:
                index = 1;
            case R.id.item_iv_second:
                index += 1;
            case R.id.item_iv_first:
                openProduct( index);
                break;
        }
    }
}
