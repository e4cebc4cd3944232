/*
 * Builds a multipart/form-data body by hand and parses the JSON reply with
 * VolleyRequestController.parseGson. Subclasses override getNameValuePairData and getByteData.
 * getBody writes each text part, then each file part, then the closing delimiter, all separated by
 * one boundary per request. Each part opens with a boundary line, its headers and an empty line,
 * and ends with CRLF. If building fails, the error is logged and the body is null.
 */
package com.alnotro.yottomanager.apirequestcontroller;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyLog;

import org.apache.http.NameValuePair;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Map;

/**
 * A multipart/form-data request: the text parts of getNameValuePairData in list order (repeated
 * names allowed), then the file parts of getByteData. The JSON answer is parsed with Gson into T.
 */
public class VolleyMultipartRequest<T> extends Request<T> {

    private static final Charset UTF_8 = Charset.forName("UTF-8");
    private static final String LINE_END = "\r\n";
    private static final String TWO_HYPHENS = "--";

    /**
     * The boundary is apiclient- followed by the millisecond count at creation; it must not appear
     * inside any part's bytes, or the server would split the body there.
     */
    private final String boundary = "apiclient-" + System.currentTimeMillis();
    private final Class<T> clazz;
    private final Response.Listener<T> mListener;

    public VolleyMultipartRequest(int method, Class<T> clazz, String url, Response.Listener<T> listener,
                                  Response.ErrorListener errorListener) {
        super(method, url, errorListener);
        this.clazz = clazz;
        this.mListener = listener;
    }

    @Override
    public String getBodyContentType() {
        // Uses the same boundary field that getBody writes, so the header and the body agree.
        return "multipart/form-data;boundary=" + boundary;
    }

    @Override
    public byte[] getBody() throws AuthFailureError {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        try {
            ArrayList<NameValuePair> textData = getNameValuePairData();
            // A null from either hook skips that group of parts; if both return null, the body is
            // only the closing delimiter.
            if (textData != null) {
                for (NameValuePair pair : textData) {
                    writeTextPart(bos, pair.getName(), pair.getValue());
                }
            }
            Map<String, DataPart> byteData = getByteData();
            if (byteData != null) {
                // File parts follow the iteration order of whatever Map type the subclass returns.
                for (Map.Entry<String, DataPart> entry : byteData.entrySet()) {
                    writeFilePart(bos, entry.getKey(), entry.getValue());
                }
            }
            // The closing delimiter is the boundary with two trailing hyphens, marking the end of
            // the body.
            write(bos, TWO_HYPHENS + boundary + TWO_HYPHENS + LINE_END);
            return bos.toByteArray();
        } catch (IOException e) {
            VolleyLog.e(e, "multipart body could not be built");
        }
        return null;
    }

    /**
     * Text parts, sent first and in this order.
     */
    protected ArrayList<NameValuePair> getNameValuePairData() throws AuthFailureError {
        return null;
    }

    /**
     * File parts by form field name, sent after the text parts.
     */
    protected Map<String, DataPart> getByteData() throws AuthFailureError {
        return null;
    }

    @Override
    protected Response<T> parseNetworkResponse(NetworkResponse response) {
        return VolleyRequestController.parseGson(response, clazz);
    }

    @Override
    protected void deliverResponse(T response) {
        if (mListener != null) {
            mListener.onResponse(response);
        }
    }

    private void writeTextPart(ByteArrayOutputStream bos, String name, String value) throws IOException {
        write(bos, TWO_HYPHENS + boundary + LINE_END);
        write(bos, "Content-Disposition: form-data; name=\"" + name + "\"" + LINE_END);
        write(bos, "Content-Type: text/plain; charset=UTF-8" + LINE_END);
        write(bos, LINE_END);
        // A null value is sent as an empty field, not as the text null.
        write(bos, value == null ? "" : value);
        write(bos, LINE_END);
    }

    private void writeFilePart(ByteArrayOutputStream bos, String name, DataPart dataFile) throws IOException {
        write(bos, TWO_HYPHENS + boundary + LINE_END);
        // A null file name is sent as filename="", so the part still counts as a file part.
        String fileName = dataFile.getFileName() == null ? "" : dataFile.getFileName();
        write(bos, "Content-Disposition: form-data; name=\"" + name + "\"; filename=\"" + fileName + "\"" + LINE_END);
        write(bos, "Content-Type: " + mimeTypeOf(dataFile.getType()) + LINE_END);
        write(bos, LINE_END);
        // Null content gives an empty file part; its headers are still written.
        if (dataFile.getContent() != null) {
            bos.write(dataFile.getContent());
        }
        write(bos, LINE_END);
    }

    /**
     * The caller may pass a bare MIME type, null, or a whole header line such as
     * "Content-Type: image/png apiclient-123"; only the MIME type itself is used.
     */
    private static String mimeTypeOf(String type) {
        if (type == null) {
            return "application/octet-stream";
        }
        // Tracing "Content-Type: image/png apiclient-123": the prefix is removed
        // case-insensitively, leaving "image/png apiclient-123", then everything from the first
        // space is cut, leaving image/png.
        String mime = type.trim();
        if (mime.regionMatches(true, 0, "Content-Type:", 0, "Content-Type:".length())) {
            mime = mime.substring("Content-Type:".length()).trim();
        }
        int space = mime.indexOf(' ');
        if (space > 0) {
            mime = mime.substring(0, space);
        }
        // Blank input such as "  " or a bare "Content-Type:" falls back to
        // application/octet-stream.
        return mime.isEmpty() ? "application/octet-stream" : mime;
    }

    private static void write(ByteArrayOutputStream bos, String text) throws IOException {
        // Headers and text are written as UTF-8, matching the charset declared on text parts.
        bos.write(text.getBytes(UTF_8));
    }

    /**
     * One file part: its file name, its bytes and its content type.
     */
    public static class DataPart {
        private String fileName;
        private byte[] content;
        private String type;

        public DataPart(String fileName, byte[] content, String type) {
            this.fileName = fileName;
            this.content = content;
            this.type = type;
        }

        public String getFileName() {
            return fileName;
        }

        public byte[] getContent() {
            return content;
        }

        public String getType() {
            return type;
        }
    }
}
