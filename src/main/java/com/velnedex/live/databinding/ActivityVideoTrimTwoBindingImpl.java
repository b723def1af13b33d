/*
 * Minimal binding for a layout with no variables. The constructor tells the base class there are 0
 * observable fields and registers the root view, and every override reports that there is nothing
 * to bind or refresh.
 */
package com.velnedex.live.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

/**
 * activity_video_trim_two 布局的绑定：没有变量和表达式
 */
public class ActivityVideoTrimTwoBindingImpl extends ViewDataBinding {

    public ActivityVideoTrimTwoBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Clearing the root's tag first removes the layout tag the inflater left, before
        // setRootTag stores this binding on the root.
        root.setTag(null);
        setRootTag(root);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returning false tells callers that this binding does not know the variable id.
        return false;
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
