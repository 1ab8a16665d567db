/*
 * Robolectric tests of a channel's program guide against GuideSite, a loopback HTTP server that
 * serves fixed guide pages and counts the requests it receives. Each test opens the guide as a
 * card tap would, waits for the background load with awaitList, then reads rows through the list's
 * adapter, whose position 0 is a header. Together they check the loaded rows, the on-air mark, the
 * live button, the details screen, the cache that prevents a second request, and the empty list
 * left by a page the site lacks.
 */
package com.raldeto.tdt.espagna;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.raldeto.tdt.espagna.app.TdtSpainApp;
import com.raldeto.tdt.espagna.mvp.common.utils.TVChannelUtils;
import com.raldeto.tdt.espagna.mvp.models.ChannelTV;
import com.raldeto.tdt.espagna.ui.activities.DetailsActivity;
import com.raldeto.tdt.espagna.ui.activities.MainActivity;
import com.raldeto.tdt.espagna.ui.activities.VideoViewActivity;

import guide.GuideSite;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class GuideTest {

    /**
     * CUATRO's guide page is served by the site.
     */
    private static final int CUATRO = 3;
    /**
     * LA_2's guide page is not served, so its load ends with nothing.
     */
    private static final int LA_2 = 1;

    /**
     * A new server is made before each test. Its constructor points the JVM's HTTP proxy
     * properties at itself, so the app's guide requests reach it.
     */
    private GuideSite site;

    @Before
    public void startGuideSite() throws Exception {
        site = new GuideSite();
        // Wi-Fi, so that a card click opens the guide instead of showing a toast.
        CardActionsTest.setNetwork(ConnectivityManager.TYPE_WIFI, 0);
        // The guide cache is static and outlives a test: start from an empty one.
        TdtSpainApp.getChannelProgramManager().getProgramByChannelId(R.string.programm_url_tv_4).clear();
    }

    @After
    public void stopGuideSite() {
        // Stops the server and clears the proxy properties, so later tests don't send requests to
        // a port that is closed.
        site.stop();
    }

    /** Opens the guide of the channel at this card position, as tapping its card does. */
    private static Activity openGuide(int position) throws Exception {
        Activity launcher = LauncherTest.launchFromManifest();
        LauncherTest.showCard(launcher, position).findViewById(R.id.cardView).performClick();
        // Replays the launcher's recorded intent, so MainActivity gets the same channel extras a
        // real tap would give it.
        return Robolectric.buildActivity(MainActivity.class, shadowOf(launcher).getNextStartedActivity())
                .setup().get();
    }

    /** Waits for ProgramLoader's background work, then runs its onPostExecute. */
    private static ListAdapter awaitList(Activity guide) throws InterruptedException {
        ListView list = guide.findViewById(R.id.list_program);
        // Polls up to 200 times at 50 ms each, about 10 seconds in all. Each round idles the main
        // looper, so a load that has finished runs its onPostExecute and sets the adapter.
        for (int i = 0; i < 200 && list.getAdapter() == null; i++) {
            Thread.sleep(50);
            shadowOf(getMainLooper()).idle();
        }
        // If there is still no adapter after the wait, the test fails here instead of reading an
        // empty list.
        assertNotNull("the guide never loaded", list.getAdapter());
        return list.getAdapter();
    }

    private static List<String> rows(ListAdapter adapter, int viewId) {
        List<String> rows = new ArrayList<>();
        for (int i = 1; i < adapter.getCount(); i++) { // position 0 is the header
            // A null convertView builds a fresh row each time, so no row carries state from
            // another.
            View row = adapter.getView(i, null, null);
            rows.add(((TextView) row.findViewById(viewId)).getText().toString());
        }
        return rows;
    }

    @Test
    public void showsTheChannelsGuideOnceLoadedThenFromTheCache() throws Exception {
        Activity guide = openGuide(CUATRO);
        TextView emptyText = guide.findViewById(R.id.empty_text);
        // Until the load finishes, the empty view shows the loading text.
        assertEquals(guide.getString(R.string.loading_pogress_text), emptyText.getText().toString());
        ListAdapter adapter = awaitList(guide);
        // The first open of the channel fetches its page exactly once.
        assertEquals(1, site.requests());

        TextView title = guide.findViewById(R.id.titleView);
        assertEquals(View.VISIBLE, title.getVisibility());
        assertEquals("Te veo hoy en Cuatro", title.getText().toString());
        List<String> times = rows(adapter, R.id.time);
        // Rows keep the page's order. The times are zero-padded, so the string comparisons below
        // order them the same way the clock does.
        assertEquals(Arrays.asList("00:00", "07:00", "12:00", "15:00", "20:00", "23:59"), times);
        assertEquals(Arrays.asList("Misterios de medianoche", "Noticias de la mañana", "Cocina fácil",
                "Noticias de mediodía", "Citas a ciegas", "Cine de madrugada"), rows(adapter, R.id.name));

        // On air: the last program that has started, by the clock in Spain.
        Calendar now = Calendar.getInstance(TimeZone.getTimeZone("Europe/Madrid"));
        // Formats the Madrid clock as HH:mm, for example "13:05", to match the rows' time format.
        String clock = String.format("%02d:%02d", now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE));
        for (int i = 0; i < times.size(); i++) {
            // A row is on air if it has started and the next row has not, or if it is the last
            // row. At "13:05" that is only the "12:00" row. Since the first row is "00:00",
            // exactly one row is on air at any time.
            boolean onAir = times.get(i).compareTo(clock) <= 0
                    && (i + 1 == times.size() || times.get(i + 1).compareTo(clock) > 0);
            // i + 1 skips the header.
            View row = adapter.getView(i + 1, null, null);
            assertEquals("row " + i, onAir, row.getBackground() instanceof ColorDrawable
                    && ((ColorDrawable) row.getBackground()).getColor() == guide.getColor(R.color.current_program));
        }

        guide.findViewById(R.id.watch_live_fab).performClick();
        adapter.getView(0, null, null).performClick();
        // After the live button and the header have both been clicked, the first recorded activity
        // must be the player carrying the channel's stream.
        Intent player = shadowOf(guide).getNextStartedActivity();
        assertEquals(VideoViewActivity.class.getName(), player.getComponent().getClassName());
        ChannelTV cuatro = TVChannelUtils.getChannelList().get(CUATRO);
        assertEquals(cuatro.getChannelLink(), player.getStringExtra("channelLink"));

        // A second open reads the static cache. The rows are present at once without awaitList,
        // and the request count stays at 1.
        Activity again = openGuide(CUATRO);
        assertEquals(times, rows(((ListView) again.findViewById(R.id.list_program)).getAdapter(), R.id.time));
        assertEquals(1, site.requests());
    }

    @Test
    public void aGuidePageTheSiteLacksEndsOnAnEmptyList() throws Exception {
        ListAdapter adapter = awaitList(openGuide(LA_2));
        // The site answers 404 for this page, and that still counts as the single request.
        assertEquals(1, site.requests());
        assertEquals(1, adapter.getCount()); // the header alone
    }

    @Test
    public void tappingAProgramOpensItsDetails() throws Exception {
        Activity guide = openGuide(CUATRO);
        // Position 2 is the second program, "07:00", because position 0 is the header.
        awaitList(guide).getView(2, null, null).performClick();

        Intent started = shadowOf(guide).getNextStartedActivity();
        assertEquals(DetailsActivity.class.getName(), started.getComponent().getClassName());
        Activity details = Robolectric.buildActivity(DetailsActivity.class, started).setup().get();
        assertEquals("Noticias de la mañana", ((TextView) details.findViewById(R.id.title)).getText().toString());
        assertEquals("07:00", ((TextView) details.findViewById(R.id.time)).getText().toString());
        assertEquals("Informativo", ((TextView) details.findViewById(R.id.description)).getText().toString());
        assertEquals("Cuatro", ((TextView) details.findViewById(R.id.type)).getText().toString());
        // isShown requires the image view and all its parents to be visible; it does not require
        // the image to have loaded.
        assertTrue(details.findViewById(R.id.thumb).isShown());
    }
}
