/*
 * Reads and writes notes and notebooks kept in two tables, notes_book and all_notes, in a database
 * opened through SQLCipher with a key from FileUtils.getNotesKey. One lazily created instance
 * wraps a single DatabaseHelper. Every instance method except saveNotes and close is synchronized
 * on that instance, so calls from different threads run one at a time, while nested calls such as
 * createDefNotesBook calling insertNotesBook re-enter the lock freely. Each method opens the
 * database itself, runs its statements and maps cursor columns by position into entity objects.
 * Most deletion is by flags (iswasted, notes_book_del), with recycle-bin queries reading flagged
 * rows back, and SharedPreferences entries record which built-in notebooks already exist.
 */
package com.ralnorio.simbackup.db;

import android.content.Context;
import android.text.TextUtils;

import com.blankj.utilcode.util.SPUtils;
import com.rex.editor.common.Utils;
import com.ralnorio.simbackup.BaseApplication;
import com.ralnorio.simbackup.entity.NotesBookAndNotesManagerEntity;
import com.ralnorio.simbackup.entity.NotesBookEntity;
import com.zg.lib_common.Constanst;
import com.zg.lib_common.FileUtils;

import java.util.ArrayList;
import java.util.List;

import net.sqlcipher.Cursor;
import net.sqlcipher.database.SQLiteDatabase;

/**
 * 笔记读写数据库帮助类
 */

public class NotesDatabaseHelper {

  /**
   * Source of every database handle used below; each method asks it for the database with the
   * notes key, and close() releases it.
   */
  private final DatabaseHelper dbHelper;
  /**
   * Passed to the key lookup, the encrypt retry and the Constanst path helpers; the singleton
   * always receives the context returned by BaseApplication.getContext().
   */
  private Context mCtext;

  /**
   * Holder class: the JVM initializes it only on the first getInstance call. Class initialization
   * guarantees the instance is built exactly once, even when several threads call getInstance at
   * the same moment.
   */
  private static class Inner {
    private static final NotesDatabaseHelper instance = new NotesDatabaseHelper(BaseApplication.getContext());
  }

  /**
   * The context argument is ignored; every caller gets the same instance, built from
   * BaseApplication.getContext().
   */
  public static NotesDatabaseHelper getInstance(Context context) {
    return Inner.instance;
  }

  /**
   * Private so that only the holder class constructs it; methods below request the database from
   * the helper on every call rather than keeping a handle in a field.
   */
  private NotesDatabaseHelper(Context context) {
    this.mCtext = context;
    dbHelper = new DatabaseHelper(mCtext);

  }


  /**
   * 通过关键词查询搜索结果
   *
   * @param keyWord 关键词
   * @return list
   */
  public synchronized ArrayList<NotesBookEntity.Note> searchNoteBookAndNotes(String keyWord) {
    SQLiteDatabase db = null;
    // Opening pattern repeated by every method: request the readable database with the notes key;
    // if that throws, call dbHelper.encrypt on "super_note.db" with the same key and request it
    // again. A second failure is not caught here and propagates to the caller.
    try {
      db = dbHelper.getReadableDatabase(FileUtils.getNotesKey(mCtext));
    } catch (Exception e) {
      e.printStackTrace();
      dbHelper.encrypt(mCtext, "super_note.db", FileUtils.getNotesKey(mCtext));
      db = dbHelper.getReadableDatabase(FileUtils.getNotesKey(mCtext));
    }
    // Matches the keyword anywhere in the title or the content and skips wasted notes; rows whose
    // notebook is flagged deleted are not filtered out. Binding keeps the keyword out of the SQL
    // text, but a % or _ inside it still acts as a LIKE wildcard.
    final String sql = "select * from all_notes where  iswasted=0 and (title like ? or content like ?)";
    // Example: keyWord "plan" becomes "%plan%" and matches "my plan B"; a null keyWord becomes
    // "%null%" through string concatenation.
    final String likeArg = "%" + keyWord + "%";
    ArrayList<NotesBookEntity.Note> notesArrayList = new ArrayList<>();
    try (Cursor cursor = db.rawQuery(sql, new String[]{likeArg, likeArg})) {
      if (cursor.getCount() > 0) {
        while (cursor.moveToNext()) {
          NotesBookEntity.Note note = new NotesBookEntity.Note();
          // Column positions used for all_notes throughout this class: 0 id, 1 title, 2 content, 6
          // lastmodify, 7 iswasted, 8 notes_book_id, 9 notes_book_del, 10 the encryption label.
          note.setId(cursor.getInt(0));
          note.setTitle(cursor.getString(1));
          note.setContent(cursor.getString(2));
          note.setLastModify(cursor.getLong(6));
          note.setIsWasted(cursor.getInt(7));
          note.setNoteBookId(cursor.getInt(8));
          note.setNotesBookDel(cursor.getInt(9));
          note.setEncryptionLabeled(cursor.getInt(10));
          notesArrayList.add(note);
        }
      }
    } catch (Exception e) {
      // A failed query is printed and the rows gathered so far are returned, so the result may be
      // empty but is never null.
      e.printStackTrace();
    }
    return notesArrayList;
  }

  /**
   * Looks up the undeleted notebook flagged notes_book_def=1; when several match, only the first
   * row returned is read.
   */
  public synchronized int getNotesBookId() {
    SQLiteDatabase db = null;
    try {
      db = dbHelper.getReadableDatabase(FileUtils.getNotesKey(mCtext));
    } catch (Exception e) {
      e.printStackTrace();
      dbHelper.encrypt(mCtext, "super_note.db", FileUtils.getNotesKey(mCtext));
      db = dbHelper.getReadableDatabase(FileUtils.getNotesKey(mCtext));
    }
    // Result codes: the id when it is positive; -1 when no default notebook exists or its id is
    // not positive; 0 when the query throws, because bookId keeps this initial value.
    int bookId = 0;
    try (Cursor cursor = db.rawQuery("select notes_book.notes_book_id from notes_book where notes_book_def=1 and notes_book_del=0", null)) {
      if (cursor.getCount() > 0 && cursor.moveToFirst()) {
        bookId = cursor.getInt(0);
      }
      // Returning from inside try-with-resources still closes the cursor before the method exits.
      if (bookId <= 0) return -1;
    } catch (Exception e) {
      e.printStackTrace();
    }
    return bookId;
  }


  /**
   * Ensures the six built-in notebooks exist, using SharedPreferences keys as markers of which
   * ones were created. With no undeleted notebook at all, it creates the default one, moves every
   * stored note into it, then creates the other five. Otherwise it reconciles the markers with the
   * names already stored and inserts each built-in notebook whose marker still does not equal its
   * name.
   */
  public synchronized void createDefNotesBook() {
    SQLiteDatabase db = null;
    try {
      db = dbHelper.getReadableDatabase(FileUtils.getNotesKey(mCtext));
    } catch (Exception e) {
      e.printStackTrace();
      dbHelper.encrypt(mCtext, "super_note.db", FileUtils.getNotesKey(mCtext));
      db = dbHelper.getReadableDatabase(FileUtils.getNotesKey(mCtext));
    }
    // This cursor holds all undeleted notebooks; whether it is empty chooses the branch below.
    try (Cursor cursor = db.rawQuery("select * from notes_book where notes_book_del=0", null)) {
      // Markers are read once, before any change, so the reconciliation loop below compares
      // against their state at entry.
      final String toDayBook = SPUtils.getInstance().getString("notesBookToDay", null);
      final String studyBook = SPUtils.getInstance().getString("notesBookStudy", null);
      final String lifeBook = SPUtils.getInstance().getString("notesBookLife", null);
      final String meetingBook = SPUtils.getInstance().getString("notesBookMeeting", null);
      final String encryptBook = SPUtils.getInstance().getString("notesBookEncrypt", null);
      final String defBook = SPUtils.getInstance().getString("notesBookDef", null);
      // Each index pairs with the preference key read above in the same order; index 5 is the one
      // flagged default and index 4 the one created with encrypt status 1.
      String[] sysNoteBookName = {
          "日常笔记本",
          "学习笔记本",
          "生活笔记本",
          "工作笔记本",
          "加锁笔记本",
          "默认笔记本"
      };
      // First-run path: no undeleted notebook exists yet.
      if (cursor.getCount() <= 0) {
        NotesBookEntity note = new NotesBookEntity();
        note.setNotesBookName(sysNoteBookName[5]);
        note.setNotesBookEncryptStatus(0);
        // Only this notebook gets def=1 and select=1, the flags getNotesBookId and
        // queryNotesBookContainsNotes look for later.
        note.setNotesBookDef(1);
        note.setNoteBookLastModify(System.currentTimeMillis());
        note.setNotesBookSelect(1);
        insertNotesBook(note);

        int defNotesBookId = 0;
        // insertNotesBook returns no id, so the new row is found again by its def flag; if no row
        // matches, the notes below are moved to notebook id 0.
        Cursor pCursor = db.rawQuery("select * from notes_book where notes_book_def=1 and notes_book_del=0", null);
        if (pCursor.getCount() > 0) {
          pCursor.moveToFirst();
          defNotesBookId = pCursor.getInt(0);
        }
        pCursor.close();
        // This select has no filter, so every note row is re-homed, including wasted notes and
        // notes whose notebook was flagged deleted.
        Cursor nCursor = db.rawQuery("select * from all_notes", null);
        if (nCursor.getCount() > 0) {
          // The default marker is written here only when notes exist; otherwise it stays empty
          // until a later call's reconciliation loop records the stored name.
          SPUtils.getInstance().put("notesBookDef", sysNoteBookName[5]);
          while (nCursor.moveToNext()) {
            NotesBookEntity.Note note1 = new NotesBookEntity.Note();
            note1.setId(nCursor.getInt(0));
            note1.setTitle(nCursor.getString(1));
            if (!TextUtils.isEmpty(nCursor.getString(2))) {
              // Content goes through four regex replacements; the last two turn size="2" and
              // size="3" attributes into size="4".
              note1.setContent(nCursor.getString(2)
                  .replaceAll("/\\n/g", "<br/>")
                  .replaceAll("/\\t/g", "&nbsp;")
                  .replaceAll("size=\"2\"", "size=\"4\"")
                  .replaceAll("size=\"3\"", "size=\"4\""));
            } else {
              note1.setContent(nCursor.getString(2));
            }
            note1.setLastModify(nCursor.getLong(6));
            note1.setIsWasted(nCursor.getInt(7));
            // Each note keeps its iswasted flag, is moved to the default notebook, cleared of its
            // deleted flag and label, and written back by its id through upDateNotes.
            note1.setNoteBookId(defNotesBookId);
            note1.setNotesBookDel(0);
            note1.setEncryptionLabeled(0);
            upDateNotes(note1);
          }
        }
        nCursor.close();

        // The remaining five built-in notebooks follow, each non-default and unselected; each
        // insert is followed by its marker write, so a later call does not create it again.
        NotesBookEntity note2 = new NotesBookEntity();
        note2.setNotesBookName(sysNoteBookName[0]);
        note2.setNotesBookEncryptStatus(0);
        note2.setNotesBookDef(0);
        note2.setNoteBookLastModify(System.currentTimeMillis());
        note2.setNotesBookSelect(0);
        insertNotesBook(note2);
        SPUtils.getInstance().put("notesBookToDay", sysNoteBookName[0]);
        NotesBookEntity note3 = new NotesBookEntity();
        note3.setNotesBookName(sysNoteBookName[1]);
        note3.setNotesBookEncryptStatus(0);
        note3.setNotesBookDef(0);
        note3.setNoteBookLastModify(System.currentTimeMillis());
        note3.setNotesBookSelect(0);
        insertNotesBook(note3);
        SPUtils.getInstance().put("notesBookStudy", sysNoteBookName[1]);
        NotesBookEntity note4 = new NotesBookEntity();
        note4.setNotesBookName(sysNoteBookName[2]);
        note4.setNotesBookEncryptStatus(0);
        note4.setNotesBookDef(0);
        note4.setNoteBookLastModify(System.currentTimeMillis());
        note4.setNotesBookSelect(0);
        insertNotesBook(note4);
        SPUtils.getInstance().put("notesBookLife", sysNoteBookName[2]);
        NotesBookEntity note5 = new NotesBookEntity();
        note5.setNotesBookName(sysNoteBookName[3]);
        note5.setNotesBookEncryptStatus(0);
        note5.setNotesBookDef(0);
        note5.setNoteBookLastModify(System.currentTimeMillis());
        note5.setNotesBookSelect(0);
        insertNotesBook(note5);
        SPUtils.getInstance().put("notesBookMeeting", sysNoteBookName[3]);
        NotesBookEntity note6 = new NotesBookEntity();
        note6.setNotesBookName(sysNoteBookName[4]);
        // The notebook at index 4 is the only built-in one created with encrypt status 1.
        note6.setNotesBookEncryptStatus(1);
        note6.setNotesBookDef(0);
        note6.setNoteBookLastModify(System.currentTimeMillis());
        note6.setNotesBookSelect(0);
        insertNotesBook(note6);
        SPUtils.getInstance().put("notesBookEncrypt", sysNoteBookName[4]);

      } else {
        // The cursor starts before the first row, so moveToNext visits every undeleted notebook. A
        // matching name is recorded only when its marker was empty at entry, so an existing marker
        // is never overwritten in this loop.
        while (cursor.moveToNext()) {
          String notesbook = cursor.getString(1);
          if (TextUtils.equals(sysNoteBookName[0], notesbook) && TextUtils.isEmpty(toDayBook)) {
            SPUtils.getInstance().put("notesBookToDay", notesbook);
          } else if (TextUtils.equals(sysNoteBookName[1], notesbook)) {
            if (TextUtils.isEmpty(studyBook)) {
              SPUtils.getInstance().put("notesBookStudy", notesbook);
            }
          } else if (TextUtils.equals(sysNoteBookName[2], notesbook)) {
            if (TextUtils.isEmpty(lifeBook)) {
              SPUtils.getInstance().put("notesBookLife", notesbook);
            }
          } else if (TextUtils.equals(sysNoteBookName[3], notesbook)) {
            if (TextUtils.isEmpty(meetingBook)) {
              SPUtils.getInstance().put("notesBookMeeting", notesbook);
            }
          } else if (TextUtils.equals(sysNoteBookName[4], notesbook)) {
            if (TextUtils.isEmpty(encryptBook)) {
              SPUtils.getInstance().put("notesBookEncrypt", notesbook);
            }
          } else if (TextUtils.equals(sysNoteBookName[5], notesbook)) {
            if (TextUtils.isEmpty(defBook)) {
              SPUtils.getInstance().put("notesBookDef", notesbook);
            }
          }
        }
        // Markers are read again after the loop so that names recorded just now count as present.
        final String toDayBook1 = SPUtils.getInstance().getString("notesBookToDay", null);
        final String studyBook1 = SPUtils.getInstance().getString("notesBookStudy", null);
        final String lifeBook1 = SPUtils.getInstance().getString("notesBookLife", null);
        final String meetingBook1 = SPUtils.getInstance().getString("notesBookMeeting", null);
        final String encryptBook1 = SPUtils.getInstance().getString("notesBookEncrypt", null);
        final String defBook1 = SPUtils.getInstance().getString("notesBookDef", null);

        // A built-in notebook is inserted when its marker differs from the expected name, whether
        // the marker is empty or holds another value. Example: a stored notebook named as index 1
        // with an empty "notesBookStudy" marker gets its marker in the loop above, so nothing is
        // inserted here for it.
        if (!TextUtils.equals(sysNoteBookName[0], toDayBook1)) {
          NotesBookEntity note2 = new NotesBookEntity();
          note2.setNotesBookName(sysNoteBookName[0]);
          note2.setNotesBookEncryptStatus(0);
          note2.setNotesBookDef(0);
          note2.setNoteBookLastModify(System.currentTimeMillis());
          note2.setNotesBookSelect(0);
          insertNotesBook(note2);
          SPUtils.getInstance().put("notesBookToDay", sysNoteBookName[0]);
        }
        if (!TextUtils.equals(sysNoteBookName[1], studyBook1)) {
          NotesBookEntity note3 = new NotesBookEntity();
          note3.setNotesBookName(sysNoteBookName[1]);
          note3.setNotesBookEncryptStatus(0);
          note3.setNotesBookDef(0);
          note3.setNoteBookLastModify(System.currentTimeMillis());
          note3.setNotesBookSelect(0);
          insertNotesBook(note3);
          SPUtils.getInstance().put("notesBookStudy", sysNoteBookName[1]);
        }
        if (!TextUtils.equals(sysNoteBookName[2], lifeBook1)) {
          NotesBookEntity note4 = new NotesBookEntity();
          note4.setNotesBookName(sysNoteBookName[2]);
          note4.setNotesBookEncryptStatus(0);
          note4.setNotesBookDef(0);
          note4.setNoteBookLastModify(System.currentTimeMillis());
          note4.setNotesBookSelect(0);
          insertNotesBook(note4);
          SPUtils.getInstance().put("notesBookLife", sysNoteBookName[2]);
        }

        if (!TextUtils.equals(sysNoteBookName[3], meetingBook1)) {
          NotesBookEntity note5 = new NotesBookEntity();
          note5.setNotesBookName(sysNoteBookName[3]);
          note5.setNotesBookEncryptStatus(0);
          note5.setNotesBookDef(0);
          note5.setNoteBookLastModify(System.currentTimeMillis());
          note5.setNotesBookSelect(0);
          insertNotesBook(note5);
          SPUtils.getInstance().put("notesBookMeeting", sysNoteBookName[3]);
        }
        if (!TextUtils.equals(sysNoteBookName[4], encryptBook1)) {
          NotesBookEntity note6 = new NotesBookEntity();
          note6.setNotesBookName(sysNoteBookName[4]);
          note6.setNotesBookEncryptStatus(1);
          note6.setNotesBookDef(0);
          note6.setNoteBookLastModify(System.currentTimeMillis());
          note6.setNotesBookSelect(0);
          insertNotesBook(note6);
          SPUtils.getInstance().put("notesBookEncrypt", sysNoteBookName[4]);
        }
        // Unlike the first-run path, a default notebook created here gets notes_book_def=0 and
        // select=0.
        if (!TextUtils.equals(sysNoteBookName[5], defBook1)) {
          NotesBookEntity note7 = new NotesBookEntity();
          note7.setNotesBookName(sysNoteBookName[5]);
          note7.setNotesBookEncryptStatus(0);
          note7.setNotesBookDef(0);
          note7.setNoteBookLastModify(System.currentTimeMillis());
          note7.setNotesBookSelect(0);
          insertNotesBook(note7);
          SPUtils.getInstance().put("notesBookDef", sysNoteBookName[5]);
        }
      }
    } catch (Exception e) {
      // An exception from any insert, including a failed open inside insertNotesBook, lands here
      // and skips the remaining steps; markers already written stay written.
      e.printStackTrace();
    }


  }


  /**
   * 查询nottesbook，包含childrens
   *
   * @param notesBookDef  1为默认选中
   * @param isUp          true 升序，反之降序
   * @param currentNumber 当前页面
   * @param pageSize      分页
   * @return list
   */
  public synchronized ArrayList<NotesBookEntity> queryNotesBookContainsNotes(int notesBookDef, boolean isUp, int pageSize, int currentNumber) {
    // Returns at most one notebook: the first undeleted one whose def flag equals notesBookDef,
    // with one page of its live notes attached. As a side effect, it marks that notebook selected
    // in the database and clears the selected flag on the first other non-default notebook that
    // has it set.
    ArrayList<NotesBookEntity> notesBookEntities = new ArrayList<>();
    SQLiteDatabase db = null;
    try {
      db = dbHelper.getReadableDatabase(FileUtils.getNotesKey(mCtext));
    } catch (Exception e) {
      e.printStackTrace();
      dbHelper.encrypt(mCtext, "super_note.db", FileUtils.getNotesKey(mCtext));
      db = dbHelper.getReadableDatabase(FileUtils.getNotesKey(mCtext));
    }
    // isUp selects ascending or descending order by last-modified time. The word is spliced into
    // the SQL text, but it can only be "asc" or "desc".
    String sort;
    if (isUp) {
      sort = "asc";
    } else {
      sort = "desc";
    }
    String sql = "select * from notes_book where notes_book_def=? and notes_book_del=0 order by notes_book_last_modify " + sort;
    // The page offset is (currentNumber - 1) * pageSize, so page numbers start at 1. Example:
    // pageSize 20 with currentNumber 3 gives "limit 40 , 20", rows 41 to 60.
    String sql1 = "select * from all_notes where notes_book_id=? and iswasted=0 and notes_book_del=0  order by lastmodify " + sort + " limit " + (currentNumber - 1) * pageSize + " , " + pageSize;
    try (Cursor cursor = db.rawQuery(sql, new String[]{notesBookDef + ""})) {
      if (cursor.getCount() > 0) {
        // moveToFirst together with the break at the end makes this loop run at most once, so only
        // the first matching notebook is used.
        while (cursor.moveToFirst()) {
          NotesBookEntity notesBookEntity = new NotesBookEntity();
          notesBookEntity.setNoteBookId(cursor.getInt(0));
          notesBookEntity.setNotesBookName(cursor.getString(1));
          notesBookEntity.setNotesBookEncryptStatus(cursor.getInt(2));
          notesBookEntity.setNotesBookDef(cursor.getInt(3));
          notesBookEntity.setNotesBookDel(cursor.getInt(4));
          notesBookEntity.setNoteBookLastModify(cursor.getLong(5));
          // Written back at once so the stored row records this notebook as selected; the select
          // column is not read from the row here.
          notesBookEntity.setNotesBookSelect(1);
          upDateNotesBook(notesBookEntity);

          Cursor notesCursor = db.rawQuery(sql1, new String[]{notesBookEntity.getNoteBookId() + ""});
          ArrayList<NotesBookEntity.Note> notes = new ArrayList<>();
          if (notesCursor.getCount() > 0) {
            while (notesCursor.moveToNext()) {
              NotesBookEntity.Note note = new NotesBookEntity.Note();
              note.setId(notesCursor.getInt(0));
              note.setTitle(notesCursor.getString(1));
              String content = notesCursor.getString(2);
              if (!TextUtils.isEmpty(content)) {
                // Rewrites the storage root in stored paths. Example: content containing
                // "/storage/emulated/0/a.png" splits into segments where "storage" is followed by
                // "emulated", so every "/storage/emulated" is replaced with
                // Constanst.getStorageMPath(mCtext, false). The joined text is used by replaceAll
                // as a regular expression.
                if (content.contains("/storage/")) {
                  String[] split = content.split("/");
                  int start = 0;
                  for (int i = 0; i < split.length; i++) {
                    if (split[i].equals("storage")) {
                      start = i;
                      break;
                    }
                  }
                  // If "/storage/" ends the content, split drops the trailing empty segment, so
                  // index start + 1 is out of range; the outer catch then returns whatever was
                  // gathered before.
                  content = content.replaceAll("/" + split[start] + "/" + split[start + 1], Constanst.getStorageMPath(mCtext, false));
                }
                // Font sizes 2 and 3 are raised to 4 in the returned copy only; the stored row is
                // not changed.
                content = content.replaceAll("size=\"2\"", "size=\"4\"")
                    .replaceAll("size=\"3\"", "size=\"4\"");
              }
              note.setContent(content);
              note.setLastModify(notesCursor.getLong(6));
              note.setIsWasted(notesCursor.getInt(7));
              note.setNoteBookId(notesCursor.getInt(8));
              note.setNotesBookDel(notesCursor.getInt(9));
              note.setEncryptionLabeled(notesCursor.getInt(10));
              notes.add(note);
            }
          }
          // An empty page still attaches an empty list, so callers receive the notebook with zero
          // notes rather than no notebook.
          notesBookEntity.setNotes(notes);
          notesBookEntities.add(notesBookEntity);
          notesCursor.close();
          break;
        }

      }
      // queryNotesBook lists undeleted notebooks with the default one first. Default notebooks are
      // skipped, and only the first other notebook with select=1 is cleared. Every field is copied
      // into the new entity because upDateNotesBook overwrites all columns.
      for (NotesBookEntity notesBookEntity : queryNotesBook()) {
        if (notesBookEntity.getNotesBookDef() == 1)
          continue;
        if (notesBookEntity.getNotesBookSelect() == 1) {
          NotesBookEntity notesBookEntity1 = new NotesBookEntity();
          notesBookEntity1.setNoteBookId(notesBookEntity.getNoteBookId());
          notesBookEntity1.setNotesBookName(notesBookEntity.getNotesBookName());
          notesBookEntity1.setNotesBookEncryptStatus(notesBookEntity.getNotesBookEncryptStatus());
          notesBookEntity1.setNotesBookDef(notesBookEntity.getNotesBookDef());
          notesBookEntity1.setNotesBookDel(notesBookEntity.getNotesBookDel());
          notesBookEntity1.setNoteBookLastModify(notesBookEntity.getNoteBookLastModify());
          notesBookEntity1.setNotesBookSelect(0);
          upDateNotesBook(notesBookEntity1);
          break;
        }
      }

    } catch (Exception e) {
      e.printStackTrace();
    }
    return notesBookEntities;
  }

  /**
   * Returns the undeleted notebook with this id, if any, as a one-element list with one page of
   * its live notes, paged and ordered as in queryNotesBookContainsNotes. Unlike that method,
   * nothing is written back and font sizes are left as stored.
   */
  public synchronized ArrayList<NotesBookEntity> queryNotesBookById(int id, boolean isUp, int pageSize, int currentNumber) {
    SQLiteDatabase db = null;
    try {
      db = dbHelper.getReadableDatabase(FileUtils.getNotesKey(mCtext));
    } catch (Exception e) {
      e.printStackTrace();
      dbHelper.encrypt(mCtext, "super_note.db", FileUtils.getNotesKey(mCtext));
      db = dbHelper.getReadableDatabase(FileUtils.getNotesKey(mCtext));
    }

    ArrayList<NotesBookEntity> notesBookArrayList = new ArrayList<>();
    String sort;
    if (isUp) {
      sort = "asc";
    } else {
      sort = "desc";
    }
    String sql = "select * from notes_book where notes_book_id=? and notes_book_del=0 order by notes_book_last_modify " + sort;

    try (Cursor cursor = db.rawQuery(sql, new String[]{id + ""})) {
      if (cursor.getCount() > 0) {
        while (cursor.moveToFirst()) {
          NotesBookEntity note = new NotesBookEntity();
          note.setNoteBookId(cursor.getInt(0));
          note.setNotesBookName(cursor.getString(1));
          note.setNotesBookEncryptStatus(cursor.getInt(2));
          note.setNotesBookDef(cursor.getInt(3));
          note.setNotesBookDel(cursor.getInt(4));
          note.setNoteBookLastModify(cursor.getLong(5));

          // Same paging rule as above. Example: currentNumber 1 with pageSize 10 gives "limit 0 ,
          // 10", the first ten notes.
          String sql1 = "select * from all_notes where notes_book_id=? and iswasted=0 and notes_book_del=0 order by lastmodify " + sort + " limit " + (currentNumber - 1) * pageSize + " , " + pageSize;

          Cursor notesCursor = db.rawQuery(sql1, new String[]{note.getNoteBookId() + ""});
          ArrayList<NotesBookEntity.Note> notes = new ArrayList<>();
          if (notesCursor.getCount() > 0) {
            while (notesCursor.moveToNext()) {
              {
                NotesBookEntity.Note note1 = new NotesBookEntity.Note();
                note1.setId(notesCursor.getInt(0));
                note1.setTitle(notesCursor.getString(1));
                String content = notesCursor.getString(2);
                // Same storage-root rewrite as in queryNotesBookContainsNotes; column 2 is read
                // from the cursor again instead of reusing content.
                if (!TextUtils.isEmpty(content) && content.contains("/storage/")) {
                  String[] split = notesCursor.getString(2).split("/");
                  int start = 0;
                  for (int i = 0; i < split.length; i++) {
                    if (split[i].equals("storage")) {
                      start = i;
                      break;
                    }
                  }
                  content = notesCursor.getString(2).replaceAll("/" + split[start] + "/" + split[start + 1], Constanst.getStorageMPath(mCtext, false));
                }
                note1.setContent(content);
                note1.setLastModify(notesCursor.getLong(6));
                note1.setIsWasted(notesCursor.getInt(7));
                note1.setNoteBookId(notesCursor.getInt(8));
                note1.setNotesBookDel(notesCursor.getInt(9));
                note1.setEncryptionLabeled(notesCursor.getInt(10));

                notes.add(note1);
              }
            }
          }
          note.setNotes(notes);
          notesBookArrayList.add(note);
          notesCursor.close();
          // The break makes the loop a single pass; with no matching row the returned list is
          // empty.
          break;
        }

      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    return notesBookArrayList;
  }

  /**
   * Unpaged variant: returns the undeleted notebook with this id and all of its live notes, in
   * whatever order SQLite returns them, with content left untouched.
   */
  public synchronized ArrayList<NotesBookEntity> queryNotesBookById(int id) {
    SQLiteDatabase db = null;
    try {
      db = dbHelper.getReadableDatabase(FileUtils.getNotesKey(mCtext));
    } catch (Exception e) {
      e.printStackTrace();
      dbHelper.encrypt(mCtext, "super_note.db", FileUtils.getNotesKey(mCtext));
      db = dbHelper.getReadableDatabase(FileUtils.getNotesKey(mCtext));
    }

    ArrayList<NotesBookEntity> notesBookArrayList = new ArrayList<>();

    final String sql = "select * from notes_book where notes_book_id=? and notes_book_del=0 ";

    try (Cursor cursor = db.rawQuery(sql, new String[]{id + ""})) {
      if (cursor.getCount() > 0) {
        while (cursor.moveToFirst()) {
          NotesBookEntity note = new NotesBookEntity();
          note.setNoteBookId(cursor.getInt(0));
          note.setNotesBookName(cursor.getString(1));
          note.setNotesBookEncryptStatus(cursor.getInt(2));
          note.setNotesBookDef(cursor.getInt(3));
          note.setNotesBookDel(cursor.getInt(4));
          note.setNoteBookLastModify(cursor.getLong(5));

          final String sql1 = "select * from all_notes where notes_book_id=? and iswasted=0 and notes_book_del=0 ";

          Cursor notesCursor = db.rawQuery(sql1, new String[]{note.getNoteBookId() + ""});
          ArrayList<NotesBookEntity.Note> notes = new ArrayList<>();
          if (notesCursor.getCount() > 0) {
            while (notesCursor.moveToNext()) {
              {
                NotesBookEntity.Note note1 = new NotesBookEntity.Note();
                note1.setId(notesCursor.getInt(0));
                note1.setTitle(notesCursor.getString(1));
                note1.setContent(notesCursor.getString(2));
                note1.setLastModify(notesCursor.getLong(6));
                note1.setIsWasted(notesCursor.getInt(7));
                note1.setNoteBookId(notesCursor.getInt(8));
                note1.setNotesBookDel(notesCursor.getInt(9));
                note1.setEncryptionLabeled(notesCursor.getInt(10));

                notes.add(note1);
              }
            }
          }
          note.setNotes(notes);
          notesBookArrayList.add(note);
          notesCursor.close();
          break;
        }

      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    return notesBookArrayList;
  }

  /**
   * Recycle-bin counterpart: returns the notebook with this id only if it is flagged deleted. The
   * notes attached are those with both iswasted=1 and notes_book_del=1, the pair of flags that
   * queryNotesBookNotesUpdateNotesInfo can set on every note of a notebook.
   */
  public synchronized ArrayList<NotesBookEntity> queryDelNotesBookById(int id) {
    SQLiteDatabase db = null;
    try {
      db = dbHelper.getReadableDatabase(FileUtils.getNotesKey(mCtext));
    } catch (Exception e) {
      e.printStackTrace();
      dbHelper.encrypt(mCtext, "super_note.db", FileUtils.getNotesKey(mCtext));
      db = dbHelper.getReadableDatabase(FileUtils.getNotesKey(mCtext));
    }

    ArrayList<NotesBookEntity> notesBookArrayList = new ArrayList<>();

    final String sql = "select * from notes_book where notes_book_id=? and notes_book_del=1 ";

    try (Cursor cursor = db.rawQuery(sql, new String[]{id + ""})) {
      if (cursor.getCount() > 0) {
        while (cursor.moveToFirst()) {
          NotesBookEntity note = new NotesBookEntity();
          note.setNoteBookId(cursor.getInt(0));
          note.setNotesBookName(cursor.getString(1));
          note.setNotesBookEncryptStatus(cursor.getInt(2));
          note.setNotesBookDef(cursor.getInt(3));
          note.setNotesBookDel(cursor.getInt(4));
          note.setNoteBookLastModify(cursor.getLong(5));

          // A note wasted on its own while its notebook was still live has notes_book_del=0, so it
          // is not returned here.
          final String sql1 = "select * from all_notes where notes_book_id=? and iswasted=1 and notes_book_del=1 ";

          Cursor notesCursor = db.rawQuery(sql1, new String[]{note.getNoteBookId() + ""});
          ArrayList<NotesBookEntity.Note> notes = new ArrayList<>();
          if (notesCursor.getCount() > 0) {
            while (notesCursor.moveToNext()) {
              {
                NotesBookEntity.Note note1 = new NotesBookEntity.Note();
                note1.setId(notesCursor.getInt(0));
                note1.setTitle(notesCursor.getString(1));
                note1.setContent(notesCursor.getString(2));
                note1.setLastModify(notesCursor.getLong(6));
                note1.setIsWasted(notesCursor.getInt(7));
                note1.setNoteBookId(notesCursor.getInt(8));
                note1.setNotesBookDel(notesCursor.getInt(9));
                note1.setEncryptionLabeled(notesCursor.getInt(10));

                notes.add(note1);
              }
            }
          }
          note.setNotes(notes);
          notesBookArrayList.add(note);
          notesCursor.close();
          break;
        }

      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    return notesBookArrayList;
  }

  /**
   * Builds one recycle-bin page that mixes two kinds of rows. Deleted notebooks come first, each
   * carrying a note count. Wasted notes whose notebook is not deleted follow. Both kinds are
   * wrapped as NotesBookAndNotesManagerEntity.
   */
  public synchronized ArrayList<NotesBookAndNotesManagerEntity> queryRecycleNotesBook(boolean isUp, int pageSize, int currentNumber) {
    SQLiteDatabase db = null;
    try {
      db = dbHelper.getReadableDatabase(FileUtils.getNotesKey(mCtext));
    } catch (Exception e) {
      e.printStackTrace();
      dbHelper.encrypt(mCtext, "super_note.db", FileUtils.getNotesKey(mCtext));
      db = dbHelper.getReadableDatabase(FileUtils.getNotesKey(mCtext));
    }
    ArrayList<NotesBookAndNotesManagerEntity> notesBookArrayList = new ArrayList<>();
    String sort;
    if (isUp) {
      sort = "asc";
    } else {
      sort = "desc";
    }
    // The same offset and limit apply to both queries. Example: pageSize 10 with currentNumber 2
    // gives offset 10, so a page can hold up to 10 notebooks plus up to 10 notes, 20 entries in
    // all.
    int limitNum = (currentNumber - 1) * pageSize;
    String notesBookSql = "select * from notes_book where notes_book_del=1 order by notes_book_last_modify " + sort + " limit " + (limitNum) + "," + (pageSize);
    String notesSql = "select * from all_notes where iswasted=1 and notes_book_del=0 order by lastmodify " + sort + " limit " + (limitNum) + "," + (pageSize);
    try (Cursor cursor = db.rawQuery(notesBookSql, null)) {
      Cursor notesCountCursor = null;
      if (cursor.getCount() > 0) {
        while (cursor.moveToNext()) {
          NotesBookAndNotesManagerEntity note = new NotesBookAndNotesManagerEntity();
          note.setNoteBookId(cursor.getInt(0));
          note.setNotesBookName(cursor.getString(1));
          note.setNotesBookEncryptStatus(cursor.getInt(2));
          note.setNotesBookDef(cursor.getInt(3));
          note.setNotesBookDel(cursor.getInt(4));
          note.setNoteBookLastModify(cursor.getLong(5));
          // Counts every note row of the notebook whatever its flags; a separate cursor is opened
          // and closed for each notebook.
          notesCountCursor = db.rawQuery("select * from all_notes where notes_book_id=?", new String[]{note.getNoteBookId() + ""});
          note.setNotesSize(Math.max(notesCountCursor.getCount(), 0));
          notesCountCursor.close();
          notesBookArrayList.add(note);
        }
      }
      if (null != notesCountCursor && !notesCountCursor.isClosed())
        notesCountCursor.close();
      // Notes on this page are read without the encryption label column, unlike the other note
      // readers in this class.
      Cursor notesCursor = db.rawQuery(notesSql, null);
      if (notesCursor.getCount() > 0) {
        while (notesCursor.moveToNext()) {
          NotesBookAndNotesManagerEntity notesEntity = new NotesBookAndNotesManagerEntity();
          notesEntity.setId(notesCursor.getInt(0));
          notesEntity.setTitle(notesCursor.getString(1));
          notesEntity.setContent(notesCursor.getString(2));
          notesEntity.setLastModify(notesCursor.getLong(6));
          notesEntity.setIsWasted(notesCursor.getInt(7));
          notesEntity.setNoteBookId(notesCursor.getInt(8));
          notesEntity.setNotesBookDel(notesCursor.getInt(9));
          notesBookArrayList.add(notesEntity);
        }
      }
      if (!notesCursor.isClosed())
        notesCursor.close();
    } catch (Exception e) {
      e.printStackTrace();
    }
    // Either path returns a new list that the caller may modify; an empty result is a fresh empty
    // list.
    if (!notesBookArrayList.isEmpty()) {
      return notesBookArrayList;
    }
    return new ArrayList<>();
  }

  /**
   * Sets the iswasted and notes_book_del flags of every note in a notebook on a new background
   * thread, so the call returns before any row changes. The synchronized modifier covers only
   * starting the thread. Each upDateNotes call inside takes the lock on its own, so other calls
   * can interleave with the batch.
   */
  public synchronized void queryNotesBookNotesUpdateNotesInfo(int notesBookId, int iswasted, int notesBookDel) {
    new Thread(() -> {
      SQLiteDatabase db = null;
      try {
        db = dbHelper.getReadableDatabase(FileUtils.getNotesKey(mCtext));
      } catch (Exception e) {
        e.printStackTrace();
        dbHelper.encrypt(mCtext, "super_note.db", FileUtils.getNotesKey(mCtext));
        db = dbHelper.getReadableDatabase(FileUtils.getNotesKey(mCtext));
      }
      final String sql1 = "select * from all_notes where notes_book_id=? ";
      // Rows are selected by notebook id alone, so live and wasted notes alike receive the new
      // flags.
      try (Cursor notesCursor = db.rawQuery(sql1, new String[]{notesBookId + ""})) {
        if (notesCursor.getCount() > 0) {
          while (notesCursor.moveToNext()) {
            NotesBookEntity.Note note1 = new NotesBookEntity.Note();
            note1.setId(notesCursor.getInt(0));
            note1.setTitle(notesCursor.getString(1));
            note1.setContent(notesCursor.getString(2));
            note1.setLastModify(notesCursor.getLong(6));
            // Only these two flags come from the arguments; title, content, date, notebook id and
            // label are copied from the row so that upDateNotes writes them back as they were.
            note1.setIsWasted(iswasted);
            note1.setNoteBookId(notesCursor.getInt(8));
            note1.setNotesBookDel(notesBookDel);
            note1.setEncryptionLabeled(notesCursor.getInt(10));
            upDateNotes(note1);
          }
        }
      } catch (Exception e) {
        e.printStackTrace();
      }
    }).start();


  }

  /**
   * Lists undeleted notebooks, newest first by last-modified time, then moves the default notebook
   * to the front.
   */
  public synchronized ArrayList<NotesBookEntity> queryNotesBook() {

    SQLiteDatabase db = null;
    try {
      db = dbHelper.getReadableDatabase(FileUtils.getNotesKey(mCtext));
    } catch (Exception e) {
      e.printStackTrace();
      dbHelper.encrypt(mCtext, "super_note.db", FileUtils.getNotesKey(mCtext));
      db = dbHelper.getReadableDatabase(FileUtils.getNotesKey(mCtext));
    }

    ArrayList<NotesBookEntity> notesBookArrayList = new ArrayList<>();
    String sql = "select * from notes_book where notes_book_del=0 order by notes_book_last_modify desc";
    try (Cursor cursor = db.rawQuery(sql, null)) {
      if (cursor != null) {
        if (cursor.getCount() > 0) {
          while (cursor.moveToNext()) {
            NotesBookEntity note = new NotesBookEntity();
            note.setNoteBookId(cursor.getInt(0));
            note.setNotesBookName(cursor.getString(1));
            note.setNotesBookEncryptStatus(cursor.getInt(2));
            note.setNotesBookDef(cursor.getInt(3));
            note.setNotesBookDel(cursor.getInt(4));
            note.setNoteBookLastModify(cursor.getLong(5));
            note.setNotesBookSelect(cursor.getInt(6));
            notesBookArrayList.add(note);
          }
        }
        // Example: rows [A, B(def=1), C] become [B, A, C]. The break right after remove and add
        // ends the for-each before its iterator is used again, which would otherwise throw
        // ConcurrentModificationException.
        for (NotesBookEntity notesBookEntity : notesBookArrayList) {
          if (notesBookEntity.getNotesBookDef() == 1) {
            notesBookArrayList.remove(notesBookEntity);
            notesBookArrayList.add(0, notesBookEntity);
            break;
          }
        }
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    return notesBookArrayList;
  }

  /**
   * Returns every live note, meaning not wasted and not in a deleted notebook, in no particular
   * order.
   */
  public synchronized ArrayList<NotesBookEntity.Note> queryNotesList() {
    SQLiteDatabase db = null;
    try {
      db = dbHelper.getReadableDatabase(FileUtils.getNotesKey(mCtext));
    } catch (Exception e) {
      e.printStackTrace();
      dbHelper.encrypt(mCtext, "super_note.db", FileUtils.getNotesKey(mCtext));
      // Unlike the other methods, a second open failure here returns an empty list instead of
      // throwing.
      try {
        db = dbHelper.getReadableDatabase(FileUtils.getNotesKey(mCtext));
      } catch (Exception e1) {
        return new ArrayList<>();
      }
    }
    ArrayList<NotesBookEntity.Note> notesBookArrayList = new ArrayList<>();
    String sql = "select * from all_notes where iswasted=0 and notes_book_del=0";
    try (Cursor cursor = db.rawQuery(sql, null)) {
      if (cursor != null) {
        if (cursor.getCount() > 0) {
          while (cursor.moveToNext()) {
            NotesBookEntity.Note note1 = new NotesBookEntity.Note();
            note1.setId(cursor.getInt(0));
            note1.setTitle(cursor.getString(1));
            note1.setContent(cursor.getString(2));
            note1.setLastModify(cursor.getLong(6));
            note1.setIsWasted(cursor.getInt(7));
            note1.setNoteBookId(cursor.getInt(8));
            note1.setNotesBookDel(cursor.getInt(9));
            note1.setEncryptionLabeled(cursor.getInt(10));
            notesBookArrayList.add(note1);
          }
        }
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    return notesBookArrayList;
  }

  /**
   * 新增notesbook
   *
   * @param notesBook
   */
  public synchronized void insertNotesBook(NotesBookEntity notesBook) {
    // Inserts one notebook row. The database assigns the id and it is not returned, so callers
    // that need it must query it back, as createDefNotesBook does. Numeric fields are bound as
    // strings. Nothing is caught here, so a failed open or insert propagates to the caller.
    SQLiteDatabase db = null;
    try {
      db = dbHelper.getReadableDatabase(FileUtils.getNotesKey(mCtext));
    } catch (Exception e) {
      e.printStackTrace();
      dbHelper.encrypt(mCtext, "super_note.db", FileUtils.getNotesKey(mCtext));
      db = dbHelper.getReadableDatabase(FileUtils.getNotesKey(mCtext));
    }
    String sql = "insert into notes_book(notes_book_name,notes_book_encrypt_status,notes_book_def,notes_book_del,notes_book_last_modify,notes_book_select) values(?,?,?,?,?,?)";
    final Object[] bindArgs = new Object[]{
        notesBook.getNotesBookName(),
        notesBook.getNotesBookEncryptStatus() + "",
        notesBook.getNotesBookDef() + "",
        notesBook.getNotesBookDel() + "",
        notesBook.getNoteBookLastModify() + "",
        notesBook.getNotesBookSelect() + "",
    };
    db.execSQL(sql, bindArgs);
  }

  /**
   * Reports whether an undeleted notebook has exactly this name; the comparison happens both in
   * SQL and again in Java on the first matching row.
   */
  public synchronized boolean queryNotesBookName(String bookName) {
    SQLiteDatabase db = null;
    try {
      db = dbHelper.getReadableDatabase(FileUtils.getNotesKey(mCtext));
    } catch (Exception e) {
      e.printStackTrace();
      dbHelper.encrypt(mCtext, "super_note.db", FileUtils.getNotesKey(mCtext));
      db = dbHelper.getReadableDatabase(FileUtils.getNotesKey(mCtext));
    }
    String sql = "select notes_book.notes_book_name from notes_book where notes_book_del=0 and notes_book_name=?";
    try (Cursor cursor = db.rawQuery(sql, new String[]{bookName})) {
      if (cursor.getCount() > 0) {
        if (cursor.moveToFirst()) {
          // An empty name returns false here only when a row matched it; with no matching row, the
          // final return false is reached anyway.
          if (TextUtils.isEmpty(bookName))
            return false;
          if (cursor.getString(0).equals(bookName))
            return true;
        }
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    return false;
  }

  /**
   * 更新notesbook
   *
   * @param notesBook
   */
  public synchronized void upDateNotesBook(NotesBookEntity notesBook) {
    // Rewrites every column of the notebook row whose id matches, so the entity must carry all
    // current values; any field left unset overwrites the stored one. Errors propagate to the
    // caller.
    SQLiteDatabase db = null;
    try {
      db = dbHelper.getReadableDatabase(FileUtils.getNotesKey(mCtext));
    } catch (Exception e) {
      e.printStackTrace();
      dbHelper.encrypt(mCtext, "super_note.db", FileUtils.getNotesKey(mCtext));
      db = dbHelper.getReadableDatabase(FileUtils.getNotesKey(mCtext));
    }
    String sql = "update notes_book set notes_book_name=? , notes_book_encrypt_status=? , notes_book_def=? , notes_book_del=? , notes_book_last_modify=? , notes_book_select=?  where notes_book_id=? ";
    final Object[] bindArgs = new Object[]{
        notesBook.getNotesBookName(),
        notesBook.getNotesBookEncryptStatus() + "",
        notesBook.getNotesBookDef() + "",
        notesBook.getNotesBookDel() + "",
        notesBook.getNoteBookLastModify() + "",
        notesBook.getNotesBookSelect() + "",
        notesBook.getNoteBookId() + ""
    };
    db.execSQL(sql, bindArgs);
  }

  /**
   * 删除notesbook
   *
   * @param notesBook
   */
  public synchronized void delNotesBook(NotesBookEntity notesBook) {
    // Permanent removal in two separate statements: first all notes of the notebook through
    // delNotesBookContainsNote, then the notebook row itself. A failure in the second step leaves
    // the notes already removed. The nested call re-enters the same lock.
    SQLiteDatabase db = null;
    try {
      db = dbHelper.getReadableDatabase(FileUtils.getNotesKey(mCtext));
    } catch (Exception e) {
      e.printStackTrace();
      dbHelper.encrypt(mCtext, "super_note.db", FileUtils.getNotesKey(mCtext));
      db = dbHelper.getReadableDatabase(FileUtils.getNotesKey(mCtext));
    }

    delNotesBookContainsNote(notesBook);

    String sql = "delete from notes_book where notes_book_id = ?";
    final Object[] bindArgs = new Object[]{
        notesBook.getNoteBookId() + ""
    };
    db.execSQL(sql, bindArgs);
  }

  /**
   * 查询所有notes
   *
   * @return list
   */
  public synchronized ArrayList<NotesBookEntity.Note> queryAllNotes() {
    // Reads every note row with no filter, including wasted notes and notes in deleted notebooks.
    SQLiteDatabase db = null;
    try {
      db = dbHelper.getReadableDatabase(FileUtils.getNotesKey(mCtext));
    } catch (Exception e) {
      e.printStackTrace();
      dbHelper.encrypt(mCtext, "super_note.db", FileUtils.getNotesKey(mCtext));
      db = dbHelper.getReadableDatabase(FileUtils.getNotesKey(mCtext));
    }
    ArrayList<NotesBookEntity.Note> notesArrayList = new ArrayList<>();
    String sql = "select * from all_notes";
    try (Cursor cursor = db.rawQuery(sql, null)) {
      if (cursor != null) {
        if (cursor.getCount() > 0) {
          while (cursor.moveToNext()) {
            NotesBookEntity.Note note1 = new NotesBookEntity.Note();
            note1.setId(cursor.getInt(0));
            note1.setTitle(cursor.getString(1));
            note1.setContent(cursor.getString(2));
            note1.setLastModify(cursor.getLong(6));
            note1.setIsWasted(cursor.getInt(7));
            note1.setNoteBookId(cursor.getInt(8));
            note1.setNotesBookDel(cursor.getInt(9));
            note1.setEncryptionLabeled(cursor.getInt(10));
            notesArrayList.add(note1);
          }
        }
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    return notesArrayList;
  }

  /**
   * 删除notesbook中包含的notes
   *
   * @param notesBook
   */
  public synchronized void delNotesBookContainsNote(NotesBookEntity notesBook) {
    // Removes every note row carrying this notebook id, whatever its wasted or deleted flags.
    SQLiteDatabase db = null;
    try {
      db = dbHelper.getReadableDatabase(FileUtils.getNotesKey(mCtext));
    } catch (Exception e) {
      e.printStackTrace();
      dbHelper.encrypt(mCtext, "super_note.db", FileUtils.getNotesKey(mCtext));
      db = dbHelper.getReadableDatabase(FileUtils.getNotesKey(mCtext));
    }
    String sql = "delete from all_notes where notes_book_id = ?";
    final Object[] bindArgs = new Object[]{
        notesBook.getNoteBookId() + ""
    };
    db.execSQL(sql, bindArgs);
  }


  //查找被删除的笔记本中所有图片路径
  public synchronized List<String> queryDelNotesImgFilePath(int noteBookId) {
    // Returns nothing unless the notebook id is flagged deleted; in that case it scans only the
    // notes that carry both iswasted=1 and notes_book_del=1.
    List<String> imgFilePaths = new ArrayList<>();
    SQLiteDatabase db = null;
    try {
      db = dbHelper.getReadableDatabase(FileUtils.getNotesKey(mCtext));
    } catch (Exception e) {
      e.printStackTrace();
      dbHelper.encrypt(mCtext, "super_note.db", FileUtils.getNotesKey(mCtext));
      db = dbHelper.getReadableDatabase(FileUtils.getNotesKey(mCtext));
    }
    Cursor cursor = db.rawQuery("select * from notes_book where notes_book_id=? and notes_book_del=1 ", new String[]{noteBookId + ""});
    try {
      if (cursor.getCount() > 0) {
        // Single pass: the notebook cursor is closed and the same variable is reassigned to the
        // notes cursor, so the finally block closes whichever cursor is current when the method
        // exits.
        while (cursor.moveToFirst()) {
          final String sql1 = "select * from all_notes where notes_book_id=? and iswasted=1 and notes_book_del=1 ";
          final int delBookId = cursor.getInt(0);
          cursor.close();
          cursor = db.rawQuery(sql1, new String[]{delBookId + ""});
          while (cursor.moveToNext()) {
            if (!TextUtils.isEmpty(cursor.getString(2))) {
              // Before extraction, matches of the note cache path, used as a regex, are replaced
              // with the root path plus NOTES_DB_SAVE_PATH plus NOTES_PICTURE_SAVE_PATH. Returned
              // paths therefore point at that saved-file location instead of the cache location.
              List<String> src = Utils.getHtmlSrcOrHrefList(
                  cursor.getString(2).replaceAll(Constanst.getNotefileCachePath(mCtext), Constanst.getRootPath(mCtext) + Constanst.NOTES_DB_SAVE_PATH + Constanst
                      .NOTES_PICTURE_SAVE_PATH)
              );
              if (src.isEmpty())
                continue;
              imgFilePaths.addAll(src);
            }
          }
          // Exits after the notes are scanned; without it, the reassigned cursor would be tested
          // by moveToFirst again.
          break;
        }
      }
    } catch (Exception e) {
      e.printStackTrace();
    } finally {
      cursor.close();
    }
    return imgFilePaths;
  }

  /**
   * 新增notes
   *
   * @param note
   */
  public synchronized void insertNotes(NotesBookEntity.Note note) {
    // Inserts one note, storing its encryption label in the notes_book_encrypt_status column;
    // address and timestamp are not written. Errors are printed and swallowed, so callers cannot
    // tell whether the row was added.
    SQLiteDatabase db = null;
    try {
      db = dbHelper.getReadableDatabase(FileUtils.getNotesKey(mCtext));
    } catch (Exception e) {
      e.printStackTrace();
      dbHelper.encrypt(mCtext, "super_note.db", FileUtils.getNotesKey(mCtext));
      db = dbHelper.getReadableDatabase(FileUtils.getNotesKey(mCtext));
    }
    String sql = "insert into all_notes(title,content,lastmodify,iswasted,notes_book_id,notes_book_del,notes_book_encrypt_status) values(?,?,?,?,?,?,?)";
    try {
      db.execSQL(sql, new Object[]{note.getTitle(), note.getContent(), note.getLastModify() + "", note.getIsWasted() + "", note.getNoteBookId() + "",
          note.getNotesBookDel() + "", note.getEncryptionLabeled() + ""});

    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Not synchronized itself: isRecord true inserts a new note, false updates the existing row
   * matching note.getId(); each delegate takes the lock on its own.
   */
  public void saveNotes(boolean isRecord, NotesBookEntity.Note note) {
    if (isRecord) {//新增
      insertNotes(note);
    } else {
      upDateNotes(note);
    }
  }

  /**
   * 更新notes
   *
   * @param note
   */
  public synchronized void upDateNotes(NotesBookEntity.Note note) {
    // Overwrites title, content, address, timestamp, last-modified, flags, notebook id and label
    // on the row whose _id equals note.getId(). An id that matches no row changes nothing, and
    // errors are printed and swallowed.
    SQLiteDatabase db = null;
    try {
      db = dbHelper.getReadableDatabase(FileUtils.getNotesKey(mCtext));
    } catch (Exception e) {
      e.printStackTrace();
      dbHelper.encrypt(mCtext, "super_note.db", FileUtils.getNotesKey(mCtext));
      db = dbHelper.getReadableDatabase(FileUtils.getNotesKey(mCtext));
    }
    String sql = "update all_notes set title=?, content=?, address=?, timestamp=?, lastmodify=?, iswasted =?, notes_book_id=?, notes_book_del=?, " +
        "notes_book_encrypt_status=? where _id=? ";
    try {
      db.execSQL(sql, new Object[]{note.getTitle(), note.getContent(), note.getAddress(), note.getTimestamp() + "", note.getLastModify() + "", note
          .getIsWasted() + "",
          note.getNoteBookId() + "", note.getNotesBookDel() + "", note.getEncryptionLabeled() + "", note.getId() + ""
      });
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * 删除notes
   *
   * @param id
   */
  public synchronized void delNotes(int id) {
    // Permanently removes one note by _id; unlike insertNotes and upDateNotes, a failed statement
    // propagates to the caller.
    SQLiteDatabase db = null;
    try {
      db = dbHelper.getReadableDatabase(FileUtils.getNotesKey(mCtext));
    } catch (Exception e) {
      e.printStackTrace();
      dbHelper.encrypt(mCtext, "super_note.db", FileUtils.getNotesKey(mCtext));
      db = dbHelper.getReadableDatabase(FileUtils.getNotesKey(mCtext));
    }
    String sql = "delete from all_notes where _id = ?";
    final Object[] bindArgs = new Object[]{
        id + ""
    };
    db.execSQL(sql, bindArgs);
  }

  //查找被删除的单条笔记所有图片路径
  public synchronized List<String> querySingleDelNotesById(int id) {
    // Extracts src or href values from one note's content by id, whatever its flags, after the
    // same cache-path rewrite as queryDelNotesImgFilePath; an unknown id or empty content yields
    // an empty list.
    List<String> stringList = new ArrayList<>();
    SQLiteDatabase db = null;
    try {
      db = dbHelper.getReadableDatabase(FileUtils.getNotesKey(mCtext));
    } catch (Exception e) {
      e.printStackTrace();
      dbHelper.encrypt(mCtext, "super_note.db", FileUtils.getNotesKey(mCtext));
      db = dbHelper.getReadableDatabase(FileUtils.getNotesKey(mCtext));
    }
    final String sql1 = "select * from all_notes where _id = ?";

    try (Cursor cursor = db.rawQuery(sql1, new String[]{id + ""})) {
      if (cursor.getCount() > 0) {
        // moveToFirst with the break below makes this a single read of the first row.
        while (cursor.moveToFirst()) {
          if (!TextUtils.isEmpty(cursor.getString(2))) {
            List<String> src = Utils.getHtmlSrcOrHrefList(
                cursor.getString(2).replaceAll(Constanst.getNotefileCachePath(mCtext), Constanst.getRootPath(mCtext) + Constanst.NOTES_DB_SAVE_PATH + Constanst
                    .NOTES_PICTURE_SAVE_PATH)
            );
            if (!src.isEmpty())
              stringList.addAll(src);
          }
          break;
        }
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    return stringList;
  }

  /**
   * Closes the underlying helper without taking the lock; the singleton keeps the same helper
   * object for any later call.
   */
  public void close() {
    dbHelper.close();
  }


}
