/*
 * Course selection options in four lists: grade, version, textbook and year. All four share Bean's
 * id, name and select fields. The empty subclasses keep the lists typed apart while code handles
 * any entry as a Bean.
 */
package com.velnedex.live.Vo;

import java.io.Serializable;
import java.util.List;

/**
 * 选课的年级、版本、教材、年份；select 为 1 的是选中的
 */
public class SelectInfoVo implements Serializable {
    private List<GradelistBean> gradelist;
    private List<VerlistBean> verlist;
    private List<JclistBean> jclist;
    private List<YearlistBean> yearlist;

    public List<GradelistBean> getGradelist() {
        return gradelist;
    }

    public List<VerlistBean> getVerlist() {
        return verlist;
    }

    public List<JclistBean> getJclist() {
        return jclist;
    }

    public List<YearlistBean> getYearlist() {
        return yearlist;
    }

    /**
     * 四种选项共有的字段
     */
    public static class Bean implements Serializable {
        private int id;
        private String name;
        private int select;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public int getSelect() {
            return select;
        }

        /**
         * select is the only setter, so this is the field the client changes; keeping one option
         * at 1 in each list is up to the caller.
         */
        public void setSelect(int select) {
            this.select = select;
        }
    }

    public static class GradelistBean extends Bean {
    }

    public static class VerlistBean extends Bean {
    }

    public static class JclistBean extends Bean {
    }

    public static class YearlistBean extends Bean {
    }
}
