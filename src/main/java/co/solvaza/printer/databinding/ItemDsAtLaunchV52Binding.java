/*
 * Uses plain view binding, not data binding. It finds four children of a LinearLayoutCompat root
 * by id and holds them, with no variables, tags or rebinds. inflate creates the view tree and
 * passes it to bind. bind checks the ids one by one and throws with the resource name of the first
 * view it cannot find.
 */
package co.solvaza.printer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import co.solvaza.printer.R;

public final class ItemDsAtLaunchV52Binding implements ViewBinding {
    /**
     * Private and reached through getRoot. It is the layout's root view, cast to
     * LinearLayoutCompat in bind.
     */
    @NonNull
    private final LinearLayoutCompat rootView;

    @NonNull
    public final LinearLayoutCompat llPromote;

    @NonNull
    public final AppCompatTextView tvFormat;

    @NonNull
    public final AppCompatTextView tvPrice;

    @NonNull
    public final AppCompatTextView tvTrial;

    private ItemDsAtLaunchV52Binding(
        @NonNull LinearLayoutCompat rootView,
        @NonNull LinearLayoutCompat llPromote,
        @NonNull AppCompatTextView tvFormat,
        @NonNull AppCompatTextView tvPrice,
        @NonNull AppCompatTextView tvTrial
    ) {
        this.rootView = rootView;
        this.llPromote = llPromote;
        this.tvFormat = tvFormat;
        this.tvPrice = tvPrice;
        this.tvTrial = tvTrial;
    }

    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ItemDsAtLaunchV52Binding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemDsAtLaunchV52Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach false lets the parent create layout params for the root.
        // Adding the view is left to the next step.
        View view = inflater.inflate(R.layout.item_ds_at_launch_v5_2, parent, false);
        if (attachToParent) {
            // The view is added only when attachToParent is true, after inflation and before bind.
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static ItemDsAtLaunchV52Binding bind(@NonNull View rootView) {
        // id holds the most recently looked-up id, so after a break it names the view that was
        // missing.
        int id;
        // Any missing view breaks out of this labeled block. Only a full set of four views reaches
        // the return inside it.
        missingId: {
            id = R.id.llPromote;
            LinearLayoutCompat llPromote = (LinearLayoutCompat) rootView.findViewById(id);
            if (llPromote == null) {
                break missingId;
            }

            id = R.id.tvFormat;
            AppCompatTextView tvFormat = (AppCompatTextView) rootView.findViewById(id);
            if (tvFormat == null) {
                break missingId;
            }

            id = R.id.tvPrice;
            AppCompatTextView tvPrice = (AppCompatTextView) rootView.findViewById(id);
            if (tvPrice == null) {
                break missingId;
            }

            id = R.id.tvTrial;
            AppCompatTextView tvTrial = (AppCompatTextView) rootView.findViewById(id);
            if (tvTrial == null) {
                break missingId;
            }

            // The root is cast to LinearLayoutCompat, so a view with a different root type fails
            // here with a ClassCastException.
            return new ItemDsAtLaunchV52Binding((LinearLayoutCompat) rootView, llPromote, tvFormat,
                tvPrice, tvTrial);
        }
        // Turns the failing id into its resource name for the message. If llPromote is missing,
        // for example, the exception names R.id.llPromote's resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
