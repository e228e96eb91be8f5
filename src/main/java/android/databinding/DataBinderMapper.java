/*
 * Turns a layout id into the binding object for that layout. getDataBinder builds one of the four
 * hand-written bindings around a root view that is already inflated, and each binding looks up its
 * child views once, in its constructor. The other lookups give empty answers because no layout
 * uses merged roots, tags or variables.
 */
package android.databinding;

import android.view.View;

import com.game.app.databinding.ActivityGameBinding;
import com.game.app.databinding.ActivityMainBinding;
import com.game.app.databinding.DialogFinishBinding;
import com.game.app.databinding.HolderItemBinding;
import com.synetor.badbunnypianogame.R;

/**
 * Maps each data-bound layout to its binding class, as the data binding build tool would
 * generate it. DataBindingUtil creates and calls it.
 */
class DataBinderMapper {
    static final int TARGET_MIN_SDK = 21;

    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        switch (layoutId) {
            case R.layout.activity_main:
                return new ActivityMainBinding(component, view);
            case R.layout.holder_item:
                return new HolderItemBinding(component, view);
            case R.layout.activity_game:
                return new ActivityGameBinding(component, view);
            case R.layout.dialog_finish:
                return new DialogFinishBinding(component, view);
            default:
                // A layout not listed here gets no binding, so a new data-bound layout needs its
                // own case and its own binding class.
                return null;
        }
    }

    /** No layout binds merged roots. */
    ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        return null;
    }

    /** The layouts carry no binding tags. */
    int getLayoutId(String tag) {
        return 0;
    }

    /** The layouts declare no variables. */
    String convertBrIdToString(int id) {
        return null;
    }
}
