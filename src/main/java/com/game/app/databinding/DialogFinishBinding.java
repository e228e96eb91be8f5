/*
 * Holds the result dialog's views, looked up by id once for each inflation. When FinishDialog
 * inflates this layout it keeps the binding, so these fields stay the same views across every
 * showing of that dialog.
 */
package com.game.app.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.synetor.badbunnypianogame.R;

/** Binding of R.layout.dialog_finish, the result dialog. */
public class DialogFinishBinding extends BoundLayout {
    public final TextView titleText;
    public final TextView scoreText;
    public final TextView bestScoreText;
    /**
     * There are three separate images rather than a count. GameTest reads which drawable each one
     * holds, a filled star or a bordered one, to check how many stars a round earned.
     */
    public final ImageView star1;
    public final ImageView star2;
    public final ImageView star3;
    public final Button retryButton;
    public final Button closeButton;
    public final Button shareButton;
    public final ViewGroup adContainer;

    public DialogFinishBinding(DataBindingComponent component, View root) {
        super(component, root);
        titleText = root.findViewById(R.id.title_text);
        scoreText = root.findViewById(R.id.score_text);
        bestScoreText = root.findViewById(R.id.best_score_text);
        star1 = root.findViewById(R.id.star1);
        star2 = root.findViewById(R.id.star2);
        star3 = root.findViewById(R.id.star3);
        retryButton = root.findViewById(R.id.retry_button);
        closeButton = root.findViewById(R.id.close_button);
        shareButton = root.findViewById(R.id.share_button);
        adContainer = root.findViewById(R.id.ad_container);
    }
}
