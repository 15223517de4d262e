package module.apdapter;

import android.widget.BaseAdapter;

/**
 * Base of the grid adapters of the older screens.
 */
public abstract class MyBaseAdapter extends BaseAdapter {
}
