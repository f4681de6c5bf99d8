/*
 * Robolectric tests drive the file manager screen by screen. Each test builds its own Host, writes
 * zero-filled files onto that host's SIM card volume and onto the phone's storage, starts a new
 * user, then taps through the screens. Each test checks both the texts shown and what ends up on
 * disk, in the media store, or in intents sent outside the app. Shared static helpers walk the
 * view tree to find rows, popups and texts. After every action they call host.run, or wait with
 * host.runUntil, so posted work settles before the next assertion.
 */
package com.ralnorio.simbackup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.UriPermission;
import android.database.Cursor;
import android.os.Environment;
import android.os.storage.StorageManager;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.ralnorio.simbackup.base.BaseFileActivity;
import com.ralnorio.simbackup.view.activity.SdCardGuideActivity;
import com.ralnorio.simbackup.view.activity.SearchHomeActivity;
import com.ralnorio.simbackup.view.activity.StorageManagerActivity;
import com.zg.lib_common.FileUtils;
import com.zg.lib_common.previewlibrary.GPreviewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import host.DocumentTreeHost;
import host.Host;
import host.Start;

/** The file manager: storage usage, the lists of each category, folders, recent files, search and file operations. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class FilesTest {
    /** The phone's own storage. */
    private final File phone = Environment.getExternalStorageDirectory();

    @Test
    public void storageCardsShowCountAndSizePerCategoryForEachVolume() throws Exception {
        // The Host's label is distinct per test, and every test builds its own Host, so card
        // contents from one test do not show in another.
        Host host = new Host("files-storage");
        put(new File(host.simCard, "DCIM/Camera/a.jpg"), 3000);
        put(new File(host.simCard, "DCIM/Camera/b.png"), 2000);
        put(new File(host.simCard, "Movies/v.mp4"), 4096);
        put(new File(host.simCard, "Music/s.mp3"), 1024);
        put(new File(host.simCard, "Documents/r.pdf"), 100);
        put(new File(host.simCard, "Documents/n.txt"), 200);
        put(new File(phone, "Pictures/c.jpg"), 1000);
        // Every file is written before the user starts, so the first scan already sees them.
        Start.newUser(host);

        host.tap(R.id.rl_ralnorio);
        StorageManagerActivity storage = (StorageManagerActivity) host.top();
        View card = storage.getRalnoRioFragment().getView();
        // Waits on the document count because the card's figures fill in after the fragment is
        // shown; the other tiles are read once this one is ready.
        host.runUntil("the card's counts", () -> text(card, R.id.tvDoc).startsWith("2文件"));
        // Sizes are summed per category and shown with one decimal: pictures are 3000 + 2000 =
        // 5000 B, and 5000 / 1024 ≈ 4.88, shown as 4.9KB. Video is 4096 B = 4.0KB and audio 1024 B
        // = 1.0KB.
        assertEquals("2文件, 4.9KB", text(card, R.id.tvPicture));
        assertEquals("1文件, 4.0KB", text(card, R.id.tvVideo));
        assertEquals("1文件, 1.0KB", text(card, R.id.tvAudio));
        // 100 + 200 = 300 B stays under 1024, so it is shown in bytes, still with one decimal.
        assertEquals("2文件, 300.0B", text(card, R.id.tvDoc));
        // No apk files were written, and this tile stays empty rather than reading 0.
        assertEquals("", text(card, R.id.tvApk));
        assertEquals(0, ((ViewPager) host.find(R.id.mVp)).getCurrentItem());
        View internal = storage.getInternalFragment().getView();
        // Only the phone's Pictures/c.jpg counts here, so the card's files do not leak into the
        // internal page; 1000 B is under 1024 and shows as 1000.0B.
        assertEquals("1文件, 1000.0B", text(internal, R.id.tvPicture));
        assertEquals("0文件, 0B", text(internal, R.id.tvVideo));

        host.tap(R.id.ivBack);
        host.tap(R.id.rl_internal);
        // Opening storage from the internal entry lands on pager page 1, while the card entry
        // landed on page 0.
        assertEquals(1, ((ViewPager) host.find(R.id.mVp)).getCurrentItem());
    }

    @Test
    public void picturesGoFromAlbumsToDaysToThePreviewWhichCopiesAndMovesThePictureToThePhone() throws Exception {
        Host host = new Host("files-pictures");
        put(new File(host.simCard, "DCIM/Camera/a.jpg"), 3000);
        // b.png is made a minute older, so a.jpg is newest and is the first photo in the day
        // group; the copy and move below rely on that, as row "a.jpg" confirms.
        put(new File(host.simCard, "DCIM/Camera/b.png"), 2000).setLastModified(System.currentTimeMillis() - 60_000);
        put(new File(phone, "Pictures/c.jpg"), 1000);
        Start.newUser(host);
        host.tap(R.id.rl_ralnorio);
        host.tap(R.id.layoutPicture);
        // The album screen shows its title, the volume name, one album and that album's item
        // count.
        assertEquals(Arrays.asList("图片", "超级SIM卡", "Camera", "2项"), host.texts());

        click(host, row(host, "Camera"));
        assertTrue(host.texts().containsAll(Arrays.asList("DCIM", "Camera", "今天", "2项")));
        List<View> photos = all(host.top().getWindow().getDecorView(), R.id.iv_img);
        assertEquals(2, photos.size());
        // The thumbnail itself may carry no listener, so the click goes to its nearest ancestor
        // that has one.
        click(host, clickable(photos.get(0)));
        assertTrue(host.top() instanceof GPreviewActivity);
        assertEquals(Arrays.asList("1/2", "复制", "移动"), host.texts());

        host.tap(R.id.menu_copy);
        assertEquals("选择目录", ((TextView) host.find(R.id.tvTitle)).getText().toString());
        host.tap(R.id.rl_internal);
        click(host, row(host, "Pictures"));
        host.tap(R.id.menu_paste);
        // The copy leaves the source in place; the pasted file keeps the source name and its 3000
        // bytes.
        pasted(host);
        row(host, "a.jpg");
        assertEquals(3000, new File(phone, "Pictures/a.jpg").length());
        assertTrue(new File(host.simCard, "DCIM/Camera/a.jpg").exists());

        // Backs out of the folder picker screens until the preview is on top again, giving up
        // after three taps.
        for (int i = 0; i < 3 && !(host.top() instanceof GPreviewActivity); i++) {
            host.tap(R.id.ivBack);
        }
        // The preview is kept so the test can check that it is closed once a move is chosen.
        Activity preview = host.top();
        host.tap(R.id.menu_move);
        assertTrue(host.top() instanceof BaseFileActivity);
        assertTrue(preview.isDestroyed());
        host.tap(R.id.rl_internal);
        // Pastes at the phone's root without entering a folder, so the moved file lands directly
        // in the storage directory.
        host.tap(R.id.menu_paste);
        pasted(host);
        row(host, "a.jpg");
        assertEquals(3000, new File(phone, "a.jpg").length());
        // A move removes the card's copy, unlike the copy above.
        assertFalse(new File(host.simCard, "DCIM/Camera/a.jpg").exists());
    }

    @Test
    public void videosAudioAndDocumentsOpenInAViewerThroughAContentLink() throws Exception {
        Host host = new Host("files-media");
        put(new File(host.simCard, "Movies/Trip/v.mp4"), 3000);
        put(new File(host.simCard, "Music/s.mp3"), 2000);
        put(new File(host.simCard, "Documents/r.pdf"), 100);
        put(new File(host.simCard, "Documents/w.docx"), 200);
        Start.newUser(host);
        host.tap(R.id.rl_ralnorio);

        host.tap(R.id.layoutVideo);
        // The video tile shows folders, so the Trip folder is entered before its first item is
        // opened.
        click(host, row(host, "Trip"));
        click(host, clickable(all(host.top().getWindow().getDecorView(), R.id.iv_img).get(0)));
        // The viewer is reached by an intent sent outside the app, so the check is on that intent
        // and not on a new activity.
        assertOpened(host, "video/mp4", 3000);
        host.tap(R.id.ivBack);
        // Two backs leave the video folder and the video list so that the audio tile can be
        // tapped.
        host.tap(R.id.ivBack);

        host.tap(R.id.layoutAudio);
        click(host, row(host, "s.mp3"));
        assertOpened(host, "audio/mpeg", 2000);
        host.tap(R.id.ivBack);

        host.tap(R.id.layoutDocument);
        // Documents are split into tabs; tab index 4 is PDF, which the click below relies on.
        assertTrue(host.texts().containsAll(Arrays.asList("全部", "DOC", "XLS", "PPT", "PDF", "TXT")));
        click(host, row(host, "w.docx"));
        assertOpened(host, "application/vnd.openxmlformats-officedocument.wordprocessingml.document", 200);

        TabLayout tabs = (TabLayout) host.find(R.id.mTb);
        click(host, tabs.getTabAt(4).view);
        assertEquals("PDF", tabs.getTabAt(tabs.getSelectedTabPosition()).getText().toString());
        ViewPager pages = (ViewPager) host.find(R.id.mVp);
        Fragment page = ((FragmentPagerAdapter) pages.getAdapter()).getItem(pages.getCurrentItem());
        // The page at the pager's current index must list the PDF and no longer the docx, so the
        // tab filters by extension.
        host.runUntil("the PDF page", () -> texts(page.getView()).contains("r.pdf"));
        assertFalse(texts(page.getView()).contains("w.docx"));
    }

    @Test
    public void folderBrowserEntersFoldersGoesBackByThePathBarSortsSwitchesViewAndMakesFolders() throws Exception {
        Host host = new Host("files-folders");
        put(new File(host.simCard, "Documents/r.pdf"), 100);
        put(new File(host.simCard, "Documents/n.txt"), 5000);
        put(new File(host.simCard, "Photos/a.jpg"), 300);
        Start.newUser(host);
        host.tap(R.id.rl_ralnorio);
        host.tap(R.id.rl_storage);
        // The card's root lists both top folders before any folder is entered.
        row(host, "Documents");
        row(host, "Photos");

        click(host, row(host, "Documents"));
        // later.txt is written after the folder is open; it shows only because choosing a sort
        // reloads the list, which assertNames waits for.
        put(new File(host.simCard, "Documents/later.txt"), 10);
        host.tap(R.id.ivSetup);
        click(host, popup().findViewById(R.id.tvSort));
        host.tap(R.id.radio_name);
        host.tap(R.id.tv_up);
        // Ascending by name puts later.txt before n.txt and r.pdf.
        assertNames(host, "later.txt", "n.txt", "r.pdf");
        host.tap(R.id.ivSetup);
        click(host, popup().findViewById(R.id.tvSort));
        host.tap(R.id.radio_size);
        host.tap(R.id.tv_down);
        // Descending by size: n.txt 5000 B, r.pdf 100 B, later.txt 10 B.
        assertNames(host, "n.txt", "r.pdf", "later.txt");
        // md has no extension, and it too appears only after the type sort reloads the folder.
        put(new File(host.simCard, "Documents/md"), 20);
        host.tap(R.id.ivSetup);
        click(host, popup().findViewById(R.id.tvSort));
        host.tap(R.id.radio_type);
        host.tap(R.id.tv_up);
        // a name shorter than an extension sorts by itself; the two .txt files tie
        host.runUntil("md first", () -> names(host).size() == 4 && names(host).subList(0, 2).equals(Arrays.asList("md", "r.pdf")));

        host.tap(R.id.ivSetup);
        // The popup labels the view-mode item with the mode it switches to, so the expected label
        // depends on the current layout manager.
        String mode = ((TextView) popup().findViewById(R.id.tvShow)).getText().toString();
        RecyclerView list = (RecyclerView) host.find(R.id.rv_file);
        boolean grid = list.getLayoutManager() instanceof GridLayoutManager;
        assertEquals(grid ? "列表显示" : "宫格显示", mode);
        click(host, popup().findViewById(R.id.tvShow));
        // The recycler view is looked up again after the tap, because the switch may replace its
        // layout manager.
        assertEquals(!grid, ((RecyclerView) host.find(R.id.rv_file)).getLayoutManager() instanceof GridLayoutManager);

        click(host, row(host, "later.txt"));
        Intent view = host.outside.get(host.outside.size() - 1);
        // The link is the file provider's authority, then root, then the file's absolute path, so
        // the viewer gets a content URI rather than a file path.
        assertEquals("content://com.ralnorio.simbackup.fileProvider/root" + new File(host.simCard, "Documents/later.txt"),
                view.getData().toString());
        assertEquals("text/plain", view.getType());

        // Tapping the volume name in the path bar jumps straight back to the card's root.
        click(host, row(host, "超级SIM卡"));
        row(host, "Photos");
        click(host, row(host, "Photos"));
        // Back from a subfolder goes up one level inside the same activity, as the root listing
        // and the activity type show.
        host.tap(R.id.ivBack);
        row(host, "Documents");
        assertTrue(host.top() instanceof BaseFileActivity);

        newFolder(host, "Albums");
        assertTrue(new File(host.simCard, "Albums").isDirectory());
        row(host, "Albums");
        // Creating an existing name is refused with a toast and the folder is left as it is.
        newFolder(host, "Albums");
        assertEquals("文件夹已存在", ShadowToast.getTextOfLatestToast());
        newFolder(host, "  ");
        assertEquals("名称不能为空", ShadowToast.getTextOfLatestToast());
        // A blank name is refused and the new-folder dialog stays open.
        assertTrue(host.texts().contains("新建文件夹"));
    }

    /**
     * Opens the new-folder dialog from the settings popup only when no dialog is showing; after a
     * refused name the dialog stays open, so the next call types into it directly.
     */
    private static void newFolder(Host host, String name) throws Exception {
        if (host.dialog() == null) {
            host.tap(R.id.ivSetup);
            click(host, popup().findViewById(R.id.tvNewFolder));
        }
        host.type(R.id.et_rename, name);
        host.tap(R.id.tv_sure);
    }

    /** The file list shows these names, top to bottom (once its reload is done). */
    private static void assertNames(Host host, String... expected) {
        List<String> names = Arrays.asList(expected);
        // The list order must match exactly; runUntil keeps waiting while a reload is still
        // running.
        host.runUntil("the list " + names, () -> names(host).equals(names));
    }

    /**
     * Reads tv_file_name only from the views currently laid out under rv_file, in child order,
     * which here is the on-screen order from top to bottom.
     */
    private static List<String> names(Host host) {
        List<String> names = new ArrayList<>();
        for (View name : all(host.find(R.id.rv_file), R.id.tv_file_name)) {
            names.add(((TextView) name).getText().toString());
        }
        return names;
    }

    @Test
    public void copyAndMovePickAPlaceAndPasteAcrossVolumesAskingAboutTheSameName() throws Exception {
        Host host = new Host("files-copy");
        put(new File(host.simCard, "Documents/r.pdf"), 100);
        put(new File(host.simCard, "Documents/n.txt"), 5000);
        // The phone already holds n.txt (7 B) and r.pdf (10 B), so both pastes meet a name clash.
        put(new File(phone, "n.txt"), 7);
        put(new File(phone, "r.pdf"), 10);
        for (int i = 1; i <= 6; i++) {
            put(new File(host.simCard, "Camera/p" + i + ".jpg"), 100 * i);
        }
        Start.newUser(host);
        host.tap(R.id.rl_ralnorio);
        host.tap(R.id.rl_storage);
        click(host, row(host, "Documents"));

        // A long press starts selection mode with that row selected.
        longClick(host, row(host, "n.txt"));
        assertEquals("已选择1项", ((TextView) host.find(R.id.tvTitle)).getText().toString());
        host.tap(R.id.menu_copy);
        host.tap(R.id.rl_internal);
        host.tap(R.id.menu_paste);
        pasted(host);
        // A copy onto an existing name with no question asked is saved as n(1).txt, leaving the
        // phone's 7-byte n.txt and the card's source untouched.
        row(host, "n(1).txt");
        assertEquals(5000, new File(phone, "n(1).txt").length());
        assertEquals(7, new File(phone, "n.txt").length());
        assertTrue(new File(host.simCard, "Documents/n.txt").exists());
        host.tap(R.id.ivBack);

        longClick(host, row(host, "r.pdf"));
        host.tap(R.id.menu_move);
        host.tap(R.id.rl_internal);
        host.tap(R.id.menu_paste);
        // A move onto an existing name stops for a question instead of renaming.
        host.runUntil("the same-name question", () -> host.dialog() != null && host.texts().contains("替换"));
        // The first size is the file already at the target (10 B) and the second is the incoming
        // one (100 B).
        assertEquals("文件大小：10B", ((TextView) host.find(R.id.tv_file_size1)).getText().toString());
        assertEquals("文件大小：100B", ((TextView) host.find(R.id.tv_file_size2)).getText().toString());
        host.tap(R.id.tv_replace);
        pasted(host);
        row(host, "r.pdf");
        assertEquals(100, new File(phone, "r.pdf").length());
        // After the move the media store forgets the card's path and indexes the new phone path.
        assertEquals(0, mediaRows(host, new File(host.simCard, "Documents/r.pdf")));
        assertEquals(1, mediaRows(host, new File(phone, "r.pdf")));
        host.tap(R.id.ivBack);

        host.tap(R.id.ivBack);
        click(host, row(host, "Camera"));
        longClick(host, row(host, "p1.jpg"));
        // Select-all takes every item in the folder, so the count reads 6.
        host.tap(R.id.ivSelecteAll);
        assertEquals("已选择6项", ((TextView) host.find(R.id.tvTitle)).getText().toString());
        host.tap(R.id.menu_copy);
        host.tap(R.id.rl_internal);
        host.tap(R.id.menu_paste);
        pasted(host);
        for (int i = 1; i <= 6; i++) {
            // Each pN.jpg was written with N × 100 bytes, so the lengths prove that each file was
            // copied whole and to its own name.
            assertEquals(100 * i, new File(phone, "p" + i + ".jpg").length());
        }
    }

    @Test
    public void deleteRenameShareAndDetailsWorkOnTheSelection() throws Exception {
        Host host = new Host("files-ops");
        put(new File(host.simCard, "Photos/a.jpg"), 300);
        put(new File(host.simCard, "Photos/Old/b.jpg"), 200);
        put(new File(host.simCard, "Documents/n.txt"), 5000);
        put(new File(host.simCard, "Documents/m.txt"), 50);
        Start.newUser(host);
        host.tap(R.id.rl_ralnorio);
        host.tap(R.id.rl_storage);

        longClick(host, row(host, "Photos"));
        host.tap(R.id.menu_delete);
        assertTrue(host.texts().contains("你确定要删除该项目吗？"));
        host.tap(R.id.tv_sure);
        // The folder is removed together with its nested Old folder; the wait covers deletion
        // running after the confirm.
        host.runUntil("the folder gone", () -> !new File(host.simCard, "Photos").exists());
        host.runUntil("the list without it", () -> findRow(host, "Photos") == null);
        // Deleting the folder also drops the media rows of the files it held.
        assertEquals(0, mediaRows(host, new File(host.simCard, "Photos/a.jpg")));

        click(host, row(host, "Documents"));
        longClick(host, row(host, "n.txt"));
        host.tap(R.id.menu_more);
        menu(host, "详情");
        // The details show 5000 B with two decimals, 5000 / 1024 ≈ 4.88KB, unlike the one decimal
        // on the storage cards.
        assertTrue(host.texts().containsAll(Arrays.asList("详细信息", "n.txt", "4.88KB",
                new File(host.simCard, "Documents/n.txt").getPath())));
        host.tap(R.id.tv_enter);

        longClick(host, row(host, "n.txt"));
        host.tap(R.id.menu_more);
        menu(host, "重命名");
        host.type(R.id.et_rename, "m.txt");
        host.tap(R.id.tv_sure);
        // Renaming onto a sibling's name is refused with a toast and the dialog stays open, so a
        // new name is typed into it straight away.
        assertEquals("文件名已存在", ShadowToast.getTextOfLatestToast());
        host.type(R.id.et_rename, "notes.txt");
        host.tap(R.id.tv_sure);
        row(host, "notes.txt");
        assertEquals("重命名成功", ShadowToast.getTextOfLatestToast());
        // The rename keeps the content, so the renamed file still has 5000 bytes.
        assertEquals(5000, new File(host.simCard, "Documents/notes.txt").length());

        longClick(host, row(host, "notes.txt"));
        host.tap(R.id.menu_share);
        // Sharing sends a chooser whose wrapped SEND intent carries the file as its stream extra.
        Intent chooser = host.outside.get(host.outside.size() - 1);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.<android.net.Uri>getParcelableExtra(Intent.EXTRA_STREAM).toString().endsWith("/Documents/notes.txt"));
    }

    /**
     * Waits for the paste to end: its progress dialog closes, and its last message comes 0.6 s of wall-clock time
     * later (the copy and move workers sleep; the looper's clock does not move them).
     */
    private static void pasted(Host host) throws InterruptedException {
        // Opening a fresh Host for each test does not clear this wait; the dialog must close in
        // this host first.
        host.runUntil("the end of the paste", () -> host.dialog() == null);
        // Sleeps 700 ms, a margin of 100 ms over the 0.6 s described above.
        Thread.sleep(700);
        host.run();
    }

    /** The media store's rows for this file. */
    private static int mediaRows(Host host, File file) {
        // Matches on the _data column, so the count is the number of media rows whose stored path
        // equals this file's path.
        try (Cursor rows = host.app.getContentResolver().query(MediaStore.Files.getContentUri("external"),
                new String[] {"_id"}, "_data = ?", new String[] {file.getPath()}, null)) {
            return rows.getCount();
        }
    }

    static View popup() {
        // Robolectric records the last popup window shown in the application, so this reads
        // whichever popup opened most recently, even one already dismissed.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    /** Taps the item with this title on the popup menu that is showing. */
    static void menu(Host host, String title) {
        // Uses the first ListView found under the popup; get() throws if the popup has none.
        ListView list = (ListView) all(popup(), 0).stream().filter(v -> v instanceof ListView).findFirst().get();
        for (int i = 0; i < list.getChildCount(); i++) {
            // Only the menu's laid-out children are searched, so an item scrolled out of view is
            // reported as missing.
            if (texts(list.getChildAt(i)).contains(title)) {
                host.log("  menu \"" + title + "\"");
                // The position and id are passed as the list would pass them, so the menu's item
                // listener sees a normal tap.
                list.performItemClick(list.getChildAt(i), i, list.getItemIdAtPosition(i));
                host.run();
                return;
            }
        }
        throw new AssertionError("no menu item " + title + " in " + texts(popup()));
    }

    static List<String> texts(View root) {
        List<String> texts = new ArrayList<>();
        for (View v : all(root, 0)) {
            // Hidden views are skipped, so texts on screens behind the top one or in collapsed
            // views do not count.
            if (v instanceof TextView && v.isShown()) {
                texts.add(((TextView) v).getText().toString());
            }
        }
        return texts;
    }

    private static void assertOpened(Host host, String type, int length) {
        // The last intent sent outside the app is taken to be the one the open caused.
        Intent view = host.outside.get(host.outside.size() - 1);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(type, view.getType());
        // Resolves the content link back to its _data path, so the size check proves that the link
        // points at the file that was tapped.
        try (Cursor row = host.app.getContentResolver().query(view.getData(), new String[] {"_data"}, null, null, null)) {
            assertTrue(row.moveToFirst());
            assertEquals(length, new File(row.getString(0)).length());
        }
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void recentFilesShowTheNewestOfEachTypeOnTheCardOrThePhone() throws Exception {
        Host host = new Host("files-recent");
        put(new File(host.simCard, "DCIM/trip1.jpg"), 3000);
        put(new File(host.simCard, "Documents/plan.pdf"), 100);
        put(new File(phone, "Pictures/p.jpg"), 100);
        put(new File(phone, "Music/song.mp3"), 100);
        Start.newUser(host);
        // Recent files live on the start screen, in one card per type.
        RecyclerView groups = (RecyclerView) host.find(R.id.rv_recent);
        View pictures = null;
        // Keeps the last group whose texts include the recent-pictures title; null means no such
        // group was shown, and the assertion below then prints the screen's texts.
        for (int i = 0; i < groups.getChildCount(); i++) {
            if (texts(groups.getChildAt(i)).contains("最近图片")) {
                pictures = groups.getChildAt(i);
            }
        }
        assertTrue(host.texts().toString(), pictures != null);

        click(host, clickable(pictures));
        assertEquals("最近文件", ((TextView) host.find(R.id.tvTitle)).getText().toString());
        // The recent list opens on the card's page first.
        assertEquals(0, ((ViewPager) host.find(R.id.mVp)).getCurrentItem());
        row(host, "trip1.jpg");
        row(host, "plan.pdf");
        // The card's page holds files of every type from the card only; the phone's picture is
        // left out.
        assertTrue(findRow(host, "p.jpg") == null);

        // The radio button switches the recent list to the phone, which then shows the phone's own
        // files.
        host.tap(R.id.rb_internal);
        row(host, "p.jpg");
        row(host, "song.mp3");
        assertTrue(findRow(host, "trip1.jpg") == null);
    }

    @Test
    public void searchListsTheMatchingFilesAndFoldersOrSaysNothingWasFound() throws Exception {
        Host host = new Host("files-search");
        put(new File(host.simCard, "DCIM/trip1.jpg"), 3000);
        put(new File(host.simCard, "Trips/x.txt"), 10);
        put(new File(phone, "Documents/trip-plan.pdf"), 100);
        put(new File(phone, "Documents/other.pdf"), 100);
        Start.newUser(host);
        host.tap(R.id.ib_search);
        assertTrue(host.top() instanceof SearchHomeActivity);

        // Matching ignores case and spans both volumes: "trip" finds trip1.jpg on the card,
        // trip-plan.pdf on the phone and the folder Trips.
        host.type(R.id.etSearch, "trip");
        row(host, "trip1.jpg");
        row(host, "trip-plan.pdf");
        row(host, "Trips");
        // A file inside a matching folder is not listed on its own, and neither is a file whose
        // name lacks the word.
        assertTrue(findRow(host, "other.pdf") == null);
        assertFalse(host.find(R.id.tvEmpty).isShown());

        // Tapping a folder result opens the folder browser inside it; back returns to the search
        // screen.
        click(host, row(host, "Trips"));
        assertTrue(host.top() instanceof BaseFileActivity);
        row(host, "x.txt");
        host.tap(R.id.ivBack);
        assertTrue(host.top() instanceof SearchHomeActivity);

        host.type(R.id.etSearch, "zzz");
        // With no match the list is hidden and the empty text is shown instead.
        host.runUntil("the empty state", () -> host.find(R.id.tvEmpty).isShown());
        assertEquals("没有找到相关内容", ((TextView) host.find(R.id.tvEmpty)).getText().toString());
        assertFalse(host.find(R.id.rcv).isShown());
    }

    @Test
    public void whereTheCardsRootIsNotWritableTheGuideAsksForTheCardsTreeAndTheGrantIsKept() throws Exception {
        Host host = new Host("files-sd-access");
        put(new File(host.simCard, "Documents/n.txt"), 100);
        put(new File(host.simCard, "Documents/c.txt"), 300);
        put(new File(host.simCard, "Documents/m.txt"), 50);
        Start.newUser(host);
        // The finally block unlocks the card root even when an assertion fails.
        try {
            assertTrue("the card's root is made unwritable", DocumentTreeHost.lock(host.simCard));
            String card = host.simCard.getPath();
            // Checks that the app itself now sees the card root as not writable.
            assertFalse(FileUtils.hasWritableRootPath(host.app, card));
            host.tap(R.id.rl_ralnorio);
            host.tap(R.id.rl_storage);
            click(host, row(host, "Documents"));
            longClick(host, row(host, "n.txt"));
            host.tap(R.id.menu_delete);
            // A delete on the locked card opens the guide instead of deleting.
            assertTrue(host.top() instanceof SdCardGuideActivity);

            // The guide's confirm sends the system tree picker and returns to the browser.
            host.tap(R.id.tv_iKnow);
            Intent picker = host.outside.get(host.outside.size() - 1);
            assertEquals(Intent.ACTION_OPEN_DOCUMENT_TREE, picker.getAction());
            assertTrue(host.top() instanceof BaseFileActivity);
            List<UriPermission> granted = host.app.getContentResolver().getPersistedUriPermissions();
            assertEquals(1, granted.size());
            String uuid = ((StorageManager) host.app.getSystemService(Context.STORAGE_SERVICE)).getStorageVolume(host.simCard).getUuid();
            // The single persisted grant is on the tree of the card volume's own root: its UUID
            // followed by an encoded colon, with no folder after it.
            assertEquals("content://com.android.externalstorage.documents/tree/" + uuid + "%3A", granted.get(0).getUri().toString());
            assertTrue(granted.get(0).isWritePermission());
            // With the grant held, the same check that failed above now passes.
            assertTrue(FileUtils.hasWritableRootPath(host.app, card));

            longClick(host, row(host, "n.txt"));
            host.tap(R.id.menu_delete);
            host.tap(R.id.tv_sure);
            // The same delete that opened the guide now goes ahead.
            host.runUntil("the file deleted", () -> !new File(host.simCard, "Documents/n.txt").exists());

            // at the locked root each write goes through the granted tree and the documents provider
            for (String op : new String[] {"copy", "move"}) {
                // op.charAt(0) picks the file: c.txt for the copy and m.txt for the move, each
                // pasted at the card's root.
                longClick(host, row(host, op.charAt(0) + ".txt"));
                host.tap(op.equals("copy") ? R.id.menu_copy : R.id.menu_move);
                host.tap(R.id.rl_sdcard);
                host.tap(R.id.menu_paste);
                pasted(host);
                host.tap(R.id.ivBack);
            }
            assertEquals(300, new File(host.simCard, "c.txt").length());
            assertEquals(50, new File(host.simCard, "m.txt").length());
            // The move removed m.txt from Documents through the granted tree.
            assertFalse(new File(host.simCard, "Documents/m.txt").exists());
            // Back to the card's root, where the new folder, the rename and the delete below all
            // take place.
            host.tap(R.id.ivBack);
            newFolder(host, "Albums");
            assertTrue(new File(host.simCard, "Albums").isDirectory());
            row(host, "Albums");
            longClick(host, row(host, "c.txt"));
            host.tap(R.id.menu_more);
            menu(host, "重命名");
            host.type(R.id.et_rename, "copy.txt");
            host.tap(R.id.tv_sure);
            assertEquals("重命名成功", ShadowToast.getTextOfLatestToast());
            // The rename kept the 300 bytes of the copied c.txt.
            assertEquals(300, new File(host.simCard, "copy.txt").length());
            longClick(host, row(host, "m.txt"));
            host.tap(R.id.menu_delete);
            host.tap(R.id.tv_sure);
            host.runUntil("the list without it", () -> findRow(host, "m.txt") == null);
            assertFalse(new File(host.simCard, "m.txt").exists());
            assertFalse(new File(host.simCard, "c.txt").exists());
            // The root is still locked at the end, so every write above went through the granted
            // tree and not through plain file access.
            assertFalse(host.simCard.canWrite());
        } finally {
            // Unlocking here leaves the card root writable again, whatever happened in the test.
            DocumentTreeHost.unlock(host.simCard);
        }
    }

    static void click(Host host, View view) {
        host.log("  click " + view);
        // performClick only runs the listener; the work it posts runs in host.run.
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
        // Searches the top activity's whole window, so texts of the title bar and dialogs are
        // scanned too.
        for (View v : all(host.top().getWindow().getDecorView(), 0)) {
            if (v instanceof TextView && v.isShown() && text.contentEquals(((TextView) v).getText())) {
                View row = v;
                // Climbs from the matching text to the child directly under a RecyclerView.
                while (row.getParent() instanceof View && !(row.getParent() instanceof RecyclerView)) {
                    row = (View) row.getParent();
                }
                // A matching text outside any list, such as a title, is skipped and the scan goes
                // on.
                if (row.getParent() instanceof RecyclerView) {
                    return row;
                }
            }
        }
        return null;
    }

    static View clickable(View view) {
        // Climbs to the nearest ancestor with a click listener; some ancestor must have one, or
        // the cast fails once the climb leaves the view tree.
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        return view;
    }

    /** Every view under root with this id (0: every view). */
    static List<View> all(View root, int id) {
        List<View> found = new ArrayList<>();
        // Adds the root before its children, so the result is in pre-order, which callers read as
        // top-to-bottom screen order.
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
        // Creates any missing parent folders, so tests can name nested paths directly.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Writes size zero bytes, so only the length matters; an existing file is overwritten.
            out.write(new byte[size]);
        }
        // Returns the file so a caller can chain calls on it, as setLastModified does above.
        return file;
    }
}
