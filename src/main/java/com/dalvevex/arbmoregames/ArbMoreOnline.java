/*
 * Keeps a local SQLite list of promoted apps and shows it in a full-screen dialog. The constructor
 * opens the "ads" database, rebuilding its tables when the stored schema version differs, and then
 * calls syncText. syncText either reuses the saved server address or starts a background thread.
 * That thread probes two servers, downloads semicolon-separated lines into the ads table, records
 * the date and calls showAds. showAds falls back to a bundled raw list when the table is empty and
 * builds the dialog on the UI thread, while progress and errors accumulate in the static mes log.
 */
package com.dalvevex.arbmoregames;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import com.dalvevex.arbstandard.ArbSQLiteDB;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Calendar;

public class ArbMoreOnline {

	/**
	 * Static, so every instance shares it: "" before probing, a server URL after success, or
	 * "ERROR" after both servers fail; it is also handed to the list adapter.
	 */
	public static String connectionURL = "";
	/**
	 * Append-only diagnostic log built by the addMes overloads; nothing here clears it.
	 */
	public static String mes = "";
	private final String url1 = "http://first-host.example/ads/index.php";
	private final String url2 = "http://second-host.example/ads/index.php";
	/**
	 * Separates log entries and terminates each line of an HTTP reply; executeSyncText splits
	 * replies on it.
	 */
	private final String codeLine = "\n";
	
	private Activity act;
	private String adsFile = "";
	private ArbSQLiteDB con;
	/**
	 * Server reply to the version probe, compared with the saved value in executeSyncText and
	 * stored by lastDate.
	 */
	private String versionCode = "";

	private final String mes000 = "UpNet000";
	private final String mes001 = "UpNet001";
	private final String mes002 = "UpNet002";

	/**
	 * An empty ads name becomes "general", which is later sent as the ty parameter of the download
	 * request; syncing starts only if the database opened.
	 */
	public ArbMoreOnline(Activity activity, String ads) {
		this.act = activity;
		adsFile = ads;
		if (adsFile.equals("")) {
			adsFile = "general";
		}
		if (openConnection(activity)) {
			syncText();
		}
	}

	// Doubles single quotes so a value can sit inside an SQL string literal.
	private static String escapeSql(String s) {
		return s.replace("'", "''");
	}
 
	private void deleteValue(String key) {
		String sql = " delete from options where key = '" + key + "'";
		con.execute(sql);
	}

	/**
	 * The delete before the insert keeps at most one options row per key.
	 */
	private void setValue(String key, String value) {
		deleteValue(key);
		String sql = " insert into options ( key, Name) values ('" + key
				+ "' , '" + escapeSql(value) + "')";
		con.execute(sql);
	}

	private void setValueInt(String key, int value) {
		setValue(key, Integer.toString(value));
	}

	public String getStr(String key, String defaultValue) {
		return con.getValueStr("Options", "Name", "key = '" + key + "'",
				defaultValue);
	}

	private int getInt(String key, int defaultValue) {
		return con.getValueInt("Options", "Name", "key = '" + key + "'",
				defaultValue);
	}

	/**
	 * On first run the stored Version reads as "", so it differs from "03" and the table script
	 * runs before the version is recorded; any exception yields false and the constructor then
	 * skips syncing.
	 */
	private boolean openConnection(Activity activity) {
		try {
			con = new ArbSQLiteDB(activity, "ads");
			if (con.open()) {
				String version = "03";
				String v = getStr("Version", "");
				if (!v.equals(version)) {
					con.executeFile(R.raw.arb_tables_ads);
					setValue("Version", version);
				}
				return true;
			}
		} catch (Exception e) {
		}
		return false;
	}

	/**
	 * Each non-blank line is split as name;package;… and lines containing this app's package name
	 * are skipped; a line without a second ';' throws, which ends reading of the remaining lines.
	 */
	public void addMoreOffline() {
		InputStream inputStream = act.getResources().openRawResource(R.raw.arb_more_games);
		BufferedReader bufReader = new BufferedReader(new InputStreamReader(inputStream));
		try {
			String Line;
			String packageName = act.getPackageName();
			while ((Line = bufReader.readLine()) != null) {
				String Line1 = Line.trim();
				if (!Line1.equals("")) {
					if (Line1.indexOf(packageName) < 0) {
						String name, package1, images;
						int index = Line1.indexOf(";");
						name = Line1.substring(0, index);
						Line1 = Line1.substring(index + 1, Line1.length());
						index = Line1.indexOf(";");
						package1 = Line1.substring(0, index);
						// Images is the package after its second dot: for "com.example.tictactoe"
						// the dots sit at 3 and 11, so the substring from 12 gives "tictactoe".
						images = package1.substring(package1.indexOf( ".", package1.indexOf(".") + 1) + 1,
								package1.length());
						String sql = " insert into ads  (Package, Name, Images)  values  " + "('" + escapeSql(package1)
								+ "', '" + escapeSql(name) + "', '" + escapeSql(images) + "') ";
						con.execute(sql);
					}
				}
			}
		} catch (Exception e) {
		}
		try { bufReader.close(); } catch (Exception e) { }
	}

	/**
	 * Runs either on the calling thread or on the sync worker, hence runOnUiThread for the dialog;
	 * the second count check shows the dialog only if the table has rows after the fallback.
	 */
	public void showAds() {
		addMes(connectionURL);
		if (con.getCount("ads", "") == 0) {
			addMoreOffline();
		}
		if (con.getCount("ads", "") != 0) {
			try {
				act.runOnUiThread(new Runnable() {
					@SuppressLint("InlinedApi")
					@Override
					public void run() {
						final Dialog dialog = new Dialog(act,
								android.R.style.Theme_DeviceDefault_Light_NoActionBar_Fullscreen);
						dialog.setContentView(R.layout.arb_more_games);
						dialog.setTitle("More App");
						final Button buttonClose = (Button) dialog
								.findViewById(R.id.buttonClose);
						buttonClose.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								dialog.dismiss();
							}
						});
						dialog.setCanceledOnTouchOutside(true);
						ListView listView = (ListView) dialog
								.findViewById(R.id.listView);
						listView.setAdapter(new ArbAdapterOnline(listView, con, act, connectionURL));
						dialog.show();
					}
				});
			} catch (Exception e) {
			}
		}
	}

	private void addMes(String mes) {
		ArbMoreOnline.mes += codeLine + mes + codeLine;
	}

	private void addMes(String id, String text) {
		ArbMoreOnline.mes += codeLine + id + ":" + text + codeLine;
	}

	private String getURL(String connectionURL, String parameters) {
		return getURL(connectionURL, parameters, 0);
	}

	/**
	 * Sends parameters as a form-encoded POST body; Timeout is a connect timeout in milliseconds,
	 * and 0 keeps the default. Each reply line is trimmed and followed by codeLine, so a non-empty
	 * reply ends with "\n". On an exception the text read so far is returned and the message is
	 * logged under UpNet000.
	 */
	private String getURL(String connectionURL, String parameters, int Timeout) {
		String res = "";
		try {
			URL url = new URL(connectionURL);
			HttpURLConnection connection;
			connection = (HttpURLConnection) url.openConnection();
			if (Timeout > 0) {
				connection.setConnectTimeout(Timeout);
			}
			connection.setDoOutput(true);
			connection.setRequestProperty("Content-Type",
					"application/x-www-form-urlencoded");
			connection.setRequestMethod("POST");
			OutputStreamWriter request = new OutputStreamWriter(connection
					.getOutputStream());
			if (!parameters.equals("")) {
				request.write(parameters);
			}
			request.flush();
			request.close();
			InputStreamReader isr = new InputStreamReader(connection
					.getInputStream());
			BufferedReader reader = new BufferedReader(isr);
			String line;
			while ((line = reader.readLine()) != null) {
				res += line.trim() + codeLine;
			}
			isr.close();
			reader.close();
		} catch (Exception e) {
			addMes(mes000, e.getMessage());
		}
		return res;
	}

	private void syncText() {
		Calendar c = Calendar.getInstance();
		int year = c.get(Calendar.YEAR);
		int month = c.get(Calendar.MONTH);
		// Calendar.MONTH is zero-based and compared with the stored MONTH: a stored 2 against a
		// current 3 triggers a sync, as do a new year or no saved server.
		if (getInt("YEAR", 0) != year || getInt("MONTH", 0) != month || getStr("connectionURL", "").equals("")) {
			// Shown on the calling thread; the worker cancels it after the sync and showAds, even
			// if either of them threw.
			final ProgressDialog dialog = ProgressDialog.show(act, "","Loading. Please wait...", true);
			new Thread() {
				public void run() {
					try {
						executeSyncText();
						showAds();
					} catch (Exception e) {
						addMes(mes002, e.getMessage());
					}
					try {
						dialog.cancel();
					} catch (Exception e) {
						addMes(mes002, e.getMessage());
					}
				}
			}.start();
		} else {
			connectionURL = getStr("connectionURL", "");
			showAds();
		}
	}
	
	protected void showMes(String mes) {
		addMes(mes);
	}

	/**
	 * The first server gets a 3000 ms connect timeout and the second 5000 ms; a server counts as
	 * reachable only when its reply contains "versionCode".
	 */
	protected void checkURL() {
		String parameters = "ty=version_code";
		showMes("Check Server 1");
		versionCode = getURL(url1, parameters, 3000);
		if (versionCode.indexOf("versionCode") >= 0) {
			connectionURL = url1;
		} else {
			showMes("Check Server 2");
			versionCode = getURL(url2, parameters, 5000);
			if (versionCode.indexOf("versionCode") >= 0) {
				connectionURL = url2;
			} else {
				showMes("Server communication error");
				connectionURL = "ERROR";
			}
		}
	}

	private boolean checkConnection() {
		return !connectionURL.equals("") && !connectionURL.equals("ERROR");
	}

	private void executeSyncText() {
		addMes("executeSyncText00");
		if (connectionURL.equals("")) {
			checkURL();
		}
		addMes("executeSyncText01");
		if (checkConnection()) {
			addMes("executeSyncText02");
			// Old versionCode
			String v = getStr("versionCode", "");
			// An unchanged version reply skips the download and only refreshes the stored date.
			if (v.equals(versionCode)) {
				lastDate();
			} else {
				addMes("executeSyncText03");
				try {
					boolean isEnableSave = false;
					String code = getURL(connectionURL, "ty=" + adsFile);
					addMes("code: " + code);
					// An empty reply keeps the existing rows; otherwise the table is wiped, and
					// the reply "NONE" leaves it empty but still records the date.
					if (!code.trim().equals("")) {
						String sql = "delete from ads";
						con.execute(sql);
						if (code.trim().equals("NONE")) {
							lastDate();
						} else {
							// Only text before a ';' counts as a field: "Game;com.a.b;" gives name
							// Game and package com.a.b, and anything after the last ';' is
							// ignored.
							while (code.indexOf(codeLine) >= 0) {
								int i = code.indexOf(codeLine);
								String line = code.substring(0, i);
								code = code.substring(i + codeLine.length(),
										code.length());
								if (!line.equals("")) {
									String name = "";
									String package1 = "";
									String word = "";
									int index = 0;
									while (line.indexOf(";") >= 0) {
										i = line.indexOf(";");
										word = line.substring(0, i);
										line = line.substring(i + 1,
												line.length());
										index++;
										switch (index) {
										case 1:
											name = word;
											break;
										case 2:
											package1 = word;
											break;
										}
									}
									if (!package1.equals("")) {
										word = package1;
										String images = word.substring( word.indexOf(".", word.indexOf(".") + 1) + 1,	word.length());
										String sql1 = " insert into ads  (Package, Name, Images)  values " + "('" + escapeSql(package1)
												+ "', '" + escapeSql(name) + "', '" + escapeSql(images) + "') ";
										con.execute(sql1);
										isEnableSave = true;
									}
								}
							}
							// The date is stored only if at least one row was inserted, so a reply
							// with no usable package triggers a new sync next time.
							if (isEnableSave) {
								lastDate();
							}
						}
					}
				} catch (Exception e) {
					addMes(mes001, e.getMessage());
				}
			}
		}
	}

	/**
	 * Saves the server, the version reply and the current year and month that syncText checks
	 * before skipping the next sync.
	 */
	private void lastDate() {
		addMes("lastDate");
		Calendar c = Calendar.getInstance();
		int year = c.get(Calendar.YEAR);
		int month = c.get(Calendar.MONTH);
		setValue("connectionURL", connectionURL);
		setValue("versionCode", versionCode);
		setValueInt("YEAR", year);
		setValueInt("MONTH", month);
	}

}
