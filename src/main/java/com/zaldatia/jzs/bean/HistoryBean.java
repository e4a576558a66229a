package com.zaldatia.jzs.bean;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.Transient;

/**
 * A search-history row kept by greenDAO (table HISTORY_BEAN): the searched name, its type and
 * create_time as millisecond text. The Kotlin feedback history parses its list items into this
 * class too; feedback_content, back_content and status come from the server and are not stored.
 */
@Entity
public class HistoryBean {
    @Id(autoincrement = true)
    private Long id;
    private String name;
    private String type;
    private String create_time;

    @Transient
    private String feedback_content;
    @Transient
    private String back_content;
    @Transient
    private int status;

    public HistoryBean(Long id, String name, String type, String create_time) {
        this.id = id;
        this.name = name;
        this.type = type;
        this.create_time = create_time;
    }

    public HistoryBean() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getFeedback_content() {
        return feedback_content;
    }

    public String getBack_content() {
        return back_content;
    }

    public int getStatus() {
        return status;
    }
}
