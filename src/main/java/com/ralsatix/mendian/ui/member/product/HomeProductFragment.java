/*
 * Empty fragment type that adds nothing to BaseFragment.
 */
package com.ralsatix.mendian.ui.member.product;

import com.ralsatix.mendian.ui.BaseFragment;

public class HomeProductFragment extends BaseFragment {
}
