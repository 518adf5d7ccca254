// Small working replacement for the Luban image compressor (library not served): decodes the
// image, halves its size until the compressed copy is under ignoreBy KB (or the image is down to
// one pixel), and writes that copy (JPEG, or PNG to keep transparency) to the target dir (empty:
// the app's cache dir). Files already under ignoreBy KB are returned as they are. The work runs
// off the main thread; the listener is called on the main thread.
package top.zibin.luban;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class Luban {
    private static final int QUALITY = 80;

    public static Builder with(Context context) {
        return new Builder(context);
    }

    public static class Builder {
        private final Context context;
        private File file;
        private int ignoreByKB = 100;
        private boolean focusAlpha;
        private String targetDir;
        private OnCompressListener listener;

        Builder(Context context) {
            this.context = context;
        }

        public Builder load(File file) {
            this.file = file;
            return this;
        }

        public Builder ignoreBy(int kb) {
            this.ignoreByKB = kb;
            return this;
        }

        public Builder setFocusAlpha(boolean focusAlpha) {
            this.focusAlpha = focusAlpha;
            return this;
        }

        public Builder setTargetDir(String targetDir) {
            this.targetDir = targetDir;
            return this;
        }

        public Builder setCompressListener(OnCompressListener listener) {
            this.listener = listener;
            return this;
        }

        public void launch() {
            final Handler main = new Handler(Looper.getMainLooper());
            new Thread(() -> {
                main.post(() -> {
                    if (listener != null) listener.onStart();
                });
                try {
                    final File result = compress();
                    main.post(() -> {
                        if (listener != null) listener.onSuccess(result);
                    });
                } catch (final Exception e) {
                    main.post(() -> {
                        if (listener != null) listener.onError(e);
                    });
                }
            }, "luban").start();
        }

        private File compress() throws IOException {
            if (file == null || !file.isFile()) {
                throw new IOException("no image file: " + file);
            }
            long limit = ignoreByKB * 1024L;
            if (file.length() <= limit) {
                return file;
            }
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            decode(bounds);
            if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
                throw new IOException("not an image: " + file);
            }
            File dir = TextUtils.isEmpty(targetDir) ? context.getCacheDir() : new File(targetDir);
            if (!dir.isDirectory() && !dir.mkdirs()) {
                throw new IOException("cannot create " + dir);
            }
            File out = File.createTempFile("luban_", focusAlpha ? ".png" : ".jpg", dir);
            try {
                for (int sampleSize = 1; ; sampleSize *= 2) {
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inSampleSize = sampleSize;
                    Bitmap bitmap = decode(options);
                    if (bitmap == null) {
                        throw new IOException("cannot decode " + file);
                    }
                    try (OutputStream stream = new FileOutputStream(out)) {
                        bitmap.compress(focusAlpha ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, QUALITY, stream);
                    } finally {
                        bitmap.recycle();
                    }
                    boolean smallest = bounds.outWidth / sampleSize <= 1 && bounds.outHeight / sampleSize <= 1;
                    if (out.length() <= limit || smallest) {
                        return out;
                    }
                }
            } catch (IOException e) {
                out.delete();
                throw e;
            }
        }

        private Bitmap decode(BitmapFactory.Options options) throws IOException {
            try (InputStream stream = new BufferedInputStream(new FileInputStream(file))) {
                return BitmapFactory.decodeStream(stream, null, options);
            }
        }
    }
}
