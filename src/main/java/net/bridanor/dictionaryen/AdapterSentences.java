/*
 * Feeds a list view with pairs of Latin-script and Arabic sentences, each row showing both texts
 * and a speak button. The constructor copies up to 100 pairs into fixed arrays and sets the row
 * count. getView builds or reuses a row, and the row index stored on the speak button lets
 * speak_click pass the matching Latin text to the activity's speech method. Failures in each step
 * are logged through Global.addError rather than thrown.
 */
package net.bridanor.dictionaryen;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.TextView;

public class AdapterSentences extends BaseAdapter {

    private int rowCount = 0;

    private String[] wordLatin = new String[100];
    private String[] wordArabic = new String[100];

    /**
     * Both source arrays must hold at least 100 entries, since the loop runs over the full fixed
     * length; a shorter array throws, the error is logged and rowCount keeps its value of 0, so
     * the list shows no rows.
     */
    public AdapterSentences(String[] _wordLatin, String[] _wordArabic, int _rowCount){
        try {
            for (int i=0; i<wordLatin.length; i++){
                wordLatin[i] = _wordLatin[i];
                wordArabic[i] = _wordArabic[i];
            }
            rowCount = _rowCount;
        }
        catch (Exception e){
            Global.addError(Meg.Error001, e);
        }
    }

    /**
     * Holder kept as the row view's tag so a recycled row skips the findViewById lookups.
     */
    private class WordView {
        TextView textLatin;
        TextView textArabic;
        ImageButton buttonSpeak;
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

            // A null old view means there is no row to recycle, so one is inflated, styled and
            // given its click listener once; recycled rows reuse all of that.
            if (view_old == null){
                wordView = new WordView();
                view = inflater.inflate(R.layout.box_sentences, null);
                wordView.textLatin = (TextView) view.findViewById(R.id.textLatin);
                wordView.textLatin.setTextAppearance(Global.act, Setting.getSizeText());
                wordView.textLatin.setTextColor(Color.WHITE);

                wordView.textArabic = (TextView) view.findViewById(R.id.textArabic);
                wordView.textArabic.setTextAppearance(Global.act, Setting.getSizeText());
                wordView.textArabic.setTextColor(0xFFC0EBFF);

                wordView.buttonSpeak = (ImageButton) view.findViewById(R.id.buttonSpeak);
                wordView.buttonSpeak.setOnClickListener(new speak_click());
                view.setTag(wordView);
            }
            else {
                wordView = (WordView) view.getTag();
            }

            if(wordLatin[i] != null) {
                wordView.textLatin.setText(wordLatin[i]);
                wordView.textArabic.setText(wordArabic[i]);
                wordView.buttonSpeak.setTag(i);
            }
        }
        catch (Exception e){
            Global.addError(Meg.Error003, e);
        }
        return view;
    }



    private class speak_click implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            try {
                int rowID = (Integer) v.getTag();
                Global.act.speakOutMain(wordLatin[rowID], false);
            } catch (Exception e) {
                Global.addError(Meg.Error004, e);
            }
        }
    }


}
