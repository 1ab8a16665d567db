/*
 * Shows one channel as a card. The position stored by getInstance selects a ChannelTV from
 * TVChannelUtils' list, and onCreateView fills the title and logo from it. Tapping the card opens
 * MainActivity with the channel's name, thumbnail and link, but only when the name has a programme
 * id and the device is connected. Tapping the button opens VideoViewActivity for the stream, after
 * checking first for any connection and then for a fast one. Each failed check shows a long toast
 * instead.
 */
package com.raldeto.tdt.espagna.ui.activities;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.raldeto.tdt.espagna.R;
import com.raldeto.tdt.espagna.mvp.common.utils.ConnectivityUtils;
import com.raldeto.tdt.espagna.mvp.common.utils.TVChannelUtils;
import com.raldeto.tdt.espagna.mvp.common.utils.TextUtils;
import com.raldeto.tdt.espagna.mvp.models.ChannelTV;

public class CardFragment extends Fragment {

    private CardView cardView;

    /**
     * The position goes into the arguments Bundle because onCreateView reads it from there, not
     * from a field.
     */
    public static Fragment getInstance(int position) {
        Fragment f = new CardFragment();
        Bundle b = new Bundle();
        b.putInt("position", position);
        f.setArguments(b);
        return f;
    }

    @Nullable
    @SuppressLint("DefaultLocale")
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.item_viewpager, container, false);
        cardView = view.findViewById(R.id.cardView);
        // For example, a 2 dp elevation from the layout gives a 16 dp maximum.
        cardView.setMaxCardElevation(cardView.getCardElevation() * CardAdapter.MAX_ELEVATION_FACTOR);
        TextView title = view.findViewById(R.id.title);
        ImageView logo = view.findViewById(R.id.channel_logo);
        Button button = view.findViewById(R.id.button);
        // Throws if there are no arguments, so fragments must be made through getInstance; an
        // out-of-range position throws IndexOutOfBoundsException on the next line.
        int pos = getArguments().getInt("position");
        final ChannelTV channelTV = TVChannelUtils.getChannelList().get(pos);
        // Formats the channel name into the title pattern and upper-cases it. It then reinterprets
        // the text's Latin-1 bytes as UTF-8 and parses the result as HTML, so markup in the
        // resource string is rendered.
        title.setText(TextUtils.getSpannedText(TextUtils
                .encodeStringUTF8(String.format(getString(R.string.programm_tv_text), channelTV.getName())
                        .toUpperCase())));
        title.setPaintFlags(title.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        // A TextView only scrolls with marquee ellipsizing while selected, so this enables that if
        // the layout sets it.
        title.setSelected(true);
        cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The channel name is the key; a name not in the map gives null and shows the
                // unavailable-details toast.
                final Integer urlId =
                        TVChannelUtils.getLinkedChannelMapProgramm().get(channelTV.getName());
                if(urlId == null){
                    Toast.makeText(getActivity(), getActivity().getString(R.string.unvalaible_program_details),
                            Toast.LENGTH_LONG).show();
                } else if (ConnectivityUtils.isConnected(getActivity())) {
                    // The receiving activity reads these three extra keys, so their spelling must
                    // match on both sides.
                    Intent intent = new Intent(getActivity(), MainActivity.class);
                    intent.putExtra("channelName",channelTV.getName());
                    intent.putExtra("channelThumbnail",channelTV.getThumbnail());
                    intent.putExtra("channelLink",channelTV.getChannelLink());
                    startActivity(intent);
                } else {
                    Toast.makeText(getActivity(), getString(R.string.network_error), Toast.LENGTH_LONG).show();
                }
            }
        });
        button.setOnClickListener(v -> {
            if (ConnectivityUtils.isConnected(getActivity())) {
                // No connection shows the generic network error; a connection that is not fast
                // shows a Spanish broadband warning.
                if(ConnectivityUtils.isConnectedFast(getActivity())) {
                    final Intent intent = new Intent(getActivity(), VideoViewActivity.class);
                    intent.putExtra("channelLink", channelTV.getChannelLink());
                    intent.putExtra("channelName", channelTV.getName());
                    startActivity(intent);
                } else {
                    Toast.makeText(getActivity(), "Su conexi\u00f3n a Internet es deficiente, " +
                            "aseg\u00farese de estar conectado a la banda ancha", Toast.LENGTH_LONG).show();
                }
            } else {
                Toast.makeText(getActivity(), getString(R.string.network_error), Toast.LENGTH_LONG).show();
            }
        });

        // Both the disk and memory caches are skipped, so the logo is fetched again each time this
        // view is created; the launcher icon shows until it loads.
        Glide.with(getActivity()).
                load(channelTV.getThumbnail())
                .placeholder(R.drawable.ic_launcher)
                .fitCenter()
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true)
                .into(logo);
        return view;
    }

    /**
     * Null until onCreateView has run.
     */
    public CardView getCardView() {
        return cardView;
    }
}
