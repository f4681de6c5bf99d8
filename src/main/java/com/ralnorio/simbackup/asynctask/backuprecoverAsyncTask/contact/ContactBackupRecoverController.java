/*
 * Moves contacts between the Android contacts provider and an XML backup in both directions.
 * createXml writes the contact at a Contacts cursor's current row as one contact element, built
 * from that contact's phone rows, its other Data rows and its group-membership rows.
 * getContactInfo reads a decrypted backup file back into ContactInfoEntity objects, matching the
 * element names createXml uses. recoverContactData turns one entity into ContentProviderOperation
 * inserts appended to a batch list owned by the caller. getContactNameAndPhone lists contacts from
 * a cursor by space-stripped name and numbers, and contactDuplicateRemoval reports whether an
 * entity's space-stripped name already appears in such a list.
 */
package com.ralnorio.simbackup.asynctask.backuprecoverAsyncTask.contact;

import android.annotation.SuppressLint;
import android.content.ContentProviderOperation;
import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.util.Xml;

import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.StringUtils;
import com.ralnorio.simbackup.BaseApplication;
import com.ralnorio.simbackup.asynctask.CommonUtils;
import com.ralnorio.simbackup.entity.ContactInfoEntity;
import com.zg.lib_common.FileUtils;
import com.zg.lib_common.SerializerUtil;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlSerializer;

public class ContactBackupRecoverController {


    private static final String TAG = "ContactBackupRecoverController";

    /**
     * Writes only the contact at the cursor's current row, so the caller must have moved
     * contactCursorInfo onto a row; the document and any surrounding root element are left to the
     * caller. Each call runs three more provider queries for this contact: phones, all Data rows,
     * and group memberships. Elements come out in a fixed order: id, name, optional phoneticName,
     * numbers, then Data-row elements in raw-contact order, then group output.
     */
    public static void createXml(Context context, Cursor contactCursorInfo, XmlSerializer serializer)
            throws IOException {

        // All three values come from the same cursor row, so they must be read before the caller
        // advances contactCursorInfo.
        @SuppressLint("Range") String contactId = contactCursorInfo.getString(contactCursorInfo.getColumnIndex( ContactsContract.Contacts._ID));

        @SuppressLint("Range")
        String name = contactCursorInfo.getString(contactCursorInfo.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));

        // Read by its literal column name rather than a ContactsContract constant, so the caller's
        // cursor must include a column with exactly this name.
        @SuppressLint("Range")
        String phoneticName = contactCursorInfo.getString(contactCursorInfo.getColumnIndex("phonetic_name"));

        //联系人开始标签
        serializer.startTag(null, "contact");
        //Contacts id信息
        SerializerUtil.serializeData(serializer, contactId, "id");

        //联系人名字
        if(TextUtils.isEmpty(name)){
            // A null or empty display name is passed on as an empty string, so name is always
            // handed to serializeData as a non-null value.
            name = "";
        }
        SerializerUtil.serializeData(serializer,name,"name");

        //联系人名字拼音
        if(!StringUtils.isEmpty(phoneticName)){
            // Unlike name, phoneticName is left out completely when it is null or empty, so on
            // restore the entity's phonetic name is not set by the reader.
            SerializerUtil.serializeData(serializer,phoneticName,"phoneticName");
        }
        // 处理联系人数据 读取联系人电话信息
        Cursor phonesCursor = context.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                null, ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = " + (contactId),
                null, null);
        // Numbers come only from this dedicated Phone query, because the Data loop below has no
        // Phone case. Here the contact id is concatenated into the selection rather than bound.
        // data1 is the number and data2 its type code, passed with the name phoneType;
        // getContactInfo reads it back as attribute 0 of the number element.
        while (phonesCursor.moveToNext()) {
            String number = phonesCursor.getString(phonesCursor.getColumnIndex(
                    "data1"));
            String type = phonesCursor.getString(phonesCursor.getColumnIndex(
                    "data2"));
            SerializerUtil.serializeData(serializer,number,"number","phoneType",type);
        }
        // Closed before the next query, so at most one of this method's result cursors is open at
        // a time.
        phonesCursor.close();


        // 获取DATA表的其他联系人信息
        Cursor cursor = context.getContentResolver().query(ContactsContract.Data.CONTENT_URI,
                null, ContactsContract.Data.CONTACT_ID + " = ?", new String[]{contactId},
                ContactsContract.Data.RAW_CONTACT_ID);
        // Rows are sorted by RAW_CONTACT_ID, so if the contact joins several raw contacts, its
        // rows come out grouped per raw contact. Each row's MIMETYPE decides which data columns
        // are read.
        while (cursor.moveToNext()) {
            String oMimeType = cursor.getString(cursor.getColumnIndex(ContactsContract.Data.MIMETYPE));
            String data1;
            String data2;
            // MIME types with no case here, including StructuredName and Phone rows, fall through
            // to default and produce no output.
            switch (oMimeType) {
                case ContactsContract.CommonDataKinds.Email.CONTENT_ITEM_TYPE:
                    data1 = cursor.getString(cursor.getColumnIndex("data1"));
                    data2 = cursor.getString(cursor.getColumnIndex("data2"));
                    // The address is in data1 and its type code in data2, passed with the name
                    // emailType; the same value-plus-type pattern is used for Im, address, webUrl,
                    // startDate and relationName.
                    SerializerUtil.serializeData(serializer, data1,"email","emailType",data2);
                    break;
                //侧重读取公司，职务信息
                case ContactsContract.CommonDataKinds.Organization.CONTENT_ITEM_TYPE:
                    String company = cursor.getString(cursor.getColumnIndex("data1"));  //公司
                    String title = cursor.getString(cursor.getColumnIndex("data4"));
                    String job = cursor.getString(cursor.getColumnIndex("data6"));
                    String department = cursor.getString(cursor.getColumnIndex("data5"));
                    // All four organization values are passed whether null or not: data1 company,
                    // data4 title, data5 department, data6 job. If a contact has two Organization
                    // rows, the reader keeps only the last value of each, because it stores them
                    // with plain setters.
                    SerializerUtil.serializeData(serializer, company, "company");
                    SerializerUtil.serializeData(serializer, title, "title");
                    SerializerUtil.serializeData(serializer, department, "department");
                    SerializerUtil.serializeData(serializer, job, "job");
                    break;
                case ContactsContract.CommonDataKinds.Im.CONTENT_ITEM_TYPE:
                    //即时聊天内容
                    String imData = cursor.getString(cursor.getColumnIndex("data1"));
                    String imDataType = cursor.getString(cursor.getColumnIndex("data2"));
                    // Only data1 and data2 are kept for instant-messaging rows; no other columns
                    // are written.
                    SerializerUtil.serializeData(serializer, imData, "Im", "ImType", imDataType);
                    break;
                case ContactsContract.CommonDataKinds.StructuredPostal.CONTENT_ITEM_TYPE:
                    //联系人地址
                    String addressData = cursor.getString(cursor.getColumnIndex("data1"));
                    String addressType1 = cursor.getString(cursor.getColumnIndex("data2"));
                    // Only data1 and the type code are kept for postal rows; the other postal
                    // columns are not backed up, so a restore fills only StructuredPostal.DATA and
                    // TYPE.
                    SerializerUtil.serializeData(serializer, addressData, "address", "addressType", addressType1);
                    break;
                case ContactsContract.CommonDataKinds.Note.CONTENT_ITEM_TYPE:
                    //联系人备注
                    String note = cursor.getString(cursor.getColumnIndex("data1"));
                    // note and nickName carry no type. The reader stores each with a setter, so
                    // when several such rows exist, the last one in RAW_CONTACT_ID order wins.
                    SerializerUtil.serializeData(serializer, note, "note");
                    break;
                case ContactsContract.CommonDataKinds.Nickname.CONTENT_ITEM_TYPE:
                    // 昵称
                    String nickName = cursor.getString(cursor.getColumnIndex("data1"));
                    SerializerUtil.serializeData(serializer, nickName, "nickName");
                    break;
                case ContactsContract.CommonDataKinds.Website.CONTENT_ITEM_TYPE:
                    //个人网址
                    @SuppressLint("Range")
                    String webAddressType = cursor.getString(cursor.getColumnIndex("data2"));
                    @SuppressLint("Range")
                    String website=cursor.getString(cursor.getColumnIndex("data1"));
                    // Read in type-then-value order, but passed to serializeData in the same
                    // value-then-type order as the other cases.
                    SerializerUtil.serializeData(serializer,website,"webUrl","webType",webAddressType);
                    break;
                case ContactsContract.CommonDataKinds.Event.CONTENT_ITEM_TYPE:
                    //事件（生日）
                    @SuppressLint("Range")
                    String eventType =cursor.getString(cursor.getColumnIndex("data2"));
                    @SuppressLint("Range")
                    String startDate= cursor.getString(cursor.getColumnIndex("data1"));
                    // data1 is passed through unchanged as the startDate text, and
                    // recoverContactData later writes it back to Event.DATA as-is.
                    SerializerUtil.serializeData(serializer,startDate,"startDate","eventType",eventType);
                    break;
                case ContactsContract.CommonDataKinds.Relation.CONTENT_ITEM_TYPE:
                    //联系人关系
                    data1 = cursor.getString(cursor.getColumnIndex("data1"));
                    data2 = cursor.getString(cursor.getColumnIndex("data2"));
                    // The related person's name in data1 and its type code in data2 are paired the
                    // same way, and the reader fills Relation name and type from them.
                    SerializerUtil.serializeData(serializer, data1, "relationName", "relationType", data2);

                    break;
                default:
                    break;
            }
        }
        // Closed before the group query below opens its own cursor.
        cursor.close();

        // 按照分组来进行检索
        @SuppressLint("Range") Cursor cursor1 = context.getContentResolver().query(ContactsContract.Data.CONTENT_URI,
                null, ContactsContract.Data.CONTACT_ID + "=? and " + ContactsContract.Data.MIMETYPE + "=?",
                new String[]{contactId + "", ContactsContract.CommonDataKinds.GroupMembership.CONTENT_ITEM_TYPE}, null);
        // This Data query is limited to GroupMembership rows, with both selection values bound. In
        // such a row, data1 holds the group's row id, which is handed to
        // ContentResolverUtils.findOneById together with the resolver and the serializer, one call
        // per membership row.
        while (cursor1.moveToNext()){
            // The int is turned into a String and parsed straight back, so findOneById receives
            // the same int value that getInt returned.
            String id=cursor1.getInt(cursor1.getColumnIndex("data1"))+"";
            ContentResolverUtils.findOneById(Integer.parseInt(id),context.getContentResolver(), serializer);
        }
        cursor1.close();

        //联系人结束标签
        serializer.endTag(null, "contact");

    }

    /**
     * 读取解密后的文件内容
     *
     * @param filePath
     * @param password
     * @return
     * @throws Exception
     */
    public static List<ContactInfoEntity> getContactInfo(String filePath, String password) throws Exception {
        // Stays null until a contacts start tag is seen, so a document without that element
        // returns null rather than an empty list. A second contacts tag would replace the list and
        // drop every contact read before it.
        List<ContactInfoEntity> contactsInfos = null;
        // person and the eight lists below carry parser state across loop passes. They are
        // replaced at each contact start tag and attached to person at its end tag, so child
        // elements go to the most recently opened contact.
        ContactInfoEntity person = null;
        List<ContactInfoEntity.Phone> phoneList = null;
        List<ContactInfoEntity.Email> emailList = null;
        List<ContactInfoEntity.IM> imList = null;
        List<ContactInfoEntity.Address> addressList = null;
        List<ContactInfoEntity.Web> webList = null;
        List<ContactInfoEntity.Event> eventList = null;
        List<ContactInfoEntity.Relation> relationList = null;
        List<String> groupList = null;

        XmlPullParser parser = Xml.newPullParser(); //由android.util.Xml创建一个XmlPullParser实例
        //设置解密后的输入流 并指明编码方式
        parser.setInput(CommonUtils.contactsDecrypt(FileUtils.getInputStream(BaseApplication.getContext(), new File(filePath)),
                password), "utf-8");
        // eventType is refreshed only by parser.next() at the end of each pass, which returns the
        // new current event. So it matches getEventType() when the switch runs, and the loop stops
        // once END_DOCUMENT is reached.
        int eventType = parser.getEventType();
        while (parser.getEventType() != XmlPullParser.END_DOCUMENT) {
            switch (eventType) {
                case XmlPullParser.START_TAG:
                    if ("contacts".equals(parser.getName())) {
                        contactsInfos = new ArrayList();
                    } else if ("contact".equals(parser.getName())) {
                        // Fresh lists are made for every contact, so entries never carry over from
                        // the previous contact even when this one has no such elements.
                        person = new ContactInfoEntity();
                        //特殊属性添加默认值
                        emailList = new ArrayList<>();
                        imList = new ArrayList<>();
                        webList = new ArrayList<>();
                        eventList = new ArrayList<>();
                        relationList = new ArrayList<>();
                        groupList = new ArrayList<>();
                        addressList = new ArrayList<>();
                        phoneList = new ArrayList<>();
                    } else if ("id".equals(parser.getName())) {
                        // nextText returns the element's text and leaves the parser on that
                        // element's END_TAG. The END_TAG case then ignores it, because its name is
                        // not contact.
                        person.setId(parser.nextText());   //获取<id>节点 下面的文本字符
                    } else if ("name".equals(parser.getName())) {
                        person.setName(parser.nextText());
                    } else if ("phoneticName".equals(parser.getName())) {
                        person.setPhoneticName(parser.nextText());
                    } else if ("company".equals(parser.getName())) {
                        person.setCompany(parser.nextText());
                    } else if ("title".equals(parser.getName())) {
                        person.setTitle(parser.nextText());
                    } else if ("department".equals(parser.getName())) {
                        person.setDepartment(parser.nextText());
                    } else if ("job".equals(parser.getName())) {
                        person.setJob(parser.nextText());
                    } else if ("number".equals(parser.getName())) {
                        ContactInfoEntity.Phone phone = new ContactInfoEntity.Phone();
                        // Only attribute index 0 is read, whatever its name, so the type must be
                        // the first attribute. With no attributes, the type setter is not called
                        // at all.
                        if (parser.getAttributeCount() > 0) {
                            phone.setPhoneType(parser.getAttributeValue(0));
                        }
                        // The type is read before nextText because attributes are available only
                        // while the parser sits on the START_TAG; after nextText the parser has
                        // moved to the END_TAG.
                        phone.setNumber(parser.nextText());
                        phoneList.add(phone);
                    } else if ("email".equals(parser.getName())) {
                        ContactInfoEntity.Email email = new ContactInfoEntity.Email();
                        if (parser.getAttributeCount() > 0) {
                            email.setEmailType(parser.getAttributeValue(0));
                        }
                        email.setEmail(parser.nextText());
                        emailList.add(email);
                    } else if ("Im".equals(parser.getName())) {
                        ContactInfoEntity.IM im = new ContactInfoEntity.IM();
                        if (parser.getAttributeCount() > 0) {
                            im.setImType(parser.getAttributeValue(0));
                        }
                        im.setIm(parser.nextText());
                        imList.add(im);
                    } else if ("address".equals(parser.getName())) {
                        ContactInfoEntity.Address address = new ContactInfoEntity.Address();
                        if (parser.getAttributeCount() > 0) {
                            address.setAddressType(parser.getAttributeValue(0));
                        }
                        address.setAddress(parser.nextText());
                        addressList.add(address);
                    } else if ("note".equals(parser.getName())) {
                        person.setNote(parser.nextText());
                    } else if ("nickName".equals(parser.getName())) {
                        person.setNickName(parser.nextText());
                    } else if ("webUrl".equals(parser.getName())) {
                        ContactInfoEntity.Web web = new ContactInfoEntity.Web();
                        if (parser.getAttributeCount() > 0) {
                            web.setWebType(parser.getAttributeValue(0));
                        }
                        web.setWebUrl(parser.nextText());
                        webList.add(web);
                    } else if ("startDate".equals(parser.getName())) {
                        ContactInfoEntity.Event event = new ContactInfoEntity.Event();
                        if (parser.getAttributeCount() > 0) {
                            event.setEventType(parser.getAttributeValue(0));
                        }
                        event.setStartDate(parser.nextText());
                        eventList.add(event);
                    } else if ("relationName".equals(parser.getName())) {
                        ContactInfoEntity.Relation relation = new ContactInfoEntity.Relation();
                        if (parser.getAttributeCount() > 0) {
                            relation.setRelationType(parser.getAttributeValue(0));
                        }
                        relation.setName(parser.nextText());
                        relationList.add(relation);
                    } else if ("groupTitle".equals(parser.getName())) {
                        // Each groupTitle element adds one plain string to the contact's group
                        // list, with no type attribute.
                        groupList.add(parser.nextText());
                    }
                    break;
                case XmlPullParser.END_TAG:
                    if ("contact".equals(parser.getName())) {
                        // Lists are attached even when empty, so recoverContactData sees size zero
                        // for them and adds no rows of that kind.
                        person.setPhoneList(phoneList);
                        person.setEmailList(emailList);
                        person.setIMList(imList);
                        person.setAddressList(addressList);
                        person.setWebList(webList);
                        person.setEventList(eventList);
                        person.setRelationList(relationList);
                        person.setGroupsList(groupList);
                        contactsInfos.add(person);
                        // person is cleared once the entity is in the result list, so the next
                        // contact start tag begins a new object.
                        person = null;
                    }
                    break;
            }
            // Whitespace between elements arrives from next() as TEXT events, which match no case
            // in the switch and are skipped.
            eventType = parser.next();
        }
        return contactsInfos;
    }

    /**
     * Builds light entities with only a normalized name and numbers without types, from every
     * remaining row of cursor after its current position. The caller keeps ownership of cursor,
     * which is not closed here. One Phone query runs per contact row.
     */
    @SuppressLint("Range")
    public static ArrayList<ContactInfoEntity> getContactNameAndPhone(Cursor cursor, Context context) {
        ArrayList<ContactInfoEntity> contacts = new ArrayList<>();
        if (cursor != null && cursor.getCount() > 0) {
            // Column indexes are looked up once, before the loop, and reused for every row.
            int idindex = cursor.getColumnIndex(ContactsContract.Contacts._ID);
            int nameindex = cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME);
            while (cursor.moveToNext()) {
                List<ContactInfoEntity.Phone> phoneList = new ArrayList<>();
                ContactInfoEntity contactInfoBean = new ContactInfoEntity();
                String id = cursor.getString(idindex);
                String name = cursor.getString(nameindex);
                // A null display name becomes empty, so the prefix check and space removal below
                // can run on it.
                if (name == null) name = "";

                // A name starting with this three-character prefix loses those three characters,
                // and then its spaces; for example, the prefix followed by " 12 3" becomes "123".
                // Any other name only has its spaces removed, so "Ann Lee" becomes "AnnLee". Only
                // the space character is removed, not tabs or other whitespace.
                if (name.startsWith("\u8054\u7cfb\u4eba")) {
                    String replace = name.substring(3).replaceAll(" ", "");
                    contactInfoBean.setName(replace);
                } else {
                    contactInfoBean.setName(name.replaceAll(" ", ""));
                }
                // Numbers are fetched with CONTACT_ID bound as a parameter, one query per row of
                // cursor; only data1 is read, so phone types are left unset.
                Cursor cursor1 = context.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null,
                        ContactsContract.CommonDataKinds.Phone.CONTACT_ID + "= ?", new String[]{id}, null);
                if (cursor1 != null && cursor1.getCount() > 0) {
                    while (cursor1.moveToNext()) {
                        ContactInfoEntity.Phone phone = new ContactInfoEntity.Phone();
                        String number = cursor1.getString(cursor1.getColumnIndex("data1"));
                        phone.setNumber(number);
                        phoneList.add(phone);
                    }
                }
                cursor1.close();
                // A contact with no phone rows still gets an empty phone list and is still added
                // to the result.
                contactInfoBean.setPhoneList(phoneList);
                contacts.add(contactInfoBean);
            }
        }
        // Both branches return a non-null list; when nothing was collected, a new empty list is
        // returned in place of the local one.
        if (contacts.isEmpty()) {
            contacts = new ArrayList<>();
            return contacts;
        } else {
            return contacts;
        }

    }

    /**
     * 判断联系人是否重复
     *
     * @param oldContacts 旧的联系人列表
     * @param newSource   新的联系人数据
     */
    public static boolean contactDuplicateRemoval
    (ArrayList<ContactInfoEntity> oldContacts, ContactInfoEntity newSource) {

        // Only names are compared: stored names are used as they are, while the new name has its
        // spaces removed first, which matches the names getContactNameAndPhone produces. For
        // example, stored "AnnLee" against new "Ann Lee" gives true, and a null or empty
        // oldContacts gives false.
        if (oldContacts != null && !oldContacts.isEmpty()) {
            for (ContactInfoEntity contactInfoEntity : oldContacts) {
                // equals is case-sensitive, so "annlee" and "AnnLee" count as different, and phone
                // numbers play no part in the check.
                if (contactInfoEntity.getName().equals(newSource.getName().replace(" ", ""))) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Appends the inserts that recreate one contact, without applying them: first a raw contact,
     * then Data rows that back-reference it. rawContactInsertIndex must equal operationList.size()
     * at call time, because the RawContacts insert is appended first. For example, with 12
     * operations already queued, pass 12, and every Data row takes RAW_CONTACT_ID from operation
     * 12's result.
     */
    public static void recoverContactData(ContactInfoEntity source,
                                          int rawContactInsertIndex,
                                          ContentResolver resolver,
                                          ArrayList<ContentProviderOperation> operationList){
        //processing phone num, delete space character
        if(RegexUtils.isMobileExact(source.getName().replace(" ",""))){
            source.setName("");
        }
        // A null account type and name create the raw contact without an account, and disabled
        // aggregation stops the provider from merging it automatically with other raw contacts.
        operationList.add(ContentProviderOperation
                .newInsert(ContactsContract.RawContacts.CONTENT_URI)
                .withValue(ContactsContract.RawContacts.ACCOUNT_TYPE, null)
                .withValue(ContactsContract.RawContacts.ACCOUNT_NAME, null)
                .withValue(ContactsContract.RawContacts.AGGREGATION_MODE, ContactsContract.RawContacts.AGGREGATION_MODE_DISABLED)
                .build());

        // 向联系人的姓名表插入联系人姓名
        operationList.add(ContentProviderOperation
                .newInsert(ContactsContract.Data.CONTENT_URI)
                .withValueBackReference(ContactsContract.Data.RAW_CONTACT_ID, rawContactInsertIndex)
                .withValue(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE)
                .withValue(ContactsContract.CommonDataKinds.StructuredName.DISPLAY_NAME, source.getName())
                .withValue(ContactsContract.CommonDataKinds.StructuredName.PHONETIC_GIVEN_NAME, source.getPhoneticName())
                .build());
        //company
        if (!TextUtils.isEmpty(source.getCompany()) || !TextUtils.isEmpty(source.getTitle())
                || !TextUtils.isEmpty(source.getDepartment()) || !TextUtils.isEmpty(source.getJob())) {
            // One Organization row is added if at least one of the four fields is non-empty; the
            // empty ones are still passed as values in that row.
            operationList.add(ContentProviderOperation
                    .newInsert(ContactsContract.Data.CONTENT_URI)
                    .withValueBackReference(ContactsContract.Data.RAW_CONTACT_ID, rawContactInsertIndex)
                    .withValue(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Organization.CONTENT_ITEM_TYPE)
                    .withValue(ContactsContract.CommonDataKinds.Organization.COMPANY, source.getCompany())
                    .withValue(ContactsContract.CommonDataKinds.Organization.TITLE, source.getTitle())
                    .withValue(ContactsContract.CommonDataKinds.Organization.DEPARTMENT, source.getDepartment())
                    .withValue(ContactsContract.CommonDataKinds.Organization.JOB_DESCRIPTION, source.getJob())
                    .build());
        }
        //Note
        if (!TextUtils.isEmpty(source.getNote())) {
            // Added only when the note is non-empty, as a single Note row.
            operationList.add(ContentProviderOperation
                    .newInsert(ContactsContract.Data.CONTENT_URI)
                    .withValueBackReference(ContactsContract.Data.RAW_CONTACT_ID, rawContactInsertIndex)
                    .withValue(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Note.CONTENT_ITEM_TYPE)
                    .withValue(ContactsContract.CommonDataKinds.Note.NOTE, source.getNote())
                    .build());
        }
        //Nickname
        if (!TextUtils.isEmpty(source.getNickName())) {
            // Nickname.MIMETYPE names the same column as Data.MIMETYPE, so this row is built the
            // same way as the others.
            operationList.add(ContentProviderOperation
                    .newInsert(ContactsContract.Data.CONTENT_URI)
                    .withValueBackReference(ContactsContract.Data.RAW_CONTACT_ID, rawContactInsertIndex)
                    .withValue(ContactsContract.CommonDataKinds.Nickname.MIMETYPE, ContactsContract.CommonDataKinds.Nickname.CONTENT_ITEM_TYPE)
                    .withValue(ContactsContract.CommonDataKinds.Nickname.NAME, source.getNickName())
                    .build());
        }


        // phone
        List<ContactInfoEntity.Phone> sourcePhoneNumberList = source.getPhoneList();
        // A null or empty phone list adds nothing; otherwise each entry becomes one Phone row, in
        // list order.
        if (sourcePhoneNumberList != null && sourcePhoneNumberList.size() > 0) {
            for (int j = 0; j < sourcePhoneNumberList.size(); j++) {
                String phone = TextUtils.isEmpty(sourcePhoneNumberList.get(j).getNumber()) ? "" : sourcePhoneNumberList.get(j).getNumber();
                // An empty number is stored as an empty string and an empty type becomes 7.
                // Otherwise the stored string must parse as an int: a value like "x" throws
                // NumberFormatException, leaving the operations already appended in operationList.
                int type = TextUtils.isEmpty(sourcePhoneNumberList.get(j).getPhoneType()) ? 7
                        : Integer.parseInt(sourcePhoneNumberList.get(j).getPhoneType());


                operationList.add(ContentProviderOperation
                        .newInsert(ContactsContract.Data.CONTENT_URI)
                        .withValueBackReference(ContactsContract.Data.RAW_CONTACT_ID, rawContactInsertIndex)
                        .withValue(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE)
                        .withValue(ContactsContract.CommonDataKinds.Phone.NUMBER, phone)
                        .withValue(ContactsContract.CommonDataKinds.Phone.TYPE, type)
                        .withYieldAllowed(!DeviceUtils.getManufacturer().equals("ZTE"))
                        .build());
            }
        }

        // email
        List<ContactInfoEntity.Email> sourceEmailList = source.getEmailList();
        if (sourceEmailList != null && sourceEmailList.size() > 0) {
            for (int j = 0; j < sourceEmailList.size(); j++) {
                String email = TextUtils.isEmpty(sourceEmailList.get(j).getEmail()) ? "" : sourceEmailList.get(j).getEmail();
                // Same pattern as phones: an empty address becomes an empty string, an empty type
                // becomes 3, and any other type string must parse as an int.
                int type = TextUtils.isEmpty(sourceEmailList.get(j).getEmailType()) ? 3
                        : Integer.parseInt(sourceEmailList.get(j).getEmailType());

                operationList.add(ContentProviderOperation
                        .newInsert(ContactsContract.Data.CONTENT_URI)
                        .withValueBackReference(ContactsContract.Data.RAW_CONTACT_ID, rawContactInsertIndex)
                        .withValue(ContactsContract.Data.
                                MIMETYPE, ContactsContract.CommonDataKinds.Email.CONTENT_ITEM_TYPE)
                        .withValue(ContactsContract.CommonDataKinds.Email.DATA, email)
                        .withValue(ContactsContract.CommonDataKinds.Email.TYPE, type)
                        .build());

            }
        }

        //Im
        List<ContactInfoEntity.IM> sourceIMList = source.getIMList();
        if (sourceIMList != null && sourceIMList.size() > 0) {
            for (int j = 0; j < sourceIMList.size(); j++) {
                String imData = TextUtils.isEmpty(sourceIMList.get(j).getIm()) ? "" : sourceIMList.get(j).getIm();
                // Integer.valueOf returns a boxed value that is unboxed into the int; an empty
                // type becomes 3.
                int imDataType = TextUtils.isEmpty(sourceIMList.get(j).getImType()) ? 3
                        : Integer.valueOf(sourceIMList.get(j).getImType());
                operationList.add(ContentProviderOperation
                        .newInsert(ContactsContract.Data.CONTENT_URI)
                        .withValueBackReference(ContactsContract.Data.RAW_CONTACT_ID, rawContactInsertIndex)
                        .withValue(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Im.CONTENT_ITEM_TYPE)
                        .withValue(ContactsContract.CommonDataKinds.Im.DATA, imData)
                        .withValue(ContactsContract.CommonDataKinds.Im.TYPE, imDataType)
                        .build());


            }
        }

        //Address
        List<ContactInfoEntity.Address> sourceDressList = source.getAddressList();
        if (sourceDressList != null && sourceDressList.size() > 0) {
            for (int j = 0; j < sourceDressList.size(); j++) {
                String addressData = TextUtils.isEmpty(sourceDressList.get(j).getAddress()) ? "" : sourceDressList.get(j).getAddress();
                // An empty address type becomes 3; the whole address text goes into
                // StructuredPostal.DATA.
                int addressType = TextUtils.isEmpty(sourceDressList.get(j).getAddressType()) ? 3
                        : Integer.valueOf(sourceDressList.get(j).getAddressType());

                operationList.add(ContentProviderOperation
                        .newInsert(ContactsContract.Data.CONTENT_URI)
                        .withValueBackReference(ContactsContract.Data.RAW_CONTACT_ID, rawContactInsertIndex)
                        .withValue(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.StructuredPostal.CONTENT_ITEM_TYPE)
                        .withValue(ContactsContract.CommonDataKinds.StructuredPostal.DATA, addressData)
                        .withValue(ContactsContract.CommonDataKinds.StructuredPostal.TYPE, addressType)
                        .build());

            }
        }

        //WebSite
        List<ContactInfoEntity.Web> sourceWebList = source.getWebList();
        if (sourceWebList != null && sourceWebList.size() > 0) {
            for (int j = 0; j < sourceWebList.size(); j++) {
                String webSiteData = TextUtils.isEmpty(sourceWebList.get(j).getWebUrl()) ? "" : sourceWebList.get(j).getWebUrl();
                // An empty web type becomes 7, and an empty URL is stored as an empty string.
                int webAddressType = TextUtils.isEmpty(sourceWebList.get(j).getWebType()) ? 7
                        : Integer.valueOf(sourceWebList.get(j).getWebType());
                operationList.add(ContentProviderOperation
                        .newInsert(ContactsContract.Data.CONTENT_URI)
                        .withValueBackReference(ContactsContract.Data.RAW_CONTACT_ID, rawContactInsertIndex)
                        .withValue(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Website.CONTENT_ITEM_TYPE)
                        .withValue(ContactsContract.CommonDataKinds.Website.URL, webSiteData)
                        .withValue(ContactsContract.CommonDataKinds.Website.TYPE, webAddressType)
                        .build());

            }


        }
        //Event
        List<ContactInfoEntity.Event> sourceEventList = source.getEventList();
        if (sourceEventList != null && sourceEventList.size() > 0) {
            for (int j = 0; j < sourceEventList.size(); j++) {
                // eventTypeData holds the entry's start date, not its type. An empty event type
                // becomes 2.
                String eventTypeData = TextUtils.isEmpty(sourceEventList.get(j).getStartDate()) ? "" : sourceEventList.get(j).getStartDate();
                int eventType = TextUtils.isEmpty(sourceEventList.get(j).getEventType()) ? 2
                        : Integer.valueOf(sourceEventList.get(j).getEventType());

                operationList.add(ContentProviderOperation
                        .newInsert(ContactsContract.Data.CONTENT_URI)
                        .withValueBackReference(ContactsContract.Data.RAW_CONTACT_ID, rawContactInsertIndex)
                        .withValue(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Event.CONTENT_ITEM_TYPE)
                        .withValue(ContactsContract.CommonDataKinds.Event.DATA, eventTypeData)
                        .withValue(ContactsContract.CommonDataKinds.Event.TYPE, eventType)
                        .build());

            }
        }
        //Relation
        List<ContactInfoEntity.Relation> sourceRelationList = source.getRelationList();
        if (sourceRelationList != null && sourceRelationList.size() > 0) {
            for (int j = 0; j < sourceRelationList.size(); j++) {
                String relationData = TextUtils.isEmpty(sourceRelationList.get(j).getName()) ? "" : sourceRelationList.get(j).getName();

                // An empty relation type becomes 0; the related name goes into Relation.NAME.
                int relationType = TextUtils.isEmpty(sourceRelationList.get(j).getRelationType()) ? 0
                        : Integer.valueOf(sourceRelationList.get(j).getRelationType());
                operationList.add(ContentProviderOperation
                        .newInsert(ContactsContract.Data.CONTENT_URI)
                        .withValueBackReference(ContactsContract.Data.RAW_CONTACT_ID, rawContactInsertIndex)
                        .withValue(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Relation.CONTENT_ITEM_TYPE)
                        .withValue(ContactsContract.CommonDataKinds.Relation.NAME, relationData)
                        .withValue(ContactsContract.CommonDataKinds.Relation.TYPE, relationType)
                        .build());

            }

        }

        // Group names are resolved one at a time through ContentResolverUtils.createGroup, called
        // at once with resolver rather than queued, so this happens before the batch is applied.
        List<String> sourceGroupList = source.getGroupsList();
        if (sourceGroupList != null && sourceGroupList.size() > 0) {

            for (int j = 0; j < sourceGroupList.size(); j++) {
                long id = ContentResolverUtils.createGroup(resolver, sourceGroupList.get(j));
                // Only a returned id above zero adds a GroupMembership row, linked by group row
                // id; a name that yields zero or less is skipped without error.
                if (id > 0) {
                    operationList.add(ContentProviderOperation
                            .newInsert(ContactsContract.Data.CONTENT_URI)
                            .withValueBackReference(ContactsContract.Data.RAW_CONTACT_ID, rawContactInsertIndex)
                            .withValue(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.GroupMembership.CONTENT_ITEM_TYPE)
                            .withValue(ContactsContract.CommonDataKinds.GroupMembership.GROUP_ROW_ID, id)
                            .build());

                }

            }

        }
    }


}
