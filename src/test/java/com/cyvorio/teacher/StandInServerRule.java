package com.cyvorio.teacher;

import com.cyvorio.teacher.standin.StandInServer;

import org.junit.rules.ExternalResource;

/**
 * Starts the server stand-in (stubs/server) with fresh starting data for each test and points the
 * app's settings at it: {@code @Rule public StandInServerRule server = new StandInServerRule();}
 */
public class StandInServerRule extends ExternalResource {

    private StandInServer server;

    @Override
    protected void before() {
        server = StandInServer.start();
    }

    @Override
    protected void after() {
        server.stop();
    }

    public StandInServer get() {
        return server;
    }
}
