/*
 * Serializable result of an AI evaluation: a total score and a list of questions. Each question
 * has an id, a style code, content lines and options. After submission it also carries answer, the
 * chosen letters. question_select holds the client's current pick per question.
 */
package com.velnedex.live.Vo;

import java.io.Serializable;
import java.util.List;

/**
 * AI 测评 getSnptest / evaluation：题目列表；交卷后每题带 answer（选的字母）和总分 score
 */
public class AievaluationVo implements Serializable {

    private int score;
    private List<ListBean> list;

    public int getScore() {
        return score;
    }

    public List<ListBean> getList() {
        return list;
    }

    /**
     * tkstyle：4 多选，1 判断，3 单选；options 的一项是文字，或带图片地址的列表
     */
    public static class ListBean implements Serializable {
        private int id;
        private String tkstyle;
        private List<String> content;
        /**
         * Declared as Object because an option may be plain text or a list holding an image
         * address, so callers must check the type before use.
         */
        private List<Object> options;
        private List<String> answer;
        /**
         * Starts at -1 to mark no pick until setQuestion_select stores one; 0 would be a valid
         * first index.
         */
        private int question_select = -1;

        public int getId() {
            return id;
        }

        public String getTkstyle() {
            return tkstyle;
        }

        public List<String> getContent() {
            return content;
        }

        public List<Object> getOptions() {
            return options;
        }

        public List<String> getAnswer() {
            return answer;
        }

        public int getQuestion_select() {
            return question_select;
        }

        public void setQuestion_select(int question_select) {
            this.question_select = question_select;
        }
    }
}
