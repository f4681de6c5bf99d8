/*
 * Scans MediaStore's external files table for document files and keeps the results in static
 * fields that the document fragments read directly. getAllDocuments drops hidden, missing,
 * directory and two named text files, then splits each remaining file into an internal group or an
 * sd group by path prefix, and within each group by document type. Results and the four totals in
 * documentData are published only after the whole cursor has been read. A flag and the
 * synchronized method keep scans from overlapping.
 */
package com.ralnorio.simbackup.modules.document;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import com.zg.lib_common.FileFilterUtil;
import com.zg.lib_common.StorageManagerUtils;
import com.zg.lib_common.entity.FileBean;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Singleton whose instance only serves as the lock for scans; all results live in static fields,
 * so readers never need the instance.
 */
public class DocumentLoader {

    // inDoc count, inDoc size, sdDoc count, sdDoc size
    public static long[] documentData = new long[4];

    /**
     * Every document from the last completed scan, from both groups, in the cursor's newest-first
     * order.
     */
    static List<FileBean> AllDocList = new ArrayList<>();
    /**
     * Documents whose path does not start with the primary path; each bean in the sd type lists
     * below is also in this list.
     */
    static List<FileBean> sdAllDocList = new ArrayList<>();
    static List<FileBean> sdDocList = new ArrayList<>();
    static List<FileBean> sdXlsList = new ArrayList<>();
    static List<FileBean> sdPptList = new ArrayList<>();
    static List<FileBean> sdPdfList = new ArrayList<>();
    static List<FileBean> sdTxtList = new ArrayList<>();

    /**
     * Documents under the primary path; each bean in the in type lists below is also in this list.
     */
    static List<FileBean> inAllDocList = new ArrayList<>();
    static List<FileBean> inDocList = new ArrayList<>();
    static List<FileBean> inXlsList = new ArrayList<>();
    static List<FileBean> inPptList = new ArrayList<>();
    static List<FileBean> inPdfList = new ArrayList<>();
    static List<FileBean> inTxtList = new ArrayList<>();

    /**
     * Created lazily by getInstance.
     */
    private static DocumentLoader documentLoader = null;

    /**
     * Set while a scan runs; a call that finds it set returns at once without scanning or touching
     * any result.
     */
    private static boolean lock = false;

    /**
     * The inner null check stops two threads that both passed the outer check from creating two
     * instances.
     */
    public static DocumentLoader getInstance() {
        if (documentLoader == null) {
            synchronized (DocumentLoader.class) {
                if (documentLoader == null) {
                    documentLoader = new DocumentLoader();
                }
            }
        }
        return documentLoader;
    }


    /**
     * Fills local lists and copies them into the static fields only after the cursor loop has
     * finished. If an exception is thrown, the static lists and documentData keep their previous
     * contents.
     */
    public synchronized void getAllDocuments(Context mContext) {if (lock) return;lock = true;
        // These locals shadow the static fields of the same name, which is why the statics are
        // assigned through DocumentLoader below.
        List<FileBean> allDocList = new ArrayList<>();
        List<FileBean> sdAllDocList = new ArrayList<>();
        List<FileBean> sdDocList = new ArrayList<>();
        List<FileBean> sdXlsList = new ArrayList<>();
        List<FileBean> sdPptList = new ArrayList<>();
        List<FileBean> sdPdfList = new ArrayList<>();
        List<FileBean> sdTxtList = new ArrayList<>();

        List<FileBean> inAllDocList = new ArrayList<>();
        List<FileBean> inDocList = new ArrayList<>();
        List<FileBean> inXlsList = new ArrayList<>();
        List<FileBean> inPptList = new ArrayList<>();
        List<FileBean> inPdfList = new ArrayList<>();
        List<FileBean> inTxtList = new ArrayList<>();

        long inDocSize = 0;
        long sdDocSize = 0;
        long inDoc = 0;
        long sdDoc = 0;
        // Paths that begin with this string count as internal (in lists and totals); every other
        // path counts as sd.
        String primary_sd_path = StorageManagerUtils.getVolumePaths(mContext,true);

        Cursor mCursor = null;

        try {
            // 查询路径、大小、修改日期和名称字段
            String[] projection = {
                    MediaStore.Files.FileColumns.DATA,
                    MediaStore.Files.FileColumns.SIZE,
                    MediaStore.Files.FileColumns.DATE_MODIFIED,
                    MediaStore.Files.FileColumns.DISPLAY_NAME
            };

            // 按修改日期降序排序
            mCursor = mContext.getContentResolver().query(
                    MediaStore.Files.getContentUri("external"),
                    projection,
                    null,
                    null,
                    MediaStore.Files.FileColumns.DATE_MODIFIED + " desc");

            int dataIndex = mCursor.getColumnIndex(MediaStore.Files.FileColumns.DATA);
            int sizeIndex = mCursor.getColumnIndex(MediaStore.Files.FileColumns.SIZE);
            int dateModifiedIndex = mCursor.getColumnIndex(MediaStore.Files.FileColumns.DATE_MODIFIED);

            long fileSize = 0;
            long date = 0;

            // 遍历查询结果，筛选文档文件
            while (mCursor.moveToNext()) {
                String filePath = mCursor.getString(dataIndex);
                String fileName = new File(filePath).getName();
                // Hidden names and paths that isAllDocFile rejects are dropped before any disk
                // access.
                if(fileName.startsWith(".") || !FileFilterUtil.isAllDocFile(filePath)){
                    continue;
                }
                // MediaStore can still list files already deleted from disk; those rows are
                // skipped.
                if (!new File(filePath).exists()){
                    continue;
                }
                // These two text files are kept out of every list and every total.
                if(fileName.endsWith(".txt") && (fileName.equals("pwd.txt") || fileName.equals("syncFileTag.txt"))){
                    continue;
                }
                if(new File(filePath).isDirectory()){
                    continue;
                }
                fileSize = mCursor.getLong(sizeIndex);
                date = mCursor.getLong(dateModifiedIndex);
                // DATE_MODIFIED is in seconds; times 1000 gives milliseconds, so 1700000000
                // becomes 1700000000000.
                FileBean fileBean = new FileBean(filePath, fileName, date * 1000, fileSize, 0, false);
                fileBean.setType(4);

                allDocList.add(fileBean);

                // Example: with primary path P, P/x/a.pdf goes into inAllDocList and inPdfList,
                // raises inDoc by 1 and adds its size to inDocSize.
                if (filePath.startsWith(primary_sd_path)) {
                    // Counted before the type split, so a file that matches none of the five types
                    // still adds to the group's count and size.
                    inDocSize += fileSize;++inDoc;
                    inAllDocList.add(fileBean);
                    // The first matching type wins; a file matching none stays only in the group's
                    // all list.
                    if (FileFilterUtil.isDocFile(fileName)){
                        inDocList.add(fileBean);
                    }else if (FileFilterUtil.isXlsFile(fileName)){
                        inXlsList.add(fileBean);
                    }else if (FileFilterUtil.isPptFile(fileName)){
                        inPptList.add(fileBean);
                    }else if (FileFilterUtil.isPdfFile(fileName)){
                        inPdfList.add(fileBean);
                    }else if (FileFilterUtil.isTxtFile(fileName)){
                        inTxtList.add(fileBean);
                    }
                } else {
                    sdDocSize += fileSize;++sdDoc;
                    sdAllDocList.add(fileBean);
                    if (FileFilterUtil.isDocFile(fileName)){
                        sdDocList.add(fileBean);
                    }else if (FileFilterUtil.isXlsFile(fileName)){
                        sdXlsList.add(fileBean);
                    }else if (FileFilterUtil.isPptFile(fileName)){
                        sdPptList.add(fileBean);
                    }else if (FileFilterUtil.isPdfFile(fileName)){
                        sdPdfList.add(fileBean);
                    }else if (FileFilterUtil.isTxtFile(fileName)){
                        sdTxtList.add(fileBean);
                    }
                }

            }
            // Whole lists are swapped in, so a caller holding an earlier list keeps that list
            // unchanged.
            AllDocList = allDocList;
            DocumentLoader.sdAllDocList = sdAllDocList;
            DocumentLoader.inAllDocList = inAllDocList;

            DocumentLoader.sdDocList = sdDocList;
            DocumentLoader.sdXlsList = sdXlsList;
            DocumentLoader.sdPptList = sdPptList;
            DocumentLoader.sdPdfList = sdPdfList;
            DocumentLoader.sdTxtList = sdTxtList;

            DocumentLoader.inDocList = inDocList;
            DocumentLoader.inXlsList = inXlsList;
            DocumentLoader.inPptList = inPptList;
            DocumentLoader.inPdfList = inPdfList;
            DocumentLoader.inTxtList = inTxtList;

        } catch (Exception e) {
            e.printStackTrace();
            // Cleared here so a later call can scan again after a failure.
            lock = false;
            return;
        } finally {
            // Runs on every path, including the early return in the catch.
            if (mCursor != null) {
                mCursor.close();
            }
        }
        // Same order as documentData: internal count, internal bytes, sd count, sd bytes.
        // 将结果存储到类变量中
        documentData = new long[]{inDoc,inDocSize,sdDoc,sdDocSize};

        // Cleared only after the totals are published, so the next call can start a new scan.
        lock = false;
    }
}
