/*
 * Robolectric tests of the app's start screen, plus two helpers the other tests share.
 * launchFromManifest starts whatever activity the manifest marks as the launcher, and showCard
 * pages the carousel to one card and returns that card's view. The test checks the card count, and
 * the title, button text and logo of the first and last cards.
 */
package com.raldeto.tdt.espagna;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.raldeto.tdt.espagna.app.TdtSpainApp;
import com.raldeto.tdt.espagna.ui.activities.CardFragmentPagerAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LauncherTest {

    /** Starts the activity that the manifest names as launcher, as the home screen would. */
    static Activity launchFromManifest() throws ClassNotFoundException {
        Context app = RuntimeEnvironment.getApplication();
        // Resolving through the package manager means a renamed launcher in the manifest needs no
        // change here. A manifest with no launcher would leave launch null.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // setup runs create, start and resume, so the carousel's adapter is in place when this
        // returns.
        return Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName())
                .asSubclass(Activity.class), launch).setup().get();
    }

    /** Pages the carousel to the card at this position and returns that card's view. */
    static View showCard(Activity launcher, int position) {
        ViewPager pager = launcher.findViewById(R.id.viewPager);
        // false skips the scroll animation, so the page changes at once.
        pager.setCurrentItem(position, false);
        // Idling the main looper lets the pager attach that page's fragment, so getView below
        // returns its view.
        shadowOf(getMainLooper()).idle();
        // getItem returns the fragment that instantiateItem stored, which is the attached one.
        return ((CardFragmentPagerAdapter) pager.getAdapter()).getItem(position).getView();
    }

    @Test
    public void startsOnTheChannelCarousel() throws Exception {
        Activity launcher = launchFromManifest();
        // The application's onCreate has already run by the time the launcher starts, so the
        // shared program manager exists.
        assertNotNull(TdtSpainApp.getChannelProgramManager());
        ViewPager pager = launcher.findViewById(R.id.viewPager);
        // 15 cards means positions run from 0 to 14; the loop below checks both ends.
        assertEquals(15, pager.getAdapter().getCount());

        for (int position : new int[] {0, 14}) {
            View card = showCard(launcher, position);
            String title = ((TextView) card.findViewById(R.id.title)).getText().toString();
            assertEquals(position == 0 ? "PROGRAMACIÓN DE LA-1" : "PROGRAMACIÓN DE BE MAD", title);
            assertEquals("Ver en directo", ((Button) card.findViewById(R.id.button)).getText().toString());
            ImageView logo = card.findViewById(R.id.channel_logo);
            // Compares the resource the drawable was created from: in this run each logo shows the
            // launcher icon.
            assertEquals(R.drawable.ic_launcher, shadowOf(logo.getDrawable()).getCreatedFromResId());
        }
    }
}
