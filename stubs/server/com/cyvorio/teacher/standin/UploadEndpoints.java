/*
 * Stand-in for the teacher API server's upload token call and the file-upload host (test class
 * path only). get-upload-token answers data {token, domain}; the upload host takes a multipart
 * POST with the fields "token" (from get-upload-token), "key" (optional) and the file part "file",
 * keeps the bytes and answers {key, hash, url}; the file is served at url (= domain + key).
 */
package com.cyvorio.teacher.standin;

import org.json.JSONObject;

import java.security.MessageDigest;
import java.util.Base64;
import java.util.HashSet;
import java.util.Set;

import static com.cyvorio.teacher.standin.ServerState.put;

class UploadEndpoints extends Endpoints {

    private final Set<String> uploadTokens = new HashSet<>();

    @Override
    public void register(StandInServer server) {
        ServerState state = server.state();
        server.route("v1_tiku/audio/get-upload-token", request -> {
            state.teacher(request);
            String uploadToken = "up-" + state.newId() + "-" + request.required("resource_type");
            uploadTokens.add(uploadToken);
            JSONObject data = new JSONObject();
            put(data, "token", uploadToken);
            put(data, "domain", server.fileUrl(""));
            return data;
        });
        server.route(StandInServer.UPLOAD_ROUTE, request -> {
            JSONObject answer = new JSONObject();
            byte[] file = request.files.get("file");
            if (!uploadTokens.contains(request.fields.get("token"))) {
                put(answer, "error", "bad token");
                return new StandInServer.Raw(401, answer);
            }
            if (file == null) {
                put(answer, "error", "file is empty");
                return new StandInServer.Raw(400, answer);
            }
            String key = request.fields.get("key");
            if (key == null || key.isEmpty()) {
                key = "f" + state.newId();
            }
            state.files.put(key, file);
            put(answer, "key", key);
            put(answer, "url", server.fileUrl(key));
            put(answer, "hash", Base64.getUrlEncoder().withoutPadding().encodeToString(
                    MessageDigest.getInstance("SHA-1").digest(file)));
            return new StandInServer.Raw(200, answer);
        });
    }
}
