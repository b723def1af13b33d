/*
 * Today's practice from dailywork: reading articles plus questions. Each question reuses
 * QuestionInfo.ItemsBean and adds the student's answer record. workid identifies the work, ispass
 * 1 means it was already submitted, and score is its result. error_code and message have no
 * getters in this class.
 */
package com.velnedex.live.Vo;

import java.io.Serializable;
import java.util.List;

/**
 * 今日练习（dailywork）：阅读文章与题目；ispass 为 1 时已提交，题目带作答与批改结果
 */
public class DailyPracticeVo implements Serializable {
    private int error_code;
    private String message;
    private int workid;
    private int ispass;
    private int score;
    private List<ArticleListBean> articleList;
    private List<ListBean> list;

    public int getWorkid() {
        return workid;
    }

    public int getIspass() {
        return ispass;
    }

    public int getScore() {
        return score;
    }

    public List<ArticleListBean> getArticleList() {
        return articleList;
    }

    public List<ListBean> getList() {
        return list;
    }

    /**
     * 一道题；list 的第一项是学生的作答与批改结果
     */
    public static class ListBean<T> extends QuestionInfo.ItemsBean<T> {
        /**
         * Read list.get(0) for the answer and marking only when list is non-empty; before
         * submission it may hold nothing.
         */
        private List<ListBeans> list;

        public List<ListBeans> getList() {
            return list;
        }
    }

    public static class ListBeans implements Serializable {
        private int isright;
        /**
         * A list, so one question can record several answered blanks or choices.
         */
        private List<String> userAnswer;

        public int getIsright() {
            return isright;
        }

        public List<String> getUserAnswer() {
            return userAnswer;
        }
    }

    /**
     * 阅读文章
     */
    public static class ArticleListBean implements Serializable {
        private String url;
        private String title;

        public String getUrl() {
            return url;
        }

        public String getTitle() {
            return title;
        }
    }
}
