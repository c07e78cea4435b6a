// Stand-in for the Pgyer update SDK: a published build.
package com.pgyersdk.update.javabean;

public class AppBean {
    private String downloadURL;
    private String versionName;

    public String getDownloadURL() {
        return downloadURL;
    }

    public String getVersionName() {
        return versionName;
    }
}
