/*
 * Stand-in for androidx.databinding.adapters.ViewBindingAdapter of the data-binding adapters
 * (databinding-adapters), which no registry here serves. Only the member that the binding classes call.
 */
package androidx.databinding.adapters;

import android.graphics.drawable.Drawable;
import android.view.View;

public class ViewBindingAdapter {
    private ViewBindingAdapter() {
    }

    public static void setBackground(View view, Drawable drawable) {
        view.setBackground(drawable);
    }
}
