package com.ralsatix.mendian.ui.member.article.richedittext;

/**
 * 表情获取工厂接口 <br/>
 * 外部定义不同的实现，实现该接口 {@link #getEmoji}方法
 */
public interface IEmojiFactory {
    /**
     * Returns the Emoji for the given key; each implementation decides how keys map to emojis.
     */
    Emoji getEmoji(String key);
}
