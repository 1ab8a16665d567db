/*
 * Binds the detail layout's views with ButterKnife, then fills them from the intent. The Program
 * extra supplies the image, title, description and time, and the separate channelName extra fills
 * the type view.
 */
package com.raldeto.tdt.espagna.ui.activities;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.raldeto.tdt.espagna.R;
import com.raldeto.tdt.espagna.mvp.models.Program;

/**
 * Shows one program of the guide; the Program and its channel name come as intent extras.
 */
public class DetailsActivity extends Activity {

    @BindView(R.id.thumb)
    ImageView mThumbView;
    @BindView(R.id.title)
    TextView mTitleView;
    @BindView(R.id.type)
    TextView mTypeView;
    @BindView(R.id.description)
    TextView mDescriptionView;
    @BindView(R.id.time)
    TextView mTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_details);
        // Binding has to come after setContentView, because it looks up the annotated ids in the
        // layout inflated there.
        ButterKnife.bind(this);

        // The extra is a serialized copy put in by ItemsAdapter's click listener. If the extra is
        // absent, program is null and the next call throws.
        Program program = (Program) getIntent().getSerializableExtra("program");
        // Glide loads the image asynchronously and shows the launcher icon while it loads;
        // fitCenter scales the image to fit inside the view.
        Glide.with(this)
                .load(program.getThumbnailLink())
                .placeholder(R.drawable.ic_launcher)
                .fitCenter()
                .into(mThumbView);
        mTitleView.setText(program.getName());
        // The type view shows the channel's name rather than anything taken from the program.
        mTypeView.setText(getIntent().getStringExtra("channelName"));
        mDescriptionView.setText(program.getDescription());
        mTime.setText(program.getTime());
    }
}
