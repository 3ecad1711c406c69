package com.obvalin.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.obvalin.R;

/**
 * Data binding of layout_addtional_info: a key and its value. The layout declares no variables,
 * so nothing is ever pending.
 */
public class LayoutAddtionalInfoBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvText;

  @NonNull
  public final TextView tvTextValue;

  public LayoutAddtionalInfoBinding(@Nullable DataBindingComponent component, @NonNull View root) {
    super(component, root, 0);
    tvText = root.findViewById(R.id.tvText);
    tvTextValue = root.findViewById(R.id.tvTextValue);
    root.setTag(null);
    setRootTag(root);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    return true;
  }

  @Override
  protected void executeBindings() {
  }

  @Override
  public void invalidateAll() {
  }

  @Override
  public boolean hasPendingBindings() {
    return false;
  }
}
