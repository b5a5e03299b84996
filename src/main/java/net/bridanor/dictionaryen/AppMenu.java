/*
 * Builds the app's options menu and routes each selection by row id: favourites search, settings
 * screen, rating, sharing, about dialog and exit. startMenu registers the rows in display order,
 * and clickMenu matches the id each row was added with.
 */
package net.bridanor.dictionaryen;

import android.content.Intent;

import com.mhm.arbabout.ArbAbout;
import com.mhm.arbactivity.ArbCompatActivity;
import com.mhm.arbstandard.ArbInternet;
import com.mhm.arbstandard.ArbMenu;

public class AppMenu extends ArbMenu {

    public static boolean isClose = true;

    /**
     * Each id must be distinct, since clickMenu tells rows apart only by these values.
     */
    private final int favID = 2;
    private final int aboutID = 3;
    private final int exitID = 4;
    private final int settingID = 5;
    private final int ratingAppID = 6;
    private final int shareAppID = 8;

    public AppMenu(ArbCompatActivity yourActivity) {
        super(yourActivity);
    }


    @Override
    public void startMenu() {
        addRow(favID, R.string.arb_fav);
        addRow(settingID, R.string.arb_setting);
        addRow(ratingAppID, R.string.arb_rating_app);
        addRow(shareAppID, R.string.arb_share_app);
        addRow(aboutID, R.string.arb_about);
        addRow(exitID, R.string.arb_exit);
    }



    @Override
    public void clickMenu(int id) {
        if (id == favID) {
            // When searchFav returns false, the no-favourites message is shown instead.
            if (!Global.searchFav())
                Global.showMes(R.string.arb_there_no_favorite);
        }
        else if (id == settingID) {
            Intent i = new Intent(Global.act, Setting.class);
            Global.act.startActivity(i);
        }
        else if (id == ratingAppID) {
            ArbInternet.reatingApp(Global.act);
        }
        else if (id == shareAppID) {
            ArbInternet.shareApp(Global.act);
        }
        else if (id == aboutID) {
            new ArbAbout(Global.act, ArbAbout.TAboutInfo.SmartEducation);
        }
        else if (id == exitID) {
            Global.act.closeAll();
        }
    }
}
