package com.ralsatix.mendian.model;

/**
 * A banner of a home category module; the app only carries them.
 */
public class HomeCategoryBanner {

}
