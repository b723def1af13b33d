/*
 * Product detail from mallinfo: name, image address, points price, description and the list of
 * selectable specs.
 */
package com.velnedex.live.Vo;

import java.io.Serializable;
import java.util.List;

/**
 * 商品详情（mallinfo）：specs 为可选规格
 */
public class CommodityInfoVo implements Serializable {
    private String name;
    private String imgurl;
    /**
     * points is a String, so it must be parsed before any arithmetic.
     */
    private String points;
    private String content;
    private List<String> specs;

    public String getName() {
        return name;
    }

    public String getImgurl() {
        return imgurl;
    }

    public String getPoints() {
        return points;
    }

    public String getContent() {
        return content;
    }

    public List<String> getSpecs() {
        return specs;
    }
}
