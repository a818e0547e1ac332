/*
 * Tests how CompanyLogoHelper fills the four logo slots of a home row from a bean's
 * comma-separated company and product ids, and where each slot leads. SettingActivity serves only
 * as a host Activity and the source of the inflater. With companies 4 to 8, the first three slots
 * show company logos and the fourth shows "more". Slot i opens product index i, and "more" opens a
 * dialog listing every company. Binding again with other ids checks that companies without a logo
 * are skipped, slots are hidden, and an empty id list hides the whole find-medicine block.
 */
package hindi.remedies.home.homeremedies.adapter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import hindi.remedies.home.homeremedies.AppTest;
import hindi.remedies.home.homeremedies.activity.SettingActivity;
import hindi.remedies.home.homeremedies.bean.HomeBean;

import homeopathic.se.rogo.ka.ilaj.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

public class CompanyLogoHelperTest extends AppTest {
    @Test
    public void slotsFallThroughAndOpenTheirProducts() throws Exception {
        Activity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        View view = activity.getLayoutInflater().inflate(R.layout.item_home, null);
        // The same helper is reused for every bind below, as a recycled row would reuse it.
        CompanyLogoHelper helper = new CompanyLogoHelper(activity, view, "", false);
        HomeBean bean = new HomeBean();
        bean.setCompanyId("4,5,6,7,8");
        bean.setProductsId("1,2,3,4,5");
        helper.bind(bean);
        int[] icons = {R.id.item_iv_first, R.id.item_iv_second, R.id.item_iv_third, R.id.item_iv_fourth};
        int[] logos = {R.drawable.patanjali, R.drawable.dabur, R.drawable.baidyanath, R.drawable.more};
        // Slots 0 to 2 hold the logos of companies 4, 5 and 6; slot 3 holds the "more" icon.
        for (int i = 0; i < 4; i++) {
            assertEquals(logos[i], shadowOf(((ImageView) view.findViewById(icons[i])).getDrawable()).getCreatedFromResId());
        }
        // The third slot opens product index 2, the second 1, the first 0.
        for (int i = 0; i < 3; i++) {
            view.findViewById(icons[i]).performClick();
            assertEquals("" + (i + 1), shadowOf(activity).getNextStartedActivity().getStringExtra("data"));
        }
        // "more" lists every company; a row opens its product.
        view.findViewById(R.id.item_iv_fourth).performClick();
        // The dialog's list is filled through posts, so the looper runs before its rows are read.
        ShadowLooper.idleMainLooper();
        RecyclerView list = ShadowDialog.getLatestDialog().findViewById(R.id.itemsRecyclerView);
        assertEquals(5, list.getAdapter().getItemCount());
        // Row 3 is company 7, and it opens the product at the same index: "4".
        list.getChildAt(3).performClick();
        assertEquals("4", shadowOf(activity).getNextStartedActivity().getStringExtra("data"));
        // Next item: 99 has no logo (skipped); earlier icons cleared.
        bean.setCompanyId("99,8");
        // With 99 skipped, the checks expect slot 0 hidden, slot 1 shown, and no "more" slot.
        helper.bind(bean);
        assertEquals(View.GONE, view.findViewById(icons[0]).getVisibility());
        assertEquals(View.VISIBLE, view.findViewById(icons[1]).getVisibility());
        assertEquals(View.GONE, view.findViewById(icons[3]).getVisibility());
        bean.setCompanyId("");
        helper.bind(bean);
        // With no companies at all, the whole find-medicine block is hidden.
        assertEquals(View.GONE, view.findViewById(R.id.item_rl_find_med).getVisibility());
        // "more" with an empty entry and a company with no name still lists every row.
        bean.setCompanyId("4,,99,5,6");
        helper.bind(bean);
        view.findViewById(R.id.item_iv_fourth).performClick();
        ShadowLooper.idleMainLooper();
        list = ShadowDialog.getLatestDialog().findViewById(R.id.itemsRecyclerView);
        // All five entries get a laid-out row, including the empty one and company 99.
        assertEquals(5, list.getChildCount());
    }
}
