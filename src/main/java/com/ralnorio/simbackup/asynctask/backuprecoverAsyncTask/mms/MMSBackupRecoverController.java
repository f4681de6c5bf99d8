/*
 * Converts SMS messages between the device's SMS provider, SmsInfoEntity objects and the smsinfos
 * XML format. getSmsInfo reads device messages into entities, createXml writes one entity as an
 * smsinfo element into a serializer the caller has already opened, and pullSmsXml decrypts a
 * backup file and parses those elements back into entities. smsDuplicateRemoval compares a
 * restored entity with device messages by body and date. The element names in createXml and
 * pullSmsXml must match for a backup to be restorable.
 */
package com.ralnorio.simbackup.asynctask.backuprecoverAsyncTask.mms;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.Telephony;
import android.util.Xml;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.ralnorio.simbackup.BaseApplication;
import com.ralnorio.simbackup.asynctask.CommonUtils;
import com.ralnorio.simbackup.entity.SmsInfoEntity;
import com.zg.lib_common.Constanst;
import com.zg.lib_common.FileUtils;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlSerializer;

public class MMSBackupRecoverController {
    /**
     * pull解析XMl源文件
     *
     * @param sourcePath 需要解析路径
     * @param encr       密码
     * @return 解析出的短信集合，出错时为null
     */
    public static ArrayList<SmsInfoEntity> pullSmsXml(String sourcePath, String encr) throws Exception {
        // smsInfoList stays null until an smsinfos start tag appears and smsInfo is null between
        // smsinfo elements, so a field tag outside smsinfo, or smsinfo outside smsinfos, throws
        // NullPointerException, which the catch turns into a null result.
        SmsInfoEntity smsInfo = null;
        ArrayList<SmsInfoEntity> smsInfoList = null;
        BufferedInputStream fileStream = null;
        try {
            XmlPullParser xmlPullParser = Xml.newPullParser();
            fileStream = FileUtils.getInputStream(BaseApplication.getContext(), new File(sourcePath));
            InputStream inputStream = CommonUtils.mmsDecrypt(fileStream, encr);
            // The decrypted stream is parsed as UTF-8, matching the encoding the backup task
            // declares in startDocument.
            xmlPullParser.setInput(inputStream, "utf-8");
            int event = xmlPullParser.getEventType();
            while (event != XmlPullParser.END_DOCUMENT) {
                switch (event) {
                    case XmlPullParser.START_DOCUMENT:
                        break;
                    case XmlPullParser.START_TAG:
                        if ("smsinfos".equals(xmlPullParser.getName())) {
                            smsInfoList = new ArrayList<SmsInfoEntity>();
                        } else if ("smsinfo".equals(xmlPullParser.getName())) {
                            smsInfo = new SmsInfoEntity();
                        } else if ("address".equals(xmlPullParser.getName())) {
                            // nextText reads the element's text and leaves the parser on its end
                            // tag, which next() then steps past, so the END_TAG case below only
                            // sees elements not read this way, such as smsinfo.
                            smsInfo.setAddress(xmlPullParser.nextText());
                        } else if ("date".equals(xmlPullParser.getName())) {
                            // date, type and read must hold numeric text; a non-number throws and
                            // the whole parse returns null.
                            smsInfo.setDate(Long.parseLong(xmlPullParser.nextText()));
                        } else if ("type".equals(xmlPullParser.getName())) {
                            smsInfo.setType(Integer.parseInt(xmlPullParser.nextText()));
                        } else if ("body".equals(xmlPullParser.getName())) {
                            smsInfo.setBody(xmlPullParser.nextText());
                        } else if ("person".equals(xmlPullParser.getName())) {
                            smsInfo.setPerson(xmlPullParser.nextText());
                        } else if ("read".equals(xmlPullParser.getName())) {
                            smsInfo.setRead(Integer.parseInt(xmlPullParser.nextText()));
                        }
                        break;
                    case XmlPullParser.END_TAG:
                        if ("smsinfo".equals(xmlPullParser.getName())) {
                            // An entity is appended once its closing tag is reached, then the
                            // reference is cleared for the next smsinfo element.
                            smsInfoList.add(smsInfo);
                            smsInfo = null;
                        }
                        break;
                }
                event = xmlPullParser.next();
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.e("=Exception="+e);
            return null;
        } finally {
            // Only the raw file stream is closed here; a close failure is ignored so it cannot
            // replace the parse result.
            if (fileStream != null) {
                try {
                    fileStream.close();
                } catch (IOException ignored) {
                }
            }
        }
        return smsInfoList;
    }

    /**
     * 查询所有非草稿短信并保存在集合中
     *
     * @return 获取到的集合
     */

    public static ArrayList<SmsInfoEntity> getSmsInfo(Context context) {
        ArrayList<SmsInfoEntity> smsInfoList = new ArrayList<SmsInfoEntity>();
        ContentResolver resolver = context.getContentResolver();
        // Rows come back in the provider's default sort order, which becomes the order of the
        // returned list.
        Cursor cursor = resolver.query(Uri.parse("content://sms/"), new String[]{
                        Telephony.Sms._ID,
                        Telephony.Sms.ADDRESS,
                        Telephony.Sms.PERSON,
                        Telephony.Sms.BODY,
                        Telephony.Sms.DATE,
                        Telephony.Sms.TYPE,
                        Telephony.Sms.READ,
                },
                Telephony.Sms.TYPE+" != ? ", new String[]{"3"}, Telephony.Sms.DEFAULT_SORT_ORDER);
        try {
        while (cursor.moveToNext()) {
            // A stop request ends the read early and returns the messages gathered so far.
            if (Constanst.sIsStopService){
                cursor.close();
                return smsInfoList;
            }
            String address = cursor.getString(cursor.getColumnIndex(Telephony.Sms.ADDRESS));
            // Numeric columns are read as strings and parsed, so a null date, type or read value
            // throws NumberFormatException out of this method.
            long date = Long.parseLong(cursor.getString(cursor.getColumnIndex(Telephony.Sms.DATE)));
            int type = Integer.parseInt(cursor.getString(cursor.getColumnIndex(Telephony.Sms.TYPE)));
            String body = cursor.getString(cursor.getColumnIndex(Telephony.Sms.BODY));
            String person = cursor.getString(cursor.getColumnIndex(Telephony.Sms.PERSON));
            int read = Integer.parseInt(cursor.getString(cursor.getColumnIndex(Telephony.Sms.READ)));

            SmsInfoEntity SmsInfoEntity = new SmsInfoEntity(address, date, type, body,
                    person, read);
            smsInfoList.add(SmsInfoEntity);
        }
        } finally {
            cursor.close();
        }
        return smsInfoList;
    }

    /**
     * 将一条短信写入xml序列化器
     */
    public static void createXml(SmsInfoEntity smsInfo, String applicationBeanFile, XmlSerializer mSerializer) {
        try {
            // Children are written as address, date, type, body, person, read; pullSmsXml matches
            // them by name, so their order does not affect parsing.
            mSerializer.startTag(null, "smsinfo");

            mSerializer.startTag(null, "address");
            // A null or empty address becomes an empty element; address and person are trimmed,
            // but body is written as is, so restored bodies keep their whitespace.
            mSerializer.text(StringUtils.isEmpty(smsInfo.getAddress())?"":smsInfo.getAddress().trim());
            mSerializer.endTag(null, "address");

            mSerializer.startTag(null, "date");
            mSerializer.text(String.valueOf(smsInfo.getDate()).trim());
            mSerializer.endTag(null, "date");

            mSerializer.startTag(null, "type");
            mSerializer.text(String.valueOf(smsInfo.getType()).trim());
            mSerializer.endTag(null, "type");

            mSerializer.startTag(null, "body");
            mSerializer.text(StringUtils.isEmpty(smsInfo.getBody())?"":smsInfo.getBody());
            mSerializer.endTag(null, "body");

            mSerializer.startTag(null, "person");
            mSerializer.text(StringUtils.isEmpty(smsInfo.getPerson())?"":smsInfo.getPerson().trim());
            mSerializer.endTag(null, "person");

            mSerializer.startTag(null, "read");
            mSerializer.text(String.valueOf(smsInfo.getRead()).trim());
            mSerializer.endTag(null, "read");

            mSerializer.endTag(null, "smsinfo");
        } catch (IOException e) {
            e.printStackTrace();
            LogUtils.e("==IOException=="+e);
        }


    }


    /**
     * 短信去重：内容与时间都相同时视为已存在
     *
     * @return 已存在时为true
     */
    public static boolean smsDuplicateRemoval(ArrayList<SmsInfoEntity> newSmsList, SmsInfoEntity oldSmsList) {
        // An empty device list means nothing can match, so false is returned without looping.
        boolean exist = false;
        if(newSmsList.isEmpty()){
            return exist;
        }else{
            for (SmsInfoEntity finalSmsList : newSmsList) {
                // A match needs a non-null body equal to a device message's body and the same date
                // value; e.g. body "hi" with date 1000 matches a device "hi" at 1000 but not at
                // 1001, and an entry with a null body is never a duplicate.
                if (oldSmsList.getBody() != null && (oldSmsList.getBody().equals(finalSmsList.getBody())) && (oldSmsList.getDate() == finalSmsList.getDate())) {
                    exist = true;
                    break;
                }
            }
        }

        return exist;
    }





}
