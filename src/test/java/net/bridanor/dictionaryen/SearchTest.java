/*
 * Drives searches through the box and checks the answer list both ways. An English word gives
 * Arabic rows aligned right without speak buttons and is spoken; an Arabic word gives English rows
 * with speak buttons. An unknown word opens a suggestion dialog whose rows search again, or gives
 * a not-found toast when nothing is suggested or spelling is off. CorrectTable and
 * CorrectDictionary are also called directly, and the box's clear icon and newline handling are
 * checked.
 */
package net.bridanor.dictionaryen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTextToSpeech;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class SearchTest extends AppTest {

    @Test
    public void englishWordListsItsArabicTranslationsAndIsSpoken() throws Exception {
        Main main = start();
        // The spaces around the word and its mixed case are expected to be dropped, since it is
        // spoken as House.
        search(main, "  hOUSE ");
        ListView list = main.findViewById(R.id.listAnswer);
        // Compared as sets, so the order of the two translations does not matter.
        assertEquals(Set.of("بيت", "منزل"), Set.copyOf(rows(list, R.id.textWord)));
        View row = list.getAdapter().getView(0, null, list);
        // Only the RIGHT bit of the gravity is compared, so other gravity flags on the row do not
        // matter.
        assertEquals(Gravity.RIGHT, ((TextView) row.findViewById(R.id.textWord)).getGravity() & Gravity.RIGHT);
        assertEquals(View.GONE, row.findViewById(R.id.buttonSpeak).getVisibility());
        assertEquals("House", shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getLastSpokenText());
    }

    @Test
    public void arabicWordTypedWithBareAlefListsItsEnglishWords() throws Exception {
        Main main = start();
        main.editInput.setText("ارض");
        // Calls the search button's handler directly with a null view, not the keyboard action
        // search() uses.
        main.clickSearch(null);
        ListView list = main.findViewById(R.id.listAnswer);
        assertEquals(Set.of("Earth", "Land"), Set.copyOf(rows(list, R.id.textWord)));
        assertEquals(View.VISIBLE, list.getAdapter().getView(0, null, list).findViewById(R.id.buttonSpeak).getVisibility());
    }

    @Test
    public void unknownWordOffersSuggestionsAndAClickSearchesOne() throws Exception {
        Main main = start();
        search(main, "bok");
        Dialog dialog = ShadowDialog.getLatestDialog();
        ListView list = dialog.findViewById(R.id.listPreview);
        List<String> suggestions = rows(list, R.id.textWord);
        // The suggestion is found by its text, not its position, so the test holds whatever order
        // the suggestions come in.
        int book = suggestions.indexOf("Book");
        list.getAdapter().getView(book, null, list).findViewById(R.id.layoutWord).performClick();
        assertEquals("Book", main.editInput.getText().toString());
        assertFalse(dialog.isShowing());
        assertEquals(List.of("كتاب"), rows(main.findViewById(R.id.listAnswer), R.id.textWord));
    }

    @Test
    public void notFoundWithNoSuggestionOrWithSpellingOff() throws Exception {
        Main main = start();
        search(main, "zzzzqx");
        assertEquals(main.getString(R.string.arb_not_found), toast());
        // Kept so the next search can be shown to open no new dialog.
        Dialog before = ShadowDialog.getLatestDialog();
        Setting.IsSpelling = false;
        search(main, "bok");
        // With IsSpelling off, "bok" opens no suggestion dialog, and each of the two searches
        // leaves one toast.
        assertEquals(before, ShadowDialog.getLatestDialog());
        assertEquals(2, shadowOf(main.getApplication()).getShownToasts().size());
    }

    /**
     * Collects the words of a correction result and skips the array's null slots.
     */
    private static List<String> words(Global.TWord[] result) {
        List<String> words = new ArrayList<>();
        for (Global.TWord w : result) if (w != null) words.add(w.word);
        return words;
    }

    @Test
    public void suggestionStagesOfCorrectTable() throws Exception {
        // start() runs first so the dictionary is open before the static calls read it.
        start();
        // The inputs differ in kind: Boo is a prefix of both results, Motxer has one letter
        // changed, Studt lacks letters, Teaxx has only its first three letters right, and Qqoolqq
        // shares only its middle with School.
        assertEquals(List.of("Book", "Books"), words(Global.CorrectTable("Latin", "Boo", true)));
        assertEquals(List.of("Mother"), words(Global.CorrectTable("Latin", "Motxer", true)));
        assertEquals(List.of("Student"), words(Global.CorrectTable("Latin", "Studt", true)));
        assertEquals(List.of("Teacher"), words(Global.CorrectTable("Latin", "Teaxx", true)));
        assertEquals(List.of("School"), words(Global.CorrectTable("Latin", "Qqoolqq", true)));
        assertTrue(words(Global.CorrectDictionary("كتابة")).contains("كتاب"));
        // isRightCorrect is expected true after the Arabic call, the last one made.
        assertTrue(Global.isRightCorrect);
    }

    @Test
    public void searchBoxClearIconAndPastedNewline() throws Exception {
        Main main = start();
        DictionaryEdit edit = (DictionaryEdit) main.editInput;
        assertNull(edit.getCompoundDrawables()[2]);
        // A newline at the end of the set text is expected to be dropped, and text in the box
        // shows the clear icon as the right compound drawable.
        edit.setText("book\n");
        assertEquals("book", edit.getText().toString());
        assertTrue(edit.getCompoundDrawables()[2] != null);
        // An ACTION_UP at x equal to the view's width lands on the right edge, where the clear
        // icon sits; it is expected to empty the box and remove the icon.
        edit.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, edit.getWidth(), 1, 0));
        assertEquals("", edit.getText().toString());
        assertNull(edit.getCompoundDrawables()[2]);
    }
}
