package com.ralsatix.mendian.ui.member.article.richedittext;

/**
 * An emoji that an {@link IEmojiFactory} hands out for a key.
 */
public class Emoji {
}
