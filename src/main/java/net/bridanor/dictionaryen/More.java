/*
 * Loads example and conversation sentence pairs from encrypted raw resources into a static table
 * and searches them by substring. loadAllFile runs once per process, guarded by isStart. For each
 * enabled set it calls loadFile, which stores the Latin lines and then pairs Arabic lines to them
 * by line order in column ID of row. searchWord scans that column, first the Latin text and, only
 * if nothing matched, the Arabic text. It collects at most 99 row indexes in res and passes the
 * pairs to AdapterSentences for display.
 */
package net.bridanor.dictionaryen;

import com.mhm.arbstandard.ArbAES;
import com.mhm.arbstandard.ArbFile;
import com.mhm.arbstandard.ArbGlobal;

public class More {
    private static class TRow {
        public String Latin = "";
        public String Arabic = "";
    }
    public static final int exampleID = 0;
    public static final int conversationID = 1;
    public static final int vocabularyID = 2;
    public static final int synonymsID = 3;
    /**
     * Indexed as [line][set ID], with room for 10000 lines and 10 sets; count[ID] holds the last
     * filled line index.
     */
    private static TRow[][] row = new TRow[10000][10];
    private static int[] count = new int[10];
    private static int[] res = new int[100];
    private static int resCount = 0;
    private static final int maxRes = 100;
    private static boolean isStart = true;

    public static void loadAllFile() {
        if (!isStart) return;
        if (TypeApp.isExample) loadFile("example", exampleID);
        if (TypeApp.isConversation) loadFile("conversation", conversationID);
        isStart = false;
    }

    private static void loadFile(String nameFile,int ID) {
        try {
            ArbAES aes = new ArbAES();
            // Starts at -1, so the first stored line lands at index 0 and a set whose files are
            // missing gives searchWord's loops nothing to visit.
            count[ID]=-1;
            int IDLatin=ArbFile.fileToID(Global.act,"",nameFile + "_" + TypeApp.LangLatin, "raw");
            int IDArabic=ArbFile.fileToID(Global.act,"",nameFile + "_ar", "raw");
            // Both language files must exist, or the set is left empty.
            if (IDLatin >0 && IDArabic >0) {
                // A newline is added so a final line with no trailing newline is read too; empty
                // lines are skipped.
                String hText=aes.decryptFile(Global.act, IDLatin, "YOUR_FILE_KEY") + "\n";
                while (hText.indexOf("\n")>=0) {
                    int I=hText.indexOf("\n");
                    String hWord = hText.substring(0, I).trim();
                    hText=hText.substring(I + 1, hText.length());
                    if (!hWord.equals("")) {
                        count[ID]++;
                        row[count[ID]][ID] = new TRow();
                        // Lowercased because searchWord lowercases the query and matches with
                        // indexOf, which is case-sensitive.
                        row[count[ID]][ID].Latin = hWord.toLowerCase();
                    }
                }
                Global.addMes("loadFile " + nameFile + ": " + Integer.toString(count[ID]));
                // Arabic lines pair with Latin lines by position only, so both files need the same
                // count of non-empty lines; an extra Arabic line has no row object to write into.
                int IndexArabic=-1;
                hText=aes.decryptFile(Global.act, IDArabic, "YOUR_FILE_KEY") + "\n";
                while (hText.indexOf("\n")>=0) {
                    int I=hText.indexOf("\n");
                    String hWord = hText.substring(0, I).trim();
                    hText=hText.substring(I + 1, hText.length());
                    if (!hWord.equals("")) {
                        IndexArabic++;
                        //Drop the leading character of the first line.
                        if (IndexArabic==0) hWord = hWord.substring(1, hWord.length());
                        row[IndexArabic][ID].Arabic=hWord;
                    }
                }
            }
        } catch (Exception e) {
            Global.addError(Meg.Error018, e);
        }
    }

    public static boolean searchWord(String word,int ID,String title) {
        try {
            word = word.toLowerCase();
            // resCount is the last used index in res, with -1 meaning no hits.
            resCount=-1;
            for (int i = 0; i <= count[ID]; i++)
                if (resCount<maxRes-2) {
                    if ((row[i][ID].Latin).indexOf(word)>= 0) {
                        resCount++;
                        res[resCount] = i;
                    }
                }
            // Arabic text is searched only when no Latin line matched.
            if (resCount==-1) {
                for (int i = 0; i <= count[ID]; i++)
                    if (resCount<maxRes-2) {
                        if ((row[i][ID].Arabic).indexOf(word) >= 0) {
                            resCount++;
                            res[resCount] = i;
                        }
                    }
            }
            if (resCount!=-1) {
                String[] Latin = new String[maxRes];
                String[] Arabic = new String[maxRes];
                for (int i = 0; i <= resCount; i++) {
                    int rowIndex = res[i];
                    // Latin text goes through ArbGlobal.correctWordEnglish before display; Arabic
                    // is shown as stored.
                    Latin[i] = ArbGlobal.correctWordEnglish(row[rowIndex][ID].Latin);
                    Arabic[i] = row[rowIndex][ID].Arabic;
                }
                // resCount+1 is the number of filled entries in the 100-slot arrays.
                AdapterSentences DicList = new AdapterSentences(Latin, Arabic, resCount+1);
                Global.showList(null,DicList,title);
                return true;
            }
        } catch (Exception e) {
            Global.addError(Meg.Error009,e);
        }
        return false;
    }

}
