/*
 * Shows a list of words where tapping a row runs a search for that word and tapping its speak
 * button reads it aloud, with an optional native ad area under the last row. The constructor
 * copies the given words into a fixed array, keeping each at its original index. getView fills
 * rows from that array and stores the row index as a tag on the clickable views, and the two
 * listeners read that tag back to find the word. Both listeners act through the shared activity in
 * Global.act.
 */
package net.bridanor.dictionaryen;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

public class AdapterWord extends BaseAdapter {

    private Global.TWord[] word = new Global.TWord[1000];
    private int rowCount = 0;
    private boolean isEnableADS = false;


    /**
     * Null entries are skipped but keep their slot, and rowCount becomes the last non-null index
     * plus one: for [a, null, c] it is 3, and row 1 is drawn blank. A non-null entry at index 1000
     * or more throws, the error is logged, and rowCount keeps the value reached before that entry.
     */
    public AdapterWord(Global.TWord[] words, boolean _isEnableADS){
        try {
            isEnableADS = _isEnableADS;
            rowCount = 0;
            for (int i = 0; i < words.length; i++) {
                if (words[i] == null)
                    continue;

                word[i] = new Global.TWord();
                word[i].word = words[i].word;
                word[i].id = words[i].id;
                word[i].isFav = words[i].isFav;
                word[i].isRight = words[i].isRight;
                rowCount = i + 1;
            }
            Global.addMes("rowCount: " + Integer.toString(rowCount));
        }
        catch (Exception e){
            Global.addError(Meg.Error029, e);
        }
    }

    private class WordView {
        TextView textWord;
        LinearLayout layoutWord;
        ImageButton buttonSpeak;
        LinearLayout layoutADS;
    }

    @Override
    public int getCount() {
        return rowCount;
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int i, View view_old, ViewGroup viewGroup) {
        View view = view_old;
        try {
            LayoutInflater inflater = Global.act.getLayoutInflater();
            WordView wordView;

            if (view_old == null){
                wordView = new WordView();
                view = inflater.inflate(R.layout.box_word, null);
                wordView.textWord = (TextView) view.findViewById(R.id.textWord);
                wordView.textWord.setTextAppearance(Global.act, Setting.getSizeText());

                wordView.layoutWord = (LinearLayout) view.findViewById(R.id.layoutWord);
                wordView.layoutWord.setOnClickListener(new word_click());

                wordView.buttonSpeak = (ImageButton) view.findViewById(R.id.buttonSpeak);
                wordView.buttonSpeak.setOnClickListener(new speak_click());

                wordView.layoutADS = (LinearLayout) view.findViewById(R.id.layoutADS);
                // The ad decision is made only when a row is inflated. The ad shows when that row
                // is the last one, ads are enabled and the activity reports a native ad for this
                // row count. A recycled row keeps whatever visibility it was given when first
                // inflated.
                if ((((rowCount - 1) == i) && isEnableADS && Global.act.isLoadNative(rowCount))) {
                    wordView.layoutADS.setVisibility(View.VISIBLE);
                    Global.act.addNativeAds(wordView.layoutADS);
                }
                else {
                    wordView.layoutADS.setVisibility(View.GONE);
                }
                view.setTag(wordView);
            }
            else {
                wordView = (WordView) view.getTag();
            }

            if(word[i] != null) {
                wordView.textWord.setText(word[i].word);
                wordView.layoutWord.setTag(i);
                wordView.buttonSpeak.setTag(i);
                // Right-aligned text and a hidden speak button apply only when both the word's
                // isRight flag and TypeApp.isLanguageRight are true.
                if (word[i].isRight && TypeApp.isLanguageRight){
                    wordView.textWord.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
                    wordView.buttonSpeak.setVisibility(View.GONE);
                }
                else{
                    wordView.textWord.setGravity(Gravity.CENTER_VERTICAL);
                    wordView.buttonSpeak.setVisibility(View.VISIBLE);
                }
            }
            else {
                wordView.textWord.setText("");
                wordView.layoutWord.setTag(null);
                wordView.buttonSpeak.setVisibility(View.GONE);
            }
        }
        catch (Exception e){
            Global.addMes("position: " + Integer.toString(i));
            Global.addError(Meg.Error019, e);
        }
        return view;
    }


    class word_click implements View.OnClickListener{
        @Override
        public void onClick(View view){
            try {
                // Blank rows carry no tag, so a click on them is ignored.
                if(view.getTag() == null)
                    return;

                int position = (int)view.getTag();
                if (word[position] == null)
                    return;

                // The input text is set before executeSearch so the search runs on the tapped
                // word; the list dialog, if one is open, is then closed.
                Global.act.editInput.setText(word[position].word);
                Global.act.executeSearch();
                if (Global.dialogList != null)
                    Global.dialogList.dismiss();
            }
            catch (Exception e) {
                Global.addError(Meg.Error006, e);
            }
        }
    }


    class speak_click implements View.OnClickListener{
        @Override
        public void onClick(View view){
            try {
                int position = (int)view.getTag();
                // The word's isRight flag goes along with the text to the speech method.
                Global.act.speakOutMain(word[position].word, word[position].isRight);
            }
            catch (Exception e) {
                Global.addError(Meg.Error006, e);
            }
        }
    }


}
