/*
 * Checks the dialogs that list the developer's other apps, each shown as a two-column grid of
 * name, icon and store link. The first test starts Main twice through Start: the first start shows
 * no dialog and the second shows the fallback list. The second test opens ArbMoreOffline directly.
 * The third serves an ad list from a local HTTP server to ArbMoreOnline. The helper methods read a
 * grid cell's name and icon, and check that tapping a cell opens its store page.
 */
package com.bridanor.conversationarar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.dalvevex.arbmoregames.ArbMoreOffline;
import com.dalvevex.arbmoregames.ArbMoreOnline;
import com.dalvevex.arbstandard.ArbSQLiteDB;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.net.InetSocketAddress;

@RunWith(RobolectricTestRunner.class)
public class MoreAppsTest {

	/** The cell (1 or 2) of a row of the two-column grid. */
	private static View cell(ListView list, int row, int column) {
		// Each adapter row holds two cells. Any column other than 1 gives the second cell,
		// linearLayoutIn2.
		View box = list.getAdapter().getView(row, null, list);
		return box.findViewById(column == 1 ? R.id.linearLayoutIn1 : R.id.linearLayoutIn2);
	}

	private static String name(View cell) {
		return ((TextView) cell.findViewById(R.id.textName)).getText().toString();
	}

	private static int icon(View cell) {
		// The icon is compared by the drawable resource it was created from, not by its pixels.
		return shadowOf(((ImageView) cell.findViewById(R.id.imageView)).getDrawable()).getCreatedFromResId();
	}

	private static void tapOpensTheStore(Activity activity, View cell, String id) {
		// getNextStartedActivity consumes the recorded intent, so each call checks the activity
		// started by this tap.
		cell.findViewById(R.id.linearLayout).performClick();
		assertEquals("market://details?id=" + id, shadowOf(activity).getNextStartedActivity().getDataString());
	}

	@Test
	public void theSecondStartShowsTheOtherAppsFromTheFallbackListAndTheFirstNone() {
		// The first start resets the static speech settings and must not prompt.
		Start.main();
		assertNull(ShadowDialog.getLatestDialog());

		// again keeps what the first start saved, so this counts as the second start, which shows
		// the list.
		Main main = Start.again();
		Dialog dialog = ShadowDialog.getLatestDialog();
		ListView list = (ListView) dialog.findViewById(R.id.listView);
		// Three apps fill two rows. The fourth cell, row 1 column 2, shows the first entry again.
		assertEquals(2, list.getAdapter().getCount());
		View first = cell(list, 0, 1);
		assertEquals("Tic Tac Toe", name(first));
		assertEquals(R.drawable.tictactoe, icon(first));
		assertEquals("Word Search", name(cell(list, 1, 1)));
		assertEquals("Tic Tac Toe", name(cell(list, 1, 2)));
		tapOpensTheStore(main, cell(list, 0, 2), "com.example.marble");

		// After the dialog, the ads database's options table holds the text "03" under the key
		// Version.
		ArbSQLiteDB ads = new ArbSQLiteDB(main, "ads");
		ads.open();
		assertEquals("03", ads.getValueStr("options", "Name", "key = 'Version'", ""));

		dialog.findViewById(R.id.buttonClose).performClick();
		assertFalse(dialog.isShowing());
	}

	@Test
	public void arbMoreOfflineShowsTheGridOfMoreGames() {
		Main main = Start.main();
		new ArbMoreOffline(main);
		Dialog dialog = ShadowDialog.getLatestDialog();
		ListView list = (ListView) dialog.findViewById(R.id.listView);

		assertEquals(2, list.getAdapter().getCount());
		View first = cell(list, 0, 1);
		assertEquals("Conversation English Arabic", name(first));
		assertEquals(R.drawable.app_conversationenar, icon(first));
		View advanced = cell(list, 1, 1);
		assertEquals("Advanced Conversation", name(advanced));
		assertEquals(R.drawable.ic_launcher, icon(advanced));
		assertEquals("Conversation English Arabic", name(cell(list, 1, 2)));
		tapOpensTheStore(main, advanced, "com.bridanor.conversationadvancedenar");
	}

	@Test
	public void theServersAdsAreAllKeptWhenABlankLineSeparatesThem() throws Exception {
		// Port 0 lets the system pick a free port, which is read back from getAddress().
		HttpServer server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
		server.createContext("/", exchange -> {
			// Each line reads name;package;. The blank line between the two must not cut the list
			// short.
			byte[] body = "Chess;com.example.chess;\n\nDraughts;com.example.draughts;\n".getBytes();
			exchange.sendResponseHeaders(200, body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		server.start();
		Main main = Start.main();
		ArbSQLiteDB ads = new ArbSQLiteDB(main, "ads");
		ads.open();
		// Seeds the ads database with an options table that already holds a versionCode row before
		// the download runs.
		ads.execute("create table options (key text, Name text)");
		ads.execute("insert into options (key, Name) values ('versionCode', 'an older list')");
		// this machine's server stands in for the ad server
		ArbMoreOnline.connectionURL = "http://localhost:" + server.getAddress().getPort() + "/";
		try {
			// ArbMoreOnline first shows a loading dialog. idleUntil pumps the main looper until
			// that dialog closes, for at most 15 seconds.
			new ArbMoreOnline(main, "");
			final Dialog loading = ShadowDialog.getLatestDialog();
			Start.idleUntil(() -> !loading.isShowing());

			// After loading, the latest dialog is the list itself.
			ListView list = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.listView);
			assertEquals("Chess", name(cell(list, 0, 1)));
			assertEquals("Draughts", name(cell(list, 0, 2)));
		} finally {
			// Clears the static URL and stops the server even when an assertion fails, so nothing
			// later reaches a closed port.
			ArbMoreOnline.connectionURL = "";
			server.stop(0);
		}
	}
}
