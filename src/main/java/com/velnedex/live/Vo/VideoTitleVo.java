package com.velnedex.live.Vo;

import java.io.Serializable;
import java.util.List;

/**
 * 视频的习题（getvodworks）：ispass 为 1 时已提交，题目带作答与批改结果
 */
public class VideoTitleVo implements Serializable {
    private int error_code;
    private String message;
    private int ispass;
    private int score;
    private List<ListBean> list;

    public int getError_code() {
        return error_code;
    }

    public String getMessage() {
        return message;
    }

    public int getIspass() {
        return ispass;
    }

    public int getScore() {
        return score;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * titles、options、ways、rights、userAnswer 的元素可以是文字或嵌套列表，answers 为文字
     */
    public static class ListBean<T> implements Serializable {
        private int id;
        private int tkstyle;
        private int question_select = -1;
        private int isright;
        private String imgurl;
        private String comment;
        private String score;
        private List<T> titles;
        private List<T> options;
        private List<String> answers;
        private List<T> ways;
        private List<T> rights;
        private List<T> userAnswer;

        public int getId() {
            return id;
        }

        public int getTkstyle() {
            return tkstyle;
        }

        public int getQuestion_select() {
            return question_select;
        }

        public void setQuestion_select(int question_select) {
            this.question_select = question_select;
        }

        public int getIsright() {
            return isright;
        }

        public String getImgurl() {
            return imgurl;
        }

        public String getComment() {
            return comment;
        }

        public String getScore() {
            return score;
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

        public List<T> getWays() {
            return ways;
        }

        public List<T> getRights() {
            return rights;
        }

        public List<T> getUserAnswer() {
            return userAnswer;
        }
    }
}
