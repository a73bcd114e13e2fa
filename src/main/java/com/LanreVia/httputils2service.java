/*
 * Runs an httpjob as a form POST with Basic authentication on a new background thread, then posts
 * the outcome to the main-thread handler, where _completejob stores it on the job and raises the
 * jobdone event through the job's context. _submitjob returns at once. The job's _link,
 * credentials and _postdata are read on the worker thread, so they must be set before submission.
 */
package com.LanreVia;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Base64;

import anywheresoftware.b4a.BA;

public class httputils2service {
    public static String _submitjob(final httpjob _job) throws Exception {
        new Thread(new Runnable() {
            @Override
            public void run() {
                boolean _success = false;
                String _errormessage = "";
                try {
                    HttpURLConnection _hc = (HttpURLConnection) new URL(_job._link).openConnection();
                    _hc.setRequestMethod("POST");
                    _hc.setDoOutput(true);
                    _hc.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                    // The username and password are joined with a colon, UTF-8 encoded and Base64
                    // encoded into the Basic Authorization header.
                    String _credentials = _job._username + ":" + _job._password;
                    _hc.setRequestProperty("Authorization",
                            "Basic " + Base64.getEncoder().encodeToString(_credentials.getBytes(StandardCharsets.UTF_8)));
                    try (OutputStream _out = _hc.getOutputStream()) {
                        _out.write(_job._postdata);
                    }
                    int _status = _hc.getResponseCode();
                    // Any 2xx status counts as success: 200 / 100 and 204 / 100 both give 2, while
                    // 301 gives 3 and 404 gives 4. Only success reads the body; otherwise the
                    // status and reason phrase become the error text.
                    _success = _status / 100 == 2;
                    if (_success) {
                        _job._response = _hc.getInputStream().readAllBytes();
                    } else {
                        _errormessage = _status + " " + _hc.getResponseMessage();
                    }
                    _hc.disconnect();
                } catch (Exception e) {
                    // Connection and I/O failures end here with _success still false;
                    // String.valueOf turns a null exception message into the text "null".
                    _errormessage = String.valueOf(e.getMessage());
                }
                // Copied into final locals so the Runnable posted to the handler can capture them.
                final boolean _ok = _success;
                final String _error = _errormessage;
                BA.handler.post(new Runnable() {
                    @Override
                    public void run() {
                        _completejob(_job, _ok, _error);
                    }
                });
            }
        }).start();
        return "";
    }

    public static String _completejob(httpjob _job, boolean _success, String _errormessage) {
        _job._success = _success;
        _job._errormessage = _errormessage;
        _job.ba.raiseEvent2(null, true, "jobdone", false, _job);
        return "";
    }
}
