/*
 * Holds the home screen's song list and the header laid over it, found by id once when the binding
 * is built; a missing id leaves its field null.
 */
package com.game.app.databinding;

import android.databinding.DataBindingComponent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.synetor.badbunnypianogame.R;

/** Binding of R.layout.activity_main. */
public class ActivityMainBinding extends BoundLayout {
    public final RecyclerView recyclerView;
    public final View header;

    public ActivityMainBinding(DataBindingComponent component, View root) {
        super(component, root);
        recyclerView = root.findViewById(R.id.recycler_view);
        header = root.findViewById(R.id.header);
    }
}
