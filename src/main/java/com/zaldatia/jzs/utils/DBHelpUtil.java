/*
 * Stores and reads two greenDAO tables through the DAO session from MyApplication: search history
 * rows (HistoryBean) and local download rows (DBDownBean). History rows are deduplicated on the
 * name and type pair and read back newest first, at most ten per type. Download rows are
 * identified in practice by their localPath, which every insert or update looks up first. Each
 * method fetches the DAO afresh and holds no state, so calls can come in any order.
 */
package com.zaldatia.jzs.utils;

import com.zaldatia.jzs.MyApplication;
import com.zaldatia.jzs.bean.DBDownBean;
import com.zaldatia.jzs.bean.HistoryBean;
import com.zaldatia.jzs.dao.DBDownBeanDao;
import com.zaldatia.jzs.dao.HistoryBeanDao;

import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

public class DBHelpUtil {
    /**
     * 添加搜索记录
     */
    public static void addRecords(String name, String type) {
        // The bean, stamped with the current time in milliseconds as a String, is built before the
        // duplicate check and dropped when a row for this name and type already exists; a repeated
        // search therefore keeps its first timestamp and does not move up the list.
        HistoryBeanDao historyBeanDao = MyApplication.getDaoSession().getHistoryBeanDao();
        HistoryBean historyBean = new HistoryBean();
        historyBean.setName(name);
        historyBean.setType(type);
        historyBean.setCreate_time(String.valueOf(System.currentTimeMillis()));
        if (!isHasRecord(name, type)) {
            historyBeanDao.save(historyBean);
        }
    }


    /**
     * 获取历史搜索列表
     */
    public static List<HistoryBean> getRecordsLists(String type) {
        List<HistoryBean> lists;
        HistoryBeanDao historyBeanDao = MyApplication.getDaoSession().getHistoryBeanDao();
        // Filters to one type, sorts on create_time descending and caps the result at ten rows; an
        // unknown type yields an empty list.
        lists = historyBeanDao.queryBuilder().where(HistoryBeanDao.Properties.Type.eq(type)).orderDesc(HistoryBeanDao.Properties.Create_time).limit(10).list();
        return lists;
    }

    /**
     * 清空历史列表
     */
    public static void deleteTypeRecords(String type) {
        HistoryBeanDao historyBeanDao = MyApplication.getDaoSession().getHistoryBeanDao();
        // Loads every row of the type, then deletes them one at a time, each in its own
        // transaction.
        List<HistoryBean> lists = historyBeanDao.queryBuilder().where(HistoryBeanDao.Properties.Type.eq(type)).list();
        for (HistoryBean historyBean : lists) {
            historyBeanDao.deleteInTx(new HistoryBean[]{historyBean});
        }
    }

    /**
     * 删除历史记录
     */

    public static void delete(HistoryBean bean) {
        MyApplication.getDaoSession().getHistoryBeanDao().delete(bean);
    }

    /**
     * 是否含有搜索记录
     */
    private static boolean isHasRecord(String name, String type) {
        HistoryBeanDao historyBeanDao = MyApplication.getDaoSession().getHistoryBeanDao();
        QueryBuilder<HistoryBean> queryBuilder = historyBeanDao.queryBuilder();
        // Name and type must both match; unique() returns null when nothing matches, which is the
        // false case here.
        HistoryBean historyBean = queryBuilder.where(queryBuilder.and(HistoryBeanDao.Properties.Name.eq(name), HistoryBeanDao.Properties.Type.eq(type))).unique();
        if (historyBean != null) {
            return true;
        }
        return false;
    }


    /**
     * 下载数据库操作
     */

    /**
     * 添加下载本地音乐
     */
    public static void addDownLocal(String name, String lyricist, String composer, String signature, String localPath, int type) {
        // An entry with the same localPath is left untouched, so this method never overwrites an
        // existing row.
        if (isHasDown(localPath)) {
            return;
        }
        DBDownBeanDao dbDownBeanDao = MyApplication.getDaoSession().getDBDownBeanDao();
        DBDownBean dbDownBean = new DBDownBean();
        dbDownBean.setName(name);
        dbDownBean.setLyricist(lyricist);
        dbDownBean.setComposer(composer);
        dbDownBean.setSignature(signature);
        dbDownBean.setLocalPath(localPath);
        dbDownBean.setType(type);
        // Rows created here start with sudu 1 and yindiao 0, whereas addDownLocalMusic lets the
        // caller choose both.
        dbDownBean.setSudu(1);
        dbDownBean.setYindiao(0);
        dbDownBeanDao.save(dbDownBean);
    }


    /**
     * 添加下载本地音乐
     */
    public static void addDownLocalMusic(String name, String lyricist, String composer, String signature, String localPath, int type, float sudu, float yindio) {
        // Upsert keyed on localPath: an existing row has its fields overwritten and is updated in
        // place, otherwise a new row is saved with the same values.
        if (isHasDown(localPath)) {
            DBDownBeanDao dbDownBeanDao = MyApplication.getDaoSession().getDBDownBeanDao();
            DBDownBean dbDownBean = dbDownBeanDao.queryBuilder().where(DBDownBeanDao.Properties.LocalPath.eq(localPath)).unique();
            dbDownBean.setName(name);
            dbDownBean.setLyricist(lyricist);
            dbDownBean.setComposer(composer);
            dbDownBean.setSignature(signature);
            dbDownBean.setLocalPath(localPath);
            dbDownBean.setType(type);
            dbDownBean.setSudu(sudu);
            dbDownBean.setYindiao(yindio);
            dbDownBeanDao.update(dbDownBean);
            return;
        }
        DBDownBeanDao dbDownBeanDao = MyApplication.getDaoSession().getDBDownBeanDao();
        DBDownBean dbDownBean = new DBDownBean();
        dbDownBean.setName(name);
        dbDownBean.setLyricist(lyricist);
        dbDownBean.setComposer(composer);
        dbDownBean.setSignature(signature);
        dbDownBean.setLocalPath(localPath);
        dbDownBean.setType(type);
        dbDownBean.setSudu(sudu);
        dbDownBean.setYindiao(yindio);
        dbDownBeanDao.save(dbDownBean);
    }

    public static List<DBDownBean> getDownLists(int type) {
        List<DBDownBean> lists;
        DBDownBeanDao dbDownBeanDao = MyApplication.getDaoSession().getDBDownBeanDao();
        // Newest first by create_time, with no row limit, unlike the history list.
        lists = dbDownBeanDao.queryBuilder().where(DBDownBeanDao.Properties.Type.eq(type)).orderDesc(DBDownBeanDao.Properties.Create_time).list();
        return lists;
    }

    /**
     * 删除下载记录
     *
     * @param id
     */

    public static void delete(long id) {
        // Deletes from the download table by primary key, while the HistoryBean overload above
        // works on the history table.
        MyApplication.getDaoSession().getDBDownBeanDao().deleteByKey(id);
    }

    private static boolean isHasDown(String localPath) {
        DBDownBeanDao dbDownBeanDao = MyApplication.getDaoSession().getDBDownBeanDao();
        DBDownBean dbDownBean = dbDownBeanDao.queryBuilder().where(DBDownBeanDao.Properties.LocalPath.eq(localPath)).unique();
        if (dbDownBean != null) {
            return true;
        }
        return false;
    }
}
