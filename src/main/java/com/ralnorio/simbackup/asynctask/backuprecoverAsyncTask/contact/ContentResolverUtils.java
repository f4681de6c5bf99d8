/*
 * Static helpers over the Contacts provider's groups and data tables: look up a group id by title,
 * create a group after trying to clear an existing one of the same title, delete one or all groups
 * with the sync-adapter flag, link a raw contact to a group, count rows for an id, and write one
 * group's title to an XML serializer. Each method takes its ContentResolver from the caller and
 * holds no state; createGroup builds on getGroupByTitle and delete, and delete in turn on
 * getGroupCount.
 */
package com.ralnorio.simbackup.asynctask.backuprecoverAsyncTask.contact;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.GroupMembership;
import android.provider.ContactsContract.Data;
import android.provider.ContactsContract.Groups;
import android.text.TextUtils;
import android.util.Log;

import com.zg.lib_common.SerializerUtil;

import org.xmlpull.v1.XmlSerializer;

public class ContentResolverUtils {



    /**
     * Returns -1 when no row matches or the matched title is empty; when several groups share the
     * title, the loop keeps overwriting id, so the id of the last row in cursor order is returned.
     */
    public static int getGroupByTitle(ContentResolver contentResolver, String title) {
        int id = -1;
        String name = "";
        Cursor cursor = contentResolver.query(Groups.CONTENT_URI, new String[]{Groups._ID, Groups.TITLE}, Groups.TITLE + "=?", new String[]{String.valueOf(title)}, null);
        if (cursor != null) {
            while (cursor.moveToNext()) {
                id = cursor.getInt(cursor.getColumnIndex(Groups._ID));
                name = cursor.getString(cursor.getColumnIndex(Groups.TITLE));
            }
            cursor.close();
        }
        if (TextUtils.isEmpty(name)) {
            return -1;
        } else {
            return id;
        }
    }

    /**
     * 新建分组
     */
    public static long createGroup(ContentResolver contentResolver, String name) {
        // A null or empty name yields -1 without touching the provider. Otherwise groupId is reset
        // to -1 only when delete reports a removed row, which sends control into the insert
        // branch; a found group that delete leaves in place has its id returned unchanged.
        if (TextUtils.isEmpty(name)) {
            return -1;
        } else {
            long groupId = getGroupByTitle(contentResolver, name);
            if (groupId != -1 && delete(contentResolver, groupId)) {
                groupId = -1;
            }
            if (groupId == -1) {
                ContentValues values = new ContentValues();
                values.put(Groups.TITLE, name);
                Uri uri = contentResolver.insert(Groups.CONTENT_URI, values);
                // parseId reads the trailing numeric path segment of the returned row URI, e.g. a
                // URI ending in /groups/12 gives 12.
                groupId = ContentUris.parseId(uri);
            }
            return groupId;
        }
    }

    /**
     * <p>按ID统计分组数，大于0则不删除</p>
     * <p>否则以同步适配器身份删除该分组</p>
     */
    public static boolean delete(ContentResolver contentResolver, long id) {
        // Any row found for this id makes delete return false without deleting.
        int count = getGroupCount(contentResolver, id);
        if (count > 0) {
            return false;
        } else {
            // The caller_is_sync_adapter=true parameter makes the Contacts provider remove the row
            // outright instead of only flagging it as deleted.
            Uri uri = Uri.parse(Groups.CONTENT_URI + "?"
                    + ContactsContract.CALLER_IS_SYNCADAPTER + "=true");
            int rows_deleted = contentResolver.delete(uri, Groups._ID + " = '"
                    + id + "'", null);
            return rows_deleted > 0 ? true : false;
        }
    }


    public static void deleteAllGroup(ContentResolver contentResolver) {
        Uri uri = Uri.parse(Groups.CONTENT_URI + "?"
                + ContactsContract.CALLER_IS_SYNCADAPTER + "=true");
        // A null selection matches every group, so all groups reachable through this URI are
        // removed.
        contentResolver.delete(uri, null, null);

    }


    public static void saveRelationship(ContentResolver contentResolver, long groupId, long rawContactId) {
        // A membership is a Data row of the GroupMembership MIME type whose DATA1 column holds the
        // group id, attached to the given raw contact.
        ContentValues values = new ContentValues();
        values.put(Data.RAW_CONTACT_ID, rawContactId);
        values.put(GroupMembership.DATA1, groupId);
        values.put(Data.MIMETYPE, GroupMembership.CONTENT_ITEM_TYPE);
        contentResolver.insert(ContactsContract.Data.CONTENT_URI, values);
    }


    public static int getGroupCount(ContentResolver contentResolver, long groupId) {
        // Counts rows whose _ID equals groupId; yields 0 when the query returns a null cursor.
        Cursor mCursor = contentResolver.query(Groups.CONTENT_URI, new String[]{Groups._ID}, Groups._ID + "='" + groupId + "'", null, null);
        int count = 0;
        if (mCursor != null) {
            count = mCursor.getCount();
            mCursor.close();
        }
        return count;

    }

    /**
     * 根据ID查询单个分组
     */
    public static void findOneById(int id,ContentResolver contentResolver,XmlSerializer writer) {
        // Only the first matching row is read; when it exists its title is written under the
        // element name groupTitle, otherwise nothing is written.
        Cursor cursor = contentResolver.query(Groups.CONTENT_URI,null,Groups._ID + "=?",
                new String[]{id+""},null);
        if (cursor.moveToFirst()) {
            int groupId = cursor.getInt(cursor.getColumnIndex(Groups._ID));
            String title = cursor.getString(cursor.getColumnIndex(Groups.TITLE));
            SerializerUtil.serializeData(writer,title,"groupTitle");
            Log.d("111", "findOneById: "+title);
        }
        cursor.close();
    }



}
