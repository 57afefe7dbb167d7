/*
 * Covers several parts of arbstandard. ArbSetting reads and writes keyed values in an Options
 * table, and getValueBool reads stored text. updateFile runs the blocks of a file marked //n above
 * a given version. ArbSQLiteDB backs up, restores and replaces the database file on disk. An
 * ArbReference dialog lists a raw file and opens a tapped entry. Most tests build their database
 * from text served by RawText.
 */
package com.dalvevex.arbstandard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Environment;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class ArbStandardTest {

	/**
	 * Creates the Options table by running RawText's single statement through executeFile.
	 */
	private static ArbSQLiteDB options() {
		ArbSQLiteDB db = new ArbSQLiteDB(RawText.activity("create table Options (key text, Name text)\nGO\n"), "options");
		db.open();
		db.executeFile(1);
		return db;
	}

	private static String read(File file) throws Exception {
		return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
	}

	@Test
	public void arbSettingReadsWhatItWroteAndTheDefaultForAMissingKey() {
		ArbSetting.conl = options();
		// The apostrophe checks that a quote in a stored value survives the round trip.
		ArbSetting.SetValueStr("Name", "it's");
		ArbSetting.SetValueInt("Count", 4);
		ArbSetting.SetValueBool("Sound", false);
		// SetVersion stores under the key Version, which can be read back as the number 2.
		ArbSetting.SetVersion("2");

		assertEquals("it's", ArbSetting.GetStr("Name", ""));
		assertEquals(4, ArbSetting.GetInt("Count", 0));
		assertFalse(ArbSetting.GetBool("Sound", true));
		assertEquals(2, ArbSetting.GetInt("Version", 0));
		assertEquals("none", ArbSetting.GetStr("Missing", "none"));
		assertEquals(7, ArbSetting.GetInt("Missing", 7));
	}

	@Test
	public void getValueBoolReadsOneZeroAndTrueAndAnyOtherTextAsFalse() {
		ArbSetting.conl = options();
		ArbSQLiteDB db = ArbSetting.conl;
		// Each pair is the stored text and the expected result. The default passed is the
		// opposite, so falling back to it would fail the check.
		String[][] cases = { { "1", "true" }, { "0", "false" }, { "true", "true" }, { "yes", "false" } };
		for (String[] c : cases) {
			ArbSetting.SetValueStr("Flag", c[0]);
			assertEquals(c[0], Boolean.valueOf(c[1]), db.getValueBool("Options", "Name", "key = 'Flag'", !Boolean.valueOf(c[1])));
		}
		// A missing key gives the default.
		assertTrue(db.getValueBool("Options", "Name", "key = 'Missing'", true));
	}

	@Test
	public void updateFileRunsTheBlocksAfterTheFirstMarkerAboveTheVersion() {
		String file = "//1\ninsert into t values (1)\nGO\n//2\ninsert into t values (2)\nGO\n"
				+ "//3\ninsert into t values (3)\nGO\n";
		ArbSQLiteDB db = new ArbSQLiteDB(RawText.activity(file), "update");
		db.open();
		db.execute("create table t (v integer)");

		// Version 2 runs only block //3, so table t holds one row with the value 3.
		db.updateFile(1, 2);
		assertEquals(1, db.getCount("t", ""));
		assertEquals(3, db.getValueInt("t", "v", "", 0));

		// Version 0 runs all three blocks: 1 + 3 = 4 rows. Version 3 then finds no higher block
		// and adds nothing.
		db.updateFile(1, 0);
		assertEquals(4, db.getCount("t", ""));
		db.updateFile(1, 3);
		assertEquals(4, db.getCount("t", ""));
	}

	@Test
	public void backupRestoreAndExampleCopyTheDatabaseFile() throws Exception {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		ArbSQLiteDB db = new ArbSQLiteDB(activity, "Data.01");
		// where a device keeps the database file
		File live = new File(Environment.getDataDirectory(), "data/" + activity.getPackageName() + "/databases/Data.01");
		// Creates the databases folder so that the file can be written before ArbSQLiteDB touches
		// it.
		live.getParentFile().mkdirs();
		Files.write(live.toPath(), "first".getBytes(StandardCharsets.UTF_8));

		// The backup goes to AppBackup/Data.01 on external storage, under a folder named from
		// "App".
		db.backupDB("App");
		assertEquals("first", read(new File(Environment.getExternalStorageDirectory(), "AppBackup/Data.01")));

		Files.write(live.toPath(), "second".getBytes(StandardCharsets.UTF_8));
		// Restore copies the backup over the changed live file, bringing back "first".
		assertTrue(db.restoreDB("App"));
		assertEquals("first", read(live));

		// exampleDB overwrites the live file with the raw "tables" file.
		assertTrue(db.exampleDB(ArbFile.getRawID(activity, "tables")));
		assertTrue(read(live).startsWith("create table if not exists Options"));
		// There is no backup under "Nothing", so restore reports false.
		assertFalse(db.restoreDB("Nothing"));
	}

	@Test
	public void aReferenceDialogListsTheFileAndATapOpensTheAddress() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		new ArbReference(activity, ArbFile.getRawID(activity, "app_more"));
		Dialog dialog = ShadowDialog.getLatestDialog();
		ListView list = (ListView) dialog.findViewById(R.id.listView);

		// ArbReference lists all four lines of app_more, including the app's own line that
		// ArbAdapterMoreApp skips.
		assertEquals(4, list.getAdapter().getCount());
		assertEquals("Conversation German Arabic",
				((TextView) list.getAdapter().getView(1, null, list).findViewById(R.id.textName)).getText().toString());
		list.performItemClick(null, 1, 1);
		assertEquals("com.bridanor.conversationdear", shadowOf(activity).getNextStartedActivity().getDataString());
	}
}
