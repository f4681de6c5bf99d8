/*
 * Robolectric tests drive the safe box as a user would, each starting from a fresh Host and a user
 * made by Start, then entering the box with the app password or pattern. Files are written to
 * emulated external storage with put and phone, moved in through the file or picture pickers, and
 * then checked in three places: the category counts on screen, the files under the safe box
 * folders, and their decrypted contents read through AESHelper's cipher. Helpers turn taps, long
 * presses and picks into view calls and then call host.run or runUntil, so queued work has
 * finished before each assertion.
 */
package com.ralnorio.simbackup;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.ralnorio.simbackup.utils.AESHelper;
import com.ralnorio.simbackup.view.activity.CloudBackupActivity;
import com.ralnorio.simbackup.view.activity.LoginActivity;
import com.ralnorio.simbackup.view.activity.PatternLockerActivity;
import com.ralnorio.simbackup.view.activity.SafeBoxClassifyListActivity;
import com.ralnorio.simbackup.view.activity.SafeBoxFileActivity;
import com.ralnorio.simbackup.view.activity.SafeBoxLoginActivity;
import com.zg.lib_common.Constanst;
import com.zg.lib_common.previewlibrary.GPreviewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;

import host.Host;
import host.Start;

/** The safe box: opened from its tab with the app password or pattern, files moved in (encrypted), opened, moved out. */
@RunWith(RobolectricTestRunner.class)
public class SafeBoxTest {
    /**
     * Image bytes decoded once from Base64 with flag 0 (Base64.DEFAULT); the pictures test writes
     * them into the camera folder and expects exactly these bytes back from the preview cache.
     */
    private static final byte[] PNG = Base64.decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==", 0);
    /**
     * Two distinct known contents, so each assertion can tell which source file a decrypted result
     * came from.
     */
    private static final byte[] PLAN = "meet at the north gate".getBytes(StandardCharsets.UTF_8);
    private static final byte[] KEYS = "door 4711, safe 0815".getBytes(StandardCharsets.UTF_8);

    @Test
    public void theAppPasswordOpensTheSafeBoxOnFiveEmptyCategoriesAndAWrongOneIsRefused() {
        Host host = new Host("safebox-open");
        Start.newUser(host);
        toSafeBoxTab(host);
        // tv_enter on the safe box tab leads to the password screen first, not straight into the
        // box.
        host.tap(R.id.tv_enter);
        assertTrue(host.top() instanceof SafeBoxLoginActivity);

        // Six digits other than Start.PASSWORD are refused with the incorrect-password toast, and
        // the login screen stays on top.
        host.type(R.id.etInputPwd, "111111");
        host.tap(R.id.tvOk);
        assertEquals("密码不正确,请重新输入", ShadowToast.getTextOfLatestToast());
        assertTrue(host.top() instanceof SafeBoxLoginActivity);

        host.type(R.id.etInputPwd, Start.PASSWORD);
        host.tap(R.id.tvOk);
        assertTrue(host.top() instanceof SafeBoxClassifyListActivity);
        // counts returns picture, video, audio, document, other in that order; a new user has
        // nothing in any of the five.
        assertEquals(Arrays.asList("0 项", "0 项", "0 项", "0 项", "0 项"), counts(host));
    }

    @Test
    public void withThePatternOnTheSafeBoxOpensByPattern() {
        Host host = new Host("safebox-pattern");
        Start.register(host);
        // Both digit password entries and then two draws of the same four-dot pattern register the
        // pattern, so the safe box asks for the pattern instead of the digits.
        host.type(R.id.vciv_et, Start.PASSWORD);
        host.type(R.id.vciv_et, Start.PASSWORD);
        host.drawPattern(R.id.patternLockerView, 0, 1, 2, 5);
        host.drawPattern(R.id.patternLockerView, 0, 1, 2, 5);
        toSafeBoxTab(host);
        host.tap(R.id.tv_enter);
        assertTrue(host.top() instanceof PatternLockerActivity);

        // A different pattern only changes the tip text; the pattern screen stays until the
        // registered sequence 0, 1, 2, 5 is drawn.
        host.drawPattern(R.id.patternLockerView, 0, 4, 8, 7);
        assertEquals("图案错误", ((TextView) host.find(R.id.tv_patter_locker_tips)).getText().toString());
        host.drawPattern(R.id.patternLockerView, 0, 1, 2, 5);
        assertTrue(host.top() instanceof SafeBoxClassifyListActivity);
    }

    @Test
    public void filesMovedInAreEncryptedOffThePhoneAndCounted() throws Exception {
        Host host = new Host("safebox-move-in");
        File plan = put(phone("Documents/plan.txt"), PLAN);
        // keys[0] is the folder name, which moveIn taps first in the file manager; the six file
        // names keys1.dat to keys6.dat follow.
        String[] keys = new String[7];
        keys[0] = "Download";
        for (int i = 1; i < keys.length; i++) { // more than five files go another way
            keys[i] = put(phone("Download/keys" + i + ".dat"), KEYS).getName();
        }
        Start.newUser(host);
        openSafeBox(host);

        moveIn(host, R.id.btDoc, "plan.txt");
        // For btOther, moveIn also picks the storage (rl_internal) before the names are tapped;
        // btDoc needs no such step.
        moveIn(host, R.id.btOther, keys);

        // The document lands in slot 3 and the six others in slot 4, following the order counts
        // reads.
        assertEquals(Arrays.asList("0 项", "0 项", "0 项", "1 项", "6 项"), counts(host));
        // Moving in removes the originals: plan.txt is gone and the Download folder is left empty.
        assertFalse(plan.exists());
        assertEquals(0, phone("Download").list().length);
        // Stored names are a three-digit number from 100 to 999, the original name and a .supersim
        // suffix, e.g. 427plan.txt.supersim.
        File stored = only(safeBox(host, Constanst.SAFE_BOX_DOCFILE_PATH));
        assertTrue(stored.getName().matches("[1-9][0-9]{2}plan\\.txt\\.supersim"));
        // The raw stored bytes differ from PLAN, yet decrypting with the key from
        // AESHelper.getSafeBoxPwd gives them back exactly.
        assertFalse(Arrays.equals(PLAN, read(new FileInputStream(stored))));
        Cipher cipher = AESHelper.initAESCipher(AESHelper.getSafeBoxPwd(host.app), Cipher.DECRYPT_MODE);
        assertArrayEquals(PLAN, read(new CipherInputStream(new FileInputStream(stored), cipher)));
        // Each of the six stored files must decrypt to KEYS; the loop checks contents, and the
        // number of files is checked through the 6 项 label.
        for (File other : safeBox(host, Constanst.SAFE_BOX_OTHER_PATH)) {
            cipher = AESHelper.initAESCipher(AESHelper.getSafeBoxPwd(host.app), Cipher.DECRYPT_MODE);
            assertArrayEquals(KEYS, read(new CipherInputStream(new FileInputStream(other), cipher)));
        }
        // The media store must hold no row whose _data column is plan.txt's old path, so the media
        // index no longer lists the moved file.
        assertEquals(0, host.media.query(android.provider.MediaStore.Files.getContentUri("external"), null,
                "_data=?", new String[] {plan.getPath()}, null).getCount());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void picturesMovedInShowDecryptedThumbnailsAndOpenInThePreview() throws Exception {
        // The test runs in NATIVE graphics mode, so real bitmaps are decoded; the thumbnail check
        // below waits for a BitmapDrawable in iv_img.
        Host host = new Host("safebox-pictures");
        put(phone("DCIM/Camera/photo.png"), PNG);
        Start.newUser(host);
        openSafeBox(host);
        host.tap(R.id.tvMoveInput);
        host.tap(R.id.btPicture);
        // The picture picker shows albums first; the text Camera appears once the folder written
        // above is listed.
        host.runUntil("the albums", () -> host.texts().contains("Camera"));
        host.tapText("Camera");
        host.runUntil("the album", () -> host.top().findViewById(R.id.iv_img) != null);
        tapPicture(host);
        host.tap(R.id.action_move_in_safebox);
        host.runUntil("the move in", () -> host.top() instanceof SafeBoxClassifyListActivity);
        host.tap(R.id.tvCancel);
        assertEquals("1 项", counts(host).get(0));
        assertFalse(phone("DCIM/Camera/photo.png").exists());

        // Opening the picture category must show a thumbnail made from the stored file, so the
        // wait ends only once iv_img holds a BitmapDrawable.
        host.tap(R.id.layoutPicture);
        host.runUntil("the thumbnail", () -> host.top().findViewById(R.id.iv_img) != null
                && ((ImageView) host.top().findViewById(R.id.iv_img)).getDrawable() instanceof BitmapDrawable);
        tapPicture(host);
        host.runUntil("the preview", () -> host.top() instanceof GPreviewActivity);
        // The preview decrypts into the app's cache folder under the original name, so photo.png
        // there must equal PNG byte for byte.
        assertArrayEquals(PNG, read(new FileInputStream(new File(Constanst.getCachePath(host.app), "photo.png"))));
    }

    @Test
    public void aVideoMovesInWithItsEncryptedThumbnailWhichIsNotCounted() throws Exception {
        Host host = new Host("safebox-video");
        // The clip holds KEYS bytes, not real video; its thumbnail comes from the frame registered
        // next.
        File clip = put(phone("DCIM/Camera/clip.mp4"), KEYS);
        Bitmap frame = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        ShadowMediaMetadataRetriever.addFrame(clip.getPath(), 1, frame); // the frame getFrameAtTime() gives
        Start.newUser(host);
        openSafeBox(host);
        host.tap(R.id.tvMoveInput);
        host.tap(R.id.btVideo);
        host.runUntil("the albums", () -> host.texts().contains("Camera"));
        host.tapText("Camera");
        host.runUntil("the album", () -> host.top().findViewById(R.id.iv_img) != null);
        tapPicture(host);
        host.tap(R.id.action_move_in_safebox);
        host.runUntil("the move in", () -> host.top() instanceof SafeBoxClassifyListActivity);
        host.tap(R.id.tvCancel);

        // Index 1 is the video count: it reads 1 although two files are stored, so the thumbnail
        // is not counted.
        assertEquals("1 项", counts(host).get(1));
        File[] stored = safeBox(host, Constanst.SAFE_BOX_VIDEO_PATH);
        // After sorting, the video comes before its thumbnail, because the thumbnail's name is the
        // video's name plus _img and a prefix sorts first.
        Arrays.sort(stored);
        assertEquals(Arrays.toString(stored), 2, stored.length);
        assertTrue(stored[0].getName().matches("[1-9][0-9]{2}clip\\.mp4\\.supersim"));
        assertEquals(stored[0].getName() + "_img", stored[1].getName());
        host.tap(R.id.layoutVideo);
        // The video list shows the original name, and only one text starts with clip.mp4, so the
        // _img file is not listed as a second video.
        assertTrue(host.texts().contains("clip.mp4"));
        assertEquals(1, host.texts().stream().filter(text -> text.startsWith("clip.mp4")).count());
    }

    @Test
    public void aStoredDocumentIsListedByItsNameAndOpensDecrypted() throws Exception {
        Host host = new Host("safebox-open-file");
        put(phone("Documents/plan.txt"), PLAN);
        Start.newUser(host);
        openSafeBox(host);
        moveIn(host, R.id.btDoc, "plan.txt");

        // The document category opens SafeBoxFileActivity, which lists stored files under their
        // original names, without the number prefix or the .supersim suffix.
        host.tap(R.id.layoutDocument);
        assertTrue(host.top() instanceof SafeBoxFileActivity);
        assertTrue(host.texts().contains("plan.txt"));
        host.tapText("plan.txt");
        // Opening a document sends an ACTION_VIEW intent out of the app; host.outside records such
        // intents, and viewed returns the first one.
        host.runUntil("the decrypted file handed to a viewer", () -> viewed(host) != null);

        // The file handed to the viewer is decrypted into the cache folder under its plain name.
        File decrypted = new File(Constanst.getCachePath(host.app), "plan.txt");
        assertArrayEquals(PLAN, read(new FileInputStream(decrypted)));
    }

    @Test
    public void movedOutFilesComeBackDecryptedUnderTheirNamesAndDeletedOnesAreGone() throws Exception {
        Host host = new Host("safebox-move-out");
        put(phone("Documents/plan.txt"), PLAN);
        put(phone("Documents/draft.txt"), KEYS);
        put(phone("Documents/old.txt"), KEYS);
        // A plan.txt already in the card's File_Restore folder forces the moved-out copy to take
        // the next free name.
        File earlier = put(new File(host.simCard, "File_Restore/plan.txt"), KEYS);
        Start.newUser(host);
        openSafeBox(host);
        moveIn(host, R.id.btDoc, "plan.txt", "draft.txt", "old.txt");
        assertEquals("3 项", counts(host).get(3));
        host.tap(R.id.layoutDocument);

        longPress(host, "plan.txt");
        host.tap(R.id.action_move_out_safebox);
        // rl_move_default sends the file to the card's File_Restore folder; plan.txt is taken
        // there, so the file comes out as plan(1).txt and the earlier file keeps its KEYS content.
        host.tap(R.id.rl_move_default);
        host.runUntil("the move out", () -> !host.texts().contains("plan.txt"));
        assertArrayEquals(PLAN, read(new FileInputStream(new File(host.simCard, "File_Restore/plan(1).txt"))));
        assertArrayEquals(KEYS, read(new FileInputStream(earlier)));

        longPress(host, "draft.txt");
        host.tap(R.id.action_move_out_safebox);
        // rl_move_other lets the user choose a place: internal storage, then a paste at its top
        // level, which puts draft.txt at the root of external storage.
        host.tap(R.id.rl_move_other);
        host.tap(R.id.rl_internal);
        host.tap(R.id.menu_paste);
        // Two of the three files have left by now, so one stored document remains, old.txt.
        host.runUntil("the move out", () -> safeBox(host, Constanst.SAFE_BOX_DOCFILE_PATH).length == 1);
        assertArrayEquals(KEYS, read(new FileInputStream(phone("draft.txt"))));
        host.tap(R.id.ivBack);
        assertTrue(host.top() instanceof SafeBoxFileActivity);
        host.runUntil("the list without it", () -> !host.texts().contains("draft.txt"));

        longPress(host, "old.txt");
        // A delete, unlike a move out, writes nothing back to the phone; after the confirmation
        // the docfile folder is empty.
        host.tap(R.id.menu_delete);
        host.tap(R.id.tv_sure);
        host.runUntil("the delete", () -> !host.texts().contains("old.txt"));
        assertEquals(0, safeBox(host, Constanst.SAFE_BOX_DOCFILE_PATH).length);

        host.tap(R.id.ivBack);
        assertTrue(host.top() instanceof SafeBoxClassifyListActivity);
        // Back on the category list, the document count has dropped from 3 to 0.
        assertEquals("0 项", counts(host).get(3));
    }

    @Test
    public void comingBackFromTheBackgroundTheSafeBoxAsksForThePasswordAgain() {
        Host host = new Host("safebox-relock");
        Start.newUser(host);
        openSafeBox(host);

        // Going to the background and returning locks the app: the digit login comes up, and after
        // the password the user is back in the safe box rather than on the main screen.
        host.pressHome();
        host.returnToApp();
        assertTrue(host.top() instanceof LoginActivity);
        host.type(R.id.vciv_et, Start.PASSWORD);
        assertTrue(host.top() instanceof SafeBoxClassifyListActivity);
    }

    @Test
    public void theSetupMenuOpensTheSafeBoxCloudBackup() {
        Host host = new Host("safebox-cloud");
        Start.newUser(host);
        openSafeBox(host);

        // The settings entry 保险箱云备份 (safe box cloud backup) opens CloudBackupActivity with
        // CLOUD_TYPE_NAME set to 4; because the default is -1, a missing extra fails the check.
        host.tap(R.id.ivSetup);
        host.tapText("保险箱云备份");
        assertTrue(host.top() instanceof CloudBackupActivity);
        assertEquals(4, host.top().getIntent().getIntExtra(Constanst.CLOUD_TYPE_NAME, -1));
    }

    /**
     * Selects the third bottom tab in code rather than by a tap, then runs queued work so the safe
     * box fragment is shown.
     */
    private static void toSafeBoxTab(Host host) {
        ((BottomNavigationView) host.find(R.id.bv)).setSelectedItemId(R.id.item_tab3);
        host.run();
    }

    /**
     * Expects a user whose password is Start.PASSWORD and who has no pattern; with a pattern set,
     * the pattern screen comes up and etInputPwd is not there.
     */
    static void openSafeBox(Host host) {
        toSafeBoxTab(host);
        host.tap(R.id.tv_enter);
        host.type(R.id.etInputPwd, Start.PASSWORD);
        host.tap(R.id.tvOk);
    }

    /** 移入: the kind of file, then (folders and) files picked in the file manager, then 移入保险箱. */
    static void moveIn(Host host, int kind, String... taps) {
        host.tap(R.id.tvMoveInput);
        host.tap(kind);
        // Only the other kind asks which storage to browse, and the internal one is picked.
        if (kind == R.id.btOther) {
            host.tap(R.id.rl_internal);
        }
        for (String name : taps) {
            // Each name is awaited first, because a tapped folder loads its contents after the
            // tap.
            host.runUntil("the file list", () -> host.texts().contains(name));
            host.tapText(name);
        }
        host.tap(R.id.action_move_in_safebox);
        // The helper returns only after the category list is back on top and tvCancel is tapped,
        // so callers can read the counts at once.
        host.runUntil("the move in", () -> host.top() instanceof SafeBoxClassifyListActivity);
        host.tap(R.id.tvCancel);
    }

    /**
     * Each of the five labels is awaited until it ends with " 项", because the counts are filled in
     * after loading.
     */
    private static List<String> counts(Host host) {
        List<String> counts = new ArrayList<>();
        for (int id : new int[] {R.id.tvPicture, R.id.tvVideo, R.id.tvAudio, R.id.tvDoc, R.id.tvOther}) {
            host.runUntil("the count", () -> ((TextView) host.find(id)).getText().toString().endsWith(" 项"));
            counts.add(((TextView) host.find(id)).getText().toString());
        }
        return counts;
    }

    /** Taps the first picture of the grid. */
    private static void tapPicture(Host host) {
        // iv_img itself is not clickable, so the parents are climbed to the first one that is, the
        // view holding the click listener.
        View view = host.top().findViewById(R.id.iv_img);
        while (!view.isClickable()) {
            view = (View) view.getParent();
        }
        host.log("  tap a picture");
        view.performClick();
        // run drains the work the click queued, such as opening an album or the preview.
        host.run();
    }

    /**
     * Returns null while no ACTION_VIEW intent has left the app, which lets runUntil poll this
     * method.
     */
    private static Intent viewed(Host host) {
        for (Intent intent : host.outside) {
            if (Intent.ACTION_VIEW.equals(intent.getAction())) {
                return intent;
            }
        }
        return null;
    }

    private static void longPress(Host host, String text) {
        // Searches the whole window of the top activity for an exact text match; if none is found,
        // the test fails with a description of the current screen.
        View view = findText(host.top().getWindow().getDecorView(), text);
        assertNotNull("no " + text + " on " + host.describe(), view);
        // Climbs to the first long-clickable ancestor, the row that starts selection.
        while (!view.isLongClickable()) {
            view = (View) view.getParent();
        }
        host.log("  long-press \"" + text + "\"");
        view.performLongClick();
        host.run();
    }

    /**
     * The search is depth-first with the parent before its children, so the first TextView in tree
     * order whose text equals the string wins; contentEquals compares any CharSequence, styled
     * text included.
     */
    private static View findText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Builds a path on the emulated external storage whether or not the file exists.
     */
    static File phone(String path) {
        return new File(Environment.getExternalStorageDirectory(), path);
    }

    static File[] safeBox(Host host, String folder) {
        // listFiles gives null when the folder does not exist yet, as before the first move in, so
        // an empty array is returned instead; the folder constant is joined by plain string
        // concatenation.
        File[] files = new File(Constanst.getSafeBoxPath(host.app) + folder).listFiles();
        return files == null ? new File[0] : files;
    }

    private static File only(File[] files) {
        // The message lists the files, so a failure shows what was found and not only how many.
        assertEquals(Arrays.toString(files), 1, files.length);
        return files[0];
    }

    static File put(File file, byte[] bytes) throws IOException {
        // Parent folders are created first and an existing file is overwritten; the same File is
        // returned so callers can keep it.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(bytes);
        }
        return file;
    }

    private static byte[] read(InputStream in) throws IOException {
        // try-with-resources closes the stream passed in, so callers can hand over a freshly
        // opened one inline.
        try (InputStream input = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            // Copies in 4096-byte chunks while read returns a positive count.
            for (int n; (n = input.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        }
    }
}
