// Stand-in for com.kongzue.dialog.v3.TipDialog (not served): the app only holds wait dialogs
// (WaitDialog.show / showWait) under this type to close them later.
package com.kongzue.dialog.v3;

import com.kongzue.dialog.util.BaseDialog;

public class TipDialog extends BaseDialog {
}
