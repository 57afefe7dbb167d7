/*
 * Translates UI strings between English, Arabic and Latin using parallel word lists from raw
 * resources, held in one static table where row n of every file is the same phrase. load fills the
 * table and sets the default direction. Each lookup scans rows up to the first null one and falls
 * back to the input, recording misses in a static newline-delimited list that saveLang writes to
 * external storage. The setElement overloads walk a view tree and run every Button and TextView
 * text through the default direction.
 */
package com.dalvevex.arblanguage;

import android.content.Context;
import android.os.Environment;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileWriter;
import java.io.InputStream;
import java.io.InputStreamReader;

public class ArbLang {
	/**
	 * One table row: the same phrase in each language, plus lowercased English and Latin; every
	 * column is an empty string until a file fills it.
	 */
	public class TFieldLanguage {
		public String Arabic;
		public String English;
		public String Latin;
		public String EnglishLower;
		public String LatinLower;

		public TFieldLanguage() {
			Arabic = "";
			English = "";
			Latin = "";
			EnglishLower = "";
			LatinLower = "";
		}
	}

	public enum TConvertType {
		None, EngToArb, EngToLat, ArbToEng, ArbToLat, LatToEng, LatToArb
	}

	public Context act;
	/**
	 * Direction used by the one-argument lookups; null until load or an assignment sets it.
	 */
	public TConvertType defType;
	/**
	 * Starts with a newline and every entry ends with one, so each entry sits between two newlines
	 * for the whole-entry check in addNotLang.
	 */
	public static String notFound = "\n";
	/**
	 * Static and shared by all instances: a second load overwrites rows in place, and rows beyond
	 * the new file's length keep their old text.
	 */
	public static TFieldLanguage field[] = new TFieldLanguage[20000];

	public ArbLang(Context _act) {
		super();
		this.act = _act;
	}

	public String langToLang(String str_) {
		return langToLang(defType, str_);
	}
	
	public String langToLang(int id) {
		return langToLang(defType, act.getString(id));
	}
	
	public String getLang(String str_) {
		return langToLang(defType, str_);
	}
	
	public String getLang(int id) {
		return getLang(act.getString(id));
	}
	
	/**
	 * Reverses the direction, e.g. EngToArb becomes ArbToEng; None and null stay as they are.
	 */
	public void setDefault() {
		if (defType == TConvertType.EngToArb) {
			defType = TConvertType.ArbToEng;
		} else if (defType == TConvertType.EngToLat) {
			defType = TConvertType.LatToEng;
		} else if (defType == TConvertType.ArbToEng) {
			defType = TConvertType.EngToArb;
		} else if (defType == TConvertType.ArbToLat) {
			defType = TConvertType.LatToArb;
		} else if (defType == TConvertType.LatToEng) {
			defType = TConvertType.EngToLat;
		} else if (defType == TConvertType.LatToArb) {
			defType = TConvertType.ArbToLat;
		}
	}

	public String langToLang(TConvertType cType, String str_) {
		String result = str_;
		switch (cType) {
		case None:			
			result = str_;
			break;
		case EngToArb:			
			result = engToArb(str_);
			break;
		case EngToLat:
			result = engToLat(str_);
			break;
		case ArbToEng:			
			result = arbToEng(str_);
			break;
		case ArbToLat:
			result = arbToLat(str_);
			break;
		case LatToEng:			
			result = latToEng(str_);
			break;
		case LatToArb:
			result = latToArb(str_);
			break;
		default:
			break;
		}
		// A blank result, e.g. from a row whose Latin column was never loaded, falls back to the
		// untrimmed original.
		if (result.trim().equals("")) {
			result = str_;
		}
		return result;
	}
	
	public void addNotLang(String str_) {
		if (str_.trim().equals("")) {
			return;
		}
		// Because every entry sits between newlines, "cat" is not taken as present when only
		// "concat" is stored.
		if (ArbLang.notFound.indexOf("\n" + str_ + "\n") < 0) {
			ArbLang.notFound = ArbLang.notFound + str_ + "\n";
		}
	}

	/**
	 * Exact, case-sensitive match on the trimmed input, where the first matching row wins; a miss
	 * returns the trimmed input.
	 */
	public String arbToEng(String str_) {
		String s = str_.trim();
		int row = 0;
		while (field[row] != null) {
			if (field[row].Arabic.equals(s)) {				
				return field[row].English;
			}			
			row++;
		}
		addNotLang(s);
		return s;
	}

	private String arbToLat(String str_) {
		String s = str_.trim();
		int row = 0;
		while (field[row] != null) {
			if (field[row].Arabic.equals(s)) {
				return field[row].Latin;				
			}			
			row++;
		}
		addNotLang(s);
		return s;
	}

	public String latToEng(String str_) {
		String s = str_.trim();
		int row = 0;
		while (field[row] != null) {
			if (field[row].Latin.equals(s)) {
				return field[row].English;				
			}		
			row++;
		}
		addNotLang(s);
		return s;
	}

	public String latToArb(String str_) {
		String s = str_.trim();
		int row = 0;
		while (field[row] != null) {
			if (field[row].Latin.equals(s)) {
				return field[row].Arabic;				
			}		
			row++;
		}
		addNotLang(s);
		return s;
	}

	/**
	 * Matches case-insensitively through EnglishLower. Unlike the Arabic and Latin lookups, a miss
	 * records and returns the input untrimmed.
	 */
	public String engToArb(String str_) {
		String s = str_.toLowerCase().trim();
		int row = 0;
		while (field[row] != null) {
			if (field[row].EnglishLower.equals(s)) {				
				return field[row].Arabic;
			}
			row++;
		}
		addNotLang(str_);
		return str_;
	}

	public String engToLat(String str_) {
		String result = str_;
		String s = str_.toLowerCase().trim();
		int row = 0;
		while (field[row] != null) {
			if (field[row].EnglishLower.equals(s)) {
				result = field[row].Latin;				
				return result;
			}			
			row++;
		}
		addNotLang(result);
		return result;
	}

	public void load(int englichID, int arbID, TConvertType type) {
		load(englichID, arbID, 0, type);		
	}
	
	/**
	 * The second argument of loadFile picks the column: 0 English, 1 Arabic, 2 Latin. An id of 0,
	 * which the three-argument load passes for Latin, skips that file.
	 */
	public void load(int englichID, int arbID, int latinID, TConvertType type) {
		defType = type;
		loadFile(englichID, 0);
		loadFile(arbID, 1);
		loadFile(latinID, 2);		
	}

	public void loadFile(int id, int type) {
		// this method for used read File Arab , English and Latin		
		try {
			if (id>0) {				
				BufferedReader br;
				String str;
				int count = 0;
				InputStream myStream = act.getResources().openRawResource(id);
				br = new BufferedReader(new InputStreamReader(myStream));
				// Line n of a file goes to row n; a shorter file leaves its column empty in the
				// extra rows.
				while ((str = br.readLine()) != null) { 
					if (count == 0) {
						// skip the extra leading character at the start of
						// the file
						str = str.substring(1, str.length());			
					}
					// Whichever file is read first creates the rows, and the other files reuse
					// them.
					if (field[count] == null) {
						field[count] = new TFieldLanguage();
					}
					if (type == 0) {
						field[count].English = str.trim();
						field[count].EnglishLower = str.toLowerCase().trim();
					} else if (type == 1) {
						field[count].Arabic = str.trim();
					} else if (type == 2) {
						field[count].Latin = str.trim();
						field[count].LatinLower = str.toLowerCase().trim();
					}
					count++;
				}
				br.close();
				myStream.close();				
			}
		} catch (Exception err) {
			// Rows filled before the error stay in the table.
			Toast.makeText(act, err.getMessage(), Toast.LENGTH_SHORT).show();
		}
	}
	
	/**
	 * Replaces temp.txt in the external storage root with all recorded misses and shows them in a
	 * toast. Nothing happens when no miss was recorded, and write errors are ignored.
	 */
	public void saveLang() {
		if (!ArbLang.notFound.trim().equals("")) {
			try {
				File root = Environment.getExternalStorageDirectory();
				File tempFile = new File(root, "temp.txt");
				FileWriter writer = new FileWriter(tempFile);
				writer.append(ArbLang.notFound);
				writer.flush();
				writer.close();
				Toast.makeText(act, "Save Lang\n" + ArbLang.notFound, Toast.LENGTH_SHORT).show();
			} catch (Exception err) {

			}
		}
	}

	/**
	 * Only LinearLayout children are followed; other direct children are left untranslated.
	 */
	public void setElement(ScrollView scroll) {
		try {
			int childCount = scroll.getChildCount();
			for (int i = 0; i < childCount; i++) {
				View v = scroll.getChildAt(i);
				if (v instanceof LinearLayout) {
					LinearLayout layoutHold = (LinearLayout) v;
					setElement(layoutHold);
				}
			}
		} catch (Exception err) {

		}
	}
	
	public void setLayoutLang(LinearLayout layout) {
		setElement(layout);
	}

	public void setElement(TabHost tab) {
		try {
			int childCount = tab.getChildCount();
			for (int i = 0; i < childCount; i++) {
				View v = tab.getChildAt(i);
				if (v instanceof TabWidget) {
					TabWidget tabHold = (TabWidget) v;
					setElement(tabHold);
				} else if (v instanceof FrameLayout) {
					FrameLayout frameHold = (FrameLayout) v;
					setElement(frameHold);
				}
			}
		} catch (Exception err) {

		}
	}

	public void setElement(TabWidget tab) {
		try {
			int childCount = tab.getChildCount();
			for (int i = 0; i < childCount; i++) {
				View v = tab.getChildAt(i);
				if (v instanceof FrameLayout) {
					FrameLayout frameHold = (FrameLayout) v;
					setElement(frameHold);
				}
			}
		} catch (Exception err) {

		}
	}

	public void setElement(FrameLayout frame) {
		try {
			int childCount = frame.getChildCount();
			for (int i = 0; i < childCount; i++) {
				View v = frame.getChildAt(i);
				if (v instanceof LinearLayout) {
					LinearLayout layoutHold = (LinearLayout) v;
					setElement(layoutHold);
				}
			}
		} catch (Exception err) {

		}
	}

	/**
	 * Central step of the tree walk: containers recurse into the matching overload and text views
	 * are translated. Button is tested before TextView because it extends TextView. An exception
	 * skips the rest of this layout's children, but the caller's loop carries on.
	 */
	public void setElement(LinearLayout layout) {
		try {
			int childCount = layout.getChildCount();
			for (int i = 0; i < childCount; i++) {
				View v = layout.getChildAt(i);
				if (v instanceof TabHost) {
					TabHost tabHold = (TabHost) v;
					setElement(tabHold);
				} else if (v instanceof FrameLayout) {
					FrameLayout frameHold = (FrameLayout) v;
					setElement(frameHold);
				} else if (v instanceof TabWidget) {
					TabWidget tabHold = (TabWidget) v;
					setElement(tabHold);
				} else if (v instanceof ScrollView) {
					ScrollView scrollHold = (ScrollView) v;
					setElement(scrollHold);
				} else if (v instanceof LinearLayout) {
					LinearLayout layoutHold = (LinearLayout) v;
					setElement(layoutHold);
				} else if (v instanceof Button) {
					Button button = (Button) v;
					String s = button.getText().toString();
					button.setText(this.langToLang(s));
				} else if (v instanceof TextView) {
					TextView textView = (TextView) v;
					String s = textView.getText().toString();
					textView.setText(this.langToLang(s));
				}
			}
		} catch (Exception err) {

		}
	}
	
	public void Error(String mes,Exception err) {
		Error(mes, err, true);
	}
		
	/**
	 * err must be non-null, since its message is read.
	 */
	public void Error(String mes, Exception err, boolean isMes) {		
		ArbLangSetting.addMes("Error: " + mes);
		ArbLangSetting.addMes(err.getMessage());
		ArbLangSetting.addMes("-------------------------------");
	}
}
