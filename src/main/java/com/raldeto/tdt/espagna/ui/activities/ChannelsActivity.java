package com.raldeto.tdt.espagna.ui.activities;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;

import com.raldeto.tdt.espagna.R;

/**
 * The launcher: a carousel with one card per channel.
 */
public class ChannelsActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_channels);
        ViewPager viewPager = findViewById(R.id.viewPager);
        // A base elevation of 2dp; CardFragment raises its cards' max elevation from there.
        viewPager.setAdapter(new CardFragmentPagerAdapter(getSupportFragmentManager(),
                2 * getResources().getDisplayMetrics().density));
    }
}
