// Stand-in for the task-wall SDK's ImageDownloader: fetches the image into the cache folder on a worker
// thread and hands back the file path.
package com.cy.ysb.util;

import com.cy.sdk.SdkManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;

public final class ImageDownloader {
    public interface DownloadCallback {
        void onDownloaded(String filePath, String imageName);
    }

    public static void downloadImage(String url, DownloadCallback callback) {
        new Thread(() -> {
            String name = lastSegment(url);
            File file = new File(SdkManager.getInstance().getContext().getCacheDir(), name);
            try (InputStream in = new URL(url).openStream(); FileOutputStream out = new FileOutputStream(file)) {
                byte[] buf = new byte[8192];
                for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
                callback.onDownloaded(file.getAbsolutePath(), name);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }).start();
    }

    private static String lastSegment(String url) {
        String s = url.replaceAll("[?#].*$", "");
        s = s.substring(s.lastIndexOf('/') + 1);
        return s.isEmpty() ? "image.png" : s;
    }
}
