/*
 * Wraps a video's exercise response: a status code and message, the pass state, the score and the
 * question list.
 */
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

    /**
     * The list is the only field with a setter, so callers can replace the questions while the
     * status fields stay as parsed.
     */
    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * 字段同试卷的题（QuestionInfo.ItemsBean）：titles、options、ways、rights、userAnswer 的元素可以是文字或嵌套列表
     */
    public static class ListBean<T> extends QuestionInfo.ItemsBean<T> {
    }
}
