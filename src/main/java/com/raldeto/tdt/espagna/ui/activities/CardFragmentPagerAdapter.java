/*
 * Builds the channel carousel's pages. The constructor makes one CardFragment per channel in the
 * list and keeps them in mFragments. The pager then asks for items, the page count and card views
 * by position. instantiateItem swaps in the fragment the FragmentManager actually attaches, so
 * getItem and getCardViewAt return the instance whose view is on screen.
 */
package com.raldeto.tdt.espagna.ui.activities;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v7.widget.CardView;
import android.view.ViewGroup;

import com.raldeto.tdt.espagna.mvp.common.utils.TVChannelUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * One CardFragment page for each channel of TVChannelUtils, in list order.
 */
public class CardFragmentPagerAdapter extends FragmentStatePagerAdapter implements CardAdapter {

    private final List<CardFragment> mFragments = new ArrayList<>();
    private final float mBaseElevation;

    public CardFragmentPagerAdapter(FragmentManager fm, float baseElevation) {
        super(fm);
        mBaseElevation = baseElevation;
        // The page count is fixed here, once. getCount reads mFragments, so a later change to the
        // channel list is not seen by the pager.
        for (int i = 0; i < TVChannelUtils.getChannelList().size(); i++) {
            // The cast relies on getInstance returning a CardFragment; the index i becomes that
            // page's channel position.
            mFragments.add((CardFragment) CardFragment.getInstance(i));
        }
    }

    @Override
    public float getBaseElevation() {
        return mBaseElevation;
    }

    @Override
    public CardView getCardViewAt(int position) {
        return mFragments.get(position).getCardView();
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }

    @Override
    public CardFragment getItem(int position) {
        return mFragments.get(position);
    }

    /**
     * A page restored from saved state is another instance than the one made here; keep that one.
     */
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Object fragment = super.instantiateItem(container, position);
        // Setting by position keeps the list's size and order unchanged, so getCount stays equal
        // to the channel count.
        mFragments.set(position, (CardFragment) fragment);
        return fragment;
    }
}
