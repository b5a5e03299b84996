/*
 * Runs the dictionary's main screen. It sets up the input box, the favorite icons and the example
 * and conversation buttons, searches the input through Global, and lists the results, offering
 * spelling suggestions when nothing matches. The keyboard search action, clickSearch and
 * button_clicker all lead to executeSearch. executeSearch clears Global.currentID, currentWord and
 * isRightWord before searching, and checkFav and the favorite button later read those fields.
 * showProgram uses editInput, which startSetting assigns, so startSetting has to run first. A
 * medium-rectangle ad is requested in showProgram and handed out through isLoadNative and
 * addNativeAds.
 */
package net.bridanor.dictionaryen;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.mhm.arbactivity.ArbCompatActivity;
import com.mhm.arbadmob.ArbSpeechAdmob;
import com.mhm.arbads.ArbMoreOnline;
import com.mhm.arbstandard.ArbDeveloper;

public class Main extends ArbSpeechAdmob {

    public EditText editInput;
    private ImageView imageFav;
    private ImageView imageShowFav;
    private ListView listWord;

    /**
     * Result buffers that executeSearch and the spelling branch replace with the arrays Global
     * returns, so the size of 100 only matters until the first search.
     */
    private Global.TWord[] wordHold = new Global.TWord[100];
    private Global.TWord[] correctHold = new Global.TWord[100];

    /**
     * Tag values put on the clickable views so one shared button_clicker class can tell which view
     * fired; they must stay distinct from each other.
     */
    private final int searchID=3;
    private final int favID=4;
    private final int showFavID=6;
    private final int exampleID=7;
    private final int conversationID=8;
    private boolean isShowAds=true;

    public AdView nativeAd;
    /**
     * Set to true by the ad listener once loading finishes; isLoadNative refuses the ad while this
     * is false.
     */
    public boolean isLoadNative=false;
    /**
     * Cleared the first time the native ad is approved, so one activity shows it at most once.
     */
    private boolean isShowNativeAds =true;
    /**
     * Counts calls to isLoadNative so that the very first call is always refused.
     */
    private int indexNativeAds=0;

    //Load the activity
    @Override
    public void onCreate(Bundle savedInstanceState) {
        try {
            // Developer options and TypeApp's per-package flags and ad IDs are set before the base
            // class's onCreate, so later hooks find them filled.
            ArbDeveloper.reloadDeveloperOption(this);
            TypeApp.StartTypeApp(this);
            super.onCreate(savedInstanceState);
            setContentView(R.layout.main);
            // More, Setting and others reach the activity through Global.act, so it must be set
            // before they run.
            Global.act=this;
            startTimer(0);
        } catch (Exception e) {
            Global.addError(Meg.Error022, e);
        }
    }

    //Start setting option.
    @Override
    public void startSetting(){
        super.startSetting();
        try {
            editInput = (EditText)findViewById(R.id.editInput);
            editInput.setOnEditorActionListener(new Edit_Search());
            listWord = (ListView)findViewById(R.id.listAnswer);
            imageShowFav = (ImageView)findViewById(R.id.imageShowFav);
            imageShowFav.setTag(showFavID);
            imageShowFav.setOnClickListener(new button_clicker());
            imageFav = (ImageView)findViewById(R.id.imageFav);
            imageFav.setTag(favID);
            imageFav.setOnClickListener(new button_clicker());
            // Packages without favorites hide both the toggle icon and the show-favorites row.
            if (!TypeApp.isFav) {
                imageFav.setVisibility(View.GONE);
                findViewById(R.id.linearShowFav).setVisibility(View.GONE);
            }
            Button buttonExample = (Button)findViewById(R.id.buttonExample);
            buttonExample.setTag(exampleID);
            buttonExample.setOnClickListener(new button_clicker());
            if (!TypeApp.isExample) buttonExample.setVisibility(View.GONE);
            Button buttonConversation = (Button)findViewById(R.id.buttonConversation);
            buttonConversation.setTag(conversationID);
            buttonConversation.setOnClickListener(new button_clicker());
            if (!TypeApp.isConversation) buttonConversation.setVisibility(View.GONE);
            editInput.setText("");
            TextView tview = (TextView)findViewById(R.id.textTitle);
            tview.setOnLongClickListener(new ArbCompatActivity.show_mes_dialog());
        } catch (Exception e) {
            Global.addError(Meg.Error022, e);
        }
    }

    //Reload language.
    @Override
    public void reloadLanguageReg(){
        super.reloadLanguageReg();
        try {
            //Reload setting option.
            Setting.reloadRegister(this);
            //Load example and conversation files.
            More.loadAllFile();
        } catch (Exception e) {
            Global.addError(Meg.Error024, e);
        }
    }

    //Open Connection.
    @Override
    public boolean openConnection(){
        super.openConnection();
        // Returns Global's connection result and ignores what the base class returned.
        return Global.OpenConnection();
    }

    //Show the program.
    @Override
    public void showProgram(){
        super.showProgram();
        try {
            isDoubleClose=true;
            editInput.requestFocus();
            LinearLayout linMenu = (LinearLayout)findViewById(R.id.linearMenu);
            linMenu.setOnClickListener(new menu_click());
            // Counts this launch and saves every current option.
            Setting.startApp();
            //Show our other programs.
            if (ArbMoreOnline.isShowAds())
                new ArbMoreOnline(this, "general_new");

            // The ad is requested here, before any result list asks for it through isLoadNative.
            loadNativeAd();  //Add ads

            reloadSpeechLanguage();

            reloadBanner();
        } catch (Exception e) {
            Global.addError(Meg.Error020, e);
        }
    }

    //Show options menu.
    private void showMenu() {
        // AppMenu.isClose stops a second menu from opening while one is already shown.
        if (AppMenu.isClose) new AppMenu(this);
    }

    //Execute the search word.
    public void executeSearch() {
        try {
            // Clearing shared state first means a blank input leaves currentID at 0, which
            // checkFav and the favorite button treat as no result.
            Global.currentID = 0;
            Global.isRightWord=false;
            Global.currentWord = "";
            String hWord = editInput.getText().toString().trim();
            if (!hWord.equals("")) {
                // currentWord keeps the trimmed text in its typed case; the favorite button
                // compares it with the box to see whether the shown result still matches.
                Global.currentWord = hWord;
                //First character capital.
                hWord = hWord.substring(0, 1).toUpperCase() + hWord.substring(1, hWord.length()).toLowerCase();
                wordHold = Global.executeDictionary(hWord);
                AdapterWord adapter = new AdapterWord(wordHold, true);
                listWord.setAdapter(adapter);
                // A non-null first slot counts as a match and is spoken; otherwise suggestions are
                // tried if the spelling option is on.
                if (hWord.equals("") || wordHold[0] != null) {
                    //Check if the word is correct.
                    if (Global.isRightWord)
                        speakOutMain(hWord, false);
                    else
                        speakOutMain(hWord, true);
                } else {
                    //Show the correct word.
                    if (Setting.IsSpelling) {
                        correctHold = Global.CorrectDictionary(hWord);
                        AdapterWord adapter2 = new AdapterWord(correctHold, true);
                        // Suggestions are titled with the raw box text, not the case-adjusted
                        // hWord.
                        if (correctHold[0] != null)
                            Global.showList(adapter2, editInput.getText().toString());
                        else
                            Global.showMes(R.string.arb_not_found);
                    } else
                        Global.showMes(R.string.arb_not_found);
                }
            }
            // Runs even for a blank input, so the icon returns to its "not favorite" image after
            // the reset above.
            checkFav();  //Check if it is favorite.
        } catch (Exception e) {
            Global.addError(Meg.Error021, e);
        }
    }

    //Check if it is favorite.
    public void checkFav() {
        // The icon starts as "not favorite" and switches only for a positive ID found among
        // favorites; type 1 marks an inexact match, 0 an exact one.
        imageFav.setImageResource(R.drawable.but_fav_false);
        if (Global.currentID > 0) {
            int type = (!Global.isRightWord) ? 1 : 0;
            if (Global.isFAV(Global.currentID,type))
                imageFav.setImageResource(R.drawable.but_fav_true);
        }
    }

    //When clicking on the search button.
    public void clickSearch(View view) {
        executeSearch();
    }

    public void speakOutMain(String text,boolean isCorrect){
        // Speaks only when the package supports speech and the user left it on in Setting.
        if (TypeApp.isSpeak && Setting.IsSpeak) speakOut(text,isCorrect);
    }

    @Override
    public void addBeforeMes() {
        try {
            // Counts the rows of the three dictionary tables for the base class's message list.
            Global.addMes("Latin: "+Integer.toString(Global.con.getCount("Latin", "")));
            Global.addMes("Arabic: "+Integer.toString(Global.con.getCount("Arabic", "")));
            Global.addMes("Relation: "+Integer.toString(Global.con.getCount("Relation", "")));
        } catch (Exception e) {
            Global.addError(Meg.Error030, e);
        }
    }


    /**************************  ADS ************************************/
    private void executeAds(){
    }

    //Handles the show-favorites, favorite and search buttons.
    private class button_clicker implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            try {
                // Every view using this listener must carry an Integer tag; otherwise the cast
                // throws and is logged under Error026.
                int ID = (Integer) v.getTag();
                if (ID == showFavID) {
                    // Show-favorites is handled before the empty-input check, so it works with a
                    // blank box.
                    if (!Global.searchFav())
                        Global.showMes(R.string.arb_there_no_favorite);
                    return;
                }
                String hWord = editInput.getText().toString().trim();
                if (hWord.equals(""))
                    Global.showMes(R.string.please_make_sure_entered_word);
                else {
                    if (ID == searchID) {
                        executeSearch();
                    } else if (ID == favID) {
                        // Toggles only if the last search found something and the box still holds
                        // that word. Example: search "cat", edit to "cats", press favorite: the
                        // texts differ, so "cats" is searched and nothing is saved.
                        if (Global.currentID != 0 && Global.currentWord.equals(hWord)) {
                            // A zero or negative ID has no entry to save, so nothing happens.
                            if (Global.currentID>0) {
                                //Add favorite word to the database.
                                int type = (!Global.isRightWord) ? 1 : 0;
                                Global.setFAV(Global.currentID,type);
                                checkFav();
                            }
                        } else
                            executeSearch();
                        executeAds();
                    } else if (ID == exampleID || ID == conversationID) {
                        // Maps the button's tag to More's set index; the button's caption becomes
                        // the result list's title.
                        int moreID = (ID == exampleID) ? More.exampleID : More.conversationID;
                        if (!More.searchWord(hWord, moreID, ((Button) v).getText().toString()))
                            Global.showMes(R.string.arb_not_found);
                    }
                }
            } catch (Exception e) {
                Global.addError(Meg.Error026, e);
            }
        }
    }

    //Click on the SEARCH button.
    private class Edit_Search implements TextView.OnEditorActionListener {
        @Override
        public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
            try {
                // Consumes only the keyboard's search action; returning false for other actions
                // leaves them to default handling.
                if (i==EditorInfo.IME_ACTION_SEARCH) {
                    executeSearch();
                    return true;
                }
            } catch (Exception e) {
                Global.addError(Meg.Error025, e);
            }
           return false;
        }
    }

    //Click on the options menu.
    private class menu_click implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            showMenu();
        }
    }

    //Open the banner ads.
    private void reloadBanner() {
        // Starts the banner in layoutMainADS with the ID TypeApp chose.
        startAdmob(TypeApp.adsID, R.id.layoutMainADS,true);
    }

    //Download Admob Native Ads.
    private void loadNativeAd() {
        try {
            // Each call builds a new AdView and resets isLoadNative until the listener reports a
            // finished load.
            nativeAd = new AdView(this);
            nativeAd.setAdSize(AdSize.MEDIUM_RECTANGLE);
            nativeAd.setAdUnitId(TypeApp.adsNativeID);
            isLoadNative = false;

            nativeAd.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    try {
                        Global.addMes("Ad loaded. Admob Native!" );
                        isLoadNative = true;
                    } catch (Exception e) {
                        Global.addError(Meg.Error030, e);
                    }
                }
            });

            //ADS Notification.
            nativeAd.getViewTreeObserver().addOnGlobalLayoutListener(
                    new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                        }
                    });
            AdRequest ar = new AdRequest.Builder().build();
            nativeAd.loadAd(ar);
            Global.addMes("loadAdmobNative: " + TypeApp.adsNativeID);
        } catch (Exception e) {
             Global.addError(Meg.Error030, e);
        }
    }

    //Checks whether to show the ads.
    public boolean isLoadNative(int arrayLength) {
        try {
            if (nativeAd == null) return false;
            if (!isShowNativeAds) {
                onDestroyNative(); //Delete Admob Native ad from memory.
                return false;
            }
            indexNativeAds++;
            if (indexNativeAds<=1) return false;
            if (arrayLength<1) return false;
            if (arrayLength>10) return false;
            if (!isLoadNative) return false;
            isShowNativeAds = false;
            return true;
        } catch (Exception e) {
            Global.addError(Meg.Error030, e);
            return false;
        }
    }

    //Add Admob Native Ads.
    public void addNativeAds(LinearLayout linNative){
        try {
            if (nativeAd == null) return;
            linNative.addView(nativeAd);
        } catch (Exception e) {
            Global.addError(Meg.Error030, e);
        }
    }

    @Override
    protected void onDestroy() {
        // Releases the ad before the base class tears the activity down.
        onDestroyNative();
        super.onDestroy();
    }

    /**
     * The field is nulled after destroying, so later isLoadNative and addNativeAds calls see no
     * ad; errors during destroy are ignored.
     */
    protected void onDestroyNative() {
        try {
            if (nativeAd != null) {
                nativeAd.destroy();
                nativeAd = null;
            }
        } catch (Exception e) {}
    }

}
