/*
 * Binds a list of drawable resource ids to item_icon rows, one icon for each id, in list order.
 */
package module.apdapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.xinora.charadasadivinalapalabra.R;

import java.util.List;

/**
 * The row of a premium group's icons in PremiumCategoryDialog.
 */
public class AdapterIcons extends RecyclerView.Adapter<AdapterIcons.IconHolder> {

    private Context context;
    private List<Integer> icons;

    public AdapterIcons(Context context, List<Integer> icons) {
        this.context = context;
        this.icons = icons;
    }

    @NonNull
    @Override
    public IconHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The row is inflated without attaching to the parent, because RecyclerView attaches it
        // itself.
        return new IconHolder(LayoutInflater.from(context).inflate(R.layout.item_icon, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull IconHolder holder, int position) {
        // Each entry is a drawable resource id, so the list's order is the display order.
        holder.ivIcon.setImageResource(icons.get(position));
    }

    @Override
    public int getItemCount() {
        // An empty list shows no rows.
        return icons.size();
    }

    static class IconHolder extends RecyclerView.ViewHolder {
        ImageView ivIcon;

        IconHolder(View itemView) {
            super(itemView);
            ivIcon = itemView.findViewById(R.id.ivIcon);
        }
    }
}
