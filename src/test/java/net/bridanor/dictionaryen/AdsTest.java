/*
 * Checks that start-up puts an AdView into the main ad box, then counts visible ad rows in the
 * answer list across four searches in a row: book gives none, take none, house exactly one and
 * home none.
 */
package net.bridanor.dictionaryen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.google.android.gms.ads.AdView;

import org.junit.Test;

public class AdsTest extends AppTest {

    /**
     * Counts the list rows whose ad layout is VISIBLE; only rows the ListView has laid out are its
     * children, so rows out of view are not counted.
     */
    private static int adRows(Main main) {
        ListView list = main.findViewById(R.id.listAnswer);
        int ads = 0;
        for (int i = 0; i < list.getChildCount(); i++)
            if (list.getChildAt(i).findViewById(R.id.layoutADS).getVisibility() == View.VISIBLE) ads++;
        return ads;
    }

    @Test
    public void resultListShowsTheAdOnceFromTheSecondListOnForOneToTenRows() throws Exception {
        Main main = start();
        assertTrue(((ViewGroup) main.findViewById(R.id.layoutMainADS)).getChildAt(0) instanceof AdView);
        ListView list = main.findViewById(R.id.listAnswer);
        search(main, "book");
        assertEquals(1, list.getChildCount());
        assertEquals(0, adRows(main));
        // The second search gives 11 rows, and even after scrolling to the last one and idling no
        // ad row is expected.
        search(main, "take");
        list.setSelection(10);  // the last of its 11 rows is made too
        idle();
        assertEquals(0, adRows(main));
        // The third search is expected to show exactly one ad row, and the fourth, right after it,
        // none again.
        search(main, "house");
        assertEquals(1, adRows(main));
        search(main, "home");
        assertEquals(0, adRows(main));
    }
}
