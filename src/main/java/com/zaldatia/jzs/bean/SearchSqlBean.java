package com.zaldatia.jzs.bean;

/**
 * A search-history row as the search screens show it (all fields as text).
 */
public class SearchSqlBean {

    private String ID;
    private String name;
    private String type;
    private String create_time;

    public SearchSqlBean(String ID, String name, String type, String create_time) {
        this.ID = ID;
        this.name = name;
        this.type = type;
        this.create_time = create_time;
    }

    public String getID() {
        return ID;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    public String getCreate_time() {
        return create_time;
    }
}
