/*
 * Builds the screen from activity_video_play, attaches the system playback controls and starts the
 * URL from the extra at once; playback is stopped when the activity is destroyed.
 */
package com.zenlanex.blindbox.ui.activity;

import android.net.Uri;
import android.widget.MediaController;
import android.widget.VideoView;

import com.zenlanex.blindbox.R;
import com.zenlanex.blindbox.base.BaseActivity;

/**
 * Plays the video at the "videoUrl" extra, with the system playback controls.
 */
public class VideoPlayActivity extends BaseActivity {

    public VideoView videoView;

    @Override
    public int intiLayout() {
        return R.layout.activity_video_play;
    }

    @Override
    public void initData() {
        String videoUrl = getIntent().getStringExtra("videoUrl");
        videoView = findViewById(R.id.video_view);
        videoView.setMediaController(new MediaController(this));
        // Uri.parse throws on a null string, so the screen needs the videoUrl extra to be present.
        videoView.setVideoURI(Uri.parse(videoUrl));
        videoView.start();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        videoView.stopPlayback();
    }
}
