/*
 * Holds both a notebook and a note in one Parcelable type. Notebook fields (name, encryption
 * status, default flag, id, deleted flag, last-modified time, note count) sit beside note fields
 * (id, title, content, last-modified time, wasted flag, selection). writeToParcel and the Parcel
 * constructor share one field order that differs from the declaration order. compareTo sorts by
 * notebook last-modified time, newest first.
 */
package com.ralnorio.simbackup.entity;

import android.os.Parcel;
import android.os.Parcelable;

//此实体是 备忘录本（记事本）实体和 笔记实体
public class NotesBookAndNotesManagerEntity implements Parcelable, Comparable<NotesBookAndNotesManagerEntity> {
    /**
     * Stored count, set by callers; nothing here computes it from a list of notes.
     */
    private int notesSize;
    private String notesBookName;            //备忘录本名称

    /**
     * The encryption status, default marker, deleted marker and wasted flag are plain ints whose
     * meaning is set by callers; no value is checked here.
     */
    private int notesBookEncryptStatus;        //备忘录本加密状态

    private int notesBookDef;           //是否默认的备忘录本
    private int noteBookId;             //备忘录本id
    private int notesBookDel;           //备忘录本是否被逻辑删除
    private long noteBookLastModify;      //备忘录本最后一次更新时间
    private int id;                     //笔记id
    private String title;               //笔记标题
    private String content;             //笔记内容
    private long lastModify;              //笔记最后一次修改时间
    private int isWasted;               //是否已删除
    private boolean isSelect;           //笔记是否被选中

    /**
     * Sets isWasted to 0 explicitly, which is also the default value of an int field.
     */
    public NotesBookAndNotesManagerEntity() {
        isWasted = 0;
    }

    /**
     * Parcel order differs from declaration order: notesSize is read after noteBookLastModify, not
     * first. writeToParcel follows the same order, and both must change together.
     */
    protected NotesBookAndNotesManagerEntity(Parcel in) {
        notesBookName = in.readString();
        notesBookEncryptStatus = in.readInt();
        notesBookDef = in.readInt();
        noteBookId = in.readInt();
        notesBookDel = in.readInt();
        noteBookLastModify = in.readLong();
        notesSize = in.readInt();
        id = in.readInt();
        title = in.readString();
        content = in.readString();
        lastModify = in.readLong();
        isWasted = in.readInt();
        // A nonzero byte restores true, matching the 1/0 written in writeToParcel.
        isSelect = in.readByte() != 0;
    }

    public static final Creator<NotesBookAndNotesManagerEntity> CREATOR = new Creator<NotesBookAndNotesManagerEntity>() {
        @Override
        public NotesBookAndNotesManagerEntity createFromParcel(Parcel in) {
            return new NotesBookAndNotesManagerEntity(in);
        }

        @Override
        public NotesBookAndNotesManagerEntity[] newArray(int size) {
            return new NotesBookAndNotesManagerEntity[size];
        }
    };

    public int getNotesSize() {
        return notesSize;
    }

    public void setNotesSize(int notesSize) {
        this.notesSize = notesSize;
    }

    public String getNotesBookName() {
        return notesBookName;
    }

    public void setNotesBookName(String notesBookName) {
        this.notesBookName = notesBookName;
    }

    public int getNotesBookEncryptStatus() {
        return notesBookEncryptStatus;
    }

    public void setNotesBookEncryptStatus(int notesBookEncryptStatus) {
        this.notesBookEncryptStatus = notesBookEncryptStatus;
    }

    public int getNotesBookDef() {
        return notesBookDef;
    }

    public void setNotesBookDef(int notesBookDef) {
        this.notesBookDef = notesBookDef;
    }

    public int getNoteBookId() {
        return noteBookId;
    }

    public void setNoteBookId(int noteBookId) {
        this.noteBookId = noteBookId;
    }

    public int getNotesBookDel() {
        return notesBookDel;
    }

    public void setNotesBookDel(int notesBookDel) {
        this.notesBookDel = notesBookDel;
    }

    public long getNoteBookLastModify() {
        return noteBookLastModify;
    }

    public void setNoteBookLastModify(long noteBookLastModify) {
        this.noteBookLastModify = noteBookLastModify;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public long getLastModify() {
        return lastModify;
    }

    public void setLastModify(long lastModify) {
        this.lastModify = lastModify;
    }

    public int getIsWasted() {
        return isWasted;
    }

    public void setIsWasted(int isWasted) {
        this.isWasted = isWasted;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Must mirror the Parcel constructor field for field, including notesSize after
     * noteBookLastModify, or unparcelled values land on the wrong fields.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(notesBookName);
        dest.writeInt(notesBookEncryptStatus);
        dest.writeInt(notesBookDef);
        dest.writeInt(noteBookId);
        dest.writeInt(notesBookDel);
        dest.writeLong(noteBookLastModify);
        dest.writeInt(notesSize);
        dest.writeInt(id);
        dest.writeString(title);
        dest.writeString(content);
        dest.writeLong(lastModify);
        dest.writeInt(isWasted);
        dest.writeByte((byte) (isSelect ? 1 : 0));
    }

    //按备忘录本最后更新时间倒序
    @Override
    public int compareTo(NotesBookAndNotesManagerEntity o) {
        // Descending order on notebook time only; the note's own lastModify is ignored. For
        // example, if this has 200 and o has 100, the method returns -1, so this sorts first.
        // Equal times return 0. Explicit comparisons are used instead of subtracting the two
        // longs, because casting the difference to int could overflow or flip the sign. A null
        // argument throws NullPointerException.
        if (this.getNoteBookLastModify() <o.getNoteBookLastModify()) {
            return 1;
        } else if (this.getNoteBookLastModify() == o.getNoteBookLastModify()) {
            return 0;
        } else {
            return -1;
        }
    }
}
