// Stand-in for the Qiniu upload SDK: posts the file in chunks to the app's backend (baseUrl + "upload"), reporting progress and honouring cancel.
package com.qiniu.android.storage;

import android.os.Handler;
import android.os.Looper;

import com.qiniu.android.http.ResponseInfo;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

public class UploadManager {
    /** The backend's address ending in "/", set by the app from its server_url resource. */
    public static String baseUrl;
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public void put(final File file, final String key, final String token,
                    final UpCompletionHandler completionHandler, final UploadOptions options) {
        new Thread("UploadManager") {
            @Override
            public void run() {
                ResponseInfo info;
                JSONObject response = null;
                HttpURLConnection conn = null;
                boolean cancelled = false;
                try {
                    // A null key makes URLEncoder.encode throw, so the upload ends as a
                    // NetworkError, whereas the real Qiniu SDK accepts a null key and lets the
                    // server name the file.
                    conn = (HttpURLConnection) new URL(baseUrl + "upload?key=" + URLEncoder.encode(key, "UTF-8")
                            + "&token=" + URLEncoder.encode(token, "UTF-8")).openConnection();
                    conn.setDoOutput(true);
                    conn.setRequestMethod("POST");
                    conn.setRequestProperty("Content-Type", options != null && options.mimeType != null
                            ? options.mimeType : "application/octet-stream");
                    final long total = file.length();
                    conn.setFixedLengthStreamingMode(total);
                    long sent = 0;
                    try (InputStream in = new FileInputStream(file); OutputStream out = conn.getOutputStream()) {
                        byte[] buf = new byte[64 * 1024];
                        int n;
                        while ((n = in.read(buf)) > 0) {
                            if (options != null && options.cancellationSignal != null
                                    && options.cancellationSignal.isCancelled()) {
                                cancelled = true;
                                throw new IOException("cancelled");
                            }
                            out.write(buf, 0, n);
                            sent += n;
                            if (options != null && options.progressHandler != null) {
                                final double percent = (double) sent / total;
                                MAIN.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        options.progressHandler.progress(key, percent);
                                    }
                                });
                            }
                        }
                    }
                    int code = conn.getResponseCode();
                    InputStream in = code < 400 ? conn.getInputStream() : conn.getErrorStream();
                    ByteArrayOutputStream body = new ByteArrayOutputStream();
                    byte[] buf = new byte[4096];
                    for (int n; in != null && (n = in.read(buf)) > 0; ) body.write(buf, 0, n);
                    String text = body.toString("UTF-8");
                    if (code == 200) response = new JSONObject(text);
                    info = new ResponseInfo(code, code == 200 ? null : text);
                } catch (Exception e) {
                    info = cancelled ? new ResponseInfo(ResponseInfo.Cancelled, "cancelled by user")
                            : new ResponseInfo(ResponseInfo.NetworkError, e.toString());
                } finally {
                    if (conn != null) conn.disconnect();
                }
                final ResponseInfo result = info;
                final JSONObject json = response;
                MAIN.post(new Runnable() {
                    @Override
                    public void run() {
                        completionHandler.complete(key, result, json);
                    }
                });
            }
        }.start();
    }
}
