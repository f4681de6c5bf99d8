// Stand-in for BasePopup 2.x (not served by Maven Central): an android.widget.PopupWindow holding onCreateContentView(), shown below an anchor.
package razerdp.basepopup;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

public abstract class BasePopupWindow {
    private final Context context;
    private View contentView;
    private PopupWindow popupWindow;
    private int backgroundColor = 0x80000000;

    public BasePopupWindow(Context context) {
        this.context = context;
    }

    public abstract View onCreateContentView();

    public View createPopupById(int layoutId) {
        return LayoutInflater.from(context).inflate(layoutId, new FrameLayout(context), false);
    }

    private View content() {
        if (contentView == null) {
            contentView = onCreateContentView();
        }
        return contentView;
    }

    /** Looks in the content, which is built on first use, so views can be set up before showing. */
    public <T extends View> T findViewById(int id) {
        return content().findViewById(id);
    }

    /** The mask behind the popup: its alpha dims the screen (0 leaves it as it is). */
    public BasePopupWindow setBackgroundColor(int color) {
        backgroundColor = color;
        return this;
    }

    public void showPopupWindow(View anchorView) {
        if (popupWindow == null) {
            popupWindow = new PopupWindow(content(), ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            popupWindow.setOutsideTouchable(true);
        }
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.showAsDropDown(anchorView);
        if (Color.alpha(backgroundColor) > 0) {
            View root = popupWindow.getContentView().getRootView();
            WindowManager.LayoutParams params = (WindowManager.LayoutParams) root.getLayoutParams();
            params.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
            params.dimAmount = Color.alpha(backgroundColor) / 255f;
            context.getSystemService(WindowManager.class).updateViewLayout(root, params);
        }
    }

    public void dismiss() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }
}
