/*
 * Pairs a contact name with a phone number, both kept as text.
 */
package com.fenriro.app.vo.base;

/**
 * A contact of the phone's address book.
 */
public class ContactsVO {

    private String contactsName;
    /**
     * The number stays text, so leading zeros, plus signs and spaces survive.
     */
    private String contactsNumber;

    public String getContactsName() {
        return contactsName;
    }

    public void setContactsName(String contactsName) {
        this.contactsName = contactsName;
    }

    public String getContactsNumber() {
        return contactsNumber;
    }

    public void setContactsNumber(String contactsNumber) {
        this.contactsNumber = contactsNumber;
    }
}
