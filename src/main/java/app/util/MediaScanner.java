/*
 * Reads the device's media index through MediaStore to list videos and JPEG or PNG images, newest
 * first. getInstance keeps the context and resolver in static fields on its first call and returns
 * the same object after that. getVideos uses the stored resolver and skips rows whose file is
 * gone; getPictures queries the Files table filtered by MIME type.
 */
package app.util;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import com.midenix.ms.entity.Picture;
import com.midenix.ms.entity.Video;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class MediaScanner {
    /**
     * volatile is needed for the double-checked locking in getInstance, so no thread sees the
     * instance before it is fully set.
     */
    public static volatile MediaScanner instance=null;

    public static Context context;
    public static ContentResolver resolver;

    public static Object lock=new Object();

    /**
     * Only the first caller's context is kept; the context passed by any later call is ignored.
     */
    public static MediaScanner getInstance(Context context){
        if (instance==null){
            synchronized (lock){
                if (instance==null){
                    // instance is set last, so a caller that sees it also sees the resolver.
                    MediaScanner.context=context;
                    resolver=context.getContentResolver();
                    instance=new MediaScanner();
                }
            }
        }
        return instance;
    }

    public List<Video> getVideos(){
        List<Video> videos=new ArrayList<>();
        Cursor cursor = null;
        try {
            // A null projection returns all columns; rows come sorted by _ID, highest first.
            cursor = resolver.query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, null, null, null, MediaStore.Video.Media._ID + " DESC");
            // If the query returns null, moveToNext throws, the catch below takes it, and the
            // method returns an empty list.
            while (cursor.moveToNext()) {
                String data = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA));
                // Rows whose DATA path no longer exists on disk are left out.
                if (!new File(data).exists())continue;
                int id = cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Video.Media._ID));//获取视频id
                String title = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DISPLAY_NAME));//获取视频标题
                String resolution = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.RESOLUTION));//获取视频分辨率
                long size = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.SIZE));//获取视频大小
                long duration = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DURATION));//获取视频时长
                long lastModified = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATE_MODIFIED));//视频修改日期
                long addTime = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATE_ADDED));//形成时间
                Video video=new Video();
                video.setAddTime(addTime);
                video.setDuration(duration);
                video.setSize(size);
                video.setName(title);
                video.setPath(data);
                videos.add(video);


            }
        } catch (Exception e) {
            // A failure partway through returns the videos gathered up to that row, and the
            // finally block still closes the cursor.
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }

        }
        return videos;
    }




    public  List<Picture> getPictures() {
        List<Picture> pictureList = new ArrayList<>();

        // Only four columns are asked for; the selection keeps rows whose MIME type is image/jpeg
        // or image/png, sorted by DATE_ADDED, newest first.
        Cursor cursor = context.getContentResolver().query(MediaStore.Files.getContentUri("external"),
                new String[]{MediaStore.Images.Media.DATA, MediaStore.Images.Media.DATE_ADDED,
                        MediaStore.Images.Media.SIZE,MediaStore.Images.Media.TITLE},
                MediaStore.Images.Media.MIME_TYPE + "='image/jpeg'"
                        + " OR " + MediaStore.Images.Media.MIME_TYPE + "='image/png'", null,
                MediaStore.Files.FileColumns.DATE_ADDED + " DESC");

        // A null cursor gives an empty list.
        if (cursor != null) {
            while (cursor.moveToNext()) {
                String picture_title = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.TITLE));
                String picture_path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
                int picture_time = cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATE_ADDED));
                int picture_size = cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.SIZE));
                Picture picture = new Picture();
                picture.setSize(picture_size);
                picture.setPath(picture_path);
                pictureList.add(picture);

            }
            cursor.close();
        }
        return pictureList;
    }
}
