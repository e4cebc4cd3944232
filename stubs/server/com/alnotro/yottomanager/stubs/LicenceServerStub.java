// Stand-in for the licence server that verifies devices (ApiConstant.DEVICE_AUTHEN_URL_*): it always refuses.
// The app's verification stays in force; runs and tests point the app's licence address at this stand-in.
package com.alnotro.yottomanager.stubs;

import com.google.gson.JsonObject;

public class LicenceServerStub {

    public static final String PATH = "/subdomains/verify_device.json";
    public static final String REFUSAL = "This device is not licensed";

    public void register(ReplacementServer server) {
        server.route("POST", PATH, call -> refuse());
        server.route("GET", PATH, call -> refuse());
    }

    private static ReplacementServer.Reply refuse() {
        JsonObject out = new JsonObject();
        out.addProperty("error", REFUSAL);
        return ReplacementServer.Reply.json(200, out);
    }
}
