// Stand-in for the maker's ArbMoreOnline, an online list of the maker's other programs: no such
// catalogue can be reached here, so isShowAds() answers false and nothing is shown.
package com.mhm.arbads;

import android.app.Activity;

public class ArbMoreOnline {

    public static boolean isShowAds() {
        return false;
    }

    public ArbMoreOnline(Activity act, String group) {
    }
}
