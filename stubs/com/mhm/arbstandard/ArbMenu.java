// Stand-in for the maker's ArbMenu: shows the rows that startMenu adds in a list dialog and hands a tap to clickMenu.
package com.mhm.arbstandard;

import android.app.AlertDialog;

import com.mhm.arbactivity.ArbCompatActivity;

import java.util.ArrayList;
import java.util.List;

public abstract class ArbMenu {

    private final List<Integer> ids = new ArrayList<>();
    private final List<String> names = new ArrayList<>();
    private final ArbCompatActivity act;

    public ArbMenu(ArbCompatActivity act) {
        this.act = act;
        startMenu();
        new AlertDialog.Builder(act)
                .setItems(names.toArray(new String[0]), (dialog, which) -> clickMenu(ids.get(which)))
                .show();
    }

    public abstract void startMenu();

    public abstract void clickMenu(int id);

    public void addRow(int id, int stringId) {
        ids.add(id);
        names.add(act.getString(stringId));
    }
}
