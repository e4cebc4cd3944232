/*
 * Sends print text to a network printer in one background task. onPreExecute shows a
 * non-cancellable dialog, and doInBackground connects a socket and writes every part as UTF-8
 * bytes in list order. onPostExecute dismisses the dialog and calls the listener once. A null
 * result from doInBackground means failure, and errorMessage then holds the text passed to
 * onError.
 */
package com.alnotro.yottomanager.asynctask;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.util.Log;

import com.alnotro.yottomanager.interfaces.ResponseCallbackListener;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.List;

/**
 * Prints slip text on a network thermal printer: the parts are sent in order over one TCP
 * connection to printerIp on the raw printing port 9100 (system property
 * yottomanager.network_printer_port overrides the port). jobTitle is shown in a progress dialog
 * while the job runs.
 */
public class PrintThermalPrinterData extends AsyncTask<Void, Void, String> {

    private static final String TAG = "PrintThermalPrinterData";
    private static final int PRINTER_PORT = 9100;
    private static final int CONNECT_TIMEOUT_MS = 5000;
    /**
     * This is the code handed to the listener's onError together with the failure text.
     */
    private static final int ERROR_PRINTER_UNREACHABLE = 1;

    private List<String> printData;
    private Activity mActivity;
    private String printerIp;
    private String jobTitle;
    private ResponseCallbackListener mListener;
    private ProgressDialog progressDialog;
    private String errorMessage;

    public PrintThermalPrinterData(List<String> printData, Activity activity, String printerIp, String jobTitle, ResponseCallbackListener listener) {
        this.printData = printData;
        this.mActivity = activity;
        this.printerIp = printerIp;
        this.jobTitle = jobTitle;
        this.mListener = listener;
    }

    @Override
    protected void onPreExecute() {
        // A missing or finishing activity gets no dialog; progressDialog then stays null and
        // onPostExecute skips dismissing it.
        if (mActivity != null && !mActivity.isFinishing()) {
            progressDialog = new ProgressDialog(mActivity);
            progressDialog.setMessage(jobTitle);
            progressDialog.setCancelable(false);
            progressDialog.show();
        }
    }

    /**
     * Returns the success text, or null with errorMessage set.
     */
    @Override
    protected String doInBackground(Void... voids) {
        // Integer.getInteger returns 9100 when the property is unset or is not a valid integer.
        int port = Integer.getInteger("yottomanager.network_printer_port", PRINTER_PORT);
        Socket socket = new Socket();
        try {
            // Only the connect is bounded by the 5 s timeout; the writes below have none of their
            // own. The address is trimmed, so stray spaces around a typed IP do not break the
            // lookup.
            socket.connect(new InetSocketAddress(printerIp.trim(), port), CONNECT_TIMEOUT_MS);
            OutputStream out = socket.getOutputStream();
            for (String part : printData) {
                out.write(part.getBytes(StandardCharsets.UTF_8));
            }
            out.flush();
            // For example, job " Receipt " gives "Receipt: sent to " followed by the trimmed
            // printer address.
            return jobTitle.trim() + ": sent to " + printerIp.trim();
        } catch (IOException e) {
            Log.e(TAG, "doInBackground: printer " + printerIp + ":" + port, e);
            errorMessage = "Printer not reachable at " + printerIp.trim();
            return null;
        } finally {
            try {
                // Runs on both the success and failure paths; a failure to close is only logged
                // and does not change the result already returned.
                socket.close();
            } catch (IOException e) {
                Log.e(TAG, "doInBackground close: ", e);
            }
        }
    }

    @Override
    protected void onPostExecute(String result) {
        if (progressDialog != null && progressDialog.isShowing() && !mActivity.isDestroyed()) {
            progressDialog.dismiss();
        }
        // Success and failure each reach the listener exactly once, after the dialog has been
        // handled.
        if (result != null) {
            mListener.onResponseReceived(result);
        } else {
            mListener.onError(ERROR_PRINTER_UNREACHABLE, errorMessage);
        }
    }
}
