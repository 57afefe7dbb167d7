/*
 * executeFile splits a raw file into SQL statements at each line that reads GO. Statements may
 * span several lines, and text after the last GO is not run. The getters return the caller's
 * default for no matching row, a value that is not a number, or a missing table.
 */
package com.dalvevex.arbstandard;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ArbSQLiteDBTest {

	private static ArbSQLiteDB open(String file) {
		ArbSQLiteDB db = new ArbSQLiteDB(RawText.activity(file), "test");
		db.open();
		return db;
	}

	@Test
	public void executeFileRunsEachStatementEndedByAGoLineWhateverItsLineBreaks() {
		// This runs the create, the insert of 'a', and the insert of 'b' across two lines. 'c' has
		// no GO after it and is not run, leaving two rows.
		ArbSQLiteDB db = open("create table t (key text,\n Name text)\nGO\n"
				+ "insert into t values ('a', '1')\nGO\ninsert into\nt values ('b', '2')\nGO\n"
				+ "insert into t values ('c', '3')\n");

		db.executeFile(1);
		assertEquals(2, db.getCount("t", ""));
		assertEquals(1, db.getCount("t", "key = 'b'"));
	}

	@Test
	public void theGettersGiveTheirDefaultForNoRowABadNumberOrAnError() {
		ArbSQLiteDB db = open("create table t (key text, Name text)\nGO\ninsert into t values ('word', 'x')\nGO\n");
		db.executeFile(1);

		assertEquals("none", db.getValueStr("t", "Name", "key = 'missing'", "none"));
		assertEquals("x", db.getValueStr("t", "Name", "key = 'word'", "none"));
		// "x" is not a number, so getValueInt returns the default 5.
		assertEquals(5, db.getValueInt("t", "Name", "key = 'word'", 5));
		assertEquals("none", db.getValueStr("nowhere", "Name", "", "none"));
		// A table that does not exist gives a count of 0 instead of an error.
		assertEquals(0, db.getCount("nowhere", ""));
		// getValueMax returns 0 when no row matches.
		assertEquals(0, db.getValueMax("t", "Name", "key = 'missing'"));
	}
}
