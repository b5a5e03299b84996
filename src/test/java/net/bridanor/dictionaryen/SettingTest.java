/*
 * Checks the Setting activity against the static Setting fields. It shows the defaults that
 * freshSettings sets and saves changes when it finishes, and a later Main start reads them back.
 * Search speech is expected to follow the word's language and obey IsSpeak. The two speech buttons
 * are expected to start the voice-data installer and a video page.
 */
package net.bridanor.dictionaryen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.speech.tts.TextToSpeech;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.SeekBar;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowTextToSpeech;

public class SettingTest extends AppTest {

    @Test
    public void settingsAreShownSavedOnBackAndUsedAfterARestart() throws Exception {
        start();
        Setting setting = Robolectric.buildActivity(Setting.class).setup().get();
        CheckBox spelling = setting.findViewById(R.id.checkSpelling);
        assertTrue(spelling.isChecked());
        assertTrue(((CheckBox) setting.findViewById(R.id.checkSpeak)).isChecked());
        assertTrue(((RadioButton) setting.findViewById(R.id.radioFontMedium)).isChecked());
        // The seek bar mirrors Setting.Rate, 10 by default.
        assertEquals(10, ((SeekBar) setting.findViewById(R.id.seekRate)).getProgress());
        spelling.setChecked(false);
        ((RadioButton) setting.findViewById(R.id.radioFontLarge)).setChecked(true);
        ((SeekBar) setting.findViewById(R.id.seekRate)).setProgress(15);
        setting.finish();  // what Back ends in; Robolectric's onBackPressed skips the override
        // Finishing is expected to save and to announce it with the save toast.
        assertEquals(setting.getString(R.string.arb_save_setting), toast());

        // Resetting the static fields to the defaults means the values checked next can only come
        // from what finish() saved.
        freshSettings();
        Main main = start();
        assertFalse(Setting.IsSpelling);
        // The 15 set on the seek bar is expected to reach Main's rateSpeak.
        assertEquals(15, main.rateSpeak);
        // The large font radio is expected to map to the platform's large text appearance.
        assertEquals(android.R.style.TextAppearance_Large, Setting.getSizeText());
        setting = Robolectric.buildActivity(Setting.class).setup().get();
        assertFalse(((CheckBox) setting.findViewById(R.id.checkSpelling)).isChecked());
        assertTrue(((RadioButton) setting.findViewById(R.id.radioFontLarge)).isChecked());
    }

    @Test
    public void searchSpeaksTheWordInItsLanguageUnlessSpeakIsOff() throws Exception {
        Main main = start();
        search(main, "نار");
        ShadowTextToSpeech speech = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance());
        assertEquals("نار", speech.getLastSpokenText());
        // An Arabic word is expected to be spoken with an ar locale.
        assertEquals("ar", speech.getCurrentLanguage().getLanguage());

        Setting.IsSpeak = false;
        // Clearing the last spoken text lets the null check below show that nothing was spoken
        // once IsSpeak was off.
        speech.clearLastSpokenText();
        search(main, "كتاب");
        ListView list = main.findViewById(R.id.listAnswer);
        // Even the row's own speak button is expected to stay silent while IsSpeak is false.
        list.getAdapter().getView(0, null, list).findViewById(R.id.buttonSpeak).performClick();
        assertNull(speech.getLastSpokenText());
    }

    @Test
    public void speechButtonsOpenTheVoiceInstallerAndTheVideo() throws Exception {
        start();
        Setting setting = Robolectric.buildActivity(Setting.class).setup().get();
        setting.clickDownloadSpeech(null);
        // The installer intent is read from the shadow of whatever activity Global.act holds, not
        // from the Setting activity.
        assertEquals(TextToSpeech.Engine.ACTION_INSTALL_TTS_DATA, shadowOf(Global.act).getNextStartedActivity().getAction());
        setting.clickLearnSpeech(null);
        // The learn button is expected to open a page on the video site's host.
        assertEquals("www.youtube.com", shadowOf(setting).getNextStartedActivity().getData().getHost());
    }
}
