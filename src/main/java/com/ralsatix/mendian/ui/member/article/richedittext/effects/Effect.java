package com.ralsatix.mendian.ui.member.article.richedittext.effects;

/**
 * A style the rich text supports (see {@link Effects#ALL_EFFECTS}); V is the value its span
 * carries.
 */
public abstract class Effect<V> {
}
