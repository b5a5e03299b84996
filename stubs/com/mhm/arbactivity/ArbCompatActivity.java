// Stand-in for the maker's ArbCompatActivity: the app's Activity base, with the long-click listener
// that shows the diagnostics dialog of the messages logged so far.
package com.mhm.arbactivity;

import android.app.AlertDialog;
import android.view.View;

import com.mhm.arbstandard.ArbGlobal;

public class ArbCompatActivity extends ArbBaseActivity {

    public static class show_mes_dialog implements View.OnLongClickListener {
        @Override
        public boolean onLongClick(View v) {
            ArbBaseActivity act = (ArbBaseActivity) v.getContext();
            act.addBeforeMes();
            String text;
            synchronized (ArbGlobal.class) {
                text = String.join("\n", ArbGlobal.messages);
            }
            new AlertDialog.Builder(act).setMessage(text).setPositiveButton(android.R.string.ok, null).show();
            return true;
        }
    }
}
