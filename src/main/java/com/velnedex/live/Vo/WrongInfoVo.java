package com.velnedex.live.Vo;

import java.io.Serializable;
import java.util.List;

/**
 * 要重做的错题（wrongInfo）
 */
public class WrongInfoVo implements Serializable {
    private int error_code;
    private String message;
    private List<ListBeanX> list;

    public List<ListBeanX> getList() {
        return list;
    }

    public static class ListBeanX<T> implements Serializable {
        private int id;
        private int tkstyle;
        private int question_select = -1;
        private List<T> titles;
        private List<T> options;
        private List<String> answers;

        public int getId() {
            return id;
        }

        public int getTkstyle() {
            return tkstyle;
        }

        public int getQuestion_select() {
            return question_select;
        }

        public List<T> getTitles() {
            return titles;
        }

        public List<T> getOptions() {
            return options;
        }

        public List<String> getAnswers() {
            return answers;
        }
    }
}
