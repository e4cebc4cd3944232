// Stand-in for the app store's details page: answers the latest version it holds for a package
// (seed.json "app_store": {"<package>": "<version>"}). The app compares it with its own version.
package com.alnotro.yottomanager.stubs;

import com.google.gson.JsonObject;

public class AppStoreStub {

    public static final String PATH = "/store/apps/details";

    public void register(ReplacementServer server) {
        server.route("GET", PATH, call -> {
            String pkg = call.param("id");
            JsonObject versions = server.data.getAsJsonObject("app_store");
            if (pkg == null || versions == null || !versions.has(pkg)) {
                JsonObject none = new JsonObject();
                none.addProperty("error", "no such app");
                return ReplacementServer.Reply.json(404, none);
            }
            JsonObject out = new JsonObject();
            out.addProperty("package", pkg);
            out.addProperty("latest_version", versions.get(pkg).getAsString());
            return ReplacementServer.Reply.json(200, out);
        });
    }
}
