/*
 * Robolectric tests for the menu icon on a row. An AdConfigServer on loopback stands in as the
 * JVM's HTTP proxy, and a MediaStoreProvider takes the "media" authority. Each test fills adIds,
 * opens a row's menu through openRowMenu, which waits for the background fetch and the popup, and
 * then checks the status text, the loading label, the preferences or the copied file and the
 * default sound URIs. adIds is shared with the running server, so an entry added between taps
 * shows up in the next request, and tearDown stops the server after every test.
 */
package com.news.ringtone;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentResolver;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.ringtone.newhot.R;

import host.AdConfigServer;
import host.MediaStoreProvider;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

/**
 * A row's menu icon: the ad id from the ad-config server, the interstitial, then the popup menu
 * that sets the row's song as ringtone, notification or alarm.
 */
@RunWith(RobolectricTestRunner.class)
public class RowMenuTest {
    /**
     * Passed by reference to the server, so entries added after setUp are served on the next
     * request.
     */
    private final Map<String, String> adIds = new HashMap<>();
    private AdConfigServer server;
    private MainActivity activity;

    @Before
    public void setUp() throws IOException {
        server = new AdConfigServer(adIds);
        // The proxy properties are set before the activity is built, so the app's first request
        // already goes to this server.
        server.useAsProxy();
        // App inserts into MediaStore then land in this provider, which the test can read back
        // through the resolver.
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void menuIconShowsTheAdThenOpensThePopup() throws InterruptedException {
        // The key is the app id the server receives; an id with an underscore, like this one, is
        // shown as "OnLoadAds".
        adIds.put("com.ringtone.newhot", "1234_5678");
        PopupMenu popup = openRowMenu(0);
        assertEquals(View.GONE, activity.findViewById(R.id.tvLoadAds).getVisibility());
        assertEquals("OnLoadAds\n1234_5678", status());
        // A positive LAST_TIME_SHOW shows that the interstitial was recorded as shown.
        assertTrue(PreferenceManager.getDefaultSharedPreferences(activity).getLong("LAST_TIME_SHOW", 0) > 0);
        Menu menu = popup.getMenu();
        assertEquals(3, menu.size());
        assertNotNull(menu.findItem(R.id.idSetRingtone));
        assertNotNull(menu.findItem(R.id.idSetNotification));
        assertNotNull(menu.findItem(R.id.idSetAlam));
    }

    @Test
    public void badOrMissingAdIdsStillOpenThePopup() throws InterruptedException {
        // With no entry the server answers "Chua tao id", which the app reports as idChuaDuocTao.
        openRowMenu(0);
        assertEquals("idChuaDuocTao\nChua tao id", status());

        // An id like 12345678, unlike 1234_5678, is reported as idSaiDinhDang.
        adIds.put("com.ringtone.newhot", "12345678");
        openRowMenu(0);
        assertEquals("idSaiDinhDang\n12345678", status());

        // With the server stopped the fetch fails, giving loadSettingError and an empty second
        // line, yet the popup still opens.
        server.stop();
        openRowMenu(0);
        assertEquals("loadSettingError\n", status());
    }

    @Test
    public void popupItemsSetTheSongForEachType() throws Exception {
        PopupMenu popup = openRowMenu(4);
        File copy = new File(Environment.getExternalStorageDirectory(), "myRingtonFolder/Audio/electro_hall.mp3");
        byte[] song = read(activity.getResources().openRawResource(R.raw.electro_hall));
        int[][] items = {
                {R.id.idSetRingtone, RingtoneManager.TYPE_RINGTONE},
                {R.id.idSetNotification, RingtoneManager.TYPE_NOTIFICATION},
                {R.id.idSetAlam, RingtoneManager.TYPE_ALARM}};
        String[] toasts = {"Set  ringtone success !", "Set  notification success !", "Set  alarm success !"};
        ContentResolver resolver = activity.getContentResolver();
        // For each item: the copied file must hold the raw song's bytes, the type's default URI
        // must name an audio/mp3 row whose file holds the same bytes, and the matching toast must
        // appear.
        for (int i = 0; i < items.length; i++) {
            popup.getMenu().performIdentifierAction(items[i][0], 0);
            assertArrayEquals(song, read(new FileInputStream(copy)));
            Uri chosen = RingtoneManager.getActualDefaultRingtoneUri(activity, items[i][1]);
            assertEquals("audio/mp3", resolver.getType(chosen));
            assertArrayEquals(song, read(resolver.openInputStream(chosen)));
            assertEquals(toasts[i], ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void aCopyThatFailsIsNotSet() throws Exception {
        PopupMenu popup = openRowMenu(4);
        // A directory now sits at the exact path the copy would write, so the copy fails and no
        // ringtone URI is set.
        assertTrue(new File(Environment.getExternalStorageDirectory(), "myRingtonFolder/Audio/electro_hall.mp3").mkdirs());
        popup.getMenu().performIdentifierAction(R.id.idSetRingtone, 0);
        assertEquals("Set  ringtone Fail!", ShadowToast.getTextOfLatestToast());
        assertNull(RingtoneManager.getActualDefaultRingtoneUri(activity, RingtoneManager.TYPE_RINGTONE));
    }

    /**
     * Taps the menu icon of the row, then waits in short bounded steps for the fetch on its
     * background thread and for the popup menu.
     */
    private PopupMenu openRowMenu(int position) throws InterruptedException {
        // Cleared first so the wait loop below sees only the popup from this tap.
        ShadowPopupMenu.setLatestPopupMenu(null);
        RecyclerView list = activity.findViewById(R.id.rcListDanhSach);
        list.getChildAt(position).findViewById(R.id.imgMenu).performClick();
        // The loading label shows at once, before the fetch on the background thread finishes.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tvLoadAds).getVisibility());
        // Up to 500 rounds of 10 ms, about 5 s; each round idles the main looper so that callbacks
        // posted there, such as the ad load, run.
        for (int i = 0; i < 500 && ShadowPopupMenu.getLatestPopupMenu() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull(ShadowPopupMenu.getLatestPopupMenu());
        return ShadowPopupMenu.getLatestPopupMenu();
    }

    private String status() {
        return ((TextView) activity.findViewById(R.id.tvNotifi)).getText().toString();
    }

    /**
     * Closes the stream in all cases, including streams opened by the caller.
     */
    private static byte[] read(InputStream in) throws IOException {
        try (InputStream stream = in) {
            return stream.readAllBytes();
        }
    }
}
