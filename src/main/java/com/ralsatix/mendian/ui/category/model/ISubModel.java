/*
 * Contract for category floor views that render one module, given a guide flag.
 */
package com.ralsatix.mendian.ui.category.model;

import com.ralsatix.mendian.model.NewSubCategoryModule;

public interface ISubModel {


     void fill(NewSubCategoryModule categoryModule,boolean isGuide);

}
