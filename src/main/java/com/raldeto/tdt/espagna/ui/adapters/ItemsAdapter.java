/*
 * Feeds a ListView with a channel's programs. getView inflates a row or reuses an old one, fills
 * it from the Program at that position, colours the row whose index equals mCurrentProgram, and
 * opens DetailsActivity on a tap, passing the program and the channel name. setCurrentProgram
 * moves the mark and redraws the list. The mark starts at -1, so no row is marked until that
 * method is called.
 */
package com.raldeto.tdt.espagna.ui.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.raldeto.tdt.espagna.R;
import com.raldeto.tdt.espagna.mvp.models.Program;
import com.raldeto.tdt.espagna.ui.activities.DetailsActivity;

import java.util.List;

/**
 * One row per program: its time, name and genre. The row of the program on air is marked.
 */
public class ItemsAdapter extends BaseAdapter {

    private final Context mContext;
    private final List<Program> mProgramList;
    private final String mChannelName;
    private int mCurrentProgram = -1;

    public ItemsAdapter(Context context, List<Program> programList, String channelName) {
        mContext = context;
        // The list is kept as given, not copied. Changes made to it later appear once the adapter
        // is notified.
        mProgramList = programList;
        mChannelName = channelName;
    }

    /**
     * Marks the row at this index; an index outside the list marks none.
     */
    public void setCurrentProgram(int position) {
        mCurrentProgram = position;
        // Redraws the visible rows, so the old mark is cleared and the new one is drawn in the
        // same pass.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mProgramList.size();
    }

    @Override
    public Program getItem(int position) {
        return mProgramList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions, so they are not stable when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row still carries the previous program's text, colour and listener, which is
        // why every one of them is set again below.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_program, parent, false);
        }
        final Program program = getItem(position);
        ((TextView) convertView.findViewById(R.id.time)).setText(program.getTime());
        ((TextView) convertView.findViewById(R.id.name)).setText(program.getName());
        ((TextView) convertView.findViewById(R.id.genre)).setText(program.getDescription());
        // The background is set in both branches; otherwise a recycled row that was once marked
        // would stay coloured.
        convertView.setBackgroundResource(position == mCurrentProgram
                ? R.color.current_program : android.R.color.transparent);
        // The listener captures this row's program, and a reused view gets a new listener each
        // time, so a tap always opens the program shown.
        convertView.setOnClickListener(v -> {
            Intent intent = new Intent(mContext, DetailsActivity.class);
            intent.putExtra("program", program);
            intent.putExtra("channelName", mChannelName);
            // mContext must be able to start an activity. An application context would need
            // FLAG_ACTIVITY_NEW_TASK.
            mContext.startActivity(intent);
        });
        return convertView;
    }
}
