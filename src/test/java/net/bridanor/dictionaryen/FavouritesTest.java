/*
 * Exercises the favourites star. A click stores the shown word and turns the icon to but_fav_true.
 * A second Main lists the stored words newest first in a dialog, where picking a row searches it
 * and closes the dialog, and a further star click turns the icon off. The second test covers an
 * empty box, no favourites and a box edited after a search.
 */
package net.bridanor.dictionaryen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.widget.ImageView;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

public class FavouritesTest extends AppTest {

    /**
     * Reads the resource id the star's drawable was created from, as Robolectric records it, so
     * the true and false icons can be told apart.
     */
    private static int icon(Main main) {
        return shadowOf(((ImageView) main.findViewById(R.id.imageFav)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void favouritesAreStoredListedNewestFirstAndToggledOff() throws Exception {
        Main main = start();
        search(main, "book");
        main.findViewById(R.id.imageFav).performClick();
        assertEquals(R.drawable.but_fav_true, icon(main));
        search(main, "نار");
        main.findViewById(R.id.imageFav).performClick();

        // A fresh Main is built without start(), so the listed favourites must come from state
        // that outlives the first activity's views.
        Main next = Robolectric.buildActivity(Main.class).setup().get();
        next.findViewById(R.id.imageShowFav).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ListView list = dialog.findViewById(R.id.listPreview);
        // Book, stored first, is row index 1, and it is expected capitalised though "book" was
        // typed.
        assertEquals(List.of("نار", "Book"), rows(list, R.id.textWord));
        list.getAdapter().getView(1, null, list).findViewById(R.id.layoutWord).performClick();
        assertEquals("Book", next.editInput.getText().toString());
        assertFalse(dialog.isShowing());
        assertEquals(R.drawable.but_fav_true, icon(next));
        next.findViewById(R.id.imageFav).performClick();
        assertEquals(R.drawable.but_fav_false, icon(next));
    }

    @Test
    public void emptyBoxNoFavouritesAndAnEditedBox() throws Exception {
        Main main = start();
        main.findViewById(R.id.imageShowFav).performClick();
        assertEquals(main.getString(R.string.arb_there_no_favorite), toast());
        main.findViewById(R.id.imageFav).performClick();
        assertEquals(main.getString(R.string.please_make_sure_entered_word), toast());
        search(main, "book");
        // With the box changed after the search, the star click is expected to leave the answer
        // list with a single Arabic row that is not book's, and the star off.
        main.editInput.setText("night");
        main.findViewById(R.id.imageFav).performClick();
        assertEquals(List.of("ليل"), rows(main.findViewById(R.id.listAnswer), R.id.textWord));
        assertEquals(R.drawable.but_fav_false, icon(main));
        // An empty search keeps the star off as well.
        search(main, "");
        assertEquals(R.drawable.but_fav_false, icon(main));
    }
}
