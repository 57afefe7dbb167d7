/*
 * A loopback server counts its requests and serves a red 2x2 PNG for any name under /images/.
 * ArbDownloadImage loads that image into an ImageView through a four-slot cache and notifies an
 * adapter. The tests check four things: a single network fetch, a cache hit on the second fetch,
 * offline loading of a saved image, and that nothing is kept when saving is off. Native graphics
 * mode gives real decoded bitmaps, so pixels can be compared.
 */
package com.dalvevex.arbnetwork;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.database.DataSetObserver;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.net.InetSocketAddress;
import java.util.concurrent.atomic.AtomicInteger;

import javax.imageio.ImageIO;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ArbDownloadImageTest {
	/**
	 * Opaque red in ARGB; the server and the pixel checks both use it.
	 */
	private static final int RED = 0xFFFF0000;

	private HttpServer server;
	/**
	 * Atomic because the server's handler runs on its own threads while the test reads the count.
	 */
	private final AtomicInteger requests = new AtomicInteger();
	private Activity activity;
	private ArbDownloadImage download;
	/**
	 * Every getURLImage call shares this cache. The first image fetched goes into slot 0.
	 */
	private final ArbDownloadImage.TBitmapField[] cache = new ArbDownloadImage.TBitmapField[4];
	private final ArrayAdapter<String> adapter = new ArrayAdapter<String>(
			org.robolectric.RuntimeEnvironment.getApplication(), 0);
	/**
	 * Counts adapter change notifications, which ArbDownloadImage sends once an image arrives.
	 */
	private int changes = 0;

	/** Serves a red 2x2 PNG at /images/<any>.png on loopback. */
	@Before
	public void serve() throws Exception {
		BufferedImage image = new BufferedImage(2, 2, BufferedImage.TYPE_INT_ARGB);
		for (int x = 0; x < 2; x++)
			for (int y = 0; y < 2; y++)
				image.setRGB(x, y, RED);
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		ImageIO.write(image, "png", png);
		final byte[] bytes = png.toByteArray();

		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/images/", exchange -> {
			requests.incrementAndGet();
			exchange.sendResponseHeaders(200, bytes.length);
			exchange.getResponseBody().write(bytes);
			exchange.close();
		});
		server.start();

		activity = Robolectric.buildActivity(Activity.class).setup().get();
		download = new ArbDownloadImage(activity, "http://127.0.0.1:" + server.getAddress().getPort() + "/images/",
				"ADS", activity.getPackageName());
		adapter.registerDataSetObserver(new DataSetObserver() {
			@Override
			public void onChanged() {
				changes++;
			}
		});
	}

	@After
	public void stop() {
		server.stop(0);
	}

	/**
	 * Polls for up to 10 seconds, idling the main looper so that posted results reach the view. On
	 * timeout it returns a view that has no drawable.
	 */
	private ImageView fetch(String id) {
		ImageView view = new ImageView(activity);
		download.getURLImage(cache, view, id, adapter);
		long end = System.currentTimeMillis() + 10000;
		while (view.getDrawable() == null && System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.yield();
		}
		return view;
	}

	private static int pixel(ImageView view) {
		// Reads the top-left pixel; every pixel of the served image is red.
		return ((BitmapDrawable) view.getDrawable()).getBitmap().getPixel(0, 0);
	}

	@Test
	public void anImageIsFetchedOnceCachedShownAndSavedForOffline() {
		ImageView view = fetch("marble");
		assertEquals(RED, pixel(view));
		// One fetch gives exactly one adapter notification.
		assertEquals(1, changes);
		assertEquals("marble", cache[0].Name);

		assertEquals(RED, pixel(fetch("marble")));
		// The request count stays at 1, so the second "marble" came from the cache, not the
		// server.
		assertEquals(1, requests.get());

		ImageView offline = new ImageView(activity);
		// "marble" was saved by the earlier fetch. "chess" was never fetched, so it has nothing to
		// load.
		assertTrue(download.loadImageOffline(offline, "marble"));
		assertEquals(RED, pixel(offline));
		assertFalse(download.loadImageOffline(offline, "chess"));
	}

	@Test
	public void withSavingOffNothingIsKeptOrLoadedOffline() {
		// With saving off, the image still displays. The offline load below then finds nothing,
		// even after saving is turned back on.
		download.isSaveImage = false;
		assertEquals(RED, pixel(fetch("tictactoe")));

		download.isSaveImage = true;
		assertFalse(download.loadImageOffline(new ImageView(activity), "tictactoe"));
	}
}
