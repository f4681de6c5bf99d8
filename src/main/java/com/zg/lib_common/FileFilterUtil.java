/*
 * Filters, classifies and sorts files for a file browser, and picks list icons for them.
 * filterFiles first narrows a list by a name substring. It then runs up to three chained stages
 * (type, size in MB, modification time), and each stage reads the output of the nearest earlier
 * stage that was chosen. The private select helpers do the matching, and the date helpers supply
 * millisecond bounds in the device's default time zone. The isXxxFile predicates match extensions
 * case-insensitively and drive getFileDrawable, which resolves an icon through an ordered series
 * of checks; the orderBy methods sort in place, put directories before files, and return the same
 * list.
 */
package com.zg.lib_common;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;

import com.blankj.utilcode.util.LogUtils;
import com.zg.lib_common.entity.FileBean;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.ConcurrentModificationException;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Holds no mutable state; every member is static, and the only fields are int constants.
 */
public class FileFilterUtil {

    /**
     * 文件过滤：按文件名、文件类型、文件大小、修改时间过滤
     */
    public static List<File> filterFiles(Map<Integer, Map<Integer, Boolean>> tags, List<File> files, String fileName) {
        // tags is keyed by stage, with 0 for type, 1 for size and 2 for time; inner keys index the
        // options of that stage. Every outer key 0..2 and inner keys 0..2, 0..3 and 0..4 must
        // exist, because get() unboxes the Boolean directly. Options within one stage are unioned
        // with addAll; repeats from overlapping time windows are removed before returning.
        List<File> ret = new ArrayList<>();
        // Working list for the type stage: either the name matches or the caller's own list
        // object.
        List<File> files2show = new ArrayList<>();

        List<File> TmpFilesByType = new ArrayList<File>();  //按类型过滤结果
        List<File> TmpFilesBySize = new ArrayList<File>();  //按大小过滤结果
        List<File> TmpFilesByTime = new ArrayList<File>();  //按时间过滤结果
        // Name filtering is a case-sensitive substring test on File.getName(), so "Report" does
        // not match "report.pdf"; an empty or null fileName skips it.
        if (!TextUtils.isEmpty(fileName)) {
            for (int i = 0; i < files.size(); i++) {
                if (files.get(i).getName().contains(fileName)) {
                    ret.add(files.get(i));
                }
            }
            // The matches become the working list and ret is replaced by a fresh empty list, so
            // the name matches are not also the value returned at the end.
            files2show = ret;
            ret = new ArrayList<File>();
        } else {
            // No copy is made here, so when no option is selected the caller gets its own list
            // object back.
            files2show = files;
        }

        boolean selectedByType = false;
        boolean selectedBySize = false;
        boolean selectedByTime = false;
        //获取用户选择筛选条件
        boolean isFilter = false;
        // The loops index keys 0..size()-1, so both map levels must use contiguous Integer keys
        // starting at 0; a gap makes get() return null and the unboxing throw.
        for (int i = 0; i < tags.size(); i++) {
            for (int j = 0; j < tags.get(i).size(); j++) {
                // Any true option turns filtering on and marks its stage; the stage flags later
                // decide which earlier result each stage reads from.
                if (tags.get(i).get(j)) {
                    isFilter = true;
                    if (i == 0) {
                        selectedByType = true;
                    }
                    if (i == 1) {
                        selectedBySize = true;
                    }
                    if (i == 2) {
                        selectedByTime = true;
                        isFilter = true;
                    }
                }
            }
        }

        // With no option selected, the name-filtered list (or the caller's list) is returned with
        // no type, size or time filtering.
        if (!isFilter)
            return files2show;

        //按 文件类型 过滤：文档
        if (tags.get(0).get(0)) {
            // Type options are unioned; the three helpers test disjoint extension lists, so the
            // union holds no repeats.
            TmpFilesByType.addAll(selectDocument(files2show));
        }
        //按 文件类型 过滤：图像
        if (tags.get(0).get(1)) {
            TmpFilesByType.addAll(selectPhoto(files2show));
        }
        //按 文件类型 过滤：视频
        if (tags.get(0).get(2)) {
            TmpFilesByType.addAll(selectVideo(files2show));
        }


        //按 文件大小 过滤：0 - 1M
        if (tags.get(1).get(0)) {
            // Once any type option is chosen, the size stage reads only the type union, even when
            // it is empty. For example, choosing Photo and 0-1M with no image files present yields
            // an empty result rather than all small files.
            if (selectedByType) {
                TmpFilesBySize.addAll(selectSizeFiles(TmpFilesByType, 0, 1));
            } else {
                TmpFilesBySize.addAll(selectSizeFiles(files2show, 0, 1));
            }
        }
        //按 文件大小 过滤： 1M - 3M
        if (tags.get(1).get(1)) {
            if (selectedByType) {
                TmpFilesBySize.addAll(selectSizeFiles(TmpFilesByType, 1, 3));
            } else {
                TmpFilesBySize.addAll(selectSizeFiles(files2show, 1, 3));
            }
        }
        //按 文件大小 过滤： 3M - 10M
        if (tags.get(1).get(2)) {
            if (selectedByType) {
                TmpFilesBySize.addAll(selectSizeFiles(TmpFilesByType, 3, 10));
            } else {
                TmpFilesBySize.addAll(selectSizeFiles(files2show, 3, 10));
            }
        }
        //按 文件大小 过滤： 10M 以上
        if (tags.get(1).get(3)) {
            if (selectedByType) {
                // A bound of 10 with maxSize 0 means no upper bound, so this bucket keeps files of
                // 10.00 MB and more.
                TmpFilesBySize.addAll(selectSizeFiles(TmpFilesByType, 10, 0));
            } else {
                TmpFilesBySize.addAll(selectSizeFiles(files2show, 10, 0));
            }
        }


        //按 最后修改时间 过滤： 10分钟内
        if (tags.get(2).get(0)) {
            // The time stage reads the nearest earlier chosen stage: size if chosen, else type,
            // else the name-filtered list.
            if (selectedBySize) {
                // Bounds are computed on each call, so the ten-minute window ends at the moment
                // this line runs.
                TmpFilesByTime.addAll(selectFileByTime(TmpFilesBySize, lastTenMinutesDateParserLong(), presentTime()));

            } else if (selectedByType) {
                TmpFilesByTime.addAll(selectFileByTime(TmpFilesByType, lastTenMinutesDateParserLong(), presentTime()));
            } else {
                TmpFilesByTime.addAll(selectFileByTime(files2show, lastTenMinutesDateParserLong(), presentTime()));
            }

        }
        //按 最后修改时间 过滤： 今天
        if (tags.get(2).get(1)) {
            if (selectedBySize) {
                // Today's window runs from local midnight to the next midnight; selectFileByTime
                // treats both ends as exclusive.
                TmpFilesByTime.addAll(selectFileByTime(TmpFilesBySize, todayDateParserLong(), tomorrowDateParserLong()));

            } else if (selectedByType) {
                TmpFilesByTime.addAll(selectFileByTime(TmpFilesByType, todayDateParserLong(), tomorrowDateParserLong()));
            } else {
                TmpFilesByTime.addAll(selectFileByTime(files2show, todayDateParserLong(), tomorrowDateParserLong()));
            }
        }
        //按 最后修改时间 过滤： 最近一周
        if (tags.get(2).get(2)) {
            if (selectedBySize) {
                TmpFilesByTime.addAll(selectFileByTime(TmpFilesBySize, lastWeekDateParserLong(), presentTime()));

            } else if (selectedByType) {
                TmpFilesByTime.addAll(selectFileByTime(TmpFilesByType, lastWeekDateParserLong(), presentTime()));
            } else {
                TmpFilesByTime.addAll(selectFileByTime(files2show, lastWeekDateParserLong(), presentTime()));
            }
        }
        //按 最后修改时间 过滤： 最近一个月
        if (tags.get(2).get(3)) {
            if (selectedBySize) {
                TmpFilesByTime.addAll(selectFileByTime(TmpFilesBySize, lastMonthDateParserLong(), presentTime()));
            } else if (selectedByType) {
                TmpFilesByTime.addAll(selectFileByTime(TmpFilesByType, lastMonthDateParserLong(), presentTime()));
            } else {
                TmpFilesByTime.addAll(selectFileByTime(files2show, lastMonthDateParserLong(), presentTime()));
            }
        }
        //按 最后修改时间 过滤： 今年
        if (tags.get(2).get(4)) {
            if (selectedBySize) {
                // The this-year window runs from 1 January 00:00 of the current year up to 1
                // January of the next.
                TmpFilesByTime.addAll(selectFileByTime(TmpFilesBySize, thisYearDateParserLong(), nextYearDateParserLong()));
            } else if (selectedByType) {
                TmpFilesByTime.addAll(selectFileByTime(TmpFilesByType, thisYearDateParserLong(), nextYearDateParserLong()));
            } else {
                TmpFilesByTime.addAll(selectFileByTime(files2show, thisYearDateParserLong(), nextYearDateParserLong()));
            }
        }


        // The most downstream chosen stage is returned because it already reflects every earlier
        // chosen stage; LinkedHashSet keeps the first-seen order.
        if (selectedByTime) {
            return new ArrayList<File>(new LinkedHashSet<File>(TmpFilesByTime));
        }
        if (selectedBySize) {
            return TmpFilesBySize;
        }
        if (selectedByType) {
            return TmpFilesByType;
        }
        return ret;
    }


    /**
     * 筛选文档
     */
    private static List<File> selectDocument(List<File> files) {
        // Matching is case-sensitive and covers eight extensions, so "NOTES.TXT" is not selected
        // here although isTxtFile accepts it.
        List<File> ret = new ArrayList<>();
        for (int i = 0; i < files.size(); i++) {
            File file = files.get(i);
            if (file.getName().endsWith(".txt") || file.getName().endsWith(".doc")
                    || file.getName().endsWith(".pdf") || file.getName().endsWith(".docx")
                    || file.getName().endsWith(".xls") || file.getName().endsWith(".xlsx")
                    || file.getName().endsWith(".ppt") || file.getName().endsWith(".pptx")) {
                ret.add(file);
            }
        }
        return ret;
    }


    public static boolean isMusicFile(File file) {
        // Tests only the bare name, so a directory with an audio-like name also matches; file must
        // be non-null.
        return isMusicFile(file.getName());
    }

    public static boolean isMusicFile(String fileName) {
        // Lowercasing first makes ".MP3" match; a null name throws NullPointerException.
        fileName = fileName.toLowerCase();
        if (fileName.endsWith(".midi") || fileName.endsWith(".wma")
                || fileName.endsWith(".amr")
                || fileName.endsWith(".ogg") || fileName.endsWith(".aac")
                || fileName.endsWith(".ape") || fileName.endsWith(".aiff")
                || fileName.endsWith(".flac") || fileName.endsWith(".m4a")
                || fileName.endsWith(".wav") || fileName.endsWith(".wave")
                || fileName.endsWith(".mp2") || fileName.endsWith(".mp3")
                || fileName.endsWith(".wac") || fileName.endsWith(".m4r")
                || fileName.endsWith(".wv") || fileName.endsWith(".mmf")
                || fileName.endsWith(".ac3") || fileName.endsWith(".au")
                || fileName.endsWith(".mka") || fileName.endsWith(".ra")) {
            // Extensions are tested as suffixes including the dot, so "song.mp3" matches but a
            // name that is just "mp3" does not.
            return true;
        }
        return false;
    }


    public static boolean isVideoFile(File file) {
        return isVideoFile(file.getName());
    }

    public static boolean isVideoFile(String fileName) {
        // Uses the same lowercase suffix test, so "clip.MP4" matches.
        fileName = fileName.toLowerCase();
        if (fileName.endsWith(".wmv") || fileName.endsWith(".3gp")
                || fileName.endsWith(".avi") || fileName.endsWith(".flv")
                || fileName.endsWith(".rtsp") || fileName.endsWith(".mkv")
                || fileName.endsWith(".mov") || fileName.endsWith(".mp4")
                || fileName.endsWith(".mpg") || fileName.endsWith(".rmvb")
                || fileName.endsWith(".swf") || fileName.endsWith(".vob")
                || fileName.endsWith(".f4v") || fileName.endsWith(".mpeg")
                || fileName.endsWith(".ts") || fileName.endsWith(".webm")
                || fileName.endsWith(".rm") || fileName.endsWith(".asf")
                || fileName.endsWith(".m4v")) {
            return true;
        }
        return false;
    }

    public static boolean isAllDocFile(File file) {
        return isAllDocFile(file.getName());
    }
    public static boolean isAllDocFile(String fileName) {
        // True when any one of the doc, xls, ppt, pdf or txt predicates holds; each of them
        // lowercases the name on its own.
        if (isDocFile(fileName)
                || isXlsFile(fileName)
                || isPptFile(fileName)
                || isPdfFile(fileName)
                || isTxtFile(fileName))
            return true;


        return false;
    }

    public static boolean isDocFile(File file) {
        return isDocFile(file.getName());
    }

    public static boolean isDocFile(String fileName) {
        fileName = fileName.toLowerCase();
        // ".docx" is listed separately because endsWith(".doc") does not match it.
        if (fileName.endsWith(".doc") || fileName.endsWith(".docx")) {
            return true;
        }

        return false;
    }

    public static boolean isXlsFile(File file) {
        return isXlsFile(file.getName());
    }

    public static boolean isXlsFile(String fileName) {
        fileName = fileName.toLowerCase();
        if (fileName.endsWith(".xls") || fileName.endsWith(".xlsx")) {
            return true;
        }
        return false;
    }

    public static boolean isPptFile(File file) {
        return isPptFile(file.getName());
    }

    public static boolean isPptFile(String fileName) {
        fileName = fileName.toLowerCase();
        if (fileName.endsWith(".ppt") || fileName.endsWith(".pptx")) {
            return true;
        }

        return false;
    }

    public static boolean isPdfFile(File file) {
        return isPdfFile(file.getName());
    }

    public static boolean isPdfFile(String fileName) {
        fileName = fileName.toLowerCase();
        if (fileName.endsWith(".pdf")) {
            return true;
        }
        return false;
    }

    public static boolean isTxtFile(File file) {
        return isTxtFile(file.getName());
    }

    public static boolean isTxtFile(String fileName) {
        fileName = fileName.toLowerCase();
        if (fileName.endsWith(".txt")) {
            return true;
        }
        return false;
    }

    public static boolean isPictureFile(File file) {
        return isPictureFile(file.getName());
    }

    public static boolean isPictureFile(String fileName) {
        fileName = fileName.toLowerCase();
        // Eleven image extensions are matched after lowercasing; ".gif" counts as a picture here.
        if (fileName.endsWith(".jpg")
                || fileName.endsWith(".png")
                || fileName.endsWith(".jpeg")
                || fileName.endsWith(".gif")
                || fileName.endsWith(".bmp")
                || fileName.endsWith(".webp")
                || fileName.endsWith(".tiff")
                || fileName.endsWith(".jp2")
                || fileName.endsWith(".heif")
                || fileName.endsWith(".heic")
                || fileName.endsWith(".wbmp"))
            return true;

        return false;
    }


    /**
     * 按文件名排序（文件夹在前）
     *
     * @param up 1 为升序，其他为降序
     */
    public static List<FileBean> orderByName(List<FileBean> list, final int up) {
        // If the list is modified during the sort, the ConcurrentModificationException is logged
        // and the list is returned in whatever order it then has, without rethrowing.
        try {
            Collections.sort(list, new Comparator<FileBean>() {
                public int compare(FileBean f1, FileBean f2) {
                    // Directories always precede files whatever the direction; names are compared
                    // only within the same group.
                    if (f1.isDirectory() && !f2.isDirectory())
                        return -1;
                    else if (!f1.isDirectory() && f2.isDirectory())
                        return 1;
                    else {
                        //升序：up == 1  ; 降序：up != 1
                        if (up == 1) {
                            return f1.getName().compareToIgnoreCase(f2.getName());
                        } else {
                            // Negating the comparison flips the order. For example, with up 0,
                            // "b.txt" precedes "A.txt" because the comparison ignores case.
                            return -f1.getName().compareToIgnoreCase(f2.getName());
                        }
                    }
                }
            });
        } catch (ConcurrentModificationException e) {
            LogUtils.e(e);
        }
        return list;
    }

    /**
     * 按文件类型（扩展名末三位）排序，文件夹在前并按文件名排序
     *
     * @param up 1 为升序，其他为降序
     */
    public static List<FileBean> orderByType(List<FileBean> list, final int up) {
        // Files are grouped by their last three characters only, so "a.txt" and "b.txt" tie and
        // keep their input order, since Collections.sort is stable.
        Collections.sort(list, new Comparator<FileBean>() {
            public int compare(FileBean f1, FileBean f2) {
                //排文件夹
                if (f1.isDirectory() && !f2.isDirectory())
                    return -1;
                else if (!f1.isDirectory() && f2.isDirectory())
                    return 1;
                else if (f1.isDirectory() && f2.isDirectory())
                    if (up == 1) {
                        // Two directories are ordered by name, reversed when up is not 1.
                        return f1.getName().compareToIgnoreCase(f2.getName());
                    } else {
                        return -f1.getName().compareToIgnoreCase(f2.getName());
                    }

                //排序文件
                else if (!f1.isDirectory() && !f2.isDirectory()) {
                    // Compares the last three characters of the name, so ".docx" sorts as "ocx"
                    // and ".pdf" as "pdf". Names shorter than three characters are compared
                    // whole.
                    String n1 = f1.getName().substring(Math.max(0, f1.getName().length() - 3), f1.getName().length());
                    String n2 = f2.getName().substring(Math.max(0, f2.getName().length() - 3), f2.getName().length());
                    if (up == 1) {
                        return n1.compareToIgnoreCase(n2);
                    } else {
                        return -n1.compareToIgnoreCase(n2);
                    }
                }
                return 0;
            }
        });
        return list;
    }

    public static List<FileBean> orderByDate(List<FileBean> list, final int up) {
        Collections.sort(list, new Comparator<FileBean>() {
            public int compare(FileBean f1, FileBean f2) {
                if (f1.isDirectory() && !f2.isDirectory())
                    return -1;
                else if (!f1.isDirectory() && f2.isDirectory())
                    return 1;
                else {
                    // Comparing by the sign of the long difference avoids narrowing it to int.
                    long diff = f1.getLastModified() - f2.getLastModified();
                    // up is returned as the sign, so up 1 sorts oldest first and -1 newest first.
                    // Unlike orderByName, up 0 makes every pair within a group compare equal,
                    // which leaves each group's order unchanged.
                    if (diff > 0)
                        return up;
                    else if (diff == 0)
                        return 0;
                    else
                        return -up;
                }
            }
        });
        return list;
    }

    public static List<File> orderByDate2(List<File> list, final int up) {
        Collections.sort(list, new Comparator<File>() {
            public int compare(File f1, File f2) {
                if (f1.isDirectory() && !f2.isDirectory())
                    return -1;
                else if (!f1.isDirectory() && f2.isDirectory())
                    return 1;
                else {
                    // Same rule as orderByDate, but File.lastModified() is read from the file
                    // system on every comparison; two directories are also compared by date.
                    long diff = f1.lastModified() - f2.lastModified();
                    if (diff > 0)
                        return up;
                    else if (diff == 0)
                        return 0;
                    else
                        return -up;
                }
            }
        });
        return list;
    }

    public static List<FileBean> orderBySize(List<FileBean> list, final int up) {
        Collections.sort(list, new Comparator<FileBean>() {
            // Directories come first; two directories are ordered by name ascending whatever up
            // is, and two files by size.
            public int compare(FileBean f1, FileBean f2) {
                //排文件夹
                if (f1.isDirectory() && !f2.isDirectory())
                    return -1;
                else if (!f1.isDirectory() && f2.isDirectory())
                    return 1;
                else if (!f1.isDirectory() && !f2.isDirectory()) {
                    long diff = f1.getSize() - f2.getSize();
                    // up gives the direction by its sign, as in orderByDate: with 1 the smaller
                    // file comes first.
                    if (diff > 0)
                        return up;
                    else if (diff == 0)
                        return 0;
                    else
                        return -up;
                } else if (f1.isDirectory() && f2.isDirectory())
                    return f1.getName().compareToIgnoreCase(f2.getName());
                else
                    return -up;
            }
        });
        return list;
    }


    /**
     * 筛选图片
     */
    private static List<File> selectPhoto(List<File> files) {
        List<File> ret = new ArrayList<>();
        for (int i = 0; i < files.size(); i++) {
            File file = files.get(i);
            // Case-sensitive, with three extensions only; isPictureFile accepts more, including
            // ".gif".
            if (file.getName().endsWith(".jpeg") || file.getName().endsWith(".jpg") || file.getName().endsWith(".png")) {
                ret.add(file);
            }
        }
        return ret;
    }


    /**
     * 筛选视频
     */
    private static List<File> selectVideo(List<File> files) {
        List<File> ret = new ArrayList<>();
        for (int i = 0; i < files.size(); i++) {
            File file = files.get(i);
            // This case-sensitive list differs from isVideoFile: it includes ".gif" and omits
            // ".ts", ".webm" and ".mpeg".
            if (file.getName().endsWith(".wmv") || file.getName().endsWith(".3gp")
                    || file.getName().endsWith(".avi") || file.getName().endsWith(".flv")
                    || file.getName().endsWith(".gif") || file.getName().endsWith(".mkv")
                    || file.getName().endsWith(".mov") || file.getName().endsWith(".mp4")
                    || file.getName().endsWith(".mpg") || file.getName().endsWith(".rmvb")
                    || file.getName().endsWith(".swf") || file.getName().endsWith(".vob")
                    || file.getName().endsWith(".rtsp")) {
                ret.add(file);
            }
        }
        return ret;
    }


    /**
     * 根据 文件大小（MB）筛选；minSize 为 0 表示无下限，maxSize 为 0 表示无上限
     */
    private static List<File> selectSizeFiles(List<File> files, int minSize, int maxSize) {
        // Sizes are in MB after rounding to two decimals; the lower bound is inclusive and the upper
        // exclusive, so a file of exactly 1,048,576 bytes becomes 1.00 and matches 1-3. Files that cannot
        // be opened, such as directories, are skipped.
        List<File> ret = new ArrayList<>();
        for (int i = 0; i < files.size(); i++) {
            File file = files.get(i);
            FileInputStream fis = null;
            try {
                // The file is opened only to read its byte count; opening a directory throws
                // FileNotFoundException, so the directory is skipped.
                fis = new FileInputStream(file);
                int size = fis.available();
                // Worked example: 1,572,864 bytes / 1,048,576 = 1.50 MB, which lands in the 1-3
                // bucket.
                double tmpSize = FormetFileSize(size, 3);

                // minSize 0 is checked first, so (0, 1) means below 1 MB even though maxSize is
                // not 0.
                if (minSize == 0) {
                    if (tmpSize < maxSize) {
                        ret.add(file);
                    }
                } else if (maxSize == 0) {
                    if (tmpSize >= minSize) {
                        ret.add(file);
                    }
                } else if (minSize < maxSize) {
                    // Both bounds apply only when min is below max, as in the 1-3 and 3-10
                    // buckets.
                    if (tmpSize >= minSize && tmpSize < maxSize) {
                        ret.add(file);
                    }
                }

            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                // The stream is closed on every path, including when reading the size throws.
                if (fis != null) {
                    try {
                        fis.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return ret;
    }


    /**
     * 根据修改 时间 筛选
     */
    private static List<File> selectFileByTime(List<File> files, long startTime, long endTime) {
        List<File> ret = new ArrayList<>();
        for (int i = 0; i < files.size(); i++) {
            File file = files.get(i);
            // Both bounds are exclusive, so a file stamped exactly at midnight falls outside
            // "today". lastModified() of a missing file is 0, so such a file is excluded.
            if (file.lastModified() > startTime && file.lastModified() < endTime) {
                ret.add(file);
            }
        }
        return ret;
    }


    /**
     * 今天零点的时间戳
     */
    @SuppressLint("SimpleDateFormat")
    public static long todayDateParserLong() {
        //字符串转化成日期
        Calendar ca = Calendar.getInstance();
        // Formatting to yyyy-MM-dd and parsing back drops the time of day, giving local midnight;
        // 15:30 becomes 00:00 of the same day. If parsing fails, 0 is returned.
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd"); //初始化简单日期格式化程序
        long tomorrowTime = 0;
        try {
            Date tomorrow = df.parse(df.format(ca.getTime()));
            tomorrowTime = tomorrow.getTime();

        } catch (ParseException e) {
            e.printStackTrace();
        }
        return tomorrowTime;
    }


    @SuppressLint("SimpleDateFormat")
    public static long tomorrowDateParserLong() {
        //字符串转化成日期
        Calendar ca = Calendar.getInstance();
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd"); //初始化简单日期格式化程序
        long tomorrowTime = 0;
        try {
            // A day is added before truncating, so the result is the next local midnight; Calendar
            // rolls the month and year over, so the last day of a month becomes the first of the
            // next.
            ca.add(Calendar.DATE, 1); // 今天+1天
            Date tomorrow = df.parse(df.format(ca.getTime()));
            tomorrowTime = tomorrow.getTime();

        } catch (ParseException e) {
            e.printStackTrace();
        }

        return tomorrowTime;
    }

    public static long thisYearDateParserLong() {
        Calendar ca = Calendar.getInstance();
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd"); //初始化简单日期格式化程序
        long thisYearLastTime = 0;
        try {
            int year = ca.get(Calendar.YEAR);
            // Month 0 is January in Calendar, so set(year, 0, 1) moves to 1 January; the
            // format-and-parse round trip then clears the time of day.
            ca.set(year, 0, 1);
            Date thisYearLastDate = df.parse(df.format(ca.getTime()));
            thisYearLastTime = thisYearLastDate.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return thisYearLastTime;
    }

    public static long presentTime() {
        long presentTime = 0;
        Calendar ca = Calendar.getInstance();
        // Current wall-clock time in milliseconds, the same value System.currentTimeMillis()
        // gives.
        presentTime = ca.getTime().getTime();
        return presentTime;
    }

    public static long lastWeekDateParserLong() {
        long lastweekTime = 0;
        Calendar ca = Calendar.getInstance();
        Date datePresent = ca.getTime();
        // 7 * 24 * 60 * 60 * 1000 = 604,800,000 ms fits in int, so the product does not overflow
        // before it is subtracted from the long.
        lastweekTime = datePresent.getTime() - 7 * 24 * 60 * 60 * 1000;
        return lastweekTime;
    }

    public static long lastTenMinutesDateParserLong() {
        long lastTenMinutesTime = 0;
        Calendar ca = Calendar.getInstance();
        Date datePresent = ca.getTime();
        // 10 * 60 * 1000 = 600,000 ms, ten minutes back from now.
        lastTenMinutesTime = datePresent.getTime() - 1 * 10 * 60 * 1000;
        return lastTenMinutesTime;
    }

    public static long lastMonthDateParserLong() {
        Calendar ca = Calendar.getInstance();
        // Calendar subtracts one calendar month and keeps the time of day, clamping the day when
        // needed, so a 31st becomes the last day of a shorter previous month.
        ca.add(Calendar.MONTH, -1);
        Date lastMonth = ca.getTime();
        long lastMonthTime = lastMonth.getTime();
        return lastMonthTime;
    }

    public static long nextYearDateParserLong() {
        //字符串转化成日期
        Calendar ca = Calendar.getInstance();
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd"); //初始化简单日期格式化程序
        long nextYearTime = 0;
        try {
            // Adding a year before setting 1 January gives the start of the next year, the
            // exclusive upper bound that pairs with thisYearDateParserLong.
            ca.add(Calendar.YEAR, 1);
            int year = ca.get(Calendar.YEAR);
            ca.set(year, 0, 1);
            Date nextYearDate = df.parse(df.format(ca.getTime()));
            nextYearTime = nextYearDate.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return nextYearTime;
    }

    /**
     * Unit selectors for FormetFileSize; the size filter passes the MB value, 3.
     */
    public static final int SIZETYPE_B = 1;//获取文件大小单位为B的double值
    public static final int SIZETYPE_KB = 2;//获取文件大小单位为KB的double值
    public static final int SIZETYPE_MB = 3;//获取文件大小单位为MB的double值
    public static final int SIZETYPE_GB = 4;//获取文件大小单位为GB的double值

    /**
     * 格式化单位
     *
     * @param size     字节数
     * @param sizeType 单位类型
     * @return 换算后的值，保留两位小数
     */
    private static double FormetFileSize(long size, int sizeType) {
        // Locale.US fixes '.' as the decimal separator so that Double.valueOf can parse the
        // formatted text; a locale using ',' would make it throw NumberFormatException.
        DecimalFormat df = new DecimalFormat("#.00", DecimalFormatSymbols.getInstance(Locale.US)); //字符格式化，
        double fileSizeLong = 0;
        // DecimalFormat rounds with HALF_EVEN by default, so 1,048,000 bytes (0.99945 MB) becomes
        // 1.00 and falls in the 1-3 bucket rather than 0-1. An unknown sizeType returns 0.
        switch (sizeType) {
            case SIZETYPE_B:
                fileSizeLong = Double.valueOf(df.format((double) size));
                break;
            case SIZETYPE_KB:
                fileSizeLong = Double.valueOf(df.format((double) size / 1024));
                break;
            case SIZETYPE_MB:
                fileSizeLong = Double.valueOf(df.format((double) size / 1048576));
                break;
            case SIZETYPE_GB:
                fileSizeLong = Double.valueOf(df.format((double) size / 1073741824));
                break;
            default:
                break;
        }
        return fileSizeLong;
    }


    public static void updateFileMediaStore(Context context, String pathName) {
        Uri localUri = Uri.parse("file://" + pathName);
        // The broadcast asks the media scanner to index this single file so that media queries can
        // see it.
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, localUri));
    }


    private static final int FROM_DOWNLOAD = 171;//来自下载
    private static final int FROM_WEIXIN = 767;//来自微信
    private static final int FROM_QQ = 704;//来自QQ

    public static Drawable getFileDrawable(Context context, String path, boolean isDirectory) {
        // Order matters: an empty path or a directory is decided before any extension test, so a
        // folder named "x.pdf" still gets the folder icon.
        if (TextUtils.isEmpty(path)) {
            return context.getResources().getDrawable(R.mipmap.list_icon_file_other);
        }
        if (isDirectory) {
            return context.getResources().getDrawable(R.mipmap.list_icon_folder);
        }

        if (isDocFile(path)) {
            return context.getResources().getDrawable(R.mipmap.list_icon_file_doc);
        }

        if (isXlsFile(path)) {
            return context.getResources().getDrawable(R.mipmap.list_icon_file_xls);
        }

        if (isPptFile(path)) {
            return context.getResources().getDrawable(R.mipmap.list_icon_file_ppt);
        }

        if (isPdfFile(path)) {
            return context.getResources().getDrawable(R.mipmap.ist_icon_file_pdf);
        }

        // The archive check compares case-sensitively against the lower-case and all-upper-case
        // forms only, so ".Zip" falls through to the generic icon.
        if (path.endsWith(".zip") || path.endsWith(".rar") || path.endsWith(".ZIP") || path.endsWith(".RAR")) {
            return context.getResources().getDrawable(R.mipmap.list_icon_file_zip);
        }

        if (isMusicFile(path)) {

            // The sub-checks inside the music branch are case-sensitive, so "SONG.MP3" passes
            // isMusicFile but gets audio_other.
            if (path.endsWith(".mp3") || path.endsWith(".ape") || path.endsWith(".flac")) {
                return context.getResources().getDrawable(R.mipmap.audio_music);
            }

            if (path.endsWith(".amr") || path.endsWith(".m4a")) {
                return context.getResources().getDrawable(R.mipmap.audio_recording);
            }

            return context.getResources().getDrawable(R.mipmap.audio_other);
        }

        // APK files are the only case that needs a package parse; every other path resolves to a
        // bundled resource.
        if (path.endsWith(".apk")) {
            return getApkIcon(context, path);
        }

        return context.getResources().getDrawable(R.mipmap.list_icon_file_other);
    }

    /**
     * 获取Apk图标
     *
     * @param context
     */
    public static Drawable getApkIcon(Context context, String apkPath) {
        PackageManager pm = context.getPackageManager();
        // getPackageArchiveInfo reads the APK without installing it and returns null when the file
        // cannot be parsed.
        PackageInfo info = pm.getPackageArchiveInfo(apkPath,
                PackageManager.GET_ACTIVITIES);
        Drawable icon = null;
        if (info != null) {
            ApplicationInfo appInfo = info.applicationInfo;
            // Pointing sourceDir and publicSourceDir at the archive lets getApplicationIcon load
            // resources from that file rather than from an installed package.
            appInfo.sourceDir = apkPath;
            appInfo.publicSourceDir = apkPath;
            icon = pm.getApplicationIcon(appInfo);
        }

        // Falls back to the generic icon when the archive cannot be parsed or yields no icon.
        if (icon == null) {
            return context.getResources().getDrawable(R.mipmap.list_icon_file_other);
        }
        return icon;
    }

}
