/*
 * Live class list from getLiveList. Each entry has a class name, start and end times in seconds,
 * the teacher and an int room number.
 */
package com.velnedex.live.Vo;

import java.io.Serializable;
import java.util.List;

/**
 * 直播列表（getLiveList）：课名、起止时间（秒）、老师、课堂号
 */
public class LiveListVo implements Serializable {
    private List<ClassListBean> classList;

    public List<ClassListBean> getClassList() {
        return classList;
    }

    public static class ClassListBean implements Serializable {
        private String className;
        /**
         * Seconds, so multiply by 1000 before using Java's millisecond time APIs; for example,
         * 1,700,000,000 s becomes 1,700,000,000,000 ms.
         */
        private long stime;
        private long etime;
        private String teacher;
        private int roomid;

        public String getClassName() {
            return className;
        }

        public long getStime() {
            return stime;
        }

        public long getEtime() {
            return etime;
        }

        public String getTeacher() {
            return teacher;
        }

        public int getRoomid() {
            return roomid;
        }
    }
}
