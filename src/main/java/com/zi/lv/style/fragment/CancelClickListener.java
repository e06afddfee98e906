/*
 * Shared dialog action that only dismisses the dialog it is attached to; the single static
 * instance serves as the cancel button of the delete confirmation.
 */
package com.zi.lv.style.fragment;

import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;

final class CancelClickListener implements QMUIDialogAction.ActionListener {

    public static final CancelClickListener instance = new CancelClickListener();

    @Override
    public final void onClick(QMUIDialog dialog, int index) {
        dialog.dismiss();
    }
}
