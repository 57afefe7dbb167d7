/*
 * Wraps one SQLite database, opened by name through a Context. It offers single-value reads built
 * from table, column and where fragments, plus statement execution, setup and upgrade scripts read
 * from raw resources, and file copies of the database to and from external storage. open must run
 * before any query method, since every query goes through con. Errors are never thrown to callers:
 * each method catches them, appends a coded line to message, and returns a default value or false.
 * The reads are layered: getValue builds the SQL and calls getValueSQL, and the typed getters
 * parse the string it returns.
 */
package com.dalvevex.arbstandard;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class ArbSQLiteDB {

	/**
	 * Each code marks the method that failed; Error005 is shared by getIntSQL and getDoubleSQL.
	 */
	private static final String Error001 = "ErrorSQL 001";
	private static final String Error002 = "ErrorSQL 002";
	private static final String Error003 = "ErrorSQL 003";
	private static final String Error004 = "ErrorSQL 004";
	private static final String Error005 = "ErrorSQL 005";
	private static final String Error006 = "ErrorSQL 006";
	private static final String Error007 = "ErrorSQL 007";
	private static final String Error008 = "ErrorSQL 008";
	private static final String Error009 = "ErrorSQL 009";
	private static final String Error010 = "ErrorSQL 010";
	private static final String Error011 = "ErrorSQL 011";
	private static final String Error012 = "ErrorSQL 012";
	private static final String Error013 = "ErrorSQL 013";
	private static final String Error014 = "ErrorSQL 014";
	private static final String Error015 = "ErrorSQL 015";
	private static final String Error016 = "ErrorSQL 016";
	private static final String Error017 = "ErrorSQL 017";

	public static String GuidNull = "00000000-0000-0000-0000-000000000000";
	/**
	 * Accumulates error and trace lines, each ending in "\n"; open and close clear it first.
	 */
	public String message = "";

	private Context activity;
	private String DataBase = "";
	public SQLiteDatabase con = null;

	public ArbSQLiteDB(Context contex, String db) {
		activity = contex;
		DataBase = db;
	}
	
	public void addMessage(String Message)
	{
		message = message+ Message+"\n";
	}

	public boolean open() {
		boolean Ret = true;
		try {
			message = "";
			// CREATE_IF_NECESSARY creates the database file when it does not exist yet.
			con = activity.openOrCreateDatabase(DataBase,
					SQLiteDatabase.CREATE_IF_NECESSARY, null);
		} catch (Exception e) {
			Ret = false;
			addMessage(Error001+": "+ e.getMessage());
		}

		return Ret;
	}

	public boolean close() {
		boolean Ret = true;
		try {
			message = "";
			// If open was never called, con is null; the resulting exception is caught and close
			// returns false.
			con.close();
		} catch (Exception e) {
			Ret = false;
			addMessage(Error002+": "+ e.getMessage());
		}

		return Ret;
	}

	public int getCount(String Table, String Where) {

		try {

			// The Where text is appended verbatim, and an empty string means no filter; e.g.
			// ("Items", "Qty > 0") gives " select Count(*) as Num from Items where Qty > 0".
			String sql = " select Count(*) as Num from " + Table;

			if (!Where.equals("")) {
				sql = sql + " where " + Where;
			}

			Cursor c = null;
			try {
				c = con.rawQuery(sql, null);
				c.moveToFirst();
				// isAfterLast is true right after moveToFirst only when the query returned no
				// rows.
				if (c.isAfterLast())
					return 0;
				else
					return Integer.parseInt(c.getString(c
							.getColumnIndex("Num")));
			} finally {
				if (c != null)
					c.close();
			}
		} catch (Exception e) {
			addMessage(Error003+": "+e.getMessage());
			return 0;
		}
	}

	/**
	 * Returns column VA of the first row as a string, or ValueDefualt when there is no row or any
	 * step fails; finally closes the cursor on every path, including the early returns.
	 */
	public String getValueSQL(String sql, String VA, String ValueDefualt) {

		Cursor c = null;
		try {

			c = con.rawQuery(sql, null);
			c.moveToFirst();
			if (c.isAfterLast())
				return ValueDefualt;
			else
				return c.getString(c.getColumnIndex(VA));

		} catch (Exception e) {
			addMessage(Error004+": "+e.getMessage());
			return ValueDefualt;
		} finally {
			if (c != null)
				c.close();
		}
	}

	public int getIntSQL(String sql, String VA, int ValueDefualt) {

		Cursor c = null;
		try {

			c = con.rawQuery(sql, null);
			c.moveToFirst();
			if (c.isAfterLast())
				return ValueDefualt;
			else
				return c.getInt(c.getColumnIndex(VA));

		} catch (Exception e) {
			addMessage(Error005+": "+e.getMessage());
			return ValueDefualt;
		} finally {
			if (c != null)
				c.close();
		}
	}

	public double getDoubleSQL(String sql, String VA, double ValueDefualt) {

		Cursor c = null;
		try {

			c = con.rawQuery(sql, null);
			c.moveToFirst();
			if (c.isAfterLast())
				return ValueDefualt;
			else
				return c.getDouble(c.getColumnIndex(VA));

		} catch (Exception e) {
			addMessage(Error005+": "+e.getMessage());
			return ValueDefualt;
		} finally {
			if (c != null)
				c.close();
		}
	}

	public String getValue(String Table, String Value, String Where,
			String ValueDefualt) {

		try {

			// The column name is wrapped in brackets so that names with spaces or reserved words
			// still parse.
			String sql = " select [" + Value + "] from " + Table;

			if (!Where.equals("")) {
				sql = sql + " where " + Where;
			}
			// On no row or on failure, getValueSQL hands back the same default, so it passes
			// through unchanged.
			ValueDefualt = getValueSQL(sql, Value, ValueDefualt);
		} catch (Exception e) {
			addMessage(Error006+": "+e.getMessage());
		}
		return ValueDefualt;
	}

	public String getValueStr(String Table, String Value, String Where,
			String ValueDefualt) {
		return getValue(Table, Value, Where, ValueDefualt);
	}

	public String getValueGuid(String Table, String Value, String Where) {
		return getValue(Table, Value, Where, GuidNull);
	}

	public int getValueInt(String Table, String Value, String Where,
			int ValueDefualt) {

		// An empty default marks "nothing found", so no row, a failed read and a stored empty
		// string all keep ValueDefualt; e.g. "12" gives 12, while "abc" logs Error007 and keeps
		// the default.
		String text = getValue(Table, Value, Where, "");

		if (!text.equals(""))
			try {
				ValueDefualt = Integer.parseInt(text);
			} catch (Exception e) {
				addMessage(Error007+": "+e.getMessage());
			}

		return ValueDefualt;
	}

	public float getValueFloat(String Table, String Value, String Where,
			float ValueDefualt) {

		String text = getValue(Table, Value, Where, "");

		if (!text.equals(""))
			try {
				ValueDefualt = Float.parseFloat(text);
			} catch (Exception e) {
				addMessage(Error008+": "+e.getMessage());
			}

		return ValueDefualt;
	}

	public int getValueMax(String Table, String Value, String Where) {

		// Returns "0" through getValueSQL's default when the query gives no row or fails, and the
		// result is converted by ArbConvert.StrToInt.
		String sql = " select Max([" + Value + "]) as Num from " + Table;

		if (!Where.equals(""))
			sql = sql + " where " + Where;

		return ArbConvert.StrToInt(getValueSQL(sql, "Num", "0"));
	}

	public Boolean getValueBool(String Table, String Value, String Where,
			Boolean ValueDefualt) {

		String text = getValue(Table, Value, Where, "");

		try {
			if (!text.equals("")) {

				// "1" and "0" are read as SQLite-style flags; any other text goes to
				// Boolean.parseBoolean, which gives true only for "true" in any letter case.
				if (text.equals("1"))
					ValueDefualt = true;
				else if (text.equals("0"))
					ValueDefualt = false;
				else
					ValueDefualt = Boolean.parseBoolean(text);
			}

		} catch (Exception e) {
			addMessage(Error009+": "+e.getMessage());
		}
		return ValueDefualt;
	}

	public double getValueDouble(String Table, String Value, String Where,
			float ValueDefualt) {

		String text = getValue(Table, Value, Where, "");

		// The float default is widened to double before parsing.
		double Ret = ValueDefualt;
		if (!text.equals(""))
			try {
				Ret = Double.parseDouble(text);
			} catch (Exception e) {
				addMessage(Error010+": "+e.getMessage());
			}

		return Ret;
	}

	public boolean execute(String sql) {

		boolean Ret = true;

		try {
			// Runs one statement with no result set; a failure logs Error011 and returns false.
			con.execSQL(sql);
		} catch (Exception e) {
			Ret = false;
			addMessage(Error011+": "+e.getMessage());
		}

		return Ret;
	}

	// statements in the file are separated by lines containing only "GO"
	public boolean executeFile(int fileID) {

		boolean Ret = true;
		String sql = "";
		InputStream inputStream = activity.getResources().openRawResource(
				fileID);
		BufferedReader bufReader = new BufferedReader(new InputStreamReader(
				inputStream));
		try {
			String line;
			while ((line = bufReader.readLine()) != null) {
				// The match is exact and untrimmed, so "GO" with surrounding spaces is added to
				// the statement instead. Lines are joined with a leading space, text after the
				// last GO is never run, and a failed execute is only logged, so Ret turns false
				// only on an IOException.
				if (line.equals("GO")) {
					execute(sql);
					sql = "";
				} else {
					sql = sql + " " + line;
				}
			}
			inputStream.close();
			bufReader.close();

		} catch (IOException e) {
			addMessage(Error012+": "+e.getMessage());
			e.printStackTrace();
			Ret = false;
		}

		return Ret;
	}

	// runs the statements that follow the first "//<version>" marker newer than NewVersionCode
	public boolean updateFile(int fileID, int NewVersionCode) {

		 addMessage("updateFile: "+Integer.toString(NewVersionCode));
		
		boolean Ret = true;
		String sql = "";
		InputStream inputStream = activity.getResources().openRawResource(
				fileID);
		BufferedReader bufReader = new BufferedReader(new InputStreamReader(
				inputStream));
		try {

			String line;

			boolean Ok = false;
			while ((line = bufReader.readLine()) != null) {
				// Lines are trimmed and blank lines are skipped. Any line containing "//" is a
				// version marker, and "GO" runs the gathered statement only once Ok is set.
				line = line.trim();

				if (line.equals("GO")) {
					if (Ok) {
						execute(sql);
						 addMessage(sql);
						 sql = "";
					}
				} else if (!line.equals("")) {

					if (line.indexOf("//") >= 0) {

						// Only markers up to the first qualifying one are parsed; once Ok is true
						// it stays true. E.g. with NewVersionCode 3 and markers //2, //3, //4,
						// only the statements after //4 run.
						if (!Ok) {
							int v;
							// The number is taken from the text after the first two characters, so
							// "//4" gives 4.
							v = ArbConvert.StrToInt(line.substring(2, line.length()));
							addMessage("v: "+Integer.toString(v));
							Ok = (v > NewVersionCode);  
							if (Ok) {
								addMessage("start v: "+Integer.toString(v));
							}
						}
						// Every marker drops any pending text, so statements from skipped sections
						// are never run.
						sql = "";

					} else {
						sql = sql + " " + line;
					}

				}
			}

			inputStream.close();
			bufReader.close();

		} catch (IOException e) {
			addMessage(Error013+": "+e.getMessage());
			e.printStackTrace();
			Ret = false;
		}

		return Ret;
	}

	// backup DataBase 
	
	public void backupDB(String proDir) {

		backupDB(proDir, DataBase);
	}

	/**
	 * Copies the live database file to <external storage>/<proDir>Backup/<fileName>; fileName only
	 * names the backup, and the source is always DataBase. Nothing happens, with no message, when
	 * external storage is not writable.
	 */
	public void backupDB(String proDir, String fileName) {
		String backupDir = proDir + "Backup//";
		try {
			File sd = Environment.getExternalStorageDirectory();
			File data = Environment.getDataDirectory();

			if (sd.canWrite()) {
				// CreateDir
				ArbDirctory.CreateDir(backupDir);

				// Source path is /data/<package>/databases/<DataBase> under the data directory;
				// java.io.File collapses the doubled slashes.
				String currentDBPath = "//data//" + activity.getPackageName()
						+ "//databases//" + DataBase;
				String backupDBPath = backupDir + fileName;
				File currentDB = new File(data, currentDBPath);
				File backupDB = new File(sd, backupDBPath);

				if (ArbFile.copyFile(currentDB, backupDB, activity)) {
					Toast.makeText(activity, "Copy process has been successfully",
							Toast.LENGTH_SHORT).show();
				}
			}
		} catch (Exception e) {
			Toast.makeText(activity, "Error occurred in copy",
					Toast.LENGTH_SHORT).show();
			addMessage(Error014+": "+e.getMessage());
		}
	}


	//restore database
	
	public boolean restoreDB(String proDir) {
		return restoreDB(proDir, DataBase);
	}

	/**
	 * Copies <external storage>/<proDir>Backup/<fileName> over the live database file; returns
	 * true only when ArbFile.copyFile reports success.
	 */
	public boolean restoreDB(String proDir, String fileName) {

		boolean result = false;
		String backupDir = proDir + "Backup//";

		try {
			File sd = Environment.getExternalStorageDirectory();
			File data = Environment.getDataDirectory();

			if (sd.canWrite()) {

				String currentDBPath = "//data//" + activity.getPackageName()
						+ "//databases//" + DataBase;
				String restoreDBPath = backupDir + fileName;
				File currentDB = new File(data, currentDBPath);
				File restoreDB = new File(sd, restoreDBPath);

				if (ArbFile.copyFile(restoreDB, currentDB, activity)) {
					Toast.makeText(activity, "The restoration process successfully",
							Toast.LENGTH_SHORT).show();
					result = true;
				}
			}
		} catch (Exception e) {

			Toast.makeText(activity, "restoration process successfully error",
					Toast.LENGTH_SHORT).show();
			addMessage(Error015+": "+e.getMessage());
		}

		return result;
	}
	
	/**
	 * Like restoreDB, except that fileSD is the full path of the source file instead of a name
	 * inside the Backup folder.
	 */
	public boolean restoreFile(String fileSD) {

		boolean result = false;

		try {
			File sd = Environment.getExternalStorageDirectory();
			File data = Environment.getDataDirectory();

			if (sd.canWrite()) {

				String currentDBPath = "//data//" + activity.getPackageName()
						+ "//databases//" + DataBase;
				File currentDB = new File(data, currentDBPath);
				File restoreDB = new File(fileSD);

				if (ArbFile.copyFile(restoreDB, currentDB, activity)) {
					Toast.makeText(activity, "The restoration process successfully",
							Toast.LENGTH_SHORT).show();
					result = true;
				}
			}
		} catch (Exception e) {

			Toast.makeText(activity, "restoration process successfully error",
					Toast.LENGTH_SHORT).show();
			addMessage(Error016+": "+e.getMessage());
		}

		return result;
	}



	/**
	 * Overwrites the live database file with a raw resource, going ahead only when external
	 * storage is writable; returns true only when ArbFile.copyFileStream reports success.
	 */
	public boolean exampleDB(int fileDB) {

		boolean result = false;

		try {
			File sd = Environment.getExternalStorageDirectory();
			File data = Environment.getDataDirectory();

			if (sd.canWrite()) {

				String currentDBPath = "//data//" + activity.getPackageName()
						+ "//databases//" + DataBase;

				File currentDB = new File(data, currentDBPath);
				// restore
				InputStream InsDB = activity.getResources().openRawResource(
						fileDB);

				if (ArbFile.copyFileStream(InsDB, currentDB)) {
					Toast.makeText(activity,
							"The process has been successfully created the database",
							Toast.LENGTH_SHORT).show();
					result = true;
				}
			}
		} catch (Exception e) {

			Toast.makeText(activity,
					"Error process database successfully created",
					Toast.LENGTH_SHORT).show();
			addMessage(Error017+": "+e.getMessage());
		}

		return result;
	}

	
}
