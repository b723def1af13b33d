package com.velnedex.live.View;

import android.support.v4.app.Fragment;

/**
 * 能自己处理返回键的 Fragment
 */
public abstract class BackHandledFragment extends Fragment {

    /**
     * @return true 表示已处理返回键
     */
    public abstract boolean onBackPressed();
}
