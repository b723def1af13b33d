/*
 * Course packages and lessons for selection. Each package has an id, a name, a select flag and its
 * own lesson list, and a top-level lesson list sits beside the packages. select and keselect have
 * setters, so the client can change expansion and lesson choices locally.
 */
package com.velnedex.live.Vo;

import java.io.Serializable;
import java.util.List;

/**
 * 课程包（pklist，select 为 0 的展开）和课时（lessonslist，keselect 为 1 的已选）
 */
public class SelectSpackesVo implements Serializable {
    private List<PklistBean> pklist;
    private List<LessonslistBean> lessonslist;

    public List<PklistBean> getPklist() {
        return pklist;
    }

    public List<LessonslistBean> getLessonslist() {
        return lessonslist;
    }

    public static class PklistBean implements Serializable {
        private int id;
        private String name;
        /**
         * Here 0 marks the expanded package, the reverse of the 1-is-selected convention in
         * SelectInfoVo.
         */
        private int select;
        /**
         * Lessons appear both inside each package and at top level, using the same LessonslistBean
         * type.
         */
        private List<LessonslistBean> lessonslist;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public int getSelect() {
            return select;
        }

        public void setSelect(int select) {
            this.select = select;
        }

        public List<LessonslistBean> getLessonslist() {
            return lessonslist;
        }
    }

    public static class LessonslistBean implements Serializable {
        private int id;
        private String name;
        private int keselect;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public int getKeselect() {
            return keselect;
        }

        public void setKeselect(int keselect) {
            this.keselect = keselect;
        }
    }
}
