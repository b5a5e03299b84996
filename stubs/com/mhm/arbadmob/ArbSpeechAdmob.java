// Stand-in for the maker's ArbSpeechAdmob: the app's start-up sequence, speech through Android's
// TextToSpeech, the double Back press that closes the app, and the banner ad (a placeholder AdView).
package com.mhm.arbadmob;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.speech.tts.TextToSpeech;
import android.view.ViewGroup;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.mhm.arbactivity.ArbCompatActivity;
import com.mhm.arbstandard.ArbGlobal;

import java.util.Locale;

public class ArbSpeechAdmob extends ArbCompatActivity {

    public boolean isDoubleClose = false;
    public int rateSpeak = 10;
    private long timeBack = 0;  // until then a second Back press closes
    private TextToSpeech textToSpeech;
    private AdView banner;

    // Runs the start-up steps on the main thread after the delay; the program shows once the connection opens.
    public void startTimer(int delay) {
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            reloadLanguageReg();
            startSetting();
            if (openConnection())
                showProgram();
        }, delay);
    }

    public void reloadLanguageReg() {
        ArbGlobal.addMes("Language: " + Locale.getDefault());
    }

    public void startSetting() {
        ArbGlobal.addMes("startSetting");
    }

    public boolean openConnection() {
        ArbGlobal.addMes("openConnection");
        return true;
    }

    public void showProgram() {
        ArbGlobal.addMes("showProgram");
    }

    public void reloadSpeechLanguage() {
        textToSpeech = new TextToSpeech(this, status -> ArbGlobal.addMes("TextToSpeech: " + status));
    }

    // Speaks in Arabic when isRight, else in English, at rateSpeak tenths of the normal rate.
    public void speakOut(String text, boolean isRight) {
        if (textToSpeech == null) return;
        textToSpeech.setLanguage(isRight ? new Locale("ar") : Locale.ENGLISH);
        textToSpeech.setSpeechRate(rateSpeak / 10f);
        textToSpeech.speak(text, TextToSpeech.QUEUE_FLUSH, null, null);
    }

    public void downloadSpeech() {
        startActivity(new Intent(TextToSpeech.Engine.ACTION_INSTALL_TTS_DATA));
    }

    public void startAdmob(String adUnitId, int layoutId, boolean isBanner) {
        banner = new AdView(this);
        banner.setAdSize(isBanner ? AdSize.BANNER : AdSize.MEDIUM_RECTANGLE);
        banner.setAdUnitId(adUnitId);
        ((ViewGroup) findViewById(layoutId)).addView(banner);
        banner.loadAd(new AdRequest.Builder().build());
    }

    @Override
    public void onBackPressed() {
        if (isDoubleClose && SystemClock.uptimeMillis() > timeBack) {
            timeBack = SystemClock.uptimeMillis() + 2000;
            Toast.makeText(this, "Press Back again to close", Toast.LENGTH_SHORT).show();
        } else
            super.onBackPressed();
    }

    public void closeAll() {
        finish();
    }

    @Override
    protected void onDestroy() {
        if (textToSpeech != null) textToSpeech.shutdown();
        if (banner != null) banner.destroy();
        super.onDestroy();
    }
}
