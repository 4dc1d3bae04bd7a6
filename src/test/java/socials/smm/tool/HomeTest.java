package socials.smm.tool;

import android.view.View;

import org.junit.Test;
import org.robolectric.Robolectric;

import socials.smm.tool.followers.HomeActivity;
import socials.smm.tool.utils.SingleTon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

public class HomeTest extends StandInTest {
    @Test
    public void homeShowsItsTilesAndTheOldCategoriesArrive() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        assertEquals(View.VISIBLE, home.findViewById(R.id.like).getVisibility());
        assertNotNull(SingleTon.device_id);
        waitFor(() -> SingleTon.data_array.size() > 0);
    }
}
