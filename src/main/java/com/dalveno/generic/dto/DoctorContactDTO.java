/*
 * Pairs a contact type with a contact string; the string is stored as given, and nothing here
 * checks that it fits the type.
 */
package com.dalveno.generic.dto;

/**
 * One contact (phone, email, ...) of a doctor.
 */
public class DoctorContactDTO extends BaseEntityDTO {
    private ContactTypeDTO contactType;
    private String contact;

    public ContactTypeDTO getContactType() {
        return contactType;
    }

    public void setContactType(ContactTypeDTO contactType) {
        this.contactType = contactType;
    }

    public String getContact() {
        return contact;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }
}
