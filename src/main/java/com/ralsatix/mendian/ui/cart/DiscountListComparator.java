/*
 * Orders discount items by ascending getFull value using Double.compare, so equal values tie and
 * NaN sorts after all numbers.
 */
package com.ralsatix.mendian.ui.cart;

import com.ralsatix.mendian.model.CategoryDiscountItem;

import java.util.Comparator;

public class DiscountListComparator implements Comparator<CategoryDiscountItem> {

	@Override
	public int compare(CategoryDiscountItem lhs, CategoryDiscountItem rhs) {
		// Sorts ascending by getFull.
		return Double.compare(lhs.getFull(), rhs.getFull());
	}

}
