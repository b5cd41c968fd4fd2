package cn.garbevel.syyapp.admin;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * The binding of AdminActivity's page (what the data-binding processor would make; it binds no
 * variables).
 */
public abstract class AdminActivityBindBinding extends ViewDataBinding {
  protected AdminActivityBindBinding(Object bindingComponent, View root, int localFieldCount) {
    super(bindingComponent, root, localFieldCount);
  }
}
