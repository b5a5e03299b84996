// Stand-in for the maker's ArbFile: finds the app's resources by name.
package com.mhm.arbstandard;

import android.app.Activity;

public class ArbFile {

    public static int getRawID(Activity act, String name) {
        return fileToID(act, "", name, "raw");
    }

    // An empty package means the app's own.
    public static int fileToID(Activity act, String pack, String name, String type) {
        return act.getResources().getIdentifier(name, type, pack.equals("") ? act.getPackageName() : pack);
    }
}
