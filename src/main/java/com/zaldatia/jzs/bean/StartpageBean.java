/*
 * Wraps a String code and one nested DataBean of five String fields. Every field is a reference,
 * so any value never set reads back as null. DataBean is a Serializable static class, so the outer
 * object serializes together with its data.
 */
package com.zaldatia.jzs.bean;

import java.io.Serializable;

public class StartpageBean implements Serializable {

    private String code;
    /**
     * Stays null until setData is called, so callers must check it before reading the nested
     * fields.
     */
    private DataBean data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {

        /**
         * The field names keep their underscore form and the accessors repeat it; Java
         * serialization records fields by name, so renaming one stops earlier serialized copies
         * from reading back into it.
         */
        private String img_url_android;
        private String type;
        private String target;
        private String target_id;
        private String jump_url;

        public String getImg_url_android() {
            return img_url_android;
        }

        public void setImg_url_android(String img_url_android) {
            this.img_url_android = img_url_android;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getTarget() {
            return target;
        }

        public void setTarget(String target) {
            this.target = target;
        }

        public String getTarget_id() {
            return target_id;
        }

        public void setTarget_id(String target_id) {
            this.target_id = target_id;
        }

        public String getJump_url() {
            return jump_url;
        }

        public void setJump_url(String jump_url) {
            this.jump_url = jump_url;
        }
    }
}
