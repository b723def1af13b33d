/* Stand-in for ActionSheet (com.guoqi.actionsheet): only the listener of a chosen sheet button is used. */
package com.guoqi.actionsheet;

public class ActionSheet {
    public interface OnActionSheetSelected {
        void onClick(int whichButton);
    }
}
