// Stand-in for DialogV3 (not served by Maven Central): the type of a field the app declares; the app shows no such dialog.
package com.kongzue.dialog.v3;

import com.kongzue.dialog.util.BaseDialog;

public class ProgressCustomDialog extends BaseDialog {
}
