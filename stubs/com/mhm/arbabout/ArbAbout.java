// Stand-in for the maker's ArbAbout: a dialog with the app's name, its version and its publisher.
package com.mhm.arbabout;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.pm.PackageManager;

import com.mhm.arbstandard.ArbGlobal;

public class ArbAbout {

    public enum TAboutInfo {
        SmartEducation("Smart Education");

        public final String publisher;

        TAboutInfo(String publisher) {
            this.publisher = publisher;
        }
    }

    public ArbAbout(Activity act, TAboutInfo info) {
        String version = "";
        try {
            version = act.getPackageManager().getPackageInfo(act.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            ArbGlobal.addError("about", e);
        }
        new AlertDialog.Builder(act)
                .setTitle(act.getApplicationInfo().loadLabel(act.getPackageManager()))
                .setMessage("Version " + version + "\n" + info.publisher)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }
}
