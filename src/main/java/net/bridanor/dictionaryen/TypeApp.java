/*
 * Sets per-package options at startup. StartTypeApp compares the package name with the English
 * build's name; on a match it sets the preferences name, the Latin language code, both ad unit IDs
 * and the enabled features. Any other package keeps the empty and false defaults. When
 * ArbDeveloper.isAds is set, both ad IDs are then replaced with one fixed unit ID.
 */
package net.bridanor.dictionaryen;

import com.mhm.arbstandard.ArbDeveloper;

public class TypeApp {

    public static String appName = "";  //name of application.
    public static String LangLatin = "";
    public static String adsID = "";  //id ads
    public static String adsNativeID = "";  //id ads
    public static boolean isSpeak=false;
    public static boolean isExample=false;
    public static boolean isConversation=false;
    public static boolean isFav=false;
    public static boolean isLanguageRight=true;


    public static void StartTypeApp(Main act) {
        String packName=act.getPackageName();
        if (packName.equals("net.bridanor.dictionaryen")) {  //english
            appName = "BronzeDictionaryEN";
            LangLatin = "en";
            adsNativeID = adsID = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
            isSpeak=true;
            isExample=true;
            isConversation = true;
            isFav=true;
        }
        if (ArbDeveloper.isAds) adsNativeID = adsID = "ca-app-pub-3940256099942544/6300978111";
    }

}
