// Stand-in for the maker's ArbDeveloper: reads the developer ad option (test ads), off unless set.
package com.mhm.arbstandard;

import android.app.Activity;
import android.content.Context;

public class ArbDeveloper {

    public static boolean isAds = false;

    public static void reloadDeveloperOption(Activity act) {
        isAds = act.getSharedPreferences("ArbDeveloper", Context.MODE_PRIVATE).getBoolean("isAds", false);
    }
}
