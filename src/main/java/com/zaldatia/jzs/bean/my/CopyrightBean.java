/*
 * Holds one ListBean with a logo, a name and a contact, all Strings. Unlike ContactBean, contact
 * here is a single String rather than a nested object, so the two types cannot share code that
 * reads contact details.
 */
package com.zaldatia.jzs.bean.my;

import java.io.Serializable;

public class CopyrightBean implements Serializable {

    private ListBean list;

    public ListBean getList() {
        return list;
    }

    public void setList(ListBean list) {
        this.list = list;
    }

    public static class ListBean implements Serializable {

        private String logo;
        private String name;
        private String contact;

        public String getLogo() {
            return logo;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getContact() {
            return contact;
        }

        public void setContact(String contact) {
            this.contact = contact;
        }
    }
}
