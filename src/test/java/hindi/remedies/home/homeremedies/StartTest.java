package hindi.remedies.home.homeremedies;

import static org.junit.Assert.assertEquals;

import androidx.recyclerview.widget.RecyclerView;

import hindi.remedies.home.homeremedies.activity.MainActivity;

import homeopathic.se.rogo.ka.ilaj.R;

import org.junit.Test;
import org.robolectric.Robolectric;

public class StartTest extends AppTest {
    @Test
    public void mainScreenListsMedicineCategories() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = main.findViewById(R.id.itemsRecyclerView);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        assertEquals(7, list.getAdapter().getItemCount());
    }
}
