package com.raldeto.tdt.espagna;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app here, with Robolectric as its host: the manifest's launcher activity, through
 * TdtSpainApp, then prints each card of the carousel. Run: mvn -q test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        Activity launcher = LauncherTest.launchFromManifest();
        int count = ((ViewPager) launcher.findViewById(R.id.viewPager)).getAdapter().getCount();
        System.out.println(launcher.getTitle() + ": " + count + " cards");
        for (int i = 0; i < count; i++) {
            View card = LauncherTest.showCard(launcher, i);
            System.out.println((i + 1) + ". " + ((TextView) card.findViewById(R.id.title)).getText()
                    + " [" + ((Button) card.findViewById(R.id.button)).getText() + "]");
        }
    }
}
