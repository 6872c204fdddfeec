/*
 * Binding for openapp_activity that only looks up four views by id and registers itself on the
 * root. Because the layout has no variables or observed fields, every binding hook does nothing.
 */
package com.velvivel.games.vampire.village.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.velvivel.games.vampire.village.R;

/** The views of openapp_activity; the layout has no variables. */
public class OpenappActivityBinding extends ViewDataBinding {
  public final AppCompatImageView splashImage;
  public final AppCompatButton accept;
  public final AppCompatTextView privacy;
  public final AppCompatTextView textOpen2;

  public OpenappActivityBinding(DataBindingComponent bindingComponent, View root) {
    // Zero observed local fields, which is why onFieldChange always returns false.
    super(bindingComponent, root, 0);
    splashImage = root.findViewById(R.id.splash_image);
    accept = root.findViewById(R.id.accept);
    privacy = root.findViewById(R.id.privacy);
    textOpen2 = root.findViewById(R.id.textOpen2);
    // Any tag on the root is cleared before setRootTag stores this binding there, where
    // DataBindingUtil looks it up.
    root.setTag(null);
    setRootTag(root);
  }

  @Override
  protected void executeBindings() {
  }

  @Override
  public boolean hasPendingBindings() {
    return false;
  }

  @Override
  public void invalidateAll() {
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable id belongs to this layout, so every set is refused.
    return false;
  }
}
