/*
 * One line of an exchange confirmation: name, quantity and unit points. The line total is num
 * times points parsed to a number; for example, 2 × "150" gives 300.
 */
package com.velnedex.live.Vo;

import java.io.Serializable;

/**
 * 兑换确认的一行：商品名、数量、单价积分
 */
public class OrderconVo implements Serializable {
    private String name;
    private int num;
    private String points;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public String getPoints() {
        return points;
    }

    public void setPoints(String points) {
        this.points = points;
    }
}
