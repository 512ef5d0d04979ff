// Stand-in for kongzue DialogV2's DialogSettings (not served by any registry here): app-wide dialog style settings; WaitDialog reads tip_theme.
package com.kongzue.dialog.v2;

public class DialogSettings {

    /** Dialog style; only one style is drawn here. */
    public static int type = 0;
    /** Look of tip dialogs such as WaitDialog: 0 light box, 1 dark box. */
    public static int tip_theme = 0;
    /** Look of other dialogs; none is drawn here. */
    public static int dialog_theme = 0;
}
