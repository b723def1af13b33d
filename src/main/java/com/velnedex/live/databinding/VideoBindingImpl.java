/*
 * Binding for a layout with a title bar and a video player. The constructor looks up both views
 * once by id and exposes them as final fields, then registers the root view like the other
 * bindings. With no variables or expressions, every binding hook does nothing.
 */
package com.velnedex.live.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

import com.dueeeke.videoplayer.player.IjkVideoView;
import com.velnedex.live.R;
import com.velnedex.live.util.BaseTitle;

/**
 * video 布局的绑定：标题栏和播放器，没有变量和表达式
 */
public class VideoBindingImpl extends ViewDataBinding {
    public final BaseTitle baseTitle;
    public final IjkVideoView player;

    public VideoBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // findViewById returns null if the id is not under this root, and the final field would
        // then stay null for the binding's lifetime.
        baseTitle = root.findViewById(R.id.base_title);
        player = root.findViewById(R.id.player);
        // Clearing the root's tag removes the inflater's layout tag before setRootTag stores this
        // binding there.
        root.setTag(null);
        setRootTag(root);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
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
