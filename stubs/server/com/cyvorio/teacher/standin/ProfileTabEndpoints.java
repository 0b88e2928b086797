/*
 * Stand-in for the teacher API server (test class path only): the profile tab's teacher
 * authentication submit (document photo address and invitation code), which puts the teacher
 * under review.
 */
package com.cyvorio.teacher.standin;

import static com.cyvorio.teacher.standin.ServerState.put;

import org.json.JSONObject;

final class ProfileTabEndpoints extends Endpoints {

    @Override
    public void register(StandInServer server) {
        ServerState state = server.state();
        // body {avatar, invite_code}: the teacher's authentication is under review (status 3)
        server.route("v1_user/teacher/submit-auth", request -> {
            JSONObject teacher = state.teacher(request);
            put(teacher, "avatar", request.required("avatar"));
            String inviteCode = request.param("invite_code");
            put(teacher, "authInviteCode", inviteCode == null ? "" : inviteCode);
            put(teacher, "authenticationStatus", "3");
            return null;
        });
    }
}
