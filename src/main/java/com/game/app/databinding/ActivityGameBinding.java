/*
 * Holds the game screen's views. Each is found by id once, when the binding is built, so callers
 * reach the views as fields instead of searching the tree. The base constructor runs first and
 * tags the root. A view whose id is missing from the layout leaves its field null.
 */
package com.game.app.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.synetor.badbunnypianogame.R;
import com.synetor.badbunnypianogame.support.TileView;

/** Binding of R.layout.activity_game. */
public class ActivityGameBinding extends BoundLayout {
    public final View overlay;
    public final Button startButton;
    /**
     * The field is typed as TileView, so the layout must place that custom view under
     * R.id.tile_view, or the assignment fails with a ClassCastException.
     */
    public final TileView tileView;
    public final TextView titleText;
    public final TextView bestScoreText;
    public final TextView scoreText;
    public final ProgressBar progressBar;
    public final TextView resultText;
    public final View bottomPanel;

    public ActivityGameBinding(DataBindingComponent component, View root) {
        super(component, root);
        overlay = root.findViewById(R.id.overlay);
        startButton = root.findViewById(R.id.start_button);
        tileView = root.findViewById(R.id.tile_view);
        titleText = root.findViewById(R.id.title_text);
        bestScoreText = root.findViewById(R.id.best_score_text);
        scoreText = root.findViewById(R.id.score_text);
        progressBar = root.findViewById(R.id.progress_bar);
        resultText = root.findViewById(R.id.result_text);
        bottomPanel = root.findViewById(R.id.bottom_panel);
    }
}
