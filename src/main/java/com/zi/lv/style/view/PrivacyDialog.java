/*
 * Keeps one boolean in the "privacy" preferences file. Only the positive button writes it, so
 * after a refusal the flag stays false and the dialog appears again on the next call. The caller
 * must act on the boolean result as well as on the listener.
 */
package com.zi.lv.style.view;

import android.app.Activity;
import android.app.AlertDialog;

import com.zi.lv.style.helper.SpUtils;

/**
 * The consent dialog of the first start. Once the user has agreed, the agreement is stored and the
 * dialog is never shown again.
 */
public class PrivacyDialog {
    private static final String SP_NAME = "privacy";
    private static final String KEY_AGREED = "agreed";

    public interface OnClickBottomListener {
        /**
         * 同意
         */
        void onPositiveClick();

        /**
         * 不同意
         */
        void onNegtiveClick();
    }

    /**
     * Shows the dialog unless the user has agreed before.
     *
     * @return true when the dialog is shown (the listener then gets the answer), false when the
     * user has already agreed and nothing is shown
     */
    public static boolean showPrivacy(Activity activity, OnClickBottomListener listener) {
        SpUtils spUtils = new SpUtils(activity, SP_NAME);
        // Returns at once and never calls the listener, so on this path the caller has to continue
        // by itself.
        if (spUtils.getBoolean(KEY_AGREED, false)) {
            return false;
        }
        // setCancelable(false) blocks the back key and outside touches, so the dialog only closes
        // through one of the two buttons and the listener always gets an answer.
        new AlertDialog.Builder(activity)
                .setTitle("用户协议和隐私政策")
                .setMessage("欢迎使用！请您仔细阅读《用户协议》和《隐私政策》，同意后即可开始使用。")
                .setCancelable(false)
                .setPositiveButton("同意", (dialog, which) -> {
                    // Stored before the listener runs, so a showPrivacy call made from
                    // onPositiveClick already sees the agreement and returns false.
                    spUtils.putBoolean(KEY_AGREED, true);
                    dialog.dismiss();
                    listener.onPositiveClick();
                })
                .setNegativeButton("不同意", (dialog, which) -> {
                    // Nothing is written here, so the flag keeps its previous false.
                    dialog.dismiss();
                    listener.onNegtiveClick();
                })
                .show();
        return true;
    }
}
