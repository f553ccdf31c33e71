/*
 * Re-encodes an image file as a quality-40 JPEG. compressImage decodes the file, saveJpeg writes
 * the result into the download directory, and the caller gets the written file's absolute path or
 * an empty string. saveJpeg reports failure only by deleting the target, so compressImage uses the
 * file's existence as its success test.
 */
package com.evvorix.xiaozhuo.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.evvorix.xiaozhuo.utils.download.MyDownloadService;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImageCompressor {
    /**
     * The directory is read once, when this class is initialized.
     */
    private static final String COMPRESS_DIR = MyDownloadService.downloadDir;

    //保存压缩后的图片
    public static void saveJpeg(Bitmap bitmap, File targetFile) {
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        // Quality 40. The whole encoded image is buffered in memory before writing, and write
        // errors are logged and the incomplete target file is removed.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 40, os);
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(targetFile);
            fos.write(os.toByteArray());
            fos.flush();
        } catch (Exception e) {
            e.printStackTrace();
            targetFile.delete();
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 质量压缩方法
     *
     * @param imagePath 压缩的目标图片
     * @param fileName  压缩图片文件名
     * @return 返回压缩后图片的文件路径
     */
    public static String compressImage(String imagePath, String fileName) {
        // 根据路径获得图片并压缩
        String path = "";
        try {
            FileInputStream fis = new FileInputStream(imagePath);
            BitmapFactory.Options o2 = new BitmapFactory.Options();
            // A 100 KB scratch buffer is used for decoding. RGB_565 stores 2 bytes per pixel
            // instead of 4 and drops alpha, and a sample size of 1 keeps full resolution.
            o2.inTempStorage = new byte[100 * 1024]; // 100K
            o2.inPreferredConfig = Bitmap.Config.RGB_565;
            o2.inSampleSize = 1;
            o2.inInputShareable = true;
            Bitmap bitmap;
            try {
                // decodeStream returns null for data it cannot decode. saveJpeg then throws a
                // NullPointerException, which is caught below, and the method returns the empty
                // string.
                bitmap = BitmapFactory.decodeStream(fis, null, o2);
            } finally {
                try {
                    fis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            // Example: fileName "a" writes a_qualityCompress.jpeg, replacing any earlier file with
            // that name.
            File targetFile = new File(COMPRESS_DIR, fileName + "_qualityCompress.jpeg");
            saveJpeg(bitmap, targetFile);
            if (targetFile.exists()) {
                path = targetFile.getAbsolutePath();
            }
        } catch (FileNotFoundException | NullPointerException e) {
            e.printStackTrace();
        }
        return path;
    }
}
