/*
 * Holds the app's shared state (the activity, the database connection, the last lookup's id and
 * direction flags) and static helpers that work on it. OpenConnection opens the database and, when
 * the stored version differs or Relation is empty, rebuilds it from a zipped raw resource on a
 * worker thread. executeDictionary translates a word through the Relation table, CorrectTable and
 * CorrectDictionary build spelling suggestions, and the favorite methods toggle and list rows in
 * Favorite. Latin words are stored encrypted with ArbTextAES while Arabic words are plain, so
 * every Latin value is encrypted before matching and decrypted after reading. act must be set
 * before OpenConnection, and con must be open before any query helper runs.
 */
package net.bridanor.dictionaryen;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.view.Window;
import android.widget.ListView;

import com.mhm.arbsqlserver.ArbDbCursor;
import com.mhm.arbsqlserver.ArbDbSQL;
import com.mhm.arbstandard.ArbFile;
import com.mhm.arbstandard.ArbFileZib;
import com.mhm.arbstandard.ArbGlobal;
import com.mhm.arbstandard.ArbTextAES;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

public class Global extends ArbGlobal
{
	/**
	 * Used as the Context for the connection, resources, dialogs and UI-thread posts, so it must
	 * be assigned before any other method here is called.
	 */
	public static Main act;
	
	public static final String versionUpdate = "20.0.5.05";
	public static final String keyPass = "KEY_PASS_PLACEHOLDER";
	
	public static String currentWord = "";
	/**
	 * Set by executeDictionary to the id of the matched row, and left unchanged when nothing
	 * matches.
	 */
	public static int currentID = 0;
	/**
	 * True when the last lookup matched the Latin table, so its results are Arabic words; when
	 * neither table matches it keeps its previous value.
	 */
	public static boolean isRightWord = false;
	/**
	 * True when CorrectDictionary fell back to the Arabic table because the Latin pass gave no
	 * suggestion.
	 */
	public static boolean isRightCorrect = false;
	
	/**
	 * Each showList call replaces this with a newly built dialog.
	 */
	public static Dialog dialogList;
	
	public static ArbDbSQL con;
	
	/**
	 * Returns true only when the connection opens, Setting.Version equals versionUpdate and
	 * Relation has rows. Otherwise, if the raw resource exists, createStart rebuilds the database
	 * asynchronously and false is returned at once; the program is then shown later from
	 * createStart through act.showProgram.
	 */
	public static boolean OpenConnection()
	{		
		con = new ArbDbSQL(act, "Data" + "." + "1.0.0.2", true);
		if (con.open()) 
		{ 
			// Either a version change or an empty Relation table triggers the rebuild.
			if (!Setting.Version.equals(versionUpdate) || (con.getCount("Relation", "") == 0))
			{
				// A zero id is treated as no resource, so nothing is rebuilt and false is
				// returned.
				int id = ArbFile.getRawID(act, "db");
				if (id != 0)
				  createStart(id);				
			}
			else
			  return true;
		}
		return false;
	}
	
	public static void createStart(final int id)
	{
		// The dialog is canceled in the worker's finally block, so it closes whether the rebuild
		// succeeds or throws.
		final ProgressDialog	dialog = ProgressDialog.show(act, "", act.getString(R.string.arb_start_setting), true);
		
		new Thread()
		{
			public void run() 
			{
				try 
				{
					String dirPath = act.getFilesDir() + File.separator;
					String fileNameZip = dirPath + "db.zip";
					String fileNameDB  = dirPath + "db";

					addMes("dirPath: " + dirPath);
					addMes("fileNameZip: " + fileNameZip);
					addMes("fileNameDB: " + fileNameDB);
					
					// Leftover files from an earlier run are removed so the copy and the unzip
					// start from scratch.
					File fileZip = new File(fileNameZip);
					if (fileZip.exists())	
						fileZip.delete();

					File fileDB = new File(fileNameDB);
					if (fileDB.exists())	
						fileDB.delete();
					
					// Copies the raw resource into db.zip in 1024-byte chunks; the loop stops when
					// read returns -1 at end of stream.
					InputStream 		is = act.getResources().openRawResource(id);
					FileOutputStream	fos = new FileOutputStream(fileZip);
					
					byte[] buffer = new byte[1024];
			        int len = 0;
			        try 
			        {
			          while ((len = is.read(buffer)) > 0) 
			          {
			            fos.write(buffer, 0, len);
			          }
			        } 
			        finally 
			        {
			          // Both streams are closed even when a read or write throws.
			          is.close();
			          fos.close();
			        }
			        
			        ArbFileZib.unzip(fileNameZip, dirPath);
					
			        sleep(1000);
			        
			        // The unzip is expected to produce a file named db in the same folder; only
			        // when it exists are the restore, cleanup, version record and showProgram
			        // carried out.
			        fileDB = new File(fileNameDB);
			        if (fileDB.exists())
			        {
			        	con.restoreDB(fileDB, "The process has been successfully created the database");
			        	
				        sleep(1000);
				        
						if (fileZip.exists())	
							fileZip.delete();

						if (fileDB.exists())	
							fileDB.delete();

						File file = new File(dirPath);
						if (file.isDirectory())
							file.delete();
							  
						// The version is recorded only after restoreDB returns, on the path where
						// the db file was found.
						Setting.setVersion();
						
						// showProgram touches views, so it is posted to the UI thread instead of
						// being run on this worker thread.
						act.runOnUiThread(new Runnable() 
						{
							public void run() 
							{
								try
								{
									act.showProgram();
								}
								catch(Exception e)
								{
									addError(Meg.Error002, e);
								}
							}
						});
			        }
				}
				catch (Exception e)
				{ addError(Meg.Error002, e); }
				finally
				{ dialog.cancel(); }
			}
		}.start();
	}
	
	/**
	 * One result row; isRight is true when word comes from the Arabic table and false when it is a
	 * decrypted Latin word, matching how executeDictionary, CorrectTable and searchFav fill it.
	 */
	static public class TWord
	{
		int 	id = 0;
		String 	word = "";
		boolean isFav = false;
		boolean isRight = false;
	}
	
	// Doubles single quotes so the text can sit inside an SQL string literal
	private static String sqlText(String text)
	{
		return (text == null) ? null : text.replace("'", "''");
	}
	
	/**
	 * Builds a comma-separated list of quoted SQL literals for an IN clause: the word itself plus
	 * three variants. The first of U+0627, U+0623, U+0625, U+0622 found, checked in that order,
	 * has every occurrence replaced by each of the other three; other forms are left as they are.
	 * Returns "" when none is present. It adds quotes but does not escape them, so the caller
	 * passes already escaped text.
	 */
	public static String GetListWord(String word)
	{
		String Result = "";
		
		if (word.indexOf("\u0627") >= 0)
		{
			Result = "'" + word + "'"; 
			Result = Result + ", '" + word.replace("\u0627", "\u0623") + "'";
			Result = Result + ", '" + word.replace("\u0627", "\u0625") + "'";
			Result = Result + ", '" + word.replace("\u0627", "\u0622") + "'";
		}
		else 
			if (word.indexOf("\u0623") >= 0)
			{
				Result = "'" + word + "'"; 
				Result = Result + ", '" + word.replace("\u0623", "\u0627") + "'";
				Result = Result + ", '" + word.replace("\u0623", "\u0625") + "'";
				Result = Result + ", '" + word.replace("\u0623", "\u0622") + "'";
			}
			else 
				if (word.indexOf("\u0625") >= 0)
				{
					Result = "'" + word + "'"; 
					Result = Result + ", '" + word.replace("\u0625", "\u0623") + "'";
					Result = Result + ", '" + word.replace("\u0625", "\u0627") + "'";
					Result = Result + ", '" + word.replace("\u0625", "\u0622") + "'";
				}
				else if (word.indexOf("\u0622") >= 0)
			{
				Result = "'" + word + "'";
				Result = Result + ", '" + word.replace("\u0622", "\u0623") + "'";
				Result = Result + ", '" + word.replace("\u0622", "\u0625") + "'";
				Result = Result + ", '" + word.replace("\u0622", "\u0627") + "'";
			}
		
		return Result;
	}
	
	/**
	 * Looks up an exact encrypted match in Latin first; on a miss it searches Arabic by the word
	 * or its GetListWord variants, ordered by word, and takes the first row's id. The translations
	 * are then read through Relation in the opposite direction. Returns a 100-slot array filled
	 * from index 0 with nulls after; blank input or no match gives an all-null array.
	 */
	public static TWord[] executeDictionary(String Word)
	{
		ArbDbCursor 	rec;
		String			sql;
		int				id = 0;
		String   		list;
		TWord[]			dic = new TWord[100];
		
		try
		{
			Word = Word.trim();
			if (Word.equals("")) 
			  return dic;
			
			sql = " select id , word from Latin " +
				  " where word = '" + sqlText(ArbTextAES.encrypt(Word)) + "'";
			rec = con.rawQuery(sql);
			
			rec.moveToFirst();
			if (!rec.isAfterLast())
			{				
			  id = rec.getInt(rec.getColumnIndex("id"));
			  isRightWord = true;
			}
			else
			{
				// Escaping happens before GetListWord because that method wraps each variant in
				// quotes itself.
				list = GetListWord(sqlText(Word));
				
				if (list.equals(""))
				  sql = " select id , word from Arabic " +
						" where word = '" + sqlText(Word) + "' " +
						" order by word ";
				else
				 sql = " select id , word from Arabic " +
					   " where word in (" + list + ") " +
					   " order by word ";
				
				// The first cursor is closed before rec is reused for the Arabic query.
				rec.close();
				rec = con.rawQuery(sql);
				
				rec.moveToFirst();
				if (!rec.isAfterLast())
				{		
				  id = rec.getInt(rec.getColumnIndex("id"));
				  isRightWord = false;
				}				
			}
			
			rec.close();
			
			// id stays 0 when neither query found a row, so zero skips the translation step.
			if (id != 0)
			{
				currentID = id;
				if (isRightWord)
				{
				  sql = " select Arabic.id , word from Arabic " +
						" INNER JOIN Relation ON ( Relation.ArabicID = Arabic.id ) " +
						" where Relation.LatinID = " + Integer.toString(id) + " ";
				}
				else
				{
				  sql = " select Latin.id , word from Latin " +
				  		" INNER JOIN Relation ON ( Relation.LatinID = Latin.id ) " +
				  		" where Relation.ArabicID = " + Integer.toString(id) + " ";
				}
				
				int i = -1;
				rec = con.rawQuery(sql);
				rec.moveToFirst();
				while (!rec.isAfterLast())
				{
					i++;
					String w = rec.getStr(rec.getColumnIndex("word"));
					// When the match was Arabic the result rows come from Latin and hold
					// ciphertext, so only they are decrypted.
					if (!isRightWord) 
					  w = ArbTextAES.decrypt(w);
					
					dic[i] = new TWord();
					dic[i].word = w;
					dic[i].id = rec.getInt(rec.getColumnIndex("id"));
					dic[i].isRight = isRightWord;
					rec.moveToNext();
				}
				rec.close();	
			}
			
		}
		catch (Exception e)
		{ Global.addError(Meg.Error007, e); }

		return dic;
	}
	
	/**
	 * Returns true when word is absent and may be added, false when any non-null slot already
	 * holds an equal word. Null slots are skipped, so a partly filled array works.
	 */
	public static boolean CheckArray(TWord[] words, String word)
	{
		boolean	Result = true;
		
		for (int i = 0; i < words.length; i++)
		{
			if (words[i] != null)
			{
				if (words[i].word != null && words[i].word.equals(word))
				{
					Result = false;
					break;
				}
			}
		}
		
		return Result;
	}
	
	/**
	 * This collects up to 16 suggestions. i is the last filled slot, and each loop runs while i <
	 * 15. The array has 100 slots, so it never overflows. Stages run in order and stop adding once
	 * full. CheckArray keeps words from repeating across stages. With IsEncode, each fragment is
	 * encrypted before LIKE, so matching happens on ciphertext.
	 */
	public static TWord[] CorrectTable(String table, String Word, boolean IsEncode)
	{
		 ArbDbCursor 	rec;
		 String			sql;
		 TWord[] 		Result = new TWord[100];
		 
		try
		{
			Word = Word.trim();
			if (Word.equals("")) 
			  return Result;
			
			// First stage: words starting with the input, shortest first.
			sql = " select word from " + table + " " +
				  " where word LIKE '" + sqlText(IsEncode ? ArbTextAES.encrypt(Word) : Word)  + "%' " +
				  " order by length(word) " +
				  " LIMIT " + Integer.toString(15);
			
			rec = con.rawQuery(sql);
			
			int i = -1; 
			rec.moveToFirst();
			while ((i < 15) && (!rec.isAfterLast()))
			{
				String w = rec.getStr(rec.getColumnIndex("word"));
				if (IsEncode) 
				  w = ArbTextAES.decrypt(w);
				
				if (CheckArray(Result, w))
				{  
					i++;
					
					Result[i] = new TWord(); 
					Result[i].word = w;
					Result[i].isRight = !IsEncode;
				}
				rec.moveToNext();
			}
			rec.close();
			
			// Second stage: a prefix and a suffix must both match. For "hello" that is 'hel%' and
			// '%lo'; for a four-letter word like "word" it is 'wo%' and '%d'.
			if ((i < 15) && (Word.length() >= 3)) 
			{
				String s1, s2;
				if (Word.length() >= 5) 
				{
					s1 = Word.substring(0, 3);
					s2 = Word.substring(Word.length() - 2, Word.length());
				}
				else
				{
					s1 = Word.substring(0, 2);
					s2 = Word.substring(Word.length() - 1, Word.length());
				}
				
				if (IsEncode)
				{
					s1 = ArbTextAES.encrypt(s1);
					s2 = ArbTextAES.encrypt(s2);
				}
				
				sql = " select word from  " + table + " " +
					  " where (word LIKE '" + sqlText(s1)  + "%') and (word LIKE '%" + sqlText(s2)  + "') " +
					  " order by word " +
					  " LIMIT " + Integer.toString(15);
				rec = con.rawQuery(sql);
				try
				{
					rec.moveToFirst();
					while (i < 15 && !rec.isAfterLast())
					{
						String w = rec.getStr(rec.getColumnIndex("word"));
						if (IsEncode) w = ArbTextAES.decrypt(w);
						
						if (CheckArray(Result, w))
						{  
							i++; 
							Result[i] = new TWord(); 
							Result[i].word = w; 
							Result[i].isRight = !IsEncode;
						}
						
						rec.moveToNext();
					}
				}
				finally
				{ rec.close(); }
			}
			
			// Third stage: all but the last character as prefix and the last character as suffix,
			// so "hello" gives 'hell%' and '%o'.
			if ((i < 15) && (Word.length() >= 2)) 
			{
				String s1, s2;
				
				s1 = Word.substring(0, Word.length() - 1);
				s2 = Word.substring(Word.length() - 1, Word.length());
				
				if (IsEncode)
				{
					s1 = ArbTextAES.encrypt(s1);
					s2 = ArbTextAES.encrypt(s2);
				}
				
				sql = " select word from  " + table + " " +
					  " where (word LIKE '" + sqlText(s1)  + "%') and (word LIKE '%" + sqlText(s2)  + "') " +
					  " order by word " +
					  " LIMIT " + Integer.toString(15);
				rec = con.rawQuery(sql);
				try
				{
					rec.moveToFirst();
					while (i < 15 && !rec.isAfterLast())
					{
						String w = rec.getStr(rec.getColumnIndex("word"));
						if (IsEncode) w = ArbTextAES.decrypt(w);
						if (CheckArray(Result, w))
						{  
							i++; 
							Result[i] = new TWord(); 
							Result[i].word = w; 
							Result[i].isRight = !IsEncode;
						}
						
						rec.moveToNext();
					}
				}
				finally
				{ rec.close(); }
			}
			
			// Fourth stage: words over four characters drop the last two as a prefix ("hello"
			// gives 'hel%', shortest first). The else branch runs for exactly four characters,
			// since i already at 15 also fails its test, and drops one ("word" gives 'wor%').
			if ((i < 15) && (Word.length() > 4)) 
			{
				sql = " select word from  " + table + " " +
					  " where word LIKE '" + sqlText(IsEncode ? ArbTextAES.encrypt(Word.substring(0, Word.length() - 2))  : Word.substring(0, Word.length() - 2)) + "%' " +
					  " order by length(word) " +
					  " LIMIT " + Integer.toString(15);
				rec = con.rawQuery(sql);
				try
				{
					rec.moveToFirst();
					while (i < 15 && !rec.isAfterLast())
					{
						String w = rec.getStr(rec.getColumnIndex("word"));
						if (IsEncode) w = ArbTextAES.decrypt(w);
						if (CheckArray(Result, w))
						{  
							i++; 
							Result[i] = new TWord(); 
							Result[i].word = w;
							Result[i].isRight = !IsEncode;
						}
						
						rec.moveToNext();
					}
				}
				finally
				{ rec.close(); }
			}
			else
			  if ((i < 15) && (Word.length() >= 4)) 
			  {
				sql = " select word from  " + table + " " +
					  " where word LIKE '" + sqlText(IsEncode ? ArbTextAES.encrypt(Word.substring(0, Word.length() - 1))  : Word.substring(0, Word.length() - 1)) + "%' " +
					  " order by word " +
					  " LIMIT " + Integer.toString(15);
				rec = con.rawQuery(sql);
				try
				{
					rec.moveToFirst();
					while (i < 15 && !rec.isAfterLast())
					{
						String w = rec.getStr(rec.getColumnIndex("word"));
						if (IsEncode) w = ArbTextAES.decrypt(w);
						if (CheckArray(Result, w))
						{  
							i++; 
							Result[i] = new TWord(); 
							Result[i].word = w;
							Result[i].isRight = !IsEncode;
						}
						
						rec.moveToNext();
					}
				}
				finally
				{ rec.close(); }
			  }
			
			// This searches for the whole word, the middle part, or the first two plus the last
			// two characters. For "example", that is "example", "amp" or "exle".
			if ((i < 15) && (Word.length() >= 6)) 
			{
				String s1 = Word.substring(2, Word.length() - 2);
				String s2 = Word.substring(0, 2) + Word.substring(Word.length() - 2, Word.length());
				
				if (IsEncode)
				{
					s1 = ArbTextAES.encrypt(s1);
					s2 = ArbTextAES.encrypt(s2);
				}
				
				// The three patterns are joined by OR, so a row matching any one is returned; the
				// whole word is encrypted again here because Word itself was never replaced.
				sql = " select word from  " + table + " " +
					  " where (word LIKE '%" + sqlText(IsEncode ? ArbTextAES.encrypt(Word) : Word) + "%') " +
					  " or (word LIKE '%" + sqlText(s1) + "%') " +
					  " or (word LIKE '%" + sqlText(s2) + "%') " +
					  " order by word " +
					  " LIMIT " + Integer.toString(15);
				rec = con.rawQuery(sql);
				try
				{
					rec.moveToFirst();
					while (i < 15 && !rec.isAfterLast())
					{
						String w = rec.getStr(rec.getColumnIndex("word"));
						if (IsEncode) w = ArbTextAES.decrypt(w);
						if (CheckArray(Result, w))
						{  
							i++; 
							Result[i] = new TWord();
							Result[i].word = w;
							Result[i].isRight = !IsEncode;
						}
						rec.moveToNext();
					}
				}
				finally
				{ rec.close(); }
			}

		}
		catch (Exception e)
		{ addError(Meg.Error008, e); }

		return Result;
	}
	
	/**
	 * Result[0] is null only when the Latin pass added nothing, since slots fill from index 0;
	 * only then is Arabic searched, and isRightCorrect records which table answered.
	 */
	public static TWord[] CorrectDictionary(String Word)
	{
		TWord[] Result = CorrectTable("Latin", Word, true);
		
		if (Result[0] == null) 
		{
		    isRightCorrect = true;
		  	Result = CorrectTable("Arabic", Word, false);
		}
		else isRightCorrect = false;
		
		return Result;
	}
	
	public static boolean showList(AdapterWord adapWord, String title)
	{
		return showList(adapWord, null, title);
	}
	
	/**
	 * The sentences adapter takes precedence when not null. Always returns true; a failure while
	 * building the dialog is only passed to addError.
	 */
	public static boolean  showList(AdapterWord adapWord, AdapterSentences adapSentences, String title)
	{
		try
		{
			dialogList = new Dialog(act);
			
		    dialogList.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialogList.setContentView(R.layout.dialog_list);
			dialogList.setTitle(title);
			dialogList.setCanceledOnTouchOutside(true);

			ListView list = (ListView) dialogList.findViewById(R.id.listPreview);
			
			if (adapSentences != null)
			  list.setAdapter(adapSentences);
			else
			  list.setAdapter(adapWord);
			
			list.setClickable(true);
			list.setCacheColorHint(0);
			dialogList.show();						
		}
		catch (Exception e)
		{ addError(Meg.Error023, e); }
		
		return true;
	}
	
	/**
	 * Type 0 refers to a Latin id and type 1 to an Arabic id, as searchFav joins them. Also
	 * returns false when the count throws.
	 */
	public static boolean isFAV(int id, int type)
	{
		try	
		{ return (con.getCount("Favorite", "DicID = " + Integer.toString(id) + " and Type = " + Integer.toString(type)) > 0); }
		catch (Exception e)
		{ addError(Meg.Error027, e); }
		
		return false;
	}
	
	/**
	 * Toggles the favorite: an existing row for the id and type is deleted, otherwise one is
	 * inserted.
	 */
	public static void setFAV(int id, int type)
	{
		try	
		{ 
			String sql;
			if (isFAV(id, type))
			{
				sql = " delete from Favorite" +
					  " where (DicID = " + Integer.toString(id) + ") and (Type = " + Integer.toString(type) + ")";
				con.execute(sql);
			}
			else
			{
				sql = " insert into Favorite (DicID, Type)" +
					  " values (" + Integer.toString(id) + ", " + Integer.toString(type) + ")";
				con.execute(sql);
			}
		}
		catch (Exception e)
		{ addError(Meg.Error028, e); }
	}
	
	/**
	 * Lists up to 1000 favorites, newest first by Fav.id. Type 0 rows take the decrypted Latin
	 * word, any other type the Arabic word. Returns false when there are no favorites or an error
	 * occurs, true once the list dialog has been requested.
	 */
	public static boolean searchFav()
	{
		ArbDbCursor cur = null;
		try	
		{ 
			TWord[] src = new TWord[1000];
			
			int i = -1;
			String sql = " select Fav.id, Fav.Type, Coalesce(Latin.word, '') as LatinWord, Coalesce(Arabic.word, '') as ArabicWord from Favorite as Fav" +
						 "  left join Latin on (Latin.id = Fav.DicID and Fav.Type = 0)" +
						 "  left join Arabic on (Arabic.id = Fav.DicID and Fav.Type = 1)" +
						 "  order by Fav.id DESC" +
						 "  LIMIT " + Integer.toString(1000);

			cur = con.rawQuery(sql);
			try
			{
				cur.moveToFirst();			
				while (!cur.isAfterLast())
				{
					i++;
					
					src[i] = new TWord();
					// Any nonzero Type is read as Arabic, matching the Arabic join on Type = 1.
					src[i].isRight = (cur.getInt("Type") != 0);  
					if (src[i].isRight) 
					  src[i].word = cur.getStr("ArabicWord");
					else
					  src[i].word = ArbTextAES.decrypt(cur.getStr("LatinWord"));  							
						  
					cur.moveToNext();
				}
			}
			finally
			{ cur.close();	}
			
			// i still -1 means the query returned no rows, so no dialog is shown.
			if (i == -1)
			  return false;
			
			AdapterWord arr = new AdapterWord(src, false);
			if (src[0] != null)
			  showList(arr, act.getString(R.string.add_favorites));
		}
		catch (Exception e)
		{
			addError(Meg.Error031, e);
			return false;
		}
		
		return true;
	}
	
	public static void showMes(int id) 
	{
		// Delegates to ArbGlobal using the shared activity as the Context.
		ArbGlobal.showMes(act, id);
	}
}
