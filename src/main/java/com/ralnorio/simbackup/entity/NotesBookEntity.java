/*
 * Models a notebook and the notes inside it as Android Parcelables, so a whole notebook, its notes
 * included, can travel in one Parcel. The outer class writes its own scalar fields and then hands
 * the note list to writeTypedList, which calls each Note's own writeToParcel; reading rebuilds the
 * list through Note.CREATOR. Each class uses one field order in both writeToParcel and its Parcel
 * constructor, so adding or moving a field means changing both places the same way. Both classes
 * sort newest first by their last-modify value.
 */
package com.ralnorio.simbackup.entity;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import java.util.ArrayList;

/**
 * Comparable on the last-modify time, so Collections.sort on a list of notebooks puts the most
 * recently changed one first.
 */
public class NotesBookEntity implements Parcelable, Comparable<NotesBookEntity> {
    private String notesBookName;
    private int notesBookEncryptStatus;
    private int notesBookDef;
    private int noteBookId;
    private int notesBookDel;
    private long noteBookLastModify;
    /**
     * Kept apart from isSelect below: both are parceled, and nothing in this class derives one
     * from the other.
     */
    private int notesBookSelect;
    private boolean isSelect;
    /**
     * May be null when never set; a null list survives a Parcel round trip as null, because
     * writeTypedList writes a null marker and createTypedArrayList returns null for it.
     */
    private ArrayList<Note> mNotes;

    public NotesBookEntity() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; any mismatch shifts every later
     * read onto the wrong bytes.
     */
    protected NotesBookEntity(Parcel in) {
        notesBookName = in.readString();
        notesBookEncryptStatus = in.readInt();
        notesBookDef = in.readInt();
        noteBookId = in.readInt();
        notesBookDel = in.readInt();
        noteBookLastModify = in.readLong();
        notesBookSelect = in.readInt();
        // The boolean travels as one byte, 1 or 0, so any nonzero byte reads back as true.
        isSelect = in.readByte() != 0;
        // Must stay last to match the writeTypedList call at the end of writeToParcel.
        mNotes = in.createTypedArrayList(Note.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(notesBookName);
        dest.writeInt(notesBookEncryptStatus);
        dest.writeInt(notesBookDef);
        dest.writeInt(noteBookId);
        dest.writeInt(notesBookDel);
        dest.writeLong(noteBookLastModify);
        dest.writeInt(notesBookSelect);
        dest.writeByte((byte) (isSelect ? 1 : 0));
        // Each Note is written with its own writeToParcel layout, so a change to Note's field
        // order changes this Parcel too.
        dest.writeTypedList(mNotes);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    /**
     * The Android framework looks up this public static CREATOR field by name to rebuild instances
     * from a Parcel.
     */
    public static final Creator<NotesBookEntity> CREATOR = new Creator<NotesBookEntity>() {
        @Override
        public NotesBookEntity createFromParcel(Parcel in) {
            return new NotesBookEntity(in);
        }

        @Override
        public NotesBookEntity[] newArray(int size) {
            return new NotesBookEntity[size];
        }
    };

    public int getNotesBookSelect() {
        return notesBookSelect;
    }

    public void setNotesBookSelect(int notesBookSelect) {
        this.notesBookSelect = notesBookSelect;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public long getNoteBookLastModify() {
        return noteBookLastModify;
    }

    public void setNoteBookLastModify(long noteBookLastModify) {
        this.noteBookLastModify = noteBookLastModify;
    }

    public int getNotesBookDel() {
        return notesBookDel;
    }

    public void setNotesBookDel(int notesBookDel) {
        this.notesBookDel = notesBookDel;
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

    /**
     * Returns the held list itself, so adding or removing notes through it changes this notebook
     * directly.
     */
    public ArrayList<Note> getNotes() {
        return mNotes;
    }

    public void setNotes(ArrayList<Note> notes) {
        mNotes = notes;
    }

    @Override
    public int compareTo(@NonNull NotesBookEntity notesBookEntity) {
        // Sorts by noteBookLastModify in descending order. For example, with 100 and 200, the 100
        // notebook gets 1 and sorts after the 200 one. Equal values give 0.
        return Long.compare(notesBookEntity.getNoteBookLastModify(), this.getNoteBookLastModify());
    }

    @NonNull
    @Override
    public String toString() {
        // Prints mNotes through ArrayList's toString, which calls each Note's toString in turn, so
        // the output includes every note's content.
        return "NotesBookEntity{" +
                "notesBookName='" + notesBookName + '\'' +
                ", notesBookEncryptStatus=" + notesBookEncryptStatus +
                ", notesBookDef=" + notesBookDef +
                ", noteBookId=" + noteBookId +
                ", notesBookDel=" + notesBookDel +
                ", noteBookLastModify=" + noteBookLastModify +
                ", notesBookSelect=" + notesBookSelect +
                ", isSelect=" + isSelect +
                ", mNotes=" + mNotes +
                '}';
    }

    /**
     * A single note; it keeps its notebook's id in its own noteBookId field, but nothing here
     * keeps that value equal to the parent's noteBookId.
     */
    public static class Note implements Parcelable, Comparable<Note> {
        private int encryptionLabeled;
        private int id;
        private String title;
        private String content;
        private long lastModify;
        /**
         * Starts at 0 for notes made with the no-arg constructor; the Parcel constructor
         * overwrites it with the sent value.
         */
        private int isWasted = 0;
        private boolean isSelect;
        private int noteBookId;
        private int notesBookDel;
        private float timestamp;
        private String address;


        /**
         * Reads in the same order writeToParcel writes, which differs from field declaration
         * order: encryptionLabeled comes after notesBookDel here, not first.
         */
        protected Note(Parcel in) {
            id = in.readInt();
            title = in.readString();
            content = in.readString();
            lastModify = in.readLong();
            isWasted = in.readInt();
            isSelect = in.readByte() != 0;
            noteBookId = in.readInt();
            notesBookDel = in.readInt();
            encryptionLabeled = in.readInt();
            timestamp = in.readFloat();
            address = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(id);
            dest.writeString(title);
            dest.writeString(content);
            dest.writeLong(lastModify);
            dest.writeInt(isWasted);
            dest.writeByte((byte) (isSelect ? 1 : 0));
            dest.writeInt(noteBookId);
            dest.writeInt(notesBookDel);
            dest.writeInt(encryptionLabeled);
            dest.writeFloat(timestamp);
            dest.writeString(address);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<Note> CREATOR = new Creator<Note>() {
            @Override
            public Note createFromParcel(Parcel in) {
                return new Note(in);
            }

            @Override
            public Note[] newArray(int size) {
                return new Note[size];
            }
        };

        public int getEncryptionLabeled() {
            return encryptionLabeled;
        }

        public void setEncryptionLabeled(int encryptionLabeled) {
            this.encryptionLabeled = encryptionLabeled;
        }

        public Note() {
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

        public float getTimestamp() {
            return timestamp;
        }

        public void setTimestamp(float timestamp) {
            this.timestamp = timestamp;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        @Override
        public int compareTo(@NonNull Note note) {
            // Newest first: if this note's lastModify is 5 and the other's is 9, Long.compare(9,
            // 5) gives 1, so this note sorts after. Long.compare also avoids the overflow that
            // subtracting two longs could cause.
            return Long.compare(note.getLastModify(), this.getLastModify());
        }

        @NonNull
        @Override
        public String toString() {
            // Includes the full content text, so logged output grows with note length.
            return "Note{" +
                    "id=" + id +
                    ", title='" + title + '\'' +
                    ", content='" + content + '\'' +
                    ", lastModify=" + lastModify +
                    ", isWasted=" + isWasted +
                    ", isSelect=" + isSelect +
                    ", noteBookId=" + noteBookId +
                    ", notesBookDel=" + notesBookDel +
                    ", encryptionLabeled=" + encryptionLabeled +
                    ", timestamp=" + timestamp +
                    ", address='" + address + '\'' +
                    '}';
        }
    }
}
