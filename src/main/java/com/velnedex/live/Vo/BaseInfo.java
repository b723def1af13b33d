package com.velnedex.live.Vo;

import java.io.Serializable;

/**
 * 接口返回实体的基类
 */
public class BaseInfo implements Serializable {
}
