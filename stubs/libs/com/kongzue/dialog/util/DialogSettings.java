// Stand-in for DialogV3 (not served by Maven Central): the global style and theme the app picks; the dialogs here have one light look.
package com.kongzue.dialog.util;

public class DialogSettings {
    public enum STYLE { STYLE_IOS }

    public enum THEME { LIGHT }

    public static STYLE style = STYLE.STYLE_IOS;
    public static THEME theme = THEME.LIGHT;

    /** Nothing to prepare: each dialog builds its window when it is shown. */
    public static void init() {
    }
}
