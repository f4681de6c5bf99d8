/*
 * Robolectric tests that drive the Notes tab of the app through a simulated `Host`: each test
 * builds a `Host`, reaches the tab with the `Start` helpers and the bottom navigation, then taps,
 * types and draws patterns as a user would. Results are checked in four places: toasts, the texts
 * on screen, rows read straight from the `NotesDatabaseHelper` singleton, and files on the card.
 * Several tests restart the app with `closeAll`, `AppProcess.fresh` and a new `SplashActivity`,
 * then select the second tab again to check what survived. The private helpers at the end find
 * list rows by their text, type into the rich editor's inner `EditText`, read the sizes of the
 * `ImageSpan` pictures in text order, draw test photos with `ImageIO` and clear the app's and
 * Glide's caches.
 */
package com.ralnorio.simbackup;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.os.SystemClock;
import android.text.Layout;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.ralnorio.simbackup.db.NotesDatabaseHelper;
import com.ralnorio.simbackup.entity.NotesBookEntity;
import com.ralnorio.simbackup.utils.AESHelper;
import com.ralnorio.simbackup.view.activity.MainActivity;
import com.ralnorio.simbackup.view.activity.NotesActivity;
import com.ralnorio.simbackup.view.activity.NotesBookActivity;
import com.ralnorio.simbackup.view.activity.NotesBookAddLockActivity;
import com.ralnorio.simbackup.view.activity.NotesBookAndNotesRecycleActivity;
import com.ralnorio.simbackup.view.activity.NotesPreviewActivity;
import com.ralnorio.simbackup.view.activity.PatternLockerActivity;
import com.ralnorio.simbackup.view.activity.SearchNotesActivity;
import com.ralnorio.simbackup.view.activity.SetupNotesFontSizeActivity;
import com.ralnorio.simbackup.view.activity.SplashActivity;
import com.ralnorio.simbackup.view.activity.VerifyPwdActivity;
import com.rex.editor.common.Utils;
import com.rex.editor.view.RichEditor;
import com.zg.lib_common.Constanst;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.imageio.ImageIO;

import host.AppProcess;
import host.Host;
import host.Start;

/** The Notes tab: notes with photos, previews, notebooks with locks, the recycle bin, search and font size. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h780dp")
public class NotesTest {

    /**
     * Covers the whole life of a note with two photos of different sizes and formats, from the
     * editor through saving, encryption on the card, a cache-cleared restart and deleting one
     * photo.
     */
    @Test
    public void aNoteWrittenWithPhotosIsSavedListedAndShowsThemWhileTheCardKeepsThemEncrypted() throws IOException {
        Host host = new Host("notes-write");
        openNotes(host);
        File jpeg = photo(host, "beach.jpg", 320, 240);
        File png = photo(host, "shell.png", 200, 300);

        host.tap(R.id.ivAddNotes);
        host.tap(R.id.ivSetup);
        // Saving with nothing typed is refused with a toast, and the editor is left, so the next
        // tap on `ivAddNotes` opens a fresh editor.
        assertEquals("不能保存一条空笔记", ShadowToast.getTextOfLatestToast());
        assertTrue(host.top() instanceof MainActivity);

        host.tap(R.id.ivAddNotes);
        assertTrue(host.top() instanceof NotesActivity);
        host.type(R.id.et_notes_title, "周末");
        typeBody(host, "去海边散步");
        addPhoto(host, jpeg);
        addPhoto(host, png);
        // `pictures` lists the bitmap sizes in text order, so both photos must be drawn at full
        // size and in the order they were added.
        assertEquals(List.of("320x240", "200x300"), pictures(host));
        host.tap(R.id.ivSetup);

        assertEquals("成功保存笔记～", ShadowToast.getTextOfLatestToast());
        assertTrue(host.top() instanceof MainActivity);
        assertTrue(host.texts().contains("周末"));
        assertTrue(host.texts().contains("去海边散步"));
        // `helper()` reads the database directly, so this checks what was stored and not only what
        // the list shows.
        List<NotesBookEntity.Note> notes = helper().queryAllNotes();
        assertEquals(1, notes.size());
        NotesBookEntity.Note note = notes.get(0);
        assertEquals("周末", note.getTitle());
        assertEquals(book("默认笔记本").getNoteBookId(), note.getNoteBookId());
        assertEquals(0, note.getIsWasted());

        // The card keeps each photo encrypted and nothing else; the note names them.
        File[] stored = new File(Constanst.getNotePicturePath(host.app)).listFiles();
        // `listFiles` gives no order, so the listing is sorted; the check below then expects the
        // name sorted first to be the photo that comes first in the note's HTML.
        Arrays.sort(stored);
        assertEquals(2, stored.length);
        List<String> names = new ArrayList<>();
        for (String src : Utils.getHtmlSrcOrHrefList(note.getContent())) {
            names.add(new File(src).getName());
        }
        assertEquals(List.of(stored[0].getName(), stored[1].getName()), names);
        int[][] sizes = {{320, 240}, {200, 300}};
        for (int i = 0; i < 2; i++) {
            assertTrue(stored[i].getName(), stored[i].getName().matches("NOTE_.*\\.jpeg\\.supersim"));
            // The stored bytes must not start with the JPEG start marker FF D8 FF (`indexOf`
            // returning 0); the marker may still occur later in the ciphertext.
            assertFalse(indexOf(Files.readAllBytes(stored[i].toPath()), new byte[] {(byte) 0xFF, (byte) 0xD8, (byte) 0xFF}) == 0);
            // Decrypting with the cipher built from the safe-box password and decoding with
            // `ImageIO` must give back the original size, for example "320x240" for the first
            // file, which shows the whole image was encrypted.
            Cipher key = AESHelper.initAESCipher(AESHelper.getSafeBoxPwd(host.app), Cipher.DECRYPT_MODE);
            try (InputStream in = new CipherInputStream(new FileInputStream(stored[i]), key)) {
                BufferedImage image = ImageIO.read(in);
                assertEquals(sizes[i][0] + "x" + sizes[i][1], image.getWidth() + "x" + image.getHeight());
            }
        }
        // The plain picture folder must be missing (a null listing) or empty.
        File[] plain = new File(Constanst.getExternalMediaPath(host.app, "picture")).listFiles();
        assertEquals(0, plain == null ? 0 : plain.length);

        // Started again after the phone cleared the app's cache: the list, the preview, the editor and the viewer
        // show the photos decrypted anew from the card.
        host.closeAll();
        // The app's cache directory and both Glide caches are cleared before the restart, so every
        // picture shown afterwards has to be decrypted again from the card.
        clearCache(host);
        AppProcess.fresh(host.app);
        host.launch(SplashActivity.class);
        ((BottomNavigationView) host.find(R.id.bv)).setSelectedItemId(R.id.item_tab2);
        host.run();
        ImageView thumbnail = row(host, "周末").findViewById(R.id.ivNotesPic);
        // The thumbnail loads asynchronously, so the test waits for a drawable instead of checking
        // right after `run`.
        host.runUntil("the thumbnail", () -> thumbnail.getDrawable() != null);
        assertEquals("48x48", size(thumbnail.getDrawable())); // the first photo cropped to the 60dp view less its padding

        // The cache is cleared again before each screen, so the preview, the editor and the viewer
        // cannot reuse a picture decrypted for the screen before.
        clearCache(host);
        row(host, "周末").performClick();
        host.run();
        assertTrue(host.top() instanceof NotesPreviewActivity);
        assertEquals("周末", ((TextView) host.find(R.id.tv_notes_title)).getText().toString());
        assertTrue(host.texts().toString(), host.texts().toString().contains("去海边散步"));
        assertEquals(List.of("320x240", "200x300"), pictures(host));
        // Tapping the second picture opens the viewer, whose `photoView` must hold the full
        // 200x300 bitmap and not a reduced copy.
        tapPicture(host, 1);
        assertEquals("200x300", size(((ImageView) host.find(R.id.photoView)).getDrawable()));
        host.tap(R.id.ivBack);

        clearCache(host);
        host.tap(R.id.iv_editor_notes);
        assertTrue(host.top() instanceof NotesActivity);
        assertEquals(List.of("320x240", "200x300"), pictures(host));
        tapPicture(host, 0);
        assertEquals("320x240", size(((ImageView) host.find(R.id.photoView)).getDrawable()));
        // `assertArrayEquals` compares the `File` paths, so the card must hold exactly the same
        // two encrypted files after the editor and the viewer decrypted them.
        File[] after = new File(Constanst.getNotePicturePath(host.app)).listFiles();
        Arrays.sort(after);
        assertArrayEquals(stored, after); // no decrypted copy is left on the card

        // Deleting the first picture in the editor leaves one `ImageSpan`; after saving, the
        // content must drop the first file's name and keep the second's.
        host.tap(R.id.tv_del);
        host.tapText("删除");
        assertEquals(List.of("200x300"), pictures(host));
        host.tap(R.id.ivSetup);
        String saved = helper().queryAllNotes().get(0).getContent();
        assertTrue(saved, !saved.contains(stored[0].getName()) && saved.contains(stored[1].getName()));
        // The photo no longer named by the note is removed from the card in the background, so the
        // test waits until the file is gone.
        host.runUntil("the photo off the card", () -> !stored[0].exists());
    }

    /**
     * Renames, moves and deletes a note through the long-press menu, checking the toast, the list
     * and the database after each step.
     */
    @Test
    public void longPressRenamesMovesAndDeletesANoteIntoTheRecycleBin() {
        Host host = new Host("notes-actions");
        openNotes(host);
        writeNote(host, "购物", "牛奶");

        longPress(host, "购物");
        host.tap(R.id.tv_rename);
        host.type(R.id.et_rename_input, "超市");
        host.tap(R.id.tv_rename_confirm);
        assertEquals("成功重命名笔记~", ShadowToast.getTextOfLatestToast());
        assertTrue(host.texts().contains("超市"));
        assertEquals("超市", helper().queryAllNotes().get(0).getTitle());

        longPress(host, "超市");
        host.tap(R.id.tv_move);
        // `row` searches the dialog on top first, so this picks the notebook in the move dialog
        // rather than the row on the screen behind it.
        row(host, "工作笔记本").performClick();
        host.tap(R.id.tv_move_confirm);
        assertEquals("成功移动笔记~", ShadowToast.getTextOfLatestToast());
        // Once moved, the note leaves the list of the notebook shown on the tab.
        assertFalse(host.texts().contains("超市"));
        assertEquals(book("工作笔记本").getNoteBookId(), helper().queryAllNotes().get(0).getNoteBookId());

        openBook(host, "工作笔记本");
        longPress(host, "超市");
        host.tap(R.id.tv_delete);
        host.tap(R.id.tv_confirm);
        assertEquals("成功删除笔记~", ShadowToast.getTextOfLatestToast());
        assertFalse(host.texts().contains("超市"));
        // Deleting only sets `getIsWasted` to 1; the row stays in the database, and that flag is
        // how the recycle bin lists it.
        assertEquals(1, helper().queryAllNotes().get(0).getIsWasted());
        host.tap(R.id.ll_title);
        host.tap(R.id.tv_notes_recycle);
        assertTrue(host.top() instanceof NotesBookAndNotesRecycleActivity);
        assertTrue(host.texts().contains("超市"));
    }

    /**
     * Runs every notebook action from the notebook list, including the cases where a name or a
     * password is refused.
     */
    @Test
    public void notebooksAreAddedRenamedMadeDefaultLockedUnlockedAndDeleted() {
        Host host = new Host("notes-books");
        openNotes(host);
        host.tap(R.id.ll_title);
        assertTrue(host.top() instanceof NotesBookActivity);
        // `containsAll` requires these six names to be shown, but other notebooks could be listed
        // as well.
        assertTrue(host.texts().containsAll(List.of("默认笔记本", "日常笔记本", "学习笔记本", "生活笔记本", "工作笔记本", "加锁笔记本")));

        host.tap(R.id.rl_add_notes_book);
        host.type(R.id.et_input, "日常笔记本");
        host.tap(R.id.tv_confirm);
        // A duplicate name is refused in the dialog's warning text rather than a toast, and the
        // dialog stays open, so the next `type` goes into the same input.
        assertEquals("名称已存在", ((TextView) host.find(R.id.tv_new_notes_book_warning)).getText().toString());
        host.type(R.id.et_input, "旅行");
        host.tap(R.id.tv_confirm);
        assertEquals("成功新建笔记本~", ShadowToast.getTextOfLatestToast());
        assertTrue(host.texts().contains("旅行"));

        bookMenu(host, "旅行", "重命名");
        host.type(R.id.et_input, "旅游");
        host.tap(R.id.tv_confirm);
        assertEquals("成功重命名笔记本~", ShadowToast.getTextOfLatestToast());
        // After the rename, no notebook with the old name is left.
        assertNull(book("旅行"));

        bookMenu(host, "旅游", "设为默认首页");
        // Making 旅游 the default clears the default flag on the notebook that held it before.
        assertEquals(1, book("旅游").getNotesBookDef());
        assertEquals(0, book("默认笔记本").getNotesBookDef());

        bookMenu(host, "旅游", "加锁");
        assertEquals(1, book("旅游").getNotesBookEncryptStatus());
        // Unlocking asks for the password in `VerifyPwdActivity`: a wrong code shows a toast and
        // stays on that screen, while the right one returns to the list with the encrypt status
        // back at 0.
        bookMenu(host, "旅游", "解锁");
        assertTrue(host.top() instanceof VerifyPwdActivity);
        host.type(R.id.vciv_et, "246802");
        assertEquals(host.app.getString(R.string.incorrect_password), ShadowToast.getTextOfLatestToast());
        host.type(R.id.vciv_et, Start.PASSWORD);
        assertTrue(host.top() instanceof NotesBookActivity);
        assertEquals(0, book("旅游").getNotesBookEncryptStatus());

        // A notebook that is not locked is deleted after a plain confirmation.
        bookMenu(host, "学习笔记本", "删除");
        host.tap(R.id.tv_del_confirm);
        assertEquals("成功删除笔记本~", ShadowToast.getTextOfLatestToast());
        assertFalse(host.texts().contains("学习笔记本"));
        assertNull(book("学习笔记本"));

        // A locked notebook asks for the password inside its delete dialog; a wrong code only sets
        // the dialog's warning and leaves the notebook present and locked.
        bookMenu(host, "加锁笔记本", "删除");
        host.type(R.id.et_del_encrypt_input, "246802");
        host.tap(R.id.tv_del_encrypt_confirm);
        assertEquals(host.app.getString(R.string.incorrect_password),
                ((TextView) host.find(R.id.tv_del_notes_book_warning)).getText().toString());
        assertEquals(1, book("加锁笔记本").getNotesBookEncryptStatus());
        host.type(R.id.et_del_encrypt_input, Start.PASSWORD);
        host.tap(R.id.tv_del_encrypt_confirm);
        assertNull(book("加锁笔记本"));
    }

    /**
     * A locked notebook hides its notes and the add button until it is unlocked, both when opened
     * from the list and when it is the home notebook after a restart.
     */
    @Test
    public void aLockedNotebookShowsItsNotesOnlyAfterThePassword() {
        Host host = new Host("notes-lock");
        openNotes(host);
        openBook(host, "加锁笔记本");
        assertTrue(host.find(R.id.ll_notes_book_unlock).isShown());
        assertFalse(host.find(R.id.ivAddNotes).isShown());
        host.type(R.id.vciv_et, Start.PASSWORD);
        writeNote(host, "密语", "只给自己看");
        // A note written inside a locked notebook is saved with `getEncryptionLabeled` set to 1.
        assertEquals(1, helper().queryAllNotes().get(0).getEncryptionLabeled());

        // Switching to another notebook and back locks the notebook again, so its note stays
        // hidden until the password is typed once more.
        openBook(host, "日常笔记本");
        openBook(host, "加锁笔记本");
        assertFalse(host.texts().contains("密语"));
        host.type(R.id.vciv_et, "111111");
        assertEquals(host.app.getString(R.string.incorrect_password), ShadowToast.getTextOfLatestToast());
        assertFalse(host.texts().contains("密语"));
        host.type(R.id.vciv_et, Start.PASSWORD);
        assertTrue(host.texts().contains("密语"));

        // Once the locked notebook is the default home, a restarted app opens the tab showing
        // `ll_lock`, and `tv_in_notes` leads to `NotesBookAddLockActivity` for the password.
        host.tap(R.id.ll_title);
        bookMenu(host, "加锁笔记本", "设为默认首页");
        host.tap(R.id.iv_close);
        host.closeAll();
        AppProcess.fresh(host.app);
        host.launch(SplashActivity.class);
        ((BottomNavigationView) host.find(R.id.bv)).setSelectedItemId(R.id.item_tab2);
        host.run();
        assertTrue(host.find(R.id.ll_lock).isShown());
        assertFalse(host.texts().contains("密语"));
        host.tap(R.id.tv_in_notes);
        assertTrue(host.top() instanceof NotesBookAddLockActivity);
        host.type(R.id.vciv_et, "111111");
        assertEquals(host.app.getString(R.string.incorrect_password), ShadowToast.getTextOfLatestToast());
        host.type(R.id.vciv_et, Start.PASSWORD);
        assertTrue(host.top() instanceof MainActivity);
        assertTrue(host.texts().contains("密语"));
    }

    @Test
    public void withAPatternSetALockedNotebookOpensByDrawingIt() {
        Host host = new Host("notes-pattern");
        // During registration the password is typed twice and the pattern over cells 0, 1, 2, 5 is
        // drawn twice.
        Start.register(host);
        host.type(R.id.vciv_et, Start.PASSWORD);
        host.type(R.id.vciv_et, Start.PASSWORD);
        host.drawPattern(R.id.patternLockerView, 0, 1, 2, 5);
        host.drawPattern(R.id.patternLockerView, 0, 1, 2, 5);
        ((BottomNavigationView) host.find(R.id.bv)).setSelectedItemId(R.id.item_tab2);
        host.run();

        openBook(host, "加锁笔记本");
        assertTrue(host.find(R.id.ll_notes_pattern).isShown());
        // A different pattern sets the error tip and keeps the add button hidden, so the notebook
        // stays locked.
        host.drawPattern(R.id.patternLockerView, 0, 4, 8, 7);
        assertEquals("图案错误", ((TextView) host.find(R.id.tv_patter_locker_tips)).getText().toString());
        assertFalse(host.find(R.id.ivAddNotes).isShown());
        host.drawPattern(R.id.patternLockerView, 0, 1, 2, 5);
        assertTrue(host.find(R.id.ivAddNotes).isShown());
        writeNote(host, "图案", "画出来的锁");

        host.tap(R.id.ll_title);
        bookMenu(host, "加锁笔记本", "设为默认首页");
        host.tap(R.id.iv_close);
        host.closeAll();
        AppProcess.fresh(host.app);
        host.launch(SplashActivity.class);
        ((BottomNavigationView) host.find(R.id.bv)).setSelectedItemId(R.id.item_tab2);
        host.run();
        // With a pattern set, the restarted locked home asks for the pattern in
        // `PatternLockerActivity` instead of a code.
        host.tap(R.id.tv_in_notes);
        assertTrue(host.top() instanceof PatternLockerActivity);
        host.drawPattern(R.id.patternLockerView, 0, 1, 2, 5);
        assertTrue(host.top() instanceof MainActivity);
        assertTrue(host.texts().contains("图案"));
    }

    @Test
    public void theRecycleBinRestoresANoteAndDeletesAnotherWithItsPhotoForGood() throws IOException {
        Host host = new Host("notes-recycle");
        openNotes(host);
        writeNote(host, "留下", "要恢复的");
        host.tap(R.id.ivAddNotes);
        host.type(R.id.et_notes_title, "删掉");
        // The two-argument `photo` draws a 40x30 JPEG.
        addPhoto(host, photo(host, "old.jpg"));
        host.tap(R.id.ivSetup);
        // The file name comes from the second note's `src` attribute; `(?s)` lets `.*` cross line
        // breaks, and the greedy leading `.*` means the last `src` in the content is the one
        // taken.
        String picture = Constanst.getNotePicturePath(host.app)
                + new File(helper().queryAllNotes().get(1).getContent().replaceAll("(?s).*src=\"([^\"]+)\".*", "$1")).getName();
        assertTrue(new File(picture).isFile());
        // Both notes go to the recycle bin the same way, through long-press, delete and confirm.
        for (String title : new String[] {"留下", "删掉"}) {
            longPress(host, title);
            host.tap(R.id.tv_delete);
            host.tap(R.id.tv_confirm);
        }
        host.tap(R.id.ll_title);
        host.tap(R.id.tv_notes_recycle);
        assertTrue(host.texts().containsAll(List.of("留下", "删掉")));

        // Restoring shows a toast, while deleting inside the bin needs no confirmation and removes
        // the photo in the background, hence the `runUntil`.
        longPress(host, "留下");
        host.tap(R.id.tv_restore);
        assertEquals("恢复成功～", ShadowToast.getTextOfLatestToast());
        longPress(host, "删掉");
        host.tap(R.id.tv_delete);
        host.runUntil("the photo deleted", () -> !new File(picture).exists());
        assertFalse(host.texts().contains("留下"));
        assertFalse(host.texts().contains("删掉"));
        // Only the restored note is left in the database, and it is no longer flagged as wasted.
        assertEquals(1, helper().queryAllNotes().size());
        assertEquals(0, helper().queryAllNotes().get(0).getIsWasted());

        host.tap(R.id.ivBack);
        host.tap(R.id.iv_close);
        assertTrue(host.texts().contains("留下"));
    }

    /**
     * A note already in the recycle bin is deleted along with its notebook and comes back with it.
     */
    @Test
    public void aNoteDeletedWithItsNotebookComesBackWhenTheNotebookIsRestored() {
        Host host = new Host("notes-restore-book");
        openNotes(host);
        openBook(host, "生活笔记本");
        writeNote(host, "账单", "水电费");
        longPress(host, "账单");
        host.tap(R.id.tv_delete);
        host.tap(R.id.tv_confirm);
        host.tap(R.id.ll_title);
        bookMenu(host, "生活笔记本", "删除");
        host.tap(R.id.tv_del_confirm);
        // Deleting the notebook sets `getNotesBookDel` on its notes asynchronously, so the test
        // waits for the flag.
        host.runUntil("the notes deleted with the notebook", () -> helper().queryAllNotes().get(0).getNotesBookDel() == 1);
        host.tap(R.id.tv_notes_recycle);
        assertTrue(host.texts().contains("生活笔记本"));
        // While its notebook is deleted, the note is not listed on its own in the bin.
        assertFalse(host.texts().contains("账单"));

        longPress(host, "生活笔记本");
        host.tap(R.id.tv_restore);
        // Restoring the notebook clears the flag; the note comes back out of the bin too, as the
        // `getIsWasted` check below shows.
        host.runUntil("the notes restored with the notebook", () -> helper().queryAllNotes().get(0).getNotesBookDel() == 0);
        host.tap(R.id.ivBack);
        // After `ivBack` the notebook list is on top, so clicking this row opens the restored
        // notebook.
        row(host, "生活笔记本").performClick();
        host.run();
        assertTrue(host.texts().contains("账单"));
        assertEquals(0, helper().queryAllNotes().get(0).getIsWasted());
    }

    /**
     * Four notes contain 周: two plain ones, one in the bin and one in the locked notebook, so the
     * search shows which groups it includes.
     */
    @Test
    public void searchFindsNotesByTitleOrTextAndAsksThePasswordForLockedOnes() {
        Host host = new Host("notes-search");
        openNotes(host);
        writeNote(host, "会议", "周一上午十点");
        writeNote(host, "读书", "每周一本书");
        writeNote(host, "旅行", "周六出发");
        longPress(host, "旅行");
        host.tap(R.id.tv_delete);
        host.tap(R.id.tv_confirm);
        openBook(host, "加锁笔记本");
        host.type(R.id.vciv_et, Start.PASSWORD);
        writeNote(host, "日记", "周末去爬山");

        host.tap(R.id.iv_search);
        assertTrue(host.top() instanceof SearchNotesActivity);
        // A term that matches nothing shows the empty-search hint.
        host.type(R.id.etSearch, "飞机");
        assertTrue(host.texts().contains("您可以快速搜索笔记哦~"));
        // Results leave out the note in the bin and, until the password is given, the note in the
        // locked notebook.
        host.type(R.id.etSearch, "周");
        host.runUntil("the notes found", () -> host.texts().containsAll(List.of("会议", "读书")));
        assertFalse(host.texts().contains("日记"));
        assertFalse("a deleted note found by its text", host.texts().contains("旅行"));

        // Asking to search the locked notebook goes through `VerifyPwdActivity`, and afterwards
        // the locked note joins the results.
        host.find(R.id.ll_search_notes_book).performClick();
        host.run();
        assertTrue(host.top() instanceof VerifyPwdActivity);
        host.type(R.id.vciv_et, Start.PASSWORD);
        assertTrue(host.top() instanceof SearchNotesActivity);
        assertTrue(host.texts().containsAll(List.of("会议", "读书", "日记")));

        row(host, "日记").performClick();
        host.run();
        assertTrue(host.top() instanceof NotesPreviewActivity);
        assertTrue(host.texts().toString().contains("周末去爬山"));
    }

    @Test
    public void theFontSizeSetInTheMenuIsUsedByTheEditorAndThePreview() {
        Host host = new Host("notes-font");
        openNotes(host);
        writeNote(host, "大字", "看得清楚");

        host.tap(R.id.ll_more);
        host.tapText("字体设置");
        assertTrue(host.top() instanceof SetupNotesFontSizeActivity);
        ((SeekBar) host.find(R.id.title_seek_bar)).setProgress(100);
        ((SeekBar) host.find(R.id.seek_bar)).setProgress(75);
        host.run();
        host.tap(R.id.tv_confirm);
        assertTrue(host.top() instanceof MainActivity);

        row(host, "大字").performClick();
        host.run();
        assertEquals(30, sp(host, (TextView) host.find(R.id.tv_notes_title)));
        // The body size is read from the rich editor's first child, the `EditText` that holds the
        // text.
        assertEquals(30, sp(host, (TextView) ((ViewGroup) host.find(R.id.rich_editor)).getChildAt(0)));
        host.tap(R.id.ivBack);
        host.tap(R.id.ivAddNotes);
        assertEquals(30, sp(host, (TextView) host.find(R.id.et_notes_title)));
        assertEquals(30, sp(host, (TextView) ((ViewGroup) host.find(R.id.rich_editor)).getChildAt(0)));
    }

    @Test
    public void savingANoteRefreshesTheCopyOfTheNotesOnTheCard() {
        Host host = new Host("notes-copy");
        openNotes(host);
        writeNote(host, "备份", "卡上的副本");

        // The copy lives at the root path plus `NOTES_DB_SAVE_PATH` plus "super_note.db"; it is
        // written in the background, so the test waits for the title and then requires it to be
        // the only one.
        File copy = new File(Constanst.getRootPath(host.app) + Constanst.NOTES_DB_SAVE_PATH + "super_note.db");
        host.runUntil("the note in the copy on the card", () -> titles(copy).contains("备份"));
        assertEquals(List.of("备份"), titles(copy));
    }

    /** The note titles in a copy of the notes database (none while it cannot be read). */
    private static List<String> titles(File db) {
        List<String> titles = new ArrayList<>();
        // A missing file gives an empty list, so `runUntil` simply tries again.
        if (!db.isFile()) {
            return titles;
        }
        try (SQLiteDatabase copy = SQLiteDatabase.openDatabase(db.getPath(), null, SQLiteDatabase.OPEN_READONLY);
             Cursor cursor = copy.rawQuery("select title from all_notes", null)) {
            while (cursor.moveToNext()) {
                titles.add(cursor.getString(0));
            }
        } catch (RuntimeException e) {
            // Any failure while opening or querying drops partly read titles, so the caller never
            // sees a half-filled list.
            titles.clear();
        }
        return titles;
    }

    private static void openNotes(Host host) {
        // Starts a new user and selects the second tab, which is the Notes tab, then lets the UI
        // settle.
        Start.newUser(host);
        ((BottomNavigationView) host.find(R.id.bv)).setSelectedItemId(R.id.item_tab2);
        host.run();
    }

    private static NotesDatabaseHelper helper() {
        return NotesDatabaseHelper.getInstance(null);
    }

    /** The notebook with this name that is not deleted, or null. */
    private static NotesBookEntity book(String name) {
        // The first notebook whose name matches is returned.
        for (NotesBookEntity book : helper().queryNotesBook()) {
            if (name.equals(book.getNotesBookName())) {
                return book;
            }
        }
        return null;
    }

    private static void writeNote(Host host, String title, String body) {
        host.tap(R.id.ivAddNotes);
        host.type(R.id.et_notes_title, title);
        typeBody(host, body);
        host.tap(R.id.ivSetup);
    }

    private static void addPhoto(Host host, File photo) {
        // The picker is set up before the tap, so choosing the album returns this file.
        host.picker.willPick(photo);
        host.tap(R.id.ivPhoto);
        host.tapText("从相册中添加");
        // Waits until the editor's HTML names a ".supersim" file, which is the encrypted copy
        // saved on the card.
        host.runUntil("the photo in the note", () -> editor(host).getHtml().contains(".supersim"));
    }

    /** Opens the notebook list from the title and picks this notebook. */
    private static void openBook(Host host, String name) {
        host.tap(R.id.ll_title);
        row(host, name).performClick();
        host.run();
    }

    /** Picks an item of a notebook's "more" menu on the notebook list. */
    private static void bookMenu(Host host, String book, String item) {
        // The menu is opened by the row's own "more" button, not by clicking the row.
        row(host, book).findViewById(R.id.ll_notes_book_more).performClick();
        host.run();
        host.tapText(item);
    }

    static void longPress(Host host, String text) {
        row(host, text).performLongClick();
        host.run();
    }

    /** The rich editor of the top screen (under the loading popup while a photo is added). */
    private static RichEditor editor(Host host) {
        return (RichEditor) host.top().findViewById(R.id.rich_editor);
    }

    /** Types into the rich editor's text as a user would. */
    private static void typeBody(Host host, String text) {
        // The rich editor's first child is the `EditText`; the text is appended at its end with
        // focus given, and `run` lets its listeners react.
        EditText body = (EditText) ((ViewGroup) editor(host)).getChildAt(0);
        host.log("  type body: " + text);
        body.requestFocus();
        body.append(text);
        host.run();
    }

    /** The list row (on the dialog on top, else on the screen) that shows this text. */
    private static View row(Host host, String text) {
        // When a dialog is up, only its window is searched.
        View root = host.dialog() != null ? host.dialog().getWindow().getDecorView() : host.top().getWindow().getDecorView();
        View found = Host.findText(root, text);
        if (found == null) {
            throw new AssertionError("no row \"" + text + "\" on " + host.describe());
        }
        // Climbs from the matching text to the direct child of the `RecyclerView`, the item view
        // whose click handlers the tests fire.
        while (!(found.getParent() instanceof RecyclerView)) {
            found = (View) found.getParent();
        }
        return found;
    }

    private static int sp(Host host, TextView view) {
        // Converts pixels back to sp and rounds; for example 90px at a `scaledDensity` of 3 gives
        // 30.
        return Math.round(view.getTextSize() / host.app.getResources().getDisplayMetrics().scaledDensity);
    }

    /**
     * A plain search for the first place `part` occurs in `data`: an empty `part` gives 0, and a
     * `part` longer than `data` gives -1.
     */
    private static int indexOf(byte[] data, byte[] part) {
        outer:
        for (int i = 0; i + part.length <= data.length; i++) {
            for (int j = 0; j < part.length; j++) {
                if (data[i + j] != part[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    /** A small JPEG photo in the phone's own storage. */
    private static File photo(Host host, String name) throws IOException {
        return photo(host, name, 40, 30);
    }

    /** A photo of this size in the phone's own storage, in the format its name ends with (jpg or png). */
    private static File photo(Host host, String name, int width, int height) throws IOException {
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < width; x++) {
            for (int y = 0; y < height; y++) {
                // Red grows with x (x*6 mod 256, so x=50 gives 44), green with y, and blue stays
                // fixed, so the image is not a single colour.
                image.setRGB(x, y, (x * 6 % 256) << 16 | (y * 8 % 256) << 8 | 0x40);
            }
        }
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        pictures.mkdirs();
        File file = new File(pictures, name);
        // The format is the name's ending after the last dot, so "beach.jpg" is written as "jpg".
        ImageIO.write(image, name.substring(name.lastIndexOf('.') + 1), file);
        return file;
    }

    /** The phone clears the app's cache (the decrypted note pictures, Glide's pictures), as when storage runs low. */
    private static void clearCache(Host host) {
        Host.deleteTree(host.app.getCacheDir());
        Glide.get(host.app).clearMemory();
        // Glide's disk cache must be cleared off the main thread; `join` makes sure it is empty
        // before the test goes on.
        Thread disk = new Thread(() -> Glide.get(host.app).clearDiskCache());
        disk.start();
        try {
            disk.join();
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The size (width x height) of the bitmap a view draws, or what it draws in its place. */
    private static String size(Drawable drawable) {
        if (!(drawable instanceof BitmapDrawable)) {
            // Anything other than a bitmap, null included, is returned as its string, so a failing
            // assertion shows what was drawn instead.
            return String.valueOf(drawable);
        }
        Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
        return bitmap.getWidth() + "x" + bitmap.getHeight();
    }

    /** The sizes of the pictures the rich editor on top draws, in their order in the text. */
    private static List<String> pictures(Host host) {
        List<String> sizes = new ArrayList<>();
        for (ImageSpan picture : pictureSpans(host)) {
            sizes.add(size(picture.getDrawable()));
        }
        return sizes;
    }

    private static ImageSpan[] pictureSpans(Host host) {
        Spanned text = (Spanned) ((TextView) ((ViewGroup) editor(host)).getChildAt(0)).getText();
        ImageSpan[] pictures = text.getSpans(0, text.length(), ImageSpan.class);
        // The spans from `getSpans` are sorted by their start, so the list follows their order in
        // the text.
        Arrays.sort(pictures, Comparator.comparingInt(text::getSpanStart));
        return pictures;
    }

    /** Taps a picture (0 the first) in the rich editor on top with a finger. */
    private static void tapPicture(Host host, int index) {
        TextView text = (TextView) ((ViewGroup) editor(host)).getChildAt(0);
        int start = ((Spanned) text.getText()).getSpanStart(pictureSpans(host)[index]);
        Layout layout = text.getLayout();
        int line = layout.getLineForOffset(start);
        // x is the left edge of the picture's character plus 4px, so the touch lands inside the
        // picture; y is the middle of its line.
        float x = text.getTotalPaddingLeft() + layout.getPrimaryHorizontal(start) + 4;
        float y = text.getTotalPaddingTop() + (layout.getLineTop(line) + layout.getLineBottom(line)) / 2f;
        long time = SystemClock.uptimeMillis();
        host.log("  tap picture " + index);
        // A down and an up at the same spot, 50ms apart, count as a tap.
        text.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0));
        text.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, x, y, 0));
        host.run();
    }
}
