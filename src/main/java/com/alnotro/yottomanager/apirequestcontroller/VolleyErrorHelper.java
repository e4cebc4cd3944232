/*
 * Maps a Volley failure to a user-facing message by checking, in a fixed order, for a timeout,
 * then for an HTTP answer, then for the error's type. An attached HTTP answer decides before the
 * error class does. A 401 gives the session-expired constant. Any other status gives the server's
 * own simple_message from the JSON body when present, otherwise the generic server text.
 */
package com.alnotro.yottomanager.apirequestcontroller;

import com.alnotro.yottomanager.constant.ApplicationConstant;
import com.android.volley.NetworkError;
import com.android.volley.NetworkResponse;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.Charset;

/**
 * Turns a Volley error into the text shown to the user.
 */
public class VolleyErrorHelper {

    private static final String MESSAGE_TIMEOUT = "connection timed out!please try again";
    private static final String MESSAGE_NO_CONNECTION = "no connection!please check your internet connection";
    private static final String MESSAGE_SERVER = "server error!please try after sometime";
    private static final String MESSAGE_PARSE = "invalid response from server";
    private static final String MESSAGE_GENERIC = "something went wrong!!!please try after somtime";

    /**
     * A 401 answer means the stored token is no longer accepted, so it gives the session-expired
     * text the screens compare against. Any other answer whose body is the app's JSON envelope
     * {status, messages:{simple_message}} gives the server's simple_message.
     */
    public static String getMessage(VolleyError error) {
        if (error == null) {
            return MESSAGE_GENERIC;
        }
        // Timeouts are reported before any response or type is examined.
        if (error instanceof TimeoutError) {
            return MESSAGE_TIMEOUT;
        }
        NetworkResponse response = error.networkResponse;
        if (response != null) {
            if (response.statusCode == 401) {
                return ApplicationConstant.HEADER_ERROR;
            }
            String serverMessage = getServerMessage(response);
            if (serverMessage != null) {
                return serverMessage;
            }
            return MESSAGE_SERVER;
        }
        // This is reached only when no HTTP answer came back, so the error's type picks the text;
        // for example, a NoConnectionError gives the no-connection message.
        if (error instanceof NoConnectionError || error instanceof NetworkError) {
            return MESSAGE_NO_CONNECTION;
        }
        if (error instanceof ServerError) {
            return MESSAGE_SERVER;
        }
        if (error instanceof ParseError) {
            return MESSAGE_PARSE;
        }
        return MESSAGE_GENERIC;
    }

    private static String getServerMessage(NetworkResponse response) {
        // With no body there is no server message, and the caller falls back to the generic server
        // text.
        if (response.data == null || response.data.length == 0) {
            return null;
        }
        try {
            String body = new String(response.data,
                    Charset.forName(HttpHeaderParser.parseCharset(response.headers, "UTF-8")));
            JsonElement root = JsonParser.parseString(body);
            if (!root.isJsonObject()) {
                return null;
            }
            JsonElement messages = ((JsonObject) root).get("messages");
            if (messages == null || !messages.isJsonObject()) {
                return null;
            }
            JsonElement simpleMessage = ((JsonObject) messages).get("simple_message");
            if (simpleMessage == null || !simpleMessage.isJsonPrimitive()) {
                return null;
            }
            String text = simpleMessage.getAsString();
            // An empty simple_message counts as absent, so a blank message is never shown.
            return text.isEmpty() ? null : text;
        } catch (RuntimeException e) {
            return null;
        }
    }
}
