package com.cyvorio.teacher;

import com.cyvorio.teacher.standin.StandInServer;

import android.app.Application;
import android.content.ComponentName;
import android.support.v4.content.LocalBroadcastManager;

import com.cyvorio.teacher.modules.message.chat.ChatServiceImpl;
import com.easemob.chat.EMChatManager;
import com.solsabex.framework.audio.MediaService;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.lang.reflect.Field;
import java.util.Collection;
import java.util.Map;

/**
 * Starts the server stand-in (stubs/server) with fresh starting data for each test and points the
 * app's settings at it: {@code @Rule public StandInServerRule server = new StandInServerRule();}
 */
public class StandInServerRule extends ExternalResource {

    private StandInServer server;

    @Override
    protected void before() {
        server = StandInServer.start();
        // ChatServiceImpl sets the chat SDK up once per process; each test is a new start of the app.
        setStatic(ChatServiceImpl.class, "initialized", false);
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
        // ... and forget this app's conversations and listeners: the next test is a new start.
        for (String name : new String[] {"conversations", "otherUsersConversations", "eventListeners", "connectionListeners", "heldEvents"}) {
            Object value = field(EMChatManager.class, name, EMChatManager.getInstance());
            if (value instanceof Map) {
                ((Map<?, ?>) value).clear();
            } else {
                ((Collection<?>) value).clear();
            }
        }
        // Likewise the one local broadcast manager, which holds the old pages' receivers.
        setStatic(LocalBroadcastManager.class, "mInstance", null);
        server.stop();
        // NineOldAndroids keeps running animations in static lists across tests: a page still
        // animating (a refresh spinner waiting for its load) must not hold up the next test's.
        com.nineoldandroids.animation.ValueAnimator.clearAllAnimations();
    }

    private static Object field(Class<?> type, String name, Object owner) {
        try {
            Field field = type.getDeclaredField(name);
            field.setAccessible(true);
            return field.get(owner);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void setStatic(Class<?> type, String name, Object value) {
        try {
            Field field = type.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, value);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    public StandInServer get() {
        return server;
    }
}
