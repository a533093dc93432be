/*
 * Immutable event holding the description string together with its list of EditDescribeBean parts,
 * both fixed when constructed.
 */
package com.ralsatix.mendian.event;

import com.ralsatix.mendian.model.EditDescribeBean;

import java.util.List;

/**
 * 编辑好的商品描述 (文字和图文列表)
 */
public class DescribeEvent {
    private final String describe;
    private final List<EditDescribeBean> describeList;

    public DescribeEvent(String describe, List<EditDescribeBean> describeList) {
        this.describe = describe;
        this.describeList = describeList;
    }
}
