/*
 * There are two constructors. The ten-argument one sets every column, create_time included. The
 * empty one keeps the field initializer, so create_time is taken when the object is created, not
 * when it is inserted. No field is checked on the way in.
 */
package com.zaldatia.jzs.bean;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * A downloaded file kept by greenDAO (table DBDOWN_BEAN): score (type 1) or accompaniment
 * (type 2) with its local path, and the speed (sudu) and pitch (yindiao) last used with it.
 * create_time is the moment the row was made, so download lists can show the newest first.
 */
@Entity
public class DBDownBean {
    /**
     * The id is a boxed Long: leave it null on insert and greenDAO lets the database assign the
     * next key. A non-null value is used as the key.
     */
    @Id(autoincrement = true)
    private Long id;
    private String name;
    private String lyricist;
    private String composer;
    private String signature;
    private String localPath;
    /**
     * A plain int, so values other than 1 and 2 are stored without complaint.
     */
    private int type;
    /**
     * Both sudu and yindiao are 0.0f on a new object until a setter or the full constructor gives
     * them a value.
     */
    private float sudu;
    private float yindiao;
    /**
     * Set in epoch milliseconds when the object is built, for example 1700000000000. The full
     * constructor then overwrites it, so a row read back keeps its stored time and does not take
     * the read time.
     */
    private long create_time = System.currentTimeMillis();

    public DBDownBean(Long id, String name, String lyricist, String composer, String signature,
            String localPath, int type, float sudu, float yindiao, long create_time) {
        this.id = id;
        this.name = name;
        this.lyricist = lyricist;
        this.composer = composer;
        this.signature = signature;
        this.localPath = localPath;
        this.type = type;
        this.sudu = sudu;
        this.yindiao = yindiao;
        this.create_time = create_time;
    }

    public DBDownBean() {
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

    public String getLyricist() {
        return lyricist;
    }

    public void setLyricist(String lyricist) {
        this.lyricist = lyricist;
    }

    public String getComposer() {
        return composer;
    }

    public void setComposer(String composer) {
        this.composer = composer;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public String getLocalPath() {
        return localPath;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public float getSudu() {
        return sudu;
    }

    public void setSudu(float sudu) {
        this.sudu = sudu;
    }

    public float getYindiao() {
        return yindiao;
    }

    public void setYindiao(float yindiao) {
        this.yindiao = yindiao;
    }

    public long getCreate_time() {
        return create_time;
    }

    public void setCreate_time(long create_time) {
        this.create_time = create_time;
    }
}
