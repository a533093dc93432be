/*
 * Contract that each module row view implements so the adapter can fill it.
 */
package com.ralsatix.mendian.ui.member.home.moduleview;

import com.ralsatix.mendian.model.NewHomeModule;

public interface NewHomeModuleViewItem {
	public void fill(NewHomeModule homeContent);
}
