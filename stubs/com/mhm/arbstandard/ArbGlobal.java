// Stand-in for the maker's ArbGlobal: keeps the app's messages for the diagnostics dialog and shows messages as toasts.
package com.mhm.arbstandard;

import android.app.Activity;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

public class ArbGlobal {

    public static int indexRunApp = 0;
    public static final List<String> messages = new ArrayList<>();

    public static synchronized void addMes(String mes) {
        messages.add(mes);
    }

    public static void addError(String code, Exception e) {
        addMes("Error " + code + ": " + e);
    }

    public static void showMes(Activity act, int id) {
        Toast.makeText(act, id, Toast.LENGTH_LONG).show();
    }

    public static String correctWordEnglish(String text) {
        return text.isEmpty() ? text : text.substring(0, 1).toUpperCase() + text.substring(1);
    }
}
