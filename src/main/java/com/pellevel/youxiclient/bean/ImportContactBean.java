/*
 * Holds one phone-book contact's id, name and phone. It has a no-argument constructor and a full
 * one, and only the phone has a getter.
 */
package com.pellevel.youxiclient.bean;

/**
 * A phone-book contact to look up among the app's users.
 */
public class ImportContactBean {
    private String contactId;
    private String contactName;
    private String contactPhone;

    public ImportContactBean() {
    }

    public ImportContactBean(String contactId, String contactName, String contactPhone) {
        this.contactId = contactId;
        this.contactName = contactName;
        this.contactPhone = contactPhone;
    }

    public String getContactPhone() {
        return contactPhone;
    }
}
