package com.ralsatix.mendian.model.helper;

/**
 * One page of help-centre questions found by a search: the same data as HotProblem.
 */
public class SearchHisHelpBean extends HotProblem {
}
