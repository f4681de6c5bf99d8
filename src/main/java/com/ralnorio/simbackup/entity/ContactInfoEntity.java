/*
 * Plain holder filled field by field through its setters while a backup is read back. The outer
 * class keeps the single-valued fields and one list per repeated kind, and every nested class
 * pairs a type code with a value. Nothing is copied or checked: each list is kept as the very
 * reference passed in, and any field stays null until its setter runs.
 */
package com.ralnorio.simbackup.entity;

import java.util.List;

/**
 * One contact as read back from a contact.xml backup: its plain fields, one list per kind of
 * typed entry (the type is the ContactsContract type code as text) and its group titles.
 */
public class ContactInfoEntity {

    private String id;
    private String name;
    private String phoneticName;
    private String company;
    /**
     * Organisation fields are kept apart, so title, department and job are separate strings even
     * where two of them describe a role.
     */
    private String title;
    private String department;
    private String job;
    private String note;
    private String nickName;
    /**
     * May be null or empty, since the class never creates the list itself; check both before
     * looping.
     */
    private List<Phone> phoneList;
    /**
     * One entry per address; the same address may appear twice, because nothing removes
     * duplicates.
     */
    private List<Email> emailList;
    /**
     * The field name is capitalised, so its accessors are getIMList and setIMList.
     */
    private List<IM> IMList;
    private List<Address> addressList;
    private List<Web> webList;
    private List<Event> eventList;
    /**
     * Relation entries name the other person only, as text, not as a link to another contact
     * record.
     */
    private List<Relation> relationList;
    /**
     * Titles only, with no group ids, so two groups that share a title cannot be told apart here.
     */
    private List<String> groupsList;

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhoneticName() {
        return phoneticName;
    }

    public void setPhoneticName(String phoneticName) {
        this.phoneticName = phoneticName;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDepartment() {
        return department;
    }

    public void setDepartment(String department) {
        this.department = department;
    }

    public String getJob() {
        return job;
    }

    public void setJob(String job) {
        this.job = job;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    /**
     * Returns the stored list itself, so changes a caller makes to it show up in this contact.
     */
    public List<Phone> getPhoneList() {
        return phoneList;
    }

    public void setPhoneList(List<Phone> phoneList) {
        this.phoneList = phoneList;
    }

    public List<Email> getEmailList() {
        return emailList;
    }

    public void setEmailList(List<Email> emailList) {
        this.emailList = emailList;
    }

    public List<IM> getIMList() {
        return IMList;
    }

    public void setIMList(List<IM> IMList) {
        this.IMList = IMList;
    }

    public List<Address> getAddressList() {
        return addressList;
    }

    public void setAddressList(List<Address> addressList) {
        this.addressList = addressList;
    }

    public List<Web> getWebList() {
        return webList;
    }

    public void setWebList(List<Web> webList) {
        this.webList = webList;
    }

    public List<Event> getEventList() {
        return eventList;
    }

    public void setEventList(List<Event> eventList) {
        this.eventList = eventList;
    }

    public List<Relation> getRelationList() {
        return relationList;
    }

    public void setRelationList(List<Relation> relationList) {
        this.relationList = relationList;
    }

    /**
     * Returns null when no groups were set; treat that as no groups.
     */
    public List<String> getGroupsList() {
        return groupsList;
    }

    public void setGroupsList(List<String> groupsList) {
        this.groupsList = groupsList;
    }

    /**
     * A phone number and its Phone.TYPE.
     */
    public static class Phone {
        /**
         * Kept as text, e.g. "2" for Phone.TYPE_MOBILE; anyone needing the int must parse it, and
         * Integer.parseInt throws NumberFormatException on null or non-numeric text.
         */
        private String phoneType;
        private String number;

        public String getPhoneType() {
            return phoneType;
        }

        /**
         * Takes the code as text and keeps it as is, so "2" and "02" would be stored as different
         * values.
         */
        public void setPhoneType(String phoneType) {
            this.phoneType = phoneType;
        }

        public String getNumber() {
            return number;
        }

        public void setNumber(String number) {
            this.number = number;
        }
    }

    /**
     * An e-mail address and its Email.TYPE.
     */
    public static class Email {
        /**
         * Same text encoding of the type code as the phone entry; the address itself is stored
         * unvalidated.
         */
        private String emailType;
        private String email;

        public String getEmailType() {
            return emailType;
        }

        public void setEmailType(String emailType) {
            this.emailType = emailType;
        }

        public String getEmail() {
            return email;
        }

        public void setEmail(String email) {
            this.email = email;
        }
    }

    /**
     * An instant-messaging handle and its Im.PROTOCOL.
     */
    public static class IM {
        private String imType;
        private String im;

        public String getImType() {
            return imType;
        }

        public void setImType(String imType) {
            this.imType = imType;
        }

        public String getIm() {
            return im;
        }

        public void setIm(String im) {
            this.im = im;
        }
    }

    /**
     * A postal address and its StructuredPostal.TYPE.
     */
    public static class Address {
        /**
         * The whole postal address is one string, with no street, city or postcode split.
         */
        private String addressType;
        private String address;

        public String getAddressType() {
            return addressType;
        }

        public void setAddressType(String addressType) {
            this.addressType = addressType;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }
    }

    /**
     * A web site and its Website.TYPE.
     */
    public static class Web {
        private String webType;
        /**
         * A URL as text; nothing checks that it parses.
         */
        private String webUrl;

        public String getWebType() {
            return webType;
        }

        public void setWebType(String webType) {
            this.webType = webType;
        }

        public String getWebUrl() {
            return webUrl;
        }

        public void setWebUrl(String webUrl) {
            this.webUrl = webUrl;
        }
    }

    /**
     * A date (birthday, anniversary ...) and its Event.TYPE.
     */
    public static class Event {
        private String eventType;
        /**
         * Stored as the date text itself, not a timestamp, so its format is whatever the backup
         * held.
         */
        private String startDate;

        public String getEventType() {
            return eventType;
        }

        public void setEventType(String eventType) {
            this.eventType = eventType;
        }

        public String getStartDate() {
            return startDate;
        }

        public void setStartDate(String startDate) {
            this.startDate = startDate;
        }
    }

    /**
     * A related person's name and its Relation.TYPE.
     */
    public static class Relation {
        private String relationType;
        private String name;

        public String getRelationType() {
            return relationType;
        }

        public void setRelationType(String relationType) {
            this.relationType = relationType;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
