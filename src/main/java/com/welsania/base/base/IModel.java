/*
 * Model contract with a single onClear hook, implemented empty by BaseModel.
 */
package com.welsania.base.base;

public interface IModel {
    void onClear();
}
