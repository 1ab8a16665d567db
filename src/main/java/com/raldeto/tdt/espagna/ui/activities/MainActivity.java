package com.raldeto.tdt.espagna.ui.activities;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.raldeto.tdt.espagna.ui.fragments.HomeFragment;

/**
 * Hosts a channel's program guide; HomeFragment reads the channel from this activity's intent.
 */
public class MainActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.content, new HomeFragment())
                    .commit();
        }
    }
}
