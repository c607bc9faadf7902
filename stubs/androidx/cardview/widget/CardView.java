package androidx.cardview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** Stand-in for AndroidX CardView (not served here): a FrameLayout whose card colour is its background. */
public class CardView extends FrameLayout {

    public CardView(Context context) {
        super(context);
    }

    public CardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Plain ColorDrawable here, unlike real CardView's rounded one.
     */
    public void setCardBackgroundColor(int color) {
        setBackgroundColor(color);
    }
}
