/*
 * Keeps app settings as key/text pairs in an Options table (columns key and Name) through the
 * shared static conl connection, which must be assigned and opened before any getter or setter
 * runs. Setters store every value as text and replace a key by deleting it and then inserting it;
 * typed getters convert the text back through ArbSQLiteDB. Message is a global log that other
 * classes append to.
 */
package com.dalvevex.arbstandard;

public class ArbSetting {

	public static ArbSQLiteDB conl = null;
	public static String Message = "";

	public static void AddMessage(String mes) {
		// Each entry is wrapped in newlines, so entries are separated by blank lines.
		Message += "\n" + mes + "\n";
	}

	// doubles single quotes so the text can be placed inside an SQL string literal
	private static String quote(String s) {
		// Doubles single quotes, e.g. it's becomes it''s, so the text stays a single SQL string
		// literal.
		return s == null ? null : s.replace("'", "''");
	}

	public static String GetStr(String key, String defaultValue) {
		return conl.getValueStr("Options", "Name", "key = '" + quote(key) + "'",
				defaultValue);
	}

	public static int GetInt(String key, int defaultValue) {
		return conl.getValueInt("Options", "Name", "key = '" + quote(key) + "'",
				defaultValue);
	}

	public static Boolean GetBool(String key, Boolean defaultValue) {
		return conl.getValueBool("Options", "Name", "key = '" + quote(key) + "'",
				defaultValue);
	}

	private static void Execute(String sql) {
		conl.execute(sql);
	}

	public static void SetValueStr(String ke, String value) {
		Execute(" delete from Options where key = '" + quote(ke) + "'");
		Execute(" insert into Options ( key, Name) values ('" + quote(ke) + "' , '"
				+ quote(value) + "')");
	}

	public static void SetValueInt(String ke, int value) {
		SetValueStr(ke, Integer.toString(value));
	}

	public static void SetValueBool(String ke, Boolean value) {

		// Boolean.toString stores "true" or "false", which GetBool reads back through
		// parseBoolean.
		SetValueStr(ke, Boolean.toString(value));

	}

	public static void SetVersion(String value) {

		SetValueStr("Version", value);
	}

	public static void SetKeyActive(String value) {

		SetValueStr("KeyActive", value);
	}

}
