/*
 * Holds process-wide language and database state. LoadFileLang builds the static ArbLang from
 * three raw files and must run before setLayoutLang, which hands it to an activity's layout walk.
 * openConnection opens the database and runs one-time setup when the saved version differs.
 */
package com.dalvevex.arblanguage;

import android.content.Context;
import android.widget.LinearLayout;

import com.dalvevex.arbactivity.ArbBaseGlobal;
import com.dalvevex.arbstandard.ArbFile;
import com.dalvevex.arbstandard.ArbSQLiteDB;

public class ArbLangGlobal extends ArbBaseGlobal {
	public static ArbLang lang;
	public static ArbSQLiteDB con;
	public static String dataBase = "Data.01";

	public static void LoadFileLang(Context context) {
		lang = new ArbLang(context);
		int idLangEng = ArbFile.getRawID(context, "lang_en");
		int idLangArb = ArbFile.getRawID(context, "lang_ar");
		int idLangLat = ArbFile.getRawID(context, "lang_fr");

		// An indexLang of 2 or more picks EngToLat, 1 picks EngToArb, and any other value picks
		// None; for example, 3 gives EngToLat.
		if (ArbLangSetting.indexLang >= 2)
			lang.load(idLangEng, idLangArb, idLangLat, ArbLang.TConvertType.EngToLat);
		else if (ArbLangSetting.indexLang == 1)
			lang.load(idLangEng, idLangArb, idLangLat, ArbLang.TConvertType.EngToArb);
		else
			lang.load(idLangEng, idLangArb, idLangLat, ArbLang.TConvertType.None);
	}

	public static void setLayoutLang(ArbLangActivity activity, int id) {
		LinearLayout layout = (LinearLayout) activity.findViewById(id);
		activity.setLayoutLang(lang, layout);
	}

	public static boolean openConnection(ArbLangActivity activity) {
		boolean result = false;
		try {
			con = new ArbSQLiteDB(activity, dataBase);

			if (con.open()) {
				String realVersion = dataBase;
				// The database name doubles as the version marker. Setup runs when the saved value
				// differs, such as "" on a first run, and saving it skips setup on later calls. A
				// raw id of 0 for "db" skips the sample data.
				if (!ArbLangSetting.version.equals(realVersion)) {
					activity.showMes(" Start Setting ");
					con.executeFile(R.raw.tables);
					int id = ArbFile.getRawID(activity, "db");
					if (id != 0)
						con.exampleDB(id);
					ArbLangSetting.version = realVersion;
					ArbLangSetting.saveRegister(activity);
				}
				// Reached only when open succeeded and any setup finished; an exception returns
				// false.
				result = true;
			}
		} catch (Exception e) {
		}
		return result;
	}
}
