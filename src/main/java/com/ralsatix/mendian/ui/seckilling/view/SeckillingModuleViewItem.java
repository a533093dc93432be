/*
 * Lets a view be filled with a single seckill product.
 */
package com.ralsatix.mendian.ui.seckilling.view;

import com.ralsatix.mendian.model.seckilling.SeckillProduct;

public interface SeckillingModuleViewItem {
    void fill(SeckillProduct seckillProduct);
}
