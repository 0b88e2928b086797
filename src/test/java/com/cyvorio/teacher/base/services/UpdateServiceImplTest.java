package com.cyvorio.teacher.base.services;

import static org.junit.Assert.assertEquals;

import com.cyvorio.teacher.StandInServerRule;
import com.cyvorio.teacher.base.bean.VersionInfo;
import com.cyvorio.teacher.base.services.update.UpdateListener;
import com.cyvorio.teacher.base.services.update.UpdateManager;
import com.cyvorio.teacher.base.services.update.UpdateServiceImpl;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UpdateServiceImplTest {

    @Rule
    public StandInServerRule server = new StandInServerRule();

    private static String check(UpdateManager manager) {
        final String[] outcome = new String[1];
        manager.getUpdateNotifier().addUpdateListener(new UpdateListener() {
            @Override
            public void onRequestSuccess(boolean checked, VersionInfo version) {
                outcome[0] = "new " + version.version;
            }

            @Override
            public void onRequestFailed(boolean checked, int errorCode) {
                outcome[0] = "failed " + errorCode;
            }
        });
        manager.checkUpdate();
        return outcome[0];
    }

    @Test
    public void reportsTheServersNewerVersion() {
        // The app is 1.0; the stand-in offers 2.2.1.
        assertEquals("new 2.2.1", check(new UpdateServiceImpl()));
    }

    @Test
    public void reportsAFailedCheckWhenTheServerIsGone() {
        server.get().stop();
        assertEquals("failed " + UpdateManager.CHECK_FAILED, check(new UpdateServiceImpl()));
    }
}
