package com.drabera.japan.home;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The sources the app's player is handed, in order; each plays for 200 ms.
 */
public final class Played {

    private final List<DataSource> sources = Collections.synchronizedList(new ArrayList<DataSource>());

    public Played() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            sources.add(source);
            return new ShadowMediaPlayer.MediaInfo(200, 0);
        });
    }

    /** How many times the source was handed to the player so far. */
    public int count(String source) {
        return Collections.frequency(new ArrayList<>(sources), DataSource.toDataSource(source));
    }

    /** Lets the playing run to its end (repeats included), on the main looper's clock. */
    public void playOut() {
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }
}
