package com.ralsatix.mendian.event;

/**
 * 商品数据换了, 编辑页重新加载
 */
public class UpDateFragmentEvent {
}
