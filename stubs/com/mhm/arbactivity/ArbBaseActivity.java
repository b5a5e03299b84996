// Stand-in for the maker's ArbBaseActivity: a plain Activity whose addBeforeMes adds lines to the diagnostics dialog.
package com.mhm.arbactivity;

import android.app.Activity;

import com.mhm.arbstandard.ArbGlobal;

public class ArbBaseActivity extends Activity {

    public void addBeforeMes() {
        ArbGlobal.addMes("Activity: " + getClass().getSimpleName());
    }
}
