/*
 * Holds the views of one song card in the home list. A list adapter inflates the layout for each
 * new row and reuses the binding when the row is recycled, so these fields point at the same views
 * for every song that card shows.
 */
package com.game.app.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.synetor.badbunnypianogame.R;

/** Binding of R.layout.holder_item, one song card. */
public class HolderItemBinding extends BoundLayout {
    public final TextView titleText;
    public final TextView bestScoreText;
    public final ImageView star1;
    public final ImageView star2;
    public final ImageView star3;

    public HolderItemBinding(DataBindingComponent component, View root) {
        super(component, root);
        titleText = root.findViewById(R.id.title_text);
        bestScoreText = root.findViewById(R.id.best_score_text);
        star1 = root.findViewById(R.id.star1);
        star2 = root.findViewById(R.id.star2);
        star3 = root.findViewById(R.id.star3);
    }
}
