/*
 * Stand-in for the teacher API server (test class path only): the endpoint areas the server
 * loads. Adding an area is one line here.
 */
package com.cyvorio.teacher.standin;

final class EndpointList {

    static Endpoints[] all() {
        return new Endpoints[] {
                new UserEndpoints(),
                new SchoolEndpoints(),
                new UploadEndpoints(),
                new ChatRelayEndpoints(),
                new CorrectEndpoints(),
                new AssignEndpoints(),
                new HomeworkEndpoints(),
                new StudentEndpoints(),
                new MessageProfileEndpoints(),
                new MainHomeworkEndpoints(),
                new ProfileTabEndpoints(),
        };
    }
}
