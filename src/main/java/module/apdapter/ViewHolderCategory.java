package module.apdapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Views of one item_category row, kept in the row's tag.
 */
public class ViewHolderCategory {
    public ImageView imageViewItemImg;
    public TextView textViewItemNm;
}
