package com.solsabex.framework.player.audio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.os.Looper;

import com.solsabex.framework.audio.MediaService;
import com.solsabex.framework.audio.bean.Song;
import com.solsabex.framework.player.listener.SongListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SongPlayerTest {

    @Test
    public void voiceClipPlaysToTheEnd() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, MediaService.class),
                Robolectric.setupService(MediaService.class).onBind(null));
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("/sdcard/a.amr"), new ShadowMediaPlayer.MediaInfo(1000, 0));
        final List<Song> changes = new ArrayList<>();
        SongPlayer player = new SongPlayer(app);
        player.getPlayStatusManager().addListener(new SongListener() {
            @Override
            public void onSongChanged(Song song, int error) {
                changes.add(song);
            }
        });
        Song song = new Song();
        song.path = "/sdcard/a.amr";
        song.isLocal = true;
        player.play(song);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, changes.size());
        assertEquals("/sdcard/a.amr", changes.get(0).path);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertEquals(2, changes.size());
        assertNull(changes.get(1));
    }
}
