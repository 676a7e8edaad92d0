package com.taldarex.wuye.Utils;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import com.taldarex.wuye.V2.App;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

/**
 * 图片缓存：压缩、保存、删除本地图片，把相册 Uri 转为文件路径
 */
public class ImageCacheUtils {

    /**
     * Longest side, in pixels, of a compressed image.
     */
    private static final int MAX_SIDE = 1280;
    private static final int QUALITY = 80;

    /**
     * Shrinks the image at path to at most MAX_SIDE pixels and writes it as JPEG into the cache
     * folder. A file that cannot be decoded as an image is returned as it is.
     */
    public static File imageCompressor(Context context, String path) {
        return imageCompressor(path, getCacheFile(context).getAbsolutePath());
    }

    /**
     * Same as above, writing the compressed copy into the folder dirPath.
     */
    public static File imageCompressor(String path, String dirPath) {
        return compressTo(path, new File(dirPath, "compress_" + System.currentTimeMillis() + "_" + new File(path).getName()));
    }

    private static File compressTo(String path, File target) {
        File source = new File(path);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        while (Math.max(options.outWidth, options.outHeight) / sample > MAX_SIDE) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            return source;
        }
        try (FileOutputStream out = new FileOutputStream(target)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, out);
        } catch (IOException e) {
            e.printStackTrace();
            return source;
        } finally {
            bitmap.recycle();
        }
        return target;
    }

    /**
     * Same as above, into the app's cache folder (App.mContext) under the source's own name, so
     * compressing one photo twice gives the same file (the upload answer is matched by name).
     */
    public static File imageCompressorNoSave(String path) {
        return compressTo(path, new File(getCacheFile(App.mContext), new File(path).getName()));
    }

    /**
     * 拍照保存路径：图片目录下以当前时间命名的 jpg（文件由相机写入）
     */
    public static String createImageFilePath() {
        return new File(getFileDir(App.mContext), "IMG_" + System.currentTimeMillis() + ".jpg").getAbsolutePath();
    }

    /**
     * 保存签名等图片，返回文件路径（保存失败为 null）
     */
    public static String saveImage(Bitmap bitmap, Context context) {
        File file = new File(getCacheFile(context), "IMG_" + System.currentTimeMillis() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            return file.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * The cache folder for images (external when mounted, else internal); created if needed.
     */
    public static File getCacheFile(Context context) {
        File dir = context.getExternalCacheDir();
        if (dir == null) {
            dir = context.getCacheDir();
        }
        dir.mkdirs();
        return dir;
    }

    /**
     * 相册或文件 Uri 对应的本地路径，查不到时为 null
     */
    public static String getPath(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        String[] projection = {MediaStore.Images.Media.DATA};
        try (Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 删除本地图片（空路径跳过）
     */
    public static void deleteFile(List<String> paths) {
        if (paths == null) {
            return;
        }
        for (String path : paths) {
            deleteFile(path);
        }
    }

    public static void deleteFile(String path) {
        if (path != null && !path.isEmpty()) {
            new File(path).delete();
        }
    }

    /**
     * 巡检照片目录：应用外部文件目录下的 inspection（没有外部存储时用内部目录）；不存在时创建
     */
    public static File getFileDir(Context context) {
        File base = context.getExternalFilesDir(null);
        if (base == null) {
            base = context.getFilesDir();
        }
        File dir = new File(base, "inspection");
        dir.mkdirs();
        return dir;
    }
}
