/*
 * Keeps user options in static fields shared across the app and stores them in SharedPreferences
 * under TypeApp.appName. reloadRegister reads each key back, falling back to the current field
 * value, and saveRegistry writes the same keys. Both copy Rate to the main activity's speech rate,
 * so Global.act must already be set. As a screen, it fills its controls from the statics in load
 * and writes them back in saveSetting from finish, so any exit through finish saves. Static
 * helpers also count app starts, store the version and map the text-size index to a platform
 * style.
 */
package net.bridanor.dictionaryen;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.SeekBar;
import android.widget.TabHost;
import android.widget.TextView;

import com.mhm.arbactivity.ArbBaseActivity;
import com.mhm.arbactivity.ArbCompatActivity;

public class Setting extends ArbBaseActivity {

    /**
     * Defaults last until reloadRegister loads stored values; IndexSize 0, 1 and 2 mean small,
     * medium and large text.
     */
    public static String Version = "";
    public static int IndexSize = 1;
    public static boolean IsSpelling = true;
    public static boolean IsSpeak = true;
    public static int Rate = 10;
    public static boolean isStartHelp = true;
    private CheckBox checkIsSpelling;
    private CheckBox checkIsSpeak;
    private RadioButton radioFontSmall;
    private RadioButton radioFontMedium;
    private RadioButton radioFontLarge;
    private SeekBar seekRate;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            setContentView(R.layout.setting);
            setTitle(R.string.arb_setting);
            TextView tview = (TextView)findViewById(R.id.textTitle);
            tview.setOnLongClickListener(new ArbCompatActivity.show_mes_dialog());
            checkIsSpelling = (CheckBox)findViewById(R.id.checkSpelling);
            checkIsSpeak = (CheckBox)findViewById(R.id.checkSpeak);
            radioFontSmall = (RadioButton)findViewById(R.id.radioFontSmall);
            radioFontMedium = (RadioButton)findViewById(R.id.radioFontMedium);
            radioFontLarge = (RadioButton)findViewById(R.id.radioFontLarge);
            seekRate = (SeekBar)findViewById(R.id.seekRate);
            load();
        } catch (Exception e) {
            Global.addError(Meg.Error011, e);
        }
    }

    public static void reloadRegister(Activity act) {
        try {
            // Each getter falls back to the field's current value, so a key that was never saved
            // keeps its default.
            SharedPreferences prefs = act.getSharedPreferences(TypeApp.appName, MODE_PRIVATE);
            Version = prefs.getString("Version",Version);
            IsSpelling = prefs.getBoolean("IsSpelling", IsSpelling);
            IsSpeak = prefs.getBoolean("IsSpeak", IsSpeak);
            Rate = prefs.getInt("Rate", Rate);
            Global.indexRunApp = prefs.getInt("indexRunApp", Global.indexRunApp);
            IndexSize = prefs.getInt("IndexSize", IndexSize);
            isStartHelp = prefs.getBoolean("isStartHelp", isStartHelp);
            // Keeps the main activity's speaking rate in step with the stored Rate.
            Global.act.rateSpeak = Rate;
        } catch (Exception e) {
            Global.addError(Meg.Error012, e);
        }
    }

    private static boolean saveRegistry() {
        try {
            SharedPreferences.Editor editor = Global.act.getSharedPreferences(TypeApp.appName, MODE_PRIVATE).edit();
            editor.putString("Version",Version);
            editor.putBoolean("IsSpelling", IsSpelling);
            editor.putBoolean("IsSpeak", IsSpeak);
            editor.putInt("Rate", Rate);
            editor.putInt("indexRunApp", Global.indexRunApp);
            editor.putInt("IndexSize", IndexSize);
            editor.putBoolean("isStartHelp", isStartHelp);
            // commit writes synchronously; the method returns true even if writing threw.
            editor.commit();
            Global.act.rateSpeak = Rate;
        } catch (Exception e) {
            Global.addError(Meg.Error013, e);
        }
        return true;
    }

    public void clickDownloadSpeech(View view) {
        // Delegates to the main activity held in Global.act.
        Global.act.downloadSpeech();
    }

    public void clickLearnSpeech(View view) {
        // Opens an external video page in whichever app handles the view intent.
        Intent browse = new Intent( Intent.ACTION_VIEW, Uri.parse("https://www.youtube.com/watch?v=JkWJIOpBmJE"));
        startActivity(browse);
    }


    /**
     * Paints every tab black and then the selected one blue; call it after each tab change to move
     * the highlight.
     */
    public static void setTabColor(TabHost tabHost) {
        for(int i=0;i< tabHost.getTabWidget().getChildCount();i++) {
            tabHost.getTabWidget().getChildAt(i).setBackgroundColor(Color.BLACK);
        }
        tabHost.getTabWidget().getChildAt(tabHost.getCurrentTab()).setBackgroundColor(Color.BLUE);
    }

    private void load() {
        try {
            checkIsSpelling.setChecked(IsSpelling);
            checkIsSpeak.setChecked(IsSpeak);
            // Exactly one button is checked for 0, 1 or 2; any other stored IndexSize leaves all
            // three unchecked.
            radioFontSmall.setChecked(IndexSize==0);
            radioFontMedium.setChecked(IndexSize==1);
            radioFontLarge.setChecked(IndexSize==2);
            seekRate.setProgress(Rate);
        } catch (Exception e) {
            Global.addError(Meg.Error014, e);
        }
    }

    private boolean saveSetting() {
        try {
            IsSpelling = checkIsSpelling.isChecked();
            IsSpeak = checkIsSpeak.isChecked();
            Rate = seekRate.getProgress();
            // If no size button is checked, IndexSize keeps its previous value.
            if (radioFontSmall.isChecked())
                IndexSize = 0;
            else if (radioFontMedium.isChecked())
                IndexSize = 1;
            else if (radioFontLarge.isChecked())
                IndexSize = 2;
            saveRegistry();
        } catch (Exception e) {
            Global.addError(Meg.Error015, e);
        }
        return true;
    }

    public static void setVersion() {
        // Saves at once, which also writes every other current option.
        Version = Global.versionUpdate;
        Setting.saveRegistry();
    }

    public static void startApp() {
        try {
            // Counts launches and wraps after 10000: a stored 10000 becomes 10001 and is reset to
            // 0. isStartHelp is cleared, so it stays true only before the first start.
            Global.indexRunApp++;
            if (Global.indexRunApp>10000) Global.indexRunApp = 0;
            isStartHelp = false;
            saveRegistry();
        } catch (Exception e) {
            Global.addError(Meg.Error016, e);
        }
    }

    @Override
    public void finish() {
        try {
            // The message and the save both come before super.finish; if anything here throws, the
            // error is logged and super.finish is skipped.
            Global.showMes(R.string.arb_save_setting);
            saveSetting();
            super.finish();
        } catch (Exception e) {
            Global.addError(Meg.Error017, e);
        }
    }

    /**
     * Any IndexSize other than 0 or 2 gives the medium style; for example, a stored 5 shows as
     * medium.
     */
    public static int getSizeText() {
        if (IndexSize==0)
            return android.R.style.TextAppearance_Small;
        else if (IndexSize==2)
            return android.R.style.TextAppearance_Large;
        else
            return android.R.style.TextAppearance_Medium;
    }

    @Override
    public void addBeforeMes() {
        super.addBeforeMes();
        try {
            Global.addMes("Latin: "+Integer.toString(Global.con.getCount("Latin", "")));
            Global.addMes("Arabic: "+Integer.toString(Global.con.getCount("Arabic", "")));
            Global.addMes("Relation: "+Integer.toString(Global.con.getCount("Relation", "")));
            // Integrity counts for the message list: words with no Relation row, Relation rows
            // pointing to missing words, then the longest word in each table.
            Global.addMes("Latin Not: "+Integer.toString(Global.con.getCount("Latin", "ID not in (select LatinID from Relation)")));
            Global.addMes("Arabic Not: "+Integer.toString(Global.con.getCount("Arabic", "ID not in (select ArabicID from Relation)")));
            Global.addMes("Relation EN Not: "+Integer.toString(Global.con.getCount("Relation", "LatinID not in (select ID from Latin)")));
            Global.addMes("Relation AR Not: "+Integer.toString(Global.con.getCount("Relation", "ArabicID not in (select ID from Arabic)")));
            Global.addMes("Max Latin: "+Integer.toString(Global.con.getIntSQL("select Max(LENGTH(word)) as Num from Latin","Num",0)));
            Global.addMes("Max Arabic: "+Integer.toString(Global.con.getIntSQL("select Max(LENGTH(word)) as Num from Arabic","Num",0)));
        } catch (Exception e) {
            Global.addError(Meg.Error016, e);
        }
    }

}
