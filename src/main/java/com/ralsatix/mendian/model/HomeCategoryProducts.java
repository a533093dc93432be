package com.ralsatix.mendian.model;

/**
 * The goods of a home category module; the app only carries them.
 */
public class HomeCategoryProducts {

}
