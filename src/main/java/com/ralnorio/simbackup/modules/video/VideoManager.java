/*
 * Queries the MediaStore video table for rows whose MIME type matches video/%, newest modified
 * first, and turns them into BucketInfo summaries or PictureInfo lists. The bucket methods group
 * rows by BUCKET_ID, count the items and keep the first path seen as the cover. getPictureByBucket
 * and getPictureByAll list videos and skip file names that begin with a dot. Overloads taking
 * isPhone keep only paths that start with (true) or do not start with (false) the primary external
 * storage directory. The time-grouping getters share the map, mapInteger and dateList fields:
 * whichever runs while its field is null calls sortPictureByTime, which rebuilds all three.
 */
package com.ralnorio.simbackup.modules.video;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;

import androidx.annotation.RequiresApi;

import com.ralnorio.simbackup.entity.BucketInfo;
import com.ralnorio.simbackup.entity.PictureInfo;
import com.zg.lib_common.DateTimeUtil;
import com.zg.lib_common.StorageManagerUtils;
import com.zg.lib_common.entity.FileBean;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class VideoManager {
    /**
     * Single shared instance, created lazily by getInstance.
     */
    private static VideoManager INSTANCE;
    /**
     * Rows are read by index into this array: [2] is the file path and [3] is the bucket display
     * name.
     */
    private final String[] PROJECTION = {MediaStore.Video.Media._ID,
            MediaStore.Video.Media.MIME_TYPE,
            MediaStore.Video.Media.DATA,
            MediaStore.Video.Media.BUCKET_DISPLAY_NAME};
    /**
     * Bucket queries read [0] as the path, [1] as the display name and [2] as the bucket id.
     */
    private final String[] BUCKETS = {MediaStore.Video.Media.DATA,
            MediaStore.Video.Media.BUCKET_DISPLAY_NAME,
            MediaStore.Video.Media.BUCKET_ID};
    private Uri uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
    /**
     * Bound to the MIME_TYPE LIKE ? placeholder; % matches any subtype, such as mp4 or 3gpp.
     */
    private static final String videoType = "video/%";
    private List<PictureInfo> mPictureList = new ArrayList<>();

    /**
     * The inner check runs under the class lock, so a second thread that waited on the lock does
     * not create another instance.
     */
    public static VideoManager getInstance() {
        if (INSTANCE == null) {
            synchronized (VideoManager.class) {
                if (INSTANCE == null) {
                    INSTANCE = new VideoManager();
                }
            }
        }
        return INSTANCE;
    }

    /**
     * Returns every matching row in newest-first order, with no hidden-file filter; a null cursor
     * gives an empty list.
     */
    public List<PictureInfo> getAllPictures(Context context) {
        List<PictureInfo> pictures = new ArrayList<>();
        Cursor cursor = context.getContentResolver().query(
                uri,
                PROJECTION,
                MediaStore.Video.Media.MIME_TYPE + " LIKE ?",
                new String[]{videoType},
                MediaStore.Video.Media.DATE_MODIFIED + " desc");
        if (cursor != null) {
            while (cursor.moveToNext()) {
                PictureInfo info = new PictureInfo();
                String path = cursor.getString(cursor.getColumnIndex(PROJECTION[2]));
                String bucket = cursor.getString(cursor.getColumnIndex(PROJECTION[3]));
                info.setPath(path);
                info.setBucketName(bucket);

                 FileBean fileBean=new FileBean(path);
                info.setFile(fileBean);
               pictures.add(info);

            }
            cursor.close();
        }
        return pictures;
    }

    /**
     * Groups all video rows into buckets without any storage-volume filter.
     */
    public List<BucketInfo> getAllBuckets(Context context) {
        Map<String, BucketInfo> bucketMap = new HashMap<>();

        Cursor cursor = context.getContentResolver().query(
                uri,
                BUCKETS,
                MediaStore.Video.Media.MIME_TYPE + " LIKE ?",
                new String[]{videoType},
                MediaStore.Video.Media.DATE_MODIFIED + " desc");

        if (cursor != null) {

            while (cursor.moveToNext()) {
                String path = cursor.getString(cursor.getColumnIndex(BUCKETS[0]));
                File file = new File(path);
                // Hidden files are skipped before counting, so they never add to a bucket's total
                // or become its cover.
                if (file.getName().startsWith(".")) {
                    continue;
                }

                String bucket = cursor.getString(cursor.getColumnIndex(BUCKETS[1]));
                String bucketId = cursor.getString(cursor.getColumnIndex(BUCKETS[2]));

                if (bucket == null) {
                    // A missing display name falls back to the parent directory's path.
                    bucket = file.getParentFile().getPath();
                }

                if (bucketId == null) {
                    // All rows without an id share this one key and so collapse into a single
                    // bucket.
                    bucketId = "10000000000000";      //没有 bucket_id 时使用固定的大数
                }

                BucketInfo bucketInfo;
                // Rows arrive newest first, so the first row seen for an id sets the cover to that
                // bucket's most recently modified visible video. Later rows only add to total;
                // three rows with id A give total 3.
                if (bucketMap.containsKey(bucketId)) {
                    bucketInfo = bucketMap.get(bucketId);
                    bucketInfo.total++;
                } else {
                    bucketInfo = new BucketInfo();
                    bucketInfo.setBucketName(bucket);
                    bucketInfo.setPicture(path);
                    bucketInfo.setBucketId(bucketId);
                    bucketInfo.total = 1;
                }
                bucketMap.put(bucketId, bucketInfo);
            }
            cursor.close();
        }

        // The list is built from HashMap values, so bucket order does not follow the query's date
        // order.
        return getRealBucketList(bucketMap);
    }


    @RequiresApi(api = Build.VERSION_CODES.N)
    public List<BucketInfo> getAllBuckets(Context context, boolean isPhone) {
        Map<String, BucketInfo> bucketMap = new HashMap<>();

         String mExternalStorage=Environment.getExternalStorageDirectory().toString();

        Cursor cursor = context.getContentResolver().query(
                uri,
                BUCKETS,
                MediaStore.Video.Media.MIME_TYPE + " LIKE ?",
                new String[]{videoType},
                MediaStore.Video.Media.DATE_MODIFIED + " desc");

        if (cursor != null) {

            while (cursor.moveToNext()) {
                String path = cursor.getString(cursor.getColumnIndex(BUCKETS[0]));
                // Runs before the hidden-file check. With storage root E and isPhone true,
                // E/Movies/a.mp4 is kept and a path on another volume is skipped; with false it is
                // the other way round.
                if (isPhone != path.startsWith(mExternalStorage)) {
                    continue;
                }

                File file = new File(path);
                if (file.getName().startsWith(".")) {
                    continue;
                }

                String bucket = cursor.getString(cursor.getColumnIndex(BUCKETS[1]));
                String bucketId = cursor.getString(cursor.getColumnIndex(BUCKETS[2]));

                if (bucket == null) {
                    bucket = file.getParentFile().getPath();
                }

                if (bucketId == null) {
                    bucketId = "10000000000000";      //没有 bucket_id 时使用固定的大数
                }

                BucketInfo bucketInfo;
                if (bucketMap.containsKey(bucketId)) {
                    bucketInfo = bucketMap.get(bucketId);
                    bucketInfo.total++;
                } else {
                    bucketInfo = new BucketInfo();
                    bucketInfo.setBucketName(bucket);
                    bucketInfo.setPicture(path);
                    bucketInfo.setBucketId(bucketId);
                    bucketInfo.total = 1;
                }
                bucketMap.put(bucketId, bucketInfo);
            }
            cursor.close();
        }

        return getRealBucketList(bucketMap);
    }

    /**
     * Copies the map's values into a new list; an empty map gives an empty list.
     */
    private List<BucketInfo> getRealBucketList(Map<String, BucketInfo> bucketMap) {

        Iterator<BucketInfo> bucketIterator = bucketMap.values().iterator();
        List<BucketInfo> buckets = new ArrayList<>();
        if (bucketIterator != null) {
            while (bucketIterator.hasNext()) {
                buckets.add(bucketIterator.next());
            }
        }

        return buckets;
    }

    /**
     * The bucket filter is applied in the query through BUCKET_ID = ?, so only that bucket's rows
     * come back, newest first.
     */
    public List<PictureInfo> getPictureByBucket(Context context, String bucketId) {

        List<PictureInfo> pictures = new ArrayList<>();

         String mExternalStorage=Environment.getExternalStorageDirectory().toString();
        StorageManagerUtils.getVolumePaths(context, false);

        Cursor cursor = context.getContentResolver().query(
                uri,
                PROJECTION,
                MediaStore.Video.Media.MIME_TYPE + " LIKE ? and " + MediaStore.Video.Media.BUCKET_ID + " = ?",
                new String[]{videoType, bucketId},
                MediaStore.Video.Media.DATE_MODIFIED + " desc");
        if (cursor != null) {
            while (cursor.moveToNext()) {

                PictureInfo info = new PictureInfo();
                String path = cursor.getString(cursor.getColumnIndex(PROJECTION[2]));

                File file = new File(path);

                //以 . 开头的是隐藏文件
                String mFileName = file.getName();
                // A name starting with "." marks a hidden file, which is left out of the list.
                if (mFileName != null && (mFileName.startsWith("."))) {
                    continue;
                }

                String bucket = cursor.getString(cursor.getColumnIndex(PROJECTION[3]));

                info.setPath(path);
                info.setBucketName(bucket);
                FileBean fileBean=new FileBean(path);
                info.setFile(fileBean);

                    pictures.add(info);

            }
            cursor.close();
        }
        return pictures;
    }

    /**
     * Like getAllPictures, but hidden files are dropped.
     */
    public List<PictureInfo> getPictureByAll(Context context) {

        List<PictureInfo> pictures = new ArrayList<>();

        Cursor cursor = context.getContentResolver().query(
                uri,
                PROJECTION,
                MediaStore.Video.Media.MIME_TYPE + " LIKE ? ",
                new String[]{videoType},
                MediaStore.Video.Media.DATE_MODIFIED + " desc");
        if (cursor != null) {
            while (cursor.moveToNext()) {

                PictureInfo info = new PictureInfo();
                String path = cursor.getString(cursor.getColumnIndex(PROJECTION[2]));

                File file = new File(path);

                //以 . 开头的是隐藏文件
                String mFileName = file.getName();
                if (mFileName != null && (mFileName.startsWith("."))) {
                    continue;
                }

                String bucket = cursor.getString(cursor.getColumnIndex(PROJECTION[3]));

                info.setPath(path);
                info.setBucketName(bucket);
                FileBean fileBean=new FileBean(path);
                info.setFile(fileBean);
                pictures.add(info);

            }
            cursor.close();
        }
        return pictures;
    }

    /**
     * Same bucket query, with the storage-volume filter applied per row after the query.
     */
    public List<PictureInfo> getPictureByBucket(Context context, String bucketId, boolean isPhone) {
        List<PictureInfo> pictures = new ArrayList<>();

        String mExternalStorage=Environment.getExternalStorageDirectory().toString();
        StorageManagerUtils.getVolumePaths(context, false);

        Cursor cursor = context.getContentResolver().query(
                uri,
                PROJECTION,
                MediaStore.Video.Media.MIME_TYPE + " LIKE ? and " + MediaStore.Video.Media.BUCKET_ID + " = ? ",
                new String[]{videoType, bucketId},
                MediaStore.Video.Media.DATE_MODIFIED + " desc");
        if (cursor != null) {
            while (cursor.moveToNext()) {

                PictureInfo info = new PictureInfo();

                String path = cursor.getString(cursor.getColumnIndex(PROJECTION[2]));
                // isPhone true keeps only paths under the primary external storage directory;
                // false keeps only paths outside it.
                if (isPhone != path.startsWith(mExternalStorage)) {
                    continue;
                }

                File file = new File(path);

                //以 . 开头的是隐藏文件
                String mFileName = file.getName();
                if (mFileName != null && (mFileName.startsWith("."))) {
                    continue;
                }

                String bucket = cursor.getString(cursor.getColumnIndex(PROJECTION[3]));
                info.setPath(path);
                info.setBucketName(bucket);
                FileBean fileBean=new FileBean(path);
                info.setFile(fileBean);

                pictures.add(info);


            }
            cursor.close();
        }
        return pictures;
    }

    /**
     * Returns a new list holding the query result, so callers can change it without touching
     * anything else.
     */
    public List<PictureInfo> getBucketPictures(Context context, String bucketId) {
        List<PictureInfo> list = new ArrayList<>();
        list.addAll(getPictureByBucket(context, bucketId));
        return list;
    }

    public List<PictureInfo> getBucketPictures(Context context, String bucketId, boolean isPhone) {
        List<PictureInfo> list = new ArrayList<>();

        list.addAll(getPictureByBucket(context, bucketId, isPhone));

        return list;
    }

    /**
     * Public results of sortPictureByTime: map holds chunk key to videos, and mapInteger holds
     * plain date to that date's item count.
     */
    public Map<String, List<PictureInfo>> map;
    public Map<String, Integer> mapInteger;

    /**
     * The map is built on the first call while it is null; after that the stored map is returned
     * as it is.
     */
    public Map<String, List<PictureInfo>> getPictureByTime(Context context, String bucketId) {
        if (map == null) {
            sortPictureByTime(context, bucketId);
        }
        return map;
    }

    public Map<String, List<PictureInfo>> getPictureByTime(Context context, String bucketId, boolean isPhone) {
        if (map == null) {
            sortPictureByTime(context, bucketId, isPhone);
        }
        return map;
    }

    /**
     * Also fills map and dateList as a side effect, since sortPictureByTime rebuilds all three
     * fields together.
     */
    public Map<String, Integer> getmapIntegerByTime(Context context, String bucketId) {
        if (mapInteger == null) {
            sortPictureByTime(context, bucketId);
        }
        return mapInteger;
    }

    public Map<String, Integer> getmapIntegerByTime(Context context, String bucketId, boolean isPhone) {
        if (mapInteger == null) {
            sortPictureByTime(context, bucketId, isPhone);
        }
        return mapInteger;
    }

    /**
     * Chunk keys in the order they were first created, which is the order used to read map.
     */
    public List<String> dateList;

    public List<String> getDateList(Context context, String bucketId) {
        if (dateList == null) {
            sortPictureByTime(context, bucketId);
        }
        return dateList;
    }

    public List<String> getDateList(Context context, String bucketId, boolean isPhone) {
        if (dateList == null) {
            sortPictureByTime(context, bucketId, isPhone);
        }
        return dateList;
    }

    // 按日期分组，同一天每 20 个为一组，后续分组的 key 为日期加序号
    private void sortPictureByTime(Context context, String bucketId) {
        // All three fields are replaced first, so earlier groupings never mix with this run.
        dateList = new ArrayList<>();
        map = new HashMap<>();
        mapInteger = new HashMap<>();
        List<PictureInfo> list = getBucketPictures(context, bucketId);
        // time is the overflow chunk index for the current date, and total is the running count of
        // items with that date.
        int time = 0;
        int total = 0;
        for (int j = 0; j < list.size(); j++) {
            total++;
            // Grouping is by the date string that DateTimeUtil.stampToDate2 makes from each item's
            // getLastModify value.
            String date = DateTimeUtil.stampToDate2(list.get(j).getLastModify());
            String key = date;
            List<PictureInfo> value;

            // Trace for 45 items with date D: item 1 takes the else branch and opens chunk D.
            // Items 2 to 20 fill D. Item 21 finds D full, so time becomes 1 and chunk D1 opens.
            // Items 22 to 40 go to D1 and item 41 opens D2. The result is dateList [D, D1, D2]
            // with chunk sizes 20, 20 and 5.
            if (map.containsKey(date)) {
                if (time != 0) {
                    key = date + time;
                }
                value = map.get(key);
                // A chunk holds at most 20 items; the 21st opens a new key, which is also appended
                // to dateList.
                if (value != null && value.size() >= 20) {
                    time++;
                    key = date + time;
                    value = new ArrayList<PictureInfo>();
                    dateList.add(key);
                }

            } else {
                // A new date resets the overflow index and the count, so its first chunk key is
                // the bare date.
                time = 0;
                total = 1;
                dateList.add(key);
                value = new ArrayList<PictureInfo>();
            }
            try {
                value.add(list.get(j));
                map.put(key, value);
                // Keyed by the bare date, not the chunk key, so after the loop it holds the date's
                // full count (45 in the trace above).
                mapInteger.put(date, total);
            } catch (Exception e) {
                Log.e("nimei", "e=" + e);
            }
        }
    }

    /**
     * Same chunking as the overload above, but it draws only from the isPhone-filtered bucket
     * list.
     */
    private void sortPictureByTime(Context context, String bucketId, boolean isPhone) {
        dateList = new ArrayList<>();
        map = new HashMap<>();
        mapInteger = new HashMap<>();
        // The input list is already limited by bucket, storage volume and hidden-file rules before
        // any grouping.
        List<PictureInfo> list = getBucketPictures(context, bucketId, isPhone);
        int time = 0;
        int total = 0;
        for (int j = 0; j < list.size(); j++) {
            total++;
            String date = DateTimeUtil.stampToDate2(list.get(j).getLastModify());
            String key = date;
            List<PictureInfo> value;

            if (map.containsKey(date)) {
                if (time != 0) {
                    key = date + time;
                }
                value = map.get(key);
                // Caps each chunk at 20 items, as in the overload without isPhone.
                if (value != null && value.size() >= 20) {
                    time++;
                    key = date + time;
                    value = new ArrayList<PictureInfo>();
                    dateList.add(key);
                }

            } else {
                time = 0;
                total = 1;
                dateList.add(key);
                value = new ArrayList<PictureInfo>();
            }
            try {
                value.add(list.get(j));
                map.put(key, value);
                // As above, each date's entry ends up holding its total across all of its chunks.
                mapInteger.put(date, total);
            } catch (Exception e) {
                Log.e("nimei", "e=" + e);
            }
        }
    }

}
