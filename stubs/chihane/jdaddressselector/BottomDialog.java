// Stand-in for the JD-style address selector library (a fork with String ids, not served by any registry): the selector in a dialog at the bottom of the screen.
package chihane.jdaddressselector;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;

public class BottomDialog extends Dialog {

    private final AddressSelector mSelector;

    public BottomDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        mSelector = new AddressSelector(context);
        setContentView(mSelector.getView());
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            int height = context.getResources().getDisplayMetrics().heightPixels / 2;
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, height);
        }
    }

    public AddressSelector getAddressSelector() {
        return mSelector;
    }

    public void setOnAddressSelectedListener(OnAddressSelectedListener listener) {
        mSelector.setOnAddressSelectedListener(listener);
    }
}
