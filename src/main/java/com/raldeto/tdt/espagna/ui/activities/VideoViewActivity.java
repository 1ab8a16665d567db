/*
 * Reads a channel's name and stream address from the intent extras. It titles the screen with the
 * name, then plays the stream in a VideoView with standard media controls attached.
 */
package com.raldeto.tdt.espagna.ui.activities;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.widget.MediaController;
import android.widget.VideoView;

import com.raldeto.tdt.espagna.R;

/**
 * Plays a channel's live stream.
 */
public class VideoViewActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_view);
        setTitle(getIntent().getStringExtra("channelName"));
        VideoView videoView = findViewById(R.id.videoView);
        MediaController mediaController = new MediaController(this);
        mediaController.setAnchorView(videoView);
        videoView.setMediaController(mediaController);
        // The caller has to supply channelLink; parsing a null string fails here.
        videoView.setVideoURI(Uri.parse(getIntent().getStringExtra("channelLink")));
        // start may be called before the stream is prepared; VideoView begins playback once
        // preparation completes.
        videoView.start();
    }
}
