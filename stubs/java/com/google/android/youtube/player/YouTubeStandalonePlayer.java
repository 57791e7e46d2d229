/*
 * Stand-in for the YouTube player API, which no registry here serves: it plays nothing. The
 * intent it makes asks for the standalone player and carries the video id under "video_id".
 */
package com.google.android.youtube.player;

import android.app.Activity;
import android.content.Intent;

public final class YouTubeStandalonePlayer {
    public static final String ACTION_PLAY = "com.google.android.youtube.api.StandalonePlayerActivity.START";

    public static Intent createVideoIntent(Activity activity, String developerKey, String videoId) {
        return new Intent(ACTION_PLAY)
                .putExtra("developer_key", developerKey)
                .putExtra("video_id", videoId);
    }
}
