/*
 * Gives the bindings the do-nothing behaviour that a layout without variables needs, so each
 * subclass only has to find its views.
 */
package com.game.app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

/**
 * Base of the hand-written bindings: the layouts bind views only, with no variables or
 * expressions, so there is nothing to execute or observe.
 */
abstract class BoundLayout extends ViewDataBinding {
    BoundLayout(DataBindingComponent component, View root) {
        // Zero observable local fields, so the library never calls onFieldChange with a field to
        // track.
        super(component, root, 0);
        // Lets the library map the root view back to this binding.
        setRootTag(root);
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

    @Override
    public boolean setVariable(int variableId, Object value) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
