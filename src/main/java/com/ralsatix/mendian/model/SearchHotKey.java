package com.ralsatix.mendian.model;

/**
 * The hot search keys sent with the search data: the same data as SearchHot.
 */
public class SearchHotKey extends SearchHot {
}
