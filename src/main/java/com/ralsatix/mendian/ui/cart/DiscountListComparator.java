package com.ralsatix.mendian.ui.cart;

import com.ralsatix.mendian.model.CategoryDiscountItem;

import java.util.Comparator;

public class DiscountListComparator implements Comparator<CategoryDiscountItem> {

	@Override
	public int compare(CategoryDiscountItem lhs, CategoryDiscountItem rhs) {
		// Sorts ascending by getFull. ceil turns 0.3 into 1 but -0.3 into 0, so a gap between -1
		// and 0 counts as equal.
		return (int) Math.ceil(lhs.getFull() - rhs.getFull());
	}

}
