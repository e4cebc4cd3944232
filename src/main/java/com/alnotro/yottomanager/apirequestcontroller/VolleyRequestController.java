package com.alnotro.yottomanager.apirequestcontroller;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.io.UnsupportedEncodingException;

/**
 * A Volley request whose JSON answer is parsed with Gson into T (array classes such as
 * StoreModel[].class work too). Non-2xx answers reach the error listener as Volley reports them.
 */
public class VolleyRequestController<T> extends Request<T> {

    private static final Gson GSON = new Gson();

    private final Class<T> clazz;
    private final Response.Listener<T> listener;

    /**
     * A GET request.
     */
    public VolleyRequestController(String url, Class<T> clazz, Response.Listener<T> listener,
                                   Response.ErrorListener errorListener) {
        this(Method.GET, url, clazz, listener, errorListener);
    }

    public VolleyRequestController(int method, String url, Class<T> clazz, Response.Listener<T> listener,
                                   Response.ErrorListener errorListener) {
        super(method, url, errorListener);
        this.clazz = clazz;
        this.listener = listener;
    }

    @Override
    protected Response<T> parseNetworkResponse(NetworkResponse response) {
        return parseGson(response, clazz);
    }

    /** The answer's JSON parsed with Gson into clazz (VolleyMultipartRequest's answers too); ParseError when it does not parse. */
    static <T> Response<T> parseGson(NetworkResponse response, Class<T> clazz) {
        try {
            String json = new String(response.data, HttpHeaderParser.parseCharset(response.headers, "UTF-8"));
            return Response.success(GSON.fromJson(json, clazz), HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException e) {
            return Response.error(new ParseError(e));
        } catch (JsonSyntaxException e) {
            return Response.error(new ParseError(e));
        }
    }

    @Override
    protected void deliverResponse(T response) {
        if (listener != null) {
            listener.onResponse(response);
        }
    }
}
