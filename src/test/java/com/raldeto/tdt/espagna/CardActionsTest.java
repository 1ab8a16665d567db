/*
 * Robolectric tests of what a channel card does under each network state. setNetwork replaces the
 * active NetworkInfo that ConnectivityUtils reads. The card tests then launch the app, page to the
 * Cuatro card and click the card or its button. With a fast connection, the card opens the guide
 * and the button starts the player. On a slow connection the button only shows a warning toast.
 * With no network, both controls show the network error toast and nothing starts. The last test
 * checks the fast/slow classification directly.
 */
package com.raldeto.tdt.espagna;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.VideoView;

import com.raldeto.tdt.espagna.mvp.common.utils.ConnectivityUtils;
import com.raldeto.tdt.espagna.ui.activities.MainActivity;
import com.raldeto.tdt.espagna.ui.activities.VideoViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Robolectric runs Android classes and shadows such as ShadowToast and ShadowVideoView in a plain
 * JVM, and gives each test a new application.
 */
@RunWith(RobolectricTestRunner.class)
public class CardActionsTest {

    /**
     * Card position of the channel the tests expect to be named "Cuatro". They check that name in
     * the started intents and in the player's title.
     */
    private static final int CUATRO = 3;
    /**
     * The stream address the Cuatro entry must carry. Both the guide intent and the player have to
     * pass it on unchanged.
     */
    private static final String CUATRO_STREAM = "https://ws.nadalmedia.com/hello/cuatro?mode=oficial";

    /** Makes the active network one of this type and subtype; a null type means no network. */
    static void setNetwork(Integer type, int subType) {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Detailed state and state are both CONNECTED and availability is true, so isConnected
        // sees a live network and only the type and subtype vary. Passing null clears the active
        // network, which ConnectivityUtils then treats as offline.
        shadowOf(cm).setActiveNetworkInfo(type == null ? null : ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, type, subType, true, NetworkInfo.State.CONNECTED));
    }

    @Test
    public void tappingACardOpensItsGuideWhenOnline() throws Exception {
        // Wi-Fi with subtype 0 counts as fast, so both card actions are allowed.
        setNetwork(ConnectivityManager.TYPE_WIFI, 0);
        Activity launcher = LauncherTest.launchFromManifest();
        // Clicking the card view itself, not its button, is the path that opens the guide.
        LauncherTest.showCard(launcher, CUATRO).findViewById(R.id.cardView).performClick();

        // Robolectric only records the started intent, so MainActivity never runs in this test;
        // the intent's extras are checked directly.
        Intent started = shadowOf(launcher).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("Cuatro", started.getStringExtra("channelName"));
        assertEquals("http://graph.facebook.com/cuatro/picture?width=320&height=320",
                started.getStringExtra("channelThumbnail"));
        assertEquals(CUATRO_STREAM, started.getStringExtra("channelLink"));
    }

    @Test
    public void theButtonPlaysTheStreamOnAFastConnection() throws Exception {
        setNetwork(ConnectivityManager.TYPE_WIFI, 0);
        Activity launcher = LauncherTest.launchFromManifest();
        LauncherTest.showCard(launcher, CUATRO).findViewById(R.id.button).performClick();

        Intent started = shadowOf(launcher).getNextStartedActivity();
        assertEquals(VideoViewActivity.class.getName(), started.getComponent().getClassName());
        // The recorded intent is replayed into a real VideoViewActivity, so its onCreate reads
        // exactly the extras the button put in.
        Activity player = Robolectric.buildActivity(VideoViewActivity.class, started).setup().get();
        assertEquals("Cuatro", player.getTitle().toString());
        ShadowVideoView video = shadowOf((VideoView) player.findViewById(R.id.videoView));
        assertEquals(CUATRO_STREAM, video.getVideoURIString());
        // START records that onCreate called start on the view after setting its URI.
        assertEquals(ShadowVideoView.START, video.getCurrentVideoState());
    }

    @Test
    public void slowOrNoConnectionOnlyWarns() throws Exception {
        // EDGE counts as connected but slow, so the button must show the slow-connection toast
        // instead of starting the player.
        setNetwork(ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_EDGE);
        Activity launcher = LauncherTest.launchFromManifest();
        View card = LauncherTest.showCard(launcher, CUATRO);
        card.findViewById(R.id.button).performClick();
        assertEquals("Su conexión a Internet es deficiente, asegúrese de estar conectado a la banda ancha",
                ShadowToast.getTextOfLatestToast());

        // With no active network at all, both the card and the button must show network_error
        // instead.
        setNetwork(null, 0);
        for (int id : new int[] {R.id.cardView, R.id.button}) {
            // Resetting before each click ensures the toast checked was shown by that click and
            // not left over from the previous one.
            ShadowToast.reset();
            card.findViewById(id).performClick();
            assertEquals(launcher.getString(R.string.network_error), ShadowToast.getTextOfLatestToast());
        }
        // Neither the slow nor the offline clicks may have started any activity.
        assertNull(shadowOf(launcher).getNextStartedActivity());
    }

    @Test
    public void onlyWifiEthernetAnd3gOrBetterAreFast() {
        // Calls ConnectivityUtils directly on the application context; no activity is involved.
        Context context = RuntimeEnvironment.getApplication();
        setNetwork(ConnectivityManager.TYPE_WIFI, 0);
        assertTrue(ConnectivityUtils.isConnectedFast(context));
        setNetwork(ConnectivityManager.TYPE_ETHERNET, 0);
        assertTrue(ConnectivityUtils.isConnectedFast(context));
        // A sample of the fast mobile subtypes, not the whole list accepted by isConnectionFast.
        for (int fast : new int[] {TelephonyManager.NETWORK_TYPE_UMTS, TelephonyManager.NETWORK_TYPE_EVDO_A,
                TelephonyManager.NETWORK_TYPE_HSPA, TelephonyManager.NETWORK_TYPE_EHRPD,
                TelephonyManager.NETWORK_TYPE_LTE, TelephonyManager.NETWORK_TYPE_NR}) {
            setNetwork(ConnectivityManager.TYPE_MOBILE, fast);
            assertTrue("subtype " + fast, ConnectivityUtils.isConnectedFast(context));
        }
        for (int slow : new int[] {TelephonyManager.NETWORK_TYPE_GPRS, TelephonyManager.NETWORK_TYPE_EDGE,
                TelephonyManager.NETWORK_TYPE_CDMA, TelephonyManager.NETWORK_TYPE_1xRTT,
                TelephonyManager.NETWORK_TYPE_IDEN, TelephonyManager.NETWORK_TYPE_UNKNOWN}) {
            setNetwork(ConnectivityManager.TYPE_MOBILE, slow);
            // Slow subtypes are still connected; only the fast check must fail for them.
            assertTrue(ConnectivityUtils.isConnected(context));
            assertFalse("subtype " + slow, ConnectivityUtils.isConnectedFast(context));
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // An info that exists but is DISCONNECTED exercises the isConnected branch rather than the
        // null one. Wi-Fi was chosen because it would otherwise count as fast.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
        assertFalse(ConnectivityUtils.isConnected(context));
        assertFalse(ConnectivityUtils.isConnectedFast(context));
    }
}
