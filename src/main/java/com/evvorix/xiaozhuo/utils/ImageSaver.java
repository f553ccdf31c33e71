/*
 * Saves a bitmap as a quality-80 JPEG in an images folder named after the app package on external
 * storage. It then registers the file with the media store and requests a media scan. It returns
 * true once these steps have been issued, and false on any exception.
 */
package com.evvorix.xiaozhuo.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;

public class ImageSaver {
    //保存图片到相册
    public static boolean saveBitmapToGallery(final Context context, Bitmap bitmap) {
        String newFileName = System.currentTimeMillis() + ".jpg";
        File image = new File(Environment.getExternalStorageDirectory(), context.getPackageName());
        File dir = new File(image, "images");
        File file;
        // mkdirs also returns false for an existing directory, so isDirectory decides. If neither
        // holds, file stays null, the stream constructor throws, and the method returns false.
        if (!dir.mkdirs() && !dir.isDirectory()) {
            file = null;
        } else {
            file = new File(dir, newFileName);
        }

        try {
            FileOutputStream fileOutputStream = new FileOutputStream(file);
            try {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 80, fileOutputStream);
                fileOutputStream.flush();
            } finally {
                fileOutputStream.close();
            }

            MediaStore.Images.Media.insertImage(context.getContentResolver(),
                    file.getAbsolutePath(), newFileName, null);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                // The scan runs asynchronously: true is returned before the callback fires, and
                // the callback broadcasts the scanned URI.
                MediaScannerConnection.scanFile(context, new String[]{file.getAbsolutePath()}, null, new MediaScannerConnection.OnScanCompletedListener() {
                    @Override
                    public void onScanCompleted(String path, Uri uri) {

                        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                        intent.setData(uri);
                        context.sendBroadcast(intent);

                    }
                });
            } else {
                // Below KITKAT, the parent folder is announced with a media-mounted broadcast
                // instead.
                String relationPath = file.getParent();
                File file_relation = new File(relationPath);
                context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_MOUNTED, Uri.fromFile(file_relation.getAbsoluteFile())));
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }
}
