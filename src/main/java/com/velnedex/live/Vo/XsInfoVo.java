/*
 * Holds the student's class list, where each class has a lesson id, a brand, a name and three
 * times stored as long values.
 */
package com.velnedex.live.Vo;

import java.io.Serializable;
import java.util.List;

/**
 * 学生的班级；时间为秒
 */
public class XsInfoVo implements Serializable {
    private List<ClassBean> classlist;

    public List<ClassBean> getClasslist() {
        return classlist;
    }

    public static class ClassBean implements Serializable {
        private String lessonid;
        private String brand;
        private String name;
        /**
         * Since these values are in seconds, multiply them by 1000 before comparing with
         * System.currentTimeMillis or building a Date. For example, 60 becomes 60000 ms.
         */
        private long nextTime;
        private long stime;
        private long etime;

        public String getLessonid() {
            return lessonid;
        }

        public String getBrand() {
            return brand;
        }

        public String getName() {
            return name;
        }

        public long getNextTime() {
            return nextTime;
        }

        public long getStime() {
            return stime;
        }

        public long getEtime() {
            return etime;
        }
    }
}
