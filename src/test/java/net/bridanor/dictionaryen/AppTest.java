package net.bridanor.dictionaryen;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.inputmethod.EditorInfo;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.mhm.arbstandard.ArbGlobal;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** Starts Main as the launcher does, on a fresh app with the settings' defaults. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    /**
     * Setting's fields and ArbGlobal.messages are static and outlive a test, so each test starts
     * from the defaults.
     */
    @Before
    public void freshSettings() {
        Setting.Version = "";
        Setting.IsSpelling = true;
        Setting.IsSpeak = true;
        Setting.Rate = 10;
        Setting.IndexSize = 1;
        ArbGlobal.messages.clear();
    }

    /**
     * Runs what is queued on the main looper, so posted work ends before the next assertion.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Starts Main and waits until the program shows, the dictionary restored if it must be. */
    static Main start() throws InterruptedException {
        Main main = Robolectric.buildActivity(Main.class).setup().get();
        // Polls for at most 200 × 50 ms = 10 s. The sleep gives other threads time, and idle runs
        // what they post. If isDoubleClose is never set, Main is still returned and later
        // assertions fail.
        for (int i = 0; i < 200 && !main.isDoubleClose; i++) {
            Thread.sleep(50);
            idle();
        }
        return main;
    }

    static void search(Main main, String text) {
        main.editInput.setText(text);
        // Sends the keyboard's search action, as pressing search on the keyboard does.
        main.editInput.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        idle();
    }

    /** The texts of a list's rows, as its adapter shows them. */
    static List<String> rows(ListView list, int textId) {
        List<String> result = new ArrayList<>();
        ListAdapter adapter = list.getAdapter();
        // Builds each row afresh from the adapter, so rows the ListView has not laid out count
        // too.
        for (int i = 0; i < adapter.getCount(); i++)
            result.add(((TextView) adapter.getView(i, null, list).findViewById(textId)).getText().toString());
        return result;
    }

    static String toast() {
        // Idles first so a toast posted to the looper has been shown.
        idle();
        return ShadowToast.getTextOfLatestToast();
    }
}
