// Part of the replacement server (see ReplacementServer): users log in and out; a login opens a session
// whose token later calls send in the Authorization header.
package com.alnotro.yottomanager.stubs;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Iterator;
import java.util.UUID;

public class SessionApi {

    private final ReplacementServer server;

    public SessionApi(ReplacementServer server) {
        this.server = server;
        server.route("POST", "/api/v2/users/login", this::login);
        server.route("POST", "/api/v2/users/logout", this::logout);
    }

    private ReplacementServer.Reply login(ReplacementServer.Call call) {
        JsonObject user = userByEmail(call.param("email_id"));
        if (user == null || !user.get("password").getAsString().equals(call.param("password"))) {
            return ReplacementServer.fail("Invalid email or password");
        }
        String token = openSession(user, call.param("device_id"));
        JsonObject unit = server.find("units", user.get("unit_id").getAsInt());
        JsonObject data = new JsonObject();
        data.addProperty("id", user.get("id").getAsInt());
        data.addProperty("email", user.get("email").getAsString());
        data.addProperty("unit_id", user.get("unit_id").getAsInt());
        data.addProperty("unit_name", unit == null ? "" : unit.get("unit_name").getAsString());
        data.addProperty("auth_token", token);
        data.addProperty("user_role", user.get("user_role").getAsString());
        data.addProperty("push_server_ip", user.get("push_server_ip").getAsString());
        if ("capabilities".equals(call.param("resources"))) data.add("capabilities", user.get("capabilities"));
        return ReplacementServer.ok("Login successful", 1, data);
    }

    private ReplacementServer.Reply logout(ReplacementServer.Call call) {
        String token = call.header("Authorization");
        for (Iterator<JsonElement> it = server.table("sessions").iterator(); it.hasNext(); ) {
            if (it.next().getAsJsonObject().get("token").getAsString().equals(token)) {
                it.remove();
                return ReplacementServer.ok("Logged out", 0, null);
            }
        }
        return ReplacementServer.Reply.json(401, ReplacementServer.envelope("error", "oops!session expired.please login", 0, null));
    }

    /** Opens a session for the user and answers its token (tests use it to begin behind a login). */
    public String openSession(JsonObject user, String deviceId) {
        String token = UUID.randomUUID().toString();
        JsonObject session = new JsonObject();
        session.addProperty("token", token);
        session.addProperty("user_id", user.get("id").getAsInt());
        session.addProperty("device_id", deviceId);
        server.table("sessions").add(session);
        return token;
    }

    public JsonObject userByEmail(String email) {
        for (JsonElement row : server.table("users")) {
            if (row.getAsJsonObject().get("email").getAsString().equalsIgnoreCase(String.valueOf(email))) return row.getAsJsonObject();
        }
        return null;
    }

    /** The user whose session the token opened, or null when no session has it. */
    public JsonObject userForToken(String token) {
        for (JsonElement row : server.table("sessions")) {
            JsonObject session = row.getAsJsonObject();
            if (session.get("token").getAsString().equals(token)) return server.find("users", session.get("user_id").getAsInt());
        }
        return null;
    }
}
