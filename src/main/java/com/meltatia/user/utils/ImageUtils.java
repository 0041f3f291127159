/*
 * Image and file helpers: fetch a bitmap from a URL or a local path, crop a bitmap and compress it
 * to JPEG bytes, compress an image file with Luban, and check for or recursively delete files. For
 * deletion, delete hands off to deleteSingleFile or deleteDirectory, and deleteDirectory calls
 * both for each entry it finds. Failures are mostly reported as null or false after the stack
 * trace is printed.
 */
package com.meltatia.user.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;

import com.core.base.log.MyLog;
import com.core.base.utils.StringUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.UUID;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class ImageUtils {
    private static final String SD_PATH = "/bhy/pic/";
    private static final String IN_PATH = "/bhy/pic/";

    /**
     * Returns a new instance on every call. The instance methods keep no state between calls.
     */
    public static ImageUtils getIntance() {
        return new ImageUtils();
    }


    /**
     * 把url转为bitmap
     */
    public Bitmap returnBitmap(String url) {
        if (StringUtils.isEmpty(url)) {
            return null;
        }
        // Stays null when the URL is malformed, and the check below turns that into a null result.
        URL fileUrl = null;
        Bitmap bitmap = null;
        try {
            fileUrl = new URL(url);
        } catch (MalformedURLException e1) {
            e1.printStackTrace();
        }
        if (fileUrl == null) {
            return null;
        }

        try {
            // Downloads on the calling thread. An IOException while connecting or reading leaves
            // bitmap null, and data that BitmapFactory cannot decode also gives null.
            HttpURLConnection conn = (HttpURLConnection) fileUrl
                    .openConnection();
            conn.setDoInput(true);
            conn.connect();
            InputStream is = conn.getInputStream();
            bitmap = BitmapFactory.decodeStream(is);
            is.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bitmap;
    }


    /**
     * 取得本地图片
     *
     * @param path
     * @return
     * @throws FileNotFoundException
     */
    public static Bitmap createBitmapOnPath(String path) throws FileNotFoundException {
        // Throws FileNotFoundException when the path is missing; the stream is closed once read.
        InputStream inputStream = new FileInputStream(path);// 你的图片路径

        // Gives null when the file is not a decodable image. A failed close is only printed, and
        // the bitmap is still returned.
        Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
        try {
            inputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bitmap;
    }


    /**
     * A random UUID string of 36 characters with hyphens and no file extension.
     */
    public static String generateFileName() {
        return UUID.randomUUID().toString();
    }


    /**
     * 检查文件是否存在
     */
    public boolean fileIsExists(String strFile) {
        // Any exception, such as one from a null path, counts as the file not existing. A
        // directory counts as existing.
        try {
            File f = new File(strFile);
            if (!f.exists()) {
                return false;
            }
        } catch (Exception e) {
            return false;
        }

        return true;
    }


    public boolean delete(Context context, String fileName) {

        // A missing path gives false. A regular file goes to deleteSingleFile, and anything else
        // goes to the recursive deleteDirectory.
        File file = new File(fileName);
        if (!file.exists()) {
            return false;
        } else {
            if (file.isFile()) {
                return deleteSingleFile(fileName);
            } else {
                return deleteDirectory(fileName);
            }
        }
    }

    private boolean deleteSingleFile(String filePath) {
        File file = new File(filePath);
        // 如果文件路径所对应的文件存在，并且是一个文件，则直接删除
        if (file.exists() && file.isFile()) {
            // File.delete can still fail, for example without permission. In that case false is
            // returned and nothing is logged.
            if (file.delete()) {
                MyLog.e("--Method--",
                        "Copy_Delete.deleteSingleFile: 删除单个文件" + filePath + "成功！");
                return true;
            } else {
                return false;
            }
        } else {

            return false;
        }
    }

    private boolean deleteDirectory(String dirPath) {
        // 如果dir不以文件分隔符结尾，自动添加文件分隔符
        if (!dirPath.endsWith(File.separator)) {
            dirPath = dirPath + File.separator;
        }
        File dirFile = new File(dirPath);
        // 如果dir对应的文件不存在，或者不是一个目录，则退出
        if (!dirFile.exists() || !dirFile.isDirectory()) {
            return false;
        }
        // Children are removed depth-first because File.delete fails on a non-empty directory. The
        // first failure stops the walk and gives false, and whatever was already removed stays
        // deleted.
        boolean flag = true;
        // 删除文件夹下的所有文件(包括子目录)
        File[] files = dirFile.listFiles();
        for (int i = 0; i < files.length; i++) {
            // 删除子文件
            if (files[i].isFile()) {
                flag = deleteSingleFile(files[i].getAbsolutePath());
                if (!flag)
                    break;
            } // 删除子目录
            else if (files[i].isDirectory()) {
                flag = deleteDirectory(files[i].getAbsolutePath());
                if (!flag)
                    break;
            }
        }
        if (!flag) {
            return false;
        }
        // 删除当前目录
        if (dirFile.delete()) {
            MyLog.e("--Method--",
                    "Copy_Delete.deleteDirectory: 删除目录" + dirPath + "成功！");
            return true;
        } else {
            return false;
        }
    }


    /**
     * 把bitmap转换成字节数组
     *
     * @param bmp
     * @param needRecycle
     * @return
     */
    public static byte[] bmpToByteArray(Bitmap bmp, boolean needRecycle) {

        // The square side is the smaller dimension, so 800x600 gives 600. Only the top-left square
        // of that size is copied, and the rest is cropped off.
        int size = 0;
        if (bmp.getHeight() > bmp.getWidth()) {
            size = bmp.getWidth();
        } else {

            size = bmp.getHeight();
        }
        // RGB_565 has no alpha channel, so any transparency in the source is lost.
        Bitmap bmp1 = Bitmap.createBitmap(size, size, Bitmap.Config.RGB_565);

        Canvas canvas = new Canvas(bmp1);

        while (true) {
            canvas.drawBitmap(bmp, new Rect(0, 0, size, size), new Rect(0, 0,
                    size, size), null);
            // When needRecycle is true the source bitmap is recycled here, and the caller must not
            // use it afterwards.
            if (needRecycle) {
                bmp.recycle();
            }

            ByteArrayOutputStream output = new ByteArrayOutputStream();
            // Quality 10 out of 100 gives small, heavily lossy JPEG bytes. The square copy is
            // recycled right after encoding.
            bmp1.compress(Bitmap.CompressFormat.JPEG, 10, output);
            bmp1.recycle();

            byte[] result = output.toByteArray();

            try {
                output.close();
            } catch (Exception e) {

                size = bmp.getHeight();
                continue;
            }
            return result;
        }

    }


    /**
     * 压缩图片
     *
     * @param context 上下文
     * @param file    图片文件
     */
    public static void compressImage(Context context, File file,OnCompressListener onCompressListener) {
        // Luban compresses after launch without blocking this call. Results and errors arrive only
        // through the listener, not as a return value.
        Luban.with(context)
                .load(file)
                .setCompressListener(onCompressListener)
                .launch();
    }
}
