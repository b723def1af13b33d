package com.velnedex.live.View;

/**
 * 空事件：让注册到 EventBus 的页面至少有一个 @Subscribe 方法
 */
public class NullEvent {
}
