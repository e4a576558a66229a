/*
 * Nests three levels: the outer object holds one ListBean, which holds a logo, a name and one
 * ContactsBean of five String fields. Each level is a Serializable static class, so the whole
 * chain serializes with the outer object. Every level starts null, so
 * getList().getContact().getPhone() throws NullPointerException unless both inner objects were
 * set.
 */
package com.zaldatia.jzs.bean.my;

import java.io.Serializable;

public class ContactBean implements Serializable {

    /**
     * list is a single ListBean rather than a collection.
     */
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
        /**
         * The field is named contact while its type is ContactsBean; the accessors follow the
         * field name.
         */
        private ContactsBean contact;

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

        public ContactsBean getContact() {
            return contact;
        }

        public void setContact(ContactsBean contact) {
            this.contact = contact;
        }

        public static class ContactsBean implements Serializable {

            /**
             * All five contact fields are plain Strings with no format checks, so phone or email
             * hold whatever text was set.
             */
            private String address;
            private String phone;
            private String email;
            private String qq;
            private String wechat;

            public String getAddress() {
                return address;
            }

            public void setAddress(String address) {
                this.address = address;
            }

            public String getPhone() {
                return phone;
            }

            public void setPhone(String phone) {
                this.phone = phone;
            }

            public String getEmail() {
                return email;
            }

            public void setEmail(String email) {
                this.email = email;
            }

            public String getQq() {
                return qq;
            }

            public void setQq(String qq) {
                this.qq = qq;
            }

            public String getWechat() {
                return wechat;
            }

            public void setWechat(String wechat) {
                this.wechat = wechat;
            }
        }
    }
}
