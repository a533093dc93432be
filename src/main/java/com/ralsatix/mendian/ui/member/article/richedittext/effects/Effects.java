/*
 * Shared style constants: the static block adds BOLD to ALL_EFFECTS when the class loads, before
 * any caller can read the list.
 */
package com.ralsatix.mendian.ui.member.article.richedittext.effects;

import java.util.ArrayList;

/**
 * 样式类
 * 全局变量，保存了支持的样式 {@link #ALL_EFFECTS}
 */
public class Effects {

    public static final Effect BOLD = new BoldEffect();
    public static final ArrayList<Effect> ALL_EFFECTS = new ArrayList<Effect>();

    static {
        ALL_EFFECTS.add(BOLD);
    }


}
