/*
 * Checks the six rows of the menu opened from linearMenu and what each starts or shows, and the
 * diagnostics dialog a long press on either activity's title opens.
 */
package net.bridanor.dictionaryen;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

public class MenuTest extends AppTest {

    /**
     * Opens the menu anew, clicks one row by index and idles so the row's posted work runs.
     * Reopening matters because a row such as About leaves its own alert dialog as the latest one.
     */
    private static void menuRow(Main main, int row) {
        main.findViewById(R.id.linearMenu).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(row);
        idle();
    }

    @Test
    public void menuRowsOpenSettingsStoreShareAboutAndExit() throws Exception {
        Main main = start();
        main.findViewById(R.id.linearMenu).performClick();
        assertArrayEquals(new CharSequence[] {"Favourites", "Settings", "Rate the app", "Share the app", "About", "Exit"},
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getItems());
        // Row 0, Favourites, is not clicked here; Settings is expected to start the Setting
        // activity.
        menuRow(main, 1);
        assertEquals(Setting.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // Rate the app is expected to start a VIEW intent whose data ends with the app's package
        // id.
        menuRow(main, 2);
        Intent rate = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertTrue(rate.getDataString().endsWith("id=net.bridanor.dictionaryen"));
        menuRow(main, 3);
        // The started intent carries the share intent in EXTRA_INTENT, as a chooser does, so the
        // shared text is read from there.
        Intent share = shadowOf(main).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith("English Arabic Dictionary\n"));
        menuRow(main, 4);
        assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().contains("20.0.8.26"));
        // Exit is expected to finish Main.
        menuRow(main, 5);
        assertTrue(main.isFinishing());
    }

    @Test
    public void longPressOnATitleShowsTheDiagnosticsWithTheDictionaryCounts() throws Exception {
        Main main = start();
        main.findViewById(R.id.textTitle).performLongClick();
        // 31 is the Latin table's row count after the first start, the same number StartTest
        // checks.
        assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().contains("Latin: 31"));
        Setting setting = Robolectric.buildActivity(Setting.class).setup().get();
        setting.findViewById(R.id.textTitle).performLongClick();
        // The Setting activity's title also answers a long press, with a dialog reporting a
        // Relation AR Not count of 0.
        assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().contains("Relation AR Not: 0"));
    }
}
