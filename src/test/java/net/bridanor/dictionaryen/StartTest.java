/*
 * Checks that the first start restores the dictionary with 31 Latin rows, stores versionUpdate as
 * Setting.Version and closes its dialog, and that a second Main shows the program straight after
 * setup. Back is expected to finish Main only on the second press.
 */
package net.bridanor.dictionaryen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class StartTest extends AppTest {

    @Test
    public void firstStartRestoresTheDictionaryAndNextStartOpensIt() throws Exception {
        Main main = start();
        assertTrue(main.isDoubleClose);
        assertEquals(Global.versionUpdate, Setting.Version);
        assertEquals(31, Global.con.getCount("Latin", ""));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // Built without start()'s wait loop, yet isDoubleClose and a shown input box are expected
        // straight after setup.
        Main next = Robolectric.buildActivity(Main.class).setup().get();
        assertTrue(next.isDoubleClose);
        assertTrue(next.findViewById(R.id.editInput).isShown());
    }

    @Test
    public void backClosesMainOnlyWhenPressedTwice() throws Exception {
        Main main = start();
        // The first press is expected to leave Main open.
        main.onBackPressed();
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }
}
