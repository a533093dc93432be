package com.ralsatix.mendian.jzvd;

/**
 * Base of the player's user action codes; JZUserActionStandard adds those of the standard UI.
 */
public interface JZUserAction {
}
