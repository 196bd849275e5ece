/*
 * Each method receives the dialog and an int, the same arguments as
 * DialogInterface.OnClickListener.
 */
package com.pelvaro.app.view.widget;

import android.content.DialogInterface;

/**
 * Button callbacks of a dialog.
 */
public interface DialogClickInterface {

    void onClickPositiveButton(DialogInterface dialogInterface, int i);

    void onClickNegativeButton(DialogInterface dialogInterface, int i);
}
