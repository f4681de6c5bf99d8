// Stand-in for SQLCipher for Android (native, cannot run on a JVM): the cursor type its queries return, a plain android.database.Cursor.
package net.sqlcipher;

public interface Cursor extends android.database.Cursor {
}
