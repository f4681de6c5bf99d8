// Stand-in for Luban (not served by Maven Central): recompresses an image to JPEG with BitmapFactory/Bitmap.compress on a worker thread (small or filtered-out files are copied) into the app's cache.
package top.zibin.luban;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class Luban {
    // Longest side, in pixels, that a compressed image keeps at most (halved until it fits).
    private static final int MAX_SIDE = 1280;
    private static final int QUALITY = 60;

    public interface OnRenameListener {
        String rename(String filePath);
    }

    public interface CompressionPredicate {
        boolean apply(String path);
    }

    public static Builder with(Context context) {
        return new Builder(context);
    }

    public static class Builder {
        private final Context mContext;
        private String mPath;
        private int mIgnoreKb = 100;
        private OnRenameListener mRenameListener;
        private CompressionPredicate mPredicate;
        private OnCompressListener mListener;

        Builder(Context context) {
            mContext = context;
        }

        public Builder load(String path) {
            mPath = path;
            return this;
        }

        /** Files of at most this many KB are copied, not recompressed. */
        public Builder ignoreBy(int kb) {
            mIgnoreKb = kb;
            return this;
        }

        public Builder setRenameListener(OnRenameListener listener) {
            mRenameListener = listener;
            return this;
        }

        /** Files for which the predicate is false are copied, not recompressed. */
        public Builder filter(CompressionPredicate predicate) {
            mPredicate = predicate;
            return this;
        }

        public Builder setCompressListener(OnCompressListener listener) {
            mListener = listener;
            return this;
        }

        /** onStart runs at once; the work runs on a worker thread and onSuccess/onError are posted to the main looper. */
        public void launch() {
            final OnCompressListener listener = mListener;
            final Handler main = new Handler(Looper.getMainLooper());
            if (listener != null) {
                listener.onStart();
            }
            new Thread(() -> {
                try {
                    File file = compress();
                    if (listener != null) {
                        main.post(() -> listener.onSuccess(file));
                    }
                } catch (IOException | RuntimeException e) {
                    if (listener != null) {
                        main.post(() -> listener.onError(e));
                    }
                }
            }, "Luban").start();
        }

        private File compress() throws IOException {
            File source = new File(mPath);
            if (!source.isFile()) {
                throw new FileNotFoundException(mPath);
            }
            // Output goes to a luban folder in the cache; Luban's own default folder there is
            // luban_disk_cache.
            File dir = new File(mContext.getCacheDir(), "luban");
            if (!dir.isDirectory() && !dir.mkdirs()) {
                throw new IOException("cannot create " + dir);
            }
            String name = mRenameListener != null ? mRenameListener.rename(mPath) : System.currentTimeMillis() + ".jpg";
            File target = new File(dir, name);
            // A skipped file is copied into the cache here; Luban hands back the source file
            // itself, so its onSuccess gives the original path rather than a new file.
            if ((mPredicate != null && !mPredicate.apply(mPath)) || source.length() <= mIgnoreKb * 1024L) {
                try (InputStream in = new FileInputStream(source); OutputStream out = new FileOutputStream(target)) {
                    byte[] buffer = new byte[8192];
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        out.write(buffer, 0, n);
                    }
                }
                return target;
            }
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(mPath, bounds);
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = 1;
            while (Math.max(bounds.outWidth, bounds.outHeight) / options.inSampleSize > MAX_SIDE) {
                options.inSampleSize *= 2;
            }
            // The bitmap is written as decoded, with no EXIF rotation applied, whereas Luban turns
            // a JPEG upright by its orientation tag before compressing.
            Bitmap bitmap = BitmapFactory.decodeFile(mPath, options);
            if (bitmap == null) {
                throw new IOException("not a readable image: " + mPath);
            }
            try (OutputStream out = new FileOutputStream(target)) {
                if (!bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, out)) {
                    throw new IOException("cannot write " + target);
                }
            } finally {
                bitmap.recycle();
            }
            return target;
        }
    }
}
