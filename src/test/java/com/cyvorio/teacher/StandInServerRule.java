package com.cyvorio.teacher;

import com.cyvorio.teacher.standin.StandInServer;

import android.app.Application;
import android.content.ComponentName;

import com.easemob.chat.EMChatManager;
import com.solsabex.framework.audio.MediaService;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/**
 * Starts the server stand-in (stubs/server) with fresh starting data for each test and points the
 * app's settings at it: {@code @Rule public StandInServerRule server = new StandInServerRule();}
 */
public class StandInServerRule extends ExternalResource {

    private StandInServer server;

    @Override
    protected void before() {
        server = StandInServer.start();
        // The host does not create a service on bindService: hand it the media service so that
        // voice clips play ("player_bus").
        Application app = RuntimeEnvironment.getApplication();
        Shadows.shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, MediaService.class),
                Robolectric.setupService(MediaService.class).onBind(null));
    }

    @Override
    protected void after() {
        // The chat client is one per process: end its session, so that the next test's app logs
        // in to its own server instead of taking the old session for a live one.
        EMChatManager.getInstance().logout();
        server.stop();
        // NineOldAndroids keeps running animations in static lists across tests: a page still
        // animating (a refresh spinner waiting for its load) must not hold up the next test's.
        com.nineoldandroids.animation.ValueAnimator.clearAllAnimations();
    }

    public StandInServer get() {
        return server;
    }
}
