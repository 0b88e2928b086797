/*
 * Stand-in for the teacher API server (test class path only): one area's endpoints. Each area
 * writes its own subclass in its own file and adds one line for it to EndpointList.
 */
package com.cyvorio.teacher.standin;

public abstract class Endpoints {

    /**
     * Adds this area's handlers, e.g.
     * server.route("v1_user/teacher/login", request -> ...) for {api}v1_user/teacher/login?... and
     * server.transaction("Teacher/User.aspx", "searchSchool", request -> ...) for the code server.
     * Handlers read and change server.state(). The server is bound already: server.base() is its
     * address, e.g. for an area's own system property.
     */
    public abstract void register(StandInServer server);
}
