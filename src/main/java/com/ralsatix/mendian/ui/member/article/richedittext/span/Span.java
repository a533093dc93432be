/*
 * Generic contract for a span type that exposes one value of type V.
 */
package com.ralsatix.mendian.ui.member.article.richedittext.span;

public interface Span<V> {
    V getValue();
}
