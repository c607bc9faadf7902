package androidx.recyclerview.widget;

import android.content.Context;

/** Stand-in for AndroidX LinearLayoutManager (not served here): the stand-in RecyclerView is always vertical. */
public class LinearLayoutManager extends RecyclerView.LayoutManager {

    /**
     * Empty body; real one sets vertical orientation.
     */
    public LinearLayoutManager(Context context) {
    }
}
