/*
 * Wraps a question list; error_code and message have no getters, so only the list is exposed.
 */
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

    /**
     * Adds no fields, so every field comes from the parent bean.
     */
    public static class ListBeanX<T> extends QuestionInfo.ItemsBean<T> {
    }
}
