/*
 * Courseware list for a class session from getclassfile; each file carries only its name.
 */
package com.velnedex.live.Vo;

import java.io.Serializable;
import java.util.List;

/**
 * 课堂的课件列表（getclassfile）
 */
public class ClassfileVo implements Serializable {
    private List<FilelistBean> filelist;

    public List<FilelistBean> getFilelist() {
        return filelist;
    }

    public static class FilelistBean implements Serializable {
        private String name;

        public String getName() {
            return name;
        }
    }
}
