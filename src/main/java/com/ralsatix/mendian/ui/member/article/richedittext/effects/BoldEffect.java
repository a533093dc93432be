package com.ralsatix.mendian.ui.member.article.richedittext.effects;

/**
 * Bold, shown by BoldSpan.
 */
public class BoldEffect extends Effect<Boolean> {
}
