/*
 * Callback through which a screen receives a Category to display.
 */
package com.selradex.client.view;

import com.selradex.client.bean.Category;

public interface CategoryView {
    public void showCategory(Category category);
}
