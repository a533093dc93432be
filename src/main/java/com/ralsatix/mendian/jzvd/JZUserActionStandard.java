/*
 * Extends JZUserAction with three int action codes, numbered 101 to 103.
 */
package com.ralsatix.mendian.jzvd;

public interface JZUserActionStandard extends JZUserAction {
    final static int ON_CLICK_START_THUMB = 101;
    final static int ON_CLICK_BLANK = 102;
    final static int ON_CLICK_START_WIFIDIALOG = 103;
}
