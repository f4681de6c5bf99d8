/*
 * Reads image rows from the MediaStore external images table and turns them into flat picture
 * lists, per-folder bucket summaries and day-grouped picture maps. Every query limits MIME_TYPE
 * with LIKE "image/%". Most methods then drop rows whose file name starts with a dot. Several also
 * drop files that no longer exist or, given isExter, split rows by whether the path lies under the
 * external storage root. The day view runs getBucketPictures, then sortPictureByTime, which fills
 * the public dateList, map and mapInteger fields together. The matching getters build these only
 * while the field is null, so a caller must set the fields back to null to force a reload.
 */
package com.ralnorio.simbackup.modules.picure;

import android.content.Context;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.RequiresApi;

import com.ralnorio.simbackup.entity.BucketInfo;
import com.ralnorio.simbackup.entity.PictureInfo;
import com.zg.lib_common.DateTimeUtil;
import com.zg.lib_common.entity.FileBean;
import com.zg.lib_common.previewlibrary.enitity.GalleryViewInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class PictureManager {

    /**
     * Single shared instance, created on the first getInstance call; an instance made with new
     * keeps its own separate cached fields.
     */
    private static PictureManager INSTANCE = null;


    /**
     * Double-checked creation: the null test is repeated under the class lock, so two threads
     * racing past the first test still create only one instance.
     */
    public static PictureManager getInstance() {
        if (INSTANCE == null) {
            synchronized (PictureManager.class) {
                if (INSTANCE == null) {
                    INSTANCE = new PictureManager();
                }
            }
        }
        return INSTANCE;
    }

    /**
     * The % wildcard makes the LIKE match any MIME type that begins with "image/", such as
     * image/jpeg or image/png.
     */
    private static final String imageType = "image/%";
    /**
     * Columns fetched by the picture-list queries; only DATA (file path) and BUCKET_DISPLAY_NAME
     * are read back below.
     */
    private final String[] PROJECTION = new String[]{MediaStore.Images.Media._ID, MediaStore.Images.Media.MIME_TYPE, MediaStore.Images.Media.DATA, MediaStore.Images.Media.BUCKET_DISPLAY_NAME};
    /**
     * Columns for bucket grouping: the path gives the cover and fallback name, and BUCKET_ID is
     * the grouping key.
     */
    private final String[] BUCKETS = new String[]{MediaStore.Images.Media.DATA, MediaStore.Images.Media.BUCKET_DISPLAY_NAME, MediaStore.Images.Media.BUCKET_ID};
    /**
     * Every query in this class targets the external images table.
     */
    private Uri uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
    private List<PictureInfo> mPictureList = new ArrayList<>();

    public List<PictureInfo> getAllPictures(Context c) {

        // Sorted newest-modified first. If the cursor is null the result is an empty list. Unlike
        // the other list methods, this one keeps rows for missing files and dot-prefixed names.
        Cursor cursor = c.getContentResolver().query(uri, PROJECTION, MediaStore.Images.Media.MIME_TYPE + " LIKE ?", new String[]{imageType}, MediaStore.Images.Media.DATE_MODIFIED + " desc");
        List<PictureInfo> mPictureList = new ArrayList<>();

        if (cursor != null) {
            while (cursor.moveToNext()) {
                PictureInfo info = new PictureInfo();
                String path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
                String bucketName = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.BUCKET_DISPLAY_NAME));
                info.setPath(path);
                info.setBucketName(bucketName);
                FileBean fileBean = new FileBean(path);
                info.setFile(fileBean);
                mPictureList.add(info);
            }
            cursor.close();
        }
        return mPictureList;

    }

    public List<BucketInfo> getAllBuckets(Context c) {


        // Keyed by bucket id, so each folder yields exactly one BucketInfo however many rows it
        // has.
        Map<String, BucketInfo> map = new HashMap<String, BucketInfo>();

        Cursor cursor = c.getContentResolver().query(uri, BUCKETS, MediaStore.Images.Media.MIME_TYPE + " LIKE ?", new String[]{imageType}, MediaStore.Images.Media.DATE_MODIFIED + " desc");
        // A null cursor throws on the first getColumnIndex call; that exception is caught here,
        // and the method returns an empty list built from the empty map.
        try {
            int dataIndex = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
            int dirIndex = cursor.getColumnIndex(MediaStore.Images.Media.BUCKET_DISPLAY_NAME);
            int dirIdIndex = cursor.getColumnIndex(MediaStore.Images.Media.BUCKET_ID);

            while (cursor.moveToNext()) {
                String path = cursor.getString(dataIndex);
                File file = new File(path);

                // Missing files and dot-prefixed names are skipped before counting, so they never
                // add to a bucket's total or become its cover.
                if (!file.exists()) {
                    continue;
                } else {
                    if (file.getName().startsWith(".")) {
                        continue;
                    }

                }

                String bucket = cursor.getString(dirIndex);
                String bucketId = cursor.getString(dirIdIndex);

                // With no display name, the parent directory path serves as the bucket name.
                if (bucket == null) {
                    bucket = file.getParentFile().getPath();
                }

                BucketInfo bucketInfo;

                // Rows arrive newest first, so the first surviving row of a bucket sets its cover
                // picture, and later rows only increment total. Example: three existing files in
                // one folder give total 3 and the newest file as the cover.
                if (map.containsKey(bucketId)) {
                    bucketInfo = map.get(bucketId);
                    bucketInfo.total++;
                } else {
                    bucketInfo = new BucketInfo();
                    bucketInfo.setBucketName(bucket);
                    bucketInfo.setPicture(path);
                    bucketInfo.setBucketId(bucketId);
                    bucketInfo.total = 1;
                }
                // For an existing bucket this re-puts the same object, so the map is unchanged.
                map.put(bucketId, bucketInfo);
            }
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }


        return getRealBucketList(map);

    }

    @RequiresApi(api = Build.VERSION_CODES.N)
    public List<BucketInfo> getAllBuckets(Context c, boolean isExter) {


        Map<String, BucketInfo> map = new HashMap<String, BucketInfo>();
        // Storage root path, used below as a plain string prefix.
        String idPath = Environment.getExternalStorageDirectory().toString();
        Cursor cursor = null;
        try {
            cursor = c.getContentResolver().query(uri, BUCKETS, MediaStore.Images.Media.MIME_TYPE + " LIKE ?", new String[]{imageType}, MediaStore.Images.Media.DATE_MODIFIED + " desc");
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    String path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
                    // Keeps a row only when isExter matches whether the path starts with the root.
                    // With root R, R/DCIM/a.jpg passes only for isExter true, and a path on other
                    // storage passes only for false.
                    if (isExter != path.startsWith(idPath))
                        continue;
                    File file = new File(path);

                    // This overload does not check that the file exists; it only skips
                    // dot-prefixed names.
                    if (file.getName().startsWith(".")) {
                        continue;
                    }

                    String bucket = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.BUCKET_DISPLAY_NAME));
                    String bucketId = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.BUCKET_ID));
                    if (bucket == null) {
                        bucket = file.getParentFile().getPath();
                    }
//                    当所有的桶都没有的时候加入一个无名索引桶
                    if (bucketId == null) {
                        // Every row without a bucket id shares this one fixed key, so all such
                        // rows count toward a single bucket.
                        bucketId = "10000000000000";
                    }
                    BucketInfo bucketInfo;

                    if (map.containsKey(bucketId)) {
                        bucketInfo = map.get(bucketId);
                        bucketInfo.total++;
                    } else {
                        bucketInfo = new BucketInfo();
                        bucketInfo.setBucketName(bucket);
                        bucketInfo.setPicture(path);
                        bucketInfo.setBucketId(bucketId);
                        bucketInfo.total = 1;
                    }
                    map.put(bucketId, bucketInfo);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("nimei", "e=" + e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return getRealBucketList(map);
    }

    private List<BucketInfo> getRealBucketList(Map<String, BucketInfo> map) {
        // HashMap values come out in no defined order, so the returned bucket list does not keep
        // the newest-first query order.
        Collection<BucketInfo> bucketInfos = map.values();
        Iterator<BucketInfo> iterator1 = bucketInfos.iterator();
        List<BucketInfo> mBucketList = new ArrayList<>();
        if (iterator1 != null) {
            while (iterator1.hasNext()) {
                mBucketList.add(iterator1.next());
            }
        }
        return mBucketList;
    }

    private boolean isPictureType(String filePath) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, options);
        return TextUtils.isEmpty(options.outMimeType);
    }


    public List<PictureInfo> getPictureByBucket(Context context, String bucketId) {

        List<PictureInfo> mPictureList = new ArrayList<>();

        // Both values are bound as selection arguments, so bucketId is passed as data rather than
        // spliced into the SQL text.
        Cursor cursor = context.getContentResolver().query(uri, PROJECTION, MediaStore.Images.Media.MIME_TYPE + " LIKE ? and " + MediaStore.Images.Media.BUCKET_ID + " = ?", new String[]{imageType, bucketId}, MediaStore.Images.Media.DATE_MODIFIED + " desc");

        try {
            // A null cursor fails here, and the catch below turns that into an empty list.
            int dataIndex = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
            int dirIndex = cursor.getColumnIndex(MediaStore.Images.Media.BUCKET_DISPLAY_NAME);
            while (cursor.moveToNext()) {
                String path = cursor.getString(dataIndex);
                PictureInfo info = new PictureInfo();
                File f = new File(path);

                // Rows for files no longer on disk, and rows with dot-prefixed names, are dropped.
                if (!f.exists()) {
                    continue;
                } else {
                    String name = f.getName();
                    if (name != null && name.startsWith(".")) {
                        continue;
                    }
                }
                String bucketName = cursor.getString(dirIndex);
                info.setPath(path);
                info.setBucketName(bucketName);
                FileBean fileBean = new FileBean(path);
                info.setFile(fileBean);
                mPictureList.add(info);
            }
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }


        return mPictureList;

    }

    public List<PictureInfo> getPictureByAll(Context context) {

        List<PictureInfo> mPictureList = new ArrayList<>();

        // A null sort order leaves row order to the provider. There is no existence check here,
        // only the dot-name filter.
        Cursor cursor = context.getContentResolver().query(uri, PROJECTION, MediaStore.Images.Media.MIME_TYPE + " LIKE ? ", new String[]{imageType}, null);
        if (cursor != null) {
            while (cursor.moveToNext()) {
                PictureInfo info = new PictureInfo();
                String path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
                File f = new File(path);

                String name = f.getName();
                if (name != null && name.startsWith(".")) {
                    continue;
                }
                String bucketName = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.BUCKET_DISPLAY_NAME));
                info.setPath(path);
                info.setBucketName(bucketName);
                FileBean fileBean = new FileBean(path);
                info.setFile(fileBean);
                mPictureList.add(info);
            }
            cursor.close();
        }
        return mPictureList;

    }

    public List<PictureInfo> getPictureByBucket(Context c, String bucketId, boolean isExter) {

        List<PictureInfo> mPictureList = new ArrayList<>();
        String idPath = Environment.getExternalStorageDirectory().toString();
        // Same bucket query as the two-argument overload; the storage-side filter is applied per
        // row below.
        Cursor cursor = c.getContentResolver().query(uri, PROJECTION, MediaStore.Images.Media.MIME_TYPE + " LIKE ? and " + MediaStore.Images.Media.BUCKET_ID + " = ? ", new String[]{imageType, bucketId}, MediaStore.Images.Media.DATE_MODIFIED + " desc");

        try {
            int dataIndex = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
            int dirIndex = cursor.getColumnIndex(MediaStore.Images.Media.BUCKET_DISPLAY_NAME);

            while (cursor.moveToNext()) {
                String path = cursor.getString(dataIndex);
                PictureInfo info = new PictureInfo();
                File f = new File(path);

                // Filters run in this order: the file must exist, then its path side must match
                // isExter (true means under the storage root), then the name must not start with a
                // dot.
                if (!f.exists()) {
                    continue;
                } else {
                    if (isExter == path.startsWith(idPath)) {

                        String name = f.getName();
                        if (name != null && name.startsWith(".")) {
                            continue;
                        }
                        String bucketName = cursor.getString(dirIndex);
                        info.setPath(path);
                        info.setBucketName(bucketName);
                        FileBean fileBean = new FileBean(path);
                        info.setFile(fileBean);
                        mPictureList.add(info);
                    }
                }
            }
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return mPictureList;
    }

    public List<GalleryViewInfo> getGalleryByBucket(Context c, String bucketId, boolean isExter) {

        List<GalleryViewInfo> mPictureList = new ArrayList<>();
        String idPath = Environment.getExternalStorageDirectory().toString();
        // The second argument is compared against BUCKET_DISPLAY_NAME, not BUCKET_ID, so the
        // caller must pass a folder display name here.
        Cursor cursor = c.getContentResolver().query(uri, PROJECTION, MediaStore.Images.Media.MIME_TYPE + " LIKE ? and " + MediaStore.Images.Media.BUCKET_DISPLAY_NAME + " = ? ", new String[]{imageType, bucketId}, MediaStore.Images.Media.DATE_MODIFIED + " desc");

        if (cursor != null) {
            while (cursor.moveToNext()) {
                String path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
                if (isExter != path.startsWith(idPath))
                    continue;
                File f = new File(path);

                String name = f.getName();
                if (name != null && name.startsWith(".")) {
                    continue;
                }
                // Only the path is carried into the gallery entry.
                GalleryViewInfo info = new GalleryViewInfo(path);
                mPictureList.add(info);

            }
            cursor.close();
        }
        return mPictureList;

    }

    /**
     * Copies the query result into a new list that the caller owns.
     */
    public List<PictureInfo> getBucketPictures(Context c, String bucketId) {
        List<PictureInfo> bigList = new ArrayList<>();
        List<PictureInfo> images = getPictureByBucket(c, bucketId);
        bigList.addAll(images);
        return bigList;
    }

    /**
     * Same as the two-argument version, but applies the storage-side filter of the three-argument
     * getPictureByBucket.
     */
    public List<PictureInfo> getBucketPictures(Context c, String bucketId, boolean isExter) {
        List<PictureInfo> bigList = new ArrayList<>();
        List<PictureInfo> images = getPictureByBucket(c, bucketId, isExter);
        bigList.addAll(images);
        return bigList;
    }

    /**
     * Outputs of sortPictureByTime, always replaced together. They are public so callers can set
     * them back to null and force a rebuild on the next getter call.
     */
    public List<String> dateList;
    public Map<String, List<PictureInfo>> map;
    public Map<String, Integer> mapInteger;

    /**
     * This cache is not keyed by bucketId or isExter. While map is non-null, a call with other
     * arguments returns the earlier bucket's result.
     */
    public Map<String, List<PictureInfo>> getPictureByTime(Context c, String bucketId) {
        if (map == null) {
            sortPictureByTime(c, bucketId);
        }
        return map;
    }

    public Map<String, List<PictureInfo>> getPictureByTime(Context c, String bucketId, boolean isExter) {
        if (map == null) {
            sortPictureByTime(c, bucketId, isExter);
        }
        return map;
    }

    public Map<String, Integer> getMapIntegerByTime(Context c, String bucketId) {
        if (mapInteger == null) {
            sortPictureByTime(c, bucketId);
        }
        return mapInteger;
    }

    public Map<String, Integer> getMapIntegerByTime(Context c, String bucketId, boolean isExter) {
        if (mapInteger == null) {
            sortPictureByTime(c, bucketId, isExter);
        }
        return mapInteger;
    }

    public List<String> getDateList(Context c, String bucketId) {
        if (dateList == null) {
            sortPictureByTime(c, bucketId);
        }
        return dateList;
    }

    public List<String> getDateList(Context c, String bucketId, boolean isExter) {
        if (dateList == null) {
            sortPictureByTime(c, bucketId, isExter);
        }
        return dateList;
    }


    // Groups pictures by day; each group is split into chunks of at most 40 under keys "day", "day1", "day2", ...
    private void sortPictureByTime(Context c, String bucketId) {

        // Trace for 85 pictures on day D: the 1st starts list D; the 2nd to 40th fill it to 40.
        // The 41st finds size 40, so iKey becomes 1 and list D1 starts. The 80th fills D1, and the
        // 81st opens D2 with the last five. The result is dateList [D, D1, D2] and mapInteger
        // D=85.
        dateList = new ArrayList<>();
        map = new HashMap<>();
        mapInteger = new HashMap<>();

        List<PictureInfo> pictures = getBucketPictures(c, bucketId);
        List<PictureInfo> list = new ArrayList<>();
        // total counts the current day's pictures across all its chunks; iKey is the index of the
        // chunk being filled. Both reset when a day not yet in map appears.
        int total = 0;
        int iKey = 0;
        String key;
        for (int i = 0; i < pictures.size(); i++) {
            total++;
            // The formatted day string is the base key; chunks after the first append iKey to it.
            String dayTime = DateTimeUtil.stampToDate2(pictures.get(i).getLastModify());
            if (map.containsKey(dayTime)) {
                if (iKey != 0) {
                    key = dayTime + iKey;
                } else {
                    key = dayTime;
                }
                // Only the newest chunk of the day is fetched. When it already holds 40 pictures,
                // a new chunk key is opened and recorded in dateList in creation order.
                list = map.get(key);
                if (list != null) {
                    if (list.size() >= 40) {
                        iKey++;
                        key = dayTime + iKey;
                        list = new ArrayList<>();
                        dateList.add(key);
                    }
                }
            } else {
                list = new ArrayList<>();
                key = dayTime;
                iKey = 0;
                total = 1;
                dateList.add(key);
            }

            try {
                list.add(pictures.get(i));
                map.put(key, list);
                // mapInteger is keyed by the base day only, so its final value is the day's full
                // count, not a per-chunk size.
                mapInteger.put(dayTime, total);
            } catch (Exception e) {
                Log.e("nimei", "e=" + e);
            }
        }
    }

    /**
     * Same grouping as the two-argument overload, but the source list is filtered by storage side,
     * and a picture is added only when a list was found.
     */
    private void sortPictureByTime(Context c, String bucketId, boolean isExter) {

        dateList = new ArrayList<>();
        map = new HashMap<>();
        mapInteger = new HashMap<>();

        List<PictureInfo> pictures = getBucketPictures(c, bucketId, isExter);
        List<PictureInfo> list = new ArrayList<>();
        int total = 0;
        int iKey = 0;
        String key;

        for (int i = 0; i < pictures.size(); i++) {
            total++;
            String dayTime = DateTimeUtil.stampToDate2(pictures.get(i).getLastModify());

            if (map.containsKey(dayTime)) {
                if (iKey != 0) {
                    key = dayTime + iKey;
                } else {
                    key = dayTime;
                }
                list = map.get(key);
                if (list != null) {
                    if (list.size() >= 40) {
                        iKey++;
                        key = dayTime + iKey;
                        list = new ArrayList<>();
                        dateList.add(key);
                    }
                }
            } else {
                list = new ArrayList<>();
                key = dayTime;
                iKey = 0;
                total = 1;
                dateList.add(key);
            }
            if (list != null) {
                try {
                    list.add(pictures.get(i));
                    map.put(key, list);
                    mapInteger.put(dayTime, total);
                } catch (Exception e) {
                    Log.e("nimei", "e=" + e);
                }
            }

        }
    }
}
