package com.ralnorio.simbackup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.database.Cursor;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.ralnorio.simbackup.utils.ViewUtils;
import com.ralnorio.simbackup.view.activity.StorageManagerActivity;
import com.zg.lib_common.previewlibrary.GPreviewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import host.Host;
import host.Start;

/** The file manager: storage usage, the lists of each category, folders, recent files, search and file operations. */
@RunWith(RobolectricTestRunner.class)
public class FilesTest {
    /** The phone's own storage. */
    private final File phone = Environment.getExternalStorageDirectory();

    @Test
    public void storageCardsShowCountAndSizePerCategoryForEachVolume() throws Exception {
        Host host = new Host("files-storage");
        put(new File(host.simCard, "DCIM/Camera/a.jpg"), 3000);
        put(new File(host.simCard, "DCIM/Camera/b.png"), 2000);
        put(new File(host.simCard, "Movies/v.mp4"), 4096);
        put(new File(host.simCard, "Music/s.mp3"), 1024);
        put(new File(host.simCard, "Documents/r.pdf"), 100);
        put(new File(host.simCard, "Documents/n.txt"), 200);
        put(new File(phone, "Pictures/c.jpg"), 1000);
        Start.newUser(host);

        tap(host, R.id.rl_ralnorio);
        StorageManagerActivity storage = (StorageManagerActivity) host.top();
        View card = storage.getRalnoRioFragment().getView();
        host.runUntil("the card's counts", () -> text(card, R.id.tvDoc).startsWith("2文件"));
        assertEquals("2文件, 4.9KB", text(card, R.id.tvPicture));
        assertEquals("1文件, 4.0KB", text(card, R.id.tvVideo));
        assertEquals("1文件, 1.0KB", text(card, R.id.tvAudio));
        assertEquals("2文件, 300.0B", text(card, R.id.tvDoc));
        assertEquals("", text(card, R.id.tvApk));
        assertEquals(0, ((ViewPager) host.find(R.id.mVp)).getCurrentItem());
        View internal = storage.getInternalFragment().getView();
        assertEquals("1文件, 1000.0B", text(internal, R.id.tvPicture));
        assertEquals("0文件, 0B", text(internal, R.id.tvVideo));

        tap(host, R.id.ivBack);
        tap(host, R.id.rl_internal);
        assertEquals(1, ((ViewPager) host.find(R.id.mVp)).getCurrentItem());
    }

    @Test
    public void picturesGoFromAlbumsToDaysToThePreviewWhichCopiesThePictureToThePhone() throws Exception {
        Host host = new Host("files-pictures");
        put(new File(host.simCard, "DCIM/Camera/a.jpg"), 3000);
        put(new File(host.simCard, "DCIM/Camera/b.png"), 2000).setLastModified(System.currentTimeMillis() - 60_000);
        put(new File(phone, "Pictures/c.jpg"), 1000);
        Start.newUser(host);
        tap(host, R.id.rl_ralnorio);
        tap(host, R.id.layoutPicture);
        assertEquals(Arrays.asList("图片", "超级SIM卡", "Camera", "2项"), host.texts());

        click(host, row(host, "Camera"));
        assertTrue(host.texts().containsAll(Arrays.asList("DCIM", "Camera", "今天", "2项")));
        List<View> photos = all(host.top().getWindow().getDecorView(), R.id.iv_img);
        assertEquals(2, photos.size());
        click(host, clickable(photos.get(0)));
        assertTrue(host.top() instanceof GPreviewActivity);
        assertEquals(Arrays.asList("1/2", "复制", "移动"), host.texts());

        tap(host, R.id.menu_copy);
        assertEquals("选择目录", ((TextView) host.find(R.id.tvTitle)).getText().toString());
        tap(host, R.id.rl_internal);
        click(host, row(host, "Pictures"));
        tap(host, R.id.menu_paste);
        row(host, "a.jpg");
        assertEquals(3000, new File(phone, "Pictures/a.jpg").length());
        assertTrue(new File(host.simCard, "DCIM/Camera/a.jpg").exists());
    }

    @Test
    public void videosAudioAndDocumentsOpenInAViewerThroughAContentLink() throws Exception {
        Host host = new Host("files-media");
        put(new File(host.simCard, "Movies/Trip/v.mp4"), 3000);
        put(new File(host.simCard, "Music/s.mp3"), 2000);
        put(new File(host.simCard, "Documents/r.pdf"), 100);
        put(new File(host.simCard, "Documents/w.docx"), 200);
        Start.newUser(host);
        tap(host, R.id.rl_ralnorio);

        tap(host, R.id.layoutVideo);
        click(host, row(host, "Trip"));
        click(host, clickable(all(host.top().getWindow().getDecorView(), R.id.iv_img).get(0)));
        assertOpened(host, "video/mp4", 3000);
        tap(host, R.id.ivBack);
        tap(host, R.id.ivBack);

        tap(host, R.id.layoutAudio);
        click(host, row(host, "s.mp3"));
        assertOpened(host, "audio/mpeg", 2000);
        tap(host, R.id.ivBack);

        tap(host, R.id.layoutDocument);
        assertTrue(host.texts().containsAll(Arrays.asList("全部", "DOC", "XLS", "PPT", "PDF", "TXT")));
        click(host, row(host, "w.docx"));
        assertOpened(host, "application/vnd.openxmlformats-officedocument.wordprocessingml.document", 200);
    }

    private static void assertOpened(Host host, String type, int length) {
        Intent view = host.outside.get(host.outside.size() - 1);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(type, view.getType());
        try (Cursor row = host.app.getContentResolver().query(view.getData(), new String[] {"_data"}, null, null, null)) {
            assertTrue(row.moveToFirst());
            assertEquals(length, new File(row.getString(0)).length());
        }
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** A user's taps are seconds apart: ViewUtils.isMultiClick reads the wall clock, which the looper's clock leaves alone. */
    static void tap(Host host, int id) throws Exception {
        Field last = ViewUtils.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        last.setLong(null, 0);
        host.tap(id);
    }

    static void click(Host host, View view) {
        host.log("  click " + view);
        view.performClick();
        host.run();
    }

    static void longClick(Host host, View view) {
        host.log("  long-press " + view);
        view.performLongClick();
        host.run();
    }

    /** The list row (the RecyclerView's child) that shows this text, once the list shows it. */
    static View row(Host host, String text) {
        host.runUntil("a row \"" + text + "\"", () -> findRow(host, text) != null);
        return findRow(host, text);
    }

    static View findRow(Host host, String text) {
        for (View v : all(host.top().getWindow().getDecorView(), 0)) {
            if (v instanceof TextView && v.isShown() && text.contentEquals(((TextView) v).getText())) {
                View row = v;
                while (!(row.getParent() instanceof RecyclerView)) {
                    row = (View) row.getParent();
                }
                return row;
            }
        }
        return null;
    }

    static View clickable(View view) {
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        return view;
    }

    /** Every view under root with this id (0: every view). */
    static List<View> all(View root, int id) {
        List<View> found = new ArrayList<>();
        if (id == 0 || root.getId() == id) {
            found.add(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                found.addAll(all(((ViewGroup) root).getChildAt(i), id));
            }
        }
        return found;
    }

    static File put(File file, int size) throws IOException {
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[size]);
        }
        return file;
    }
}
