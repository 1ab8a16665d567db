/*
 * Contract for a source of CardView pages, plus a factor that bounds card elevation.
 */
package com.raldeto.tdt.espagna.ui.activities;

import android.support.v7.widget.CardView;

public interface CardAdapter {

    /**
     * CardFragment multiplies a card's layout elevation by this to get its maximum elevation.
     */
    int MAX_ELEVATION_FACTOR = 8;

    int getCount();

    float getBaseElevation();

    CardView getCardViewAt(int position);
}
