/*
 * Checks the example and conversation buttons. Each reads the word in the box without a search and
 * shows matching sentences in a preview dialog, with Latin and Arabic text on each row and a speak
 * button. Conversations are expected to match Latin text for an English word and Arabic text for
 * an Arabic one. A word with no examples gives a not-found toast.
 */
package net.bridanor.dictionaryen;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ListView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTextToSpeech;

import java.util.List;

public class SentencesTest extends AppTest {

    /**
     * Reads the preview list of the most recently opened dialog, so the button click has to come
     * before it.
     */
    private static ListView shown() {
        return ShadowDialog.getLatestDialog().findViewById(R.id.listPreview);
    }

    @Test
    public void examplesListTheSentencesHoldingTheWordAndSpeakThem() throws Exception {
        Main main = start();
        main.editInput.setText("Book");
        main.findViewById(R.id.buttonExample).performClick();
        ListView list = shown();
        // Both sentences hold "book" in lower case though Book was typed, so a match is expected
        // to ignore case.
        assertEquals(List.of("This book is on the table.", "I read a book every morning."), rows(list, R.id.textLatin));
        assertEquals("هذا الكتاب على الطاولة.", rows(list, R.id.textArabic).get(0));
        // The speak button of row 1 is expected to speak that row's Latin sentence.
        list.getAdapter().getView(1, null, list).findViewById(R.id.buttonSpeak).performClick();
        assertEquals("I read a book every morning.", shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getLastSpokenText());
    }

    @Test
    public void conversationsMatchLatinTextThenArabicText() throws Exception {
        Main main = start();
        main.editInput.setText("name");
        main.findViewById(R.id.buttonConversation).performClick();
        assertEquals(List.of("What is your name?", "My name is sami."), rows(shown(), R.id.textLatin));
        main.editInput.setText("صباح");
        main.findViewById(R.id.buttonConversation).performClick();
        assertEquals(List.of("Good morning, my friend."), rows(shown(), R.id.textLatin));
        main.editInput.setText("horse");
        main.findViewById(R.id.buttonExample).performClick();
        assertEquals(main.getString(R.string.arb_not_found), toast());
    }
}
