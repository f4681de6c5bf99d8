/*
 * Gives callers a Glide request builder for encrypted picture files. with registers a loader for
 * IPicture models in the app's Glide instance, then wraps the context's RequestManager. load wraps
 * a File in CipherPicture, which that loader turns into a CipherFetcher. The fetcher hands Glide a
 * decrypting stream and closes it on cleanup. Cache keys combine the path with the file's
 * modification time.
 */
package com.ralnorio.simbackup;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.signature.ObjectKey;
import com.ralnorio.simbackup.glide.ConcealUtil;
import com.ralnorio.simbackup.glide.IPicture;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

/**
 * Glide for safe-box pictures, in place of the class Glide's annotation processor generates for
 * the app's module. The files given to load are AES-encrypted safe-box files: they are read
 * through ConcealUtil's decrypting stream, so ConcealUtil.init must have run. Decrypted pictures
 * are kept in memory only, never in Glide's disk cache.
 */
public final class GlideApp {

    /**
     * The Glide instance the loader was added to; a rebuilt Glide fails the identity check and
     * gets the loader again, while the lock keeps two threads from prepending it twice.
     */
    private static Glide registeredIn;
    private final RequestManager requestManager;

    private GlideApp(RequestManager requestManager) {
        this.requestManager = requestManager;
    }

    public static GlideApp with(@NonNull Context context) {
        Glide glide = Glide.get(context);
        synchronized (GlideApp.class) {
            if (registeredIn != glide) {
                // prepend puts this loader ahead of any others for IPicture, and handles always
                // answers true, so IPicture models loaded through this Glide go through the cipher
                // loader.
                glide.getRegistry().prepend(IPicture.class, InputStream.class, new CipherLoaderFactory());
                registeredIn = glide;
            }
        }
        return new GlideApp(Glide.with(context));
    }

    public RequestBuilder<Drawable> load(File file) {
        // The signature adds the file's modification time to the memory cache key, so a file
        // rewritten in place is decoded again rather than served stale.
        return requestManager.load(new CipherPicture(file)).diskCacheStrategy(DiskCacheStrategy.NONE)
                .signature(new ObjectKey(file.lastModified()));
    }

    /**
     * An encrypted picture file as a Glide model; equal files share cache entries until the file
     * changes.
     */
    private static final class CipherPicture implements IPicture {
        private final File file;

        CipherPicture(File file) {
            this.file = file;
        }

        @Override
        public String getFileName() {
            // The loader rebuilds a File from this path, so only the path crosses into Glide.
            return file.getPath();
        }

        @Override
        public boolean equals(Object o) {
            // Equality by File, matched by hashCode below, lets Glide's memory cache treat two
            // models for the same path as one.
            return o instanceof CipherPicture && ((CipherPicture) o).file.equals(file);
        }

        @Override
        public int hashCode() {
            return file.hashCode();
        }
    }

    private static final class CipherLoaderFactory implements ModelLoaderFactory<IPicture, InputStream> {
        @NonNull
        @Override
        public ModelLoader<IPicture, InputStream> build(@NonNull MultiModelLoaderFactory multiFactory) {
            return new ModelLoader<IPicture, InputStream>() {
                @Override
                public LoadData<InputStream> buildLoadData(@NonNull IPicture model, int width, int height, @NonNull Options options) {
                    File file = new File(model.getFileName());
                    // The source key is the path, '@' and the modification time in milliseconds,
                    // e.g. a.jpg@1234 for a file last changed at 1234 ms.
                    return new LoadData<>(new ObjectKey(file.getPath() + "@" + file.lastModified()), new CipherFetcher(file));
                }

                @Override
                public boolean handles(@NonNull IPicture model) {
                    return true;
                }
            };
        }

        @Override
        public void teardown() {
        }
    }

    private static final class CipherFetcher implements DataFetcher<InputStream> {
        private final File file;
        private InputStream stream;

        CipherFetcher(File file) {
            this.file = file;
        }

        @Override
        public void loadData(@NonNull Priority priority, @NonNull DataCallback<? super InputStream> callback) {
            stream = ConcealUtil.getCipherInputStream(file);
            // A null stream from ConcealUtil is reported as a FileNotFoundException naming the
            // path, which fails the request.
            if (stream == null) {
                callback.onLoadFailed(new FileNotFoundException(file.getPath()));
            } else {
                callback.onDataReady(stream);
            }
        }

        @Override
        public void cleanup() {
            // Glide calls this once it is done with the data; a failed close is ignored.
            if (stream != null) {
                try {
                    stream.close();
                } catch (IOException ignored) {
                }
            }
        }

        /**
         * Nothing to cancel: loadData opens the stream synchronously and returns.
         */
        @Override
        public void cancel() {
        }

        @NonNull
        @Override
        public Class<InputStream> getDataClass() {
            return InputStream.class;
        }

        @NonNull
        @Override
        public DataSource getDataSource() {
            // LOCAL tells Glide the data came from the device, not from a remote source.
            return DataSource.LOCAL;
        }
    }
}
