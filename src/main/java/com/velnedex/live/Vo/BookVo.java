/*
 * A book listing in which version, class and lesson id sit on the outer object and apply to every
 * entry; each entry is only a name and a url.
 */
package com.velnedex.live.Vo;

import java.io.Serializable;
import java.util.List;

/**
 * 书本：季、班级、讲次对整张列表相同
 */
public class BookVo implements Serializable {
    /**
     * These are top-level rather than per item, so one response covers a single season, class and
     * lesson.
     */
    private String ver;
    private String clas;
    private String lessonid;
    private List<ListBean> list;

    public String getVer() {
        return ver;
    }

    public String getClas() {
        return clas;
    }

    public String getLessonid() {
        return lessonid;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean implements Serializable {
        private String name;
        private String url;

        public String getName() {
            return name;
        }

        public String getUrl() {
            return url;
        }
    }
}
