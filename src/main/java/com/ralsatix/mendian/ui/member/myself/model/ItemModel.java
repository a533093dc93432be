package com.ralsatix.mendian.ui.member.myself.model;

/**
 * An entry of the recharge screen's list, which the screen keeps but does not fill.
 */
public class ItemModel {

}
