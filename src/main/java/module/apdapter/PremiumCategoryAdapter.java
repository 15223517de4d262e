/*
 * Shows one premium group's PremiumCategory entries as item_category rows, using
 * NormalCategoryAdapter's holder. Each row's icon comes from a parallel list by position. A tap
 * reports the category, the group number fixed when the adapter was built, and the row's position,
 * so one host can tell several of these adapters apart.
 */
package module.apdapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.xinora.charadasadivinalapalabra.R;

import java.util.List;

import module.datanew.PremiumCategory;

/**
 * One premium group on the home screen, icon and name; a tap hands the category, the group and
 * its position to the host.
 */
public class PremiumCategoryAdapter extends RecyclerView.Adapter<NormalCategoryAdapter.CategoryHolder> {

    private Context context;
    private List<PremiumCategory> list;
    private InterfacePremiumCategory interfacePremiumCategory;
    private List<Integer> icons;
    /**
     * The same group number is sent with every tap from this adapter.
     */
    private int group;

    public PremiumCategoryAdapter(Context context, List<PremiumCategory> list, InterfacePremiumCategory interfacePremiumCategory, List<Integer> icons, int group) {
        this.context = context;
        this.list = list;
        this.interfacePremiumCategory = interfacePremiumCategory;
        this.icons = icons;
        this.group = group;
    }

    @NonNull
    @Override
    public NormalCategoryAdapter.CategoryHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // It reuses the normal adapter's holder and layout, so both kinds of rows look the same.
        return new NormalCategoryAdapter.CategoryHolder(LayoutInflater.from(context).inflate(R.layout.item_category, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull NormalCategoryAdapter.CategoryHolder holder, final int position) {
        final PremiumCategory category = list.get(position);
        // The icon list must be at least as long as the category list, since it is indexed by the
        // same position.
        holder.imageViewItemImg.setImageResource(icons.get(position));
        holder.textViewItemNm.setText(category.name);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A host with several groups can use the group and position to find the tapped
                // entry.
                interfacePremiumCategory.premiumCategoryClicked(category, group, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public interface InterfacePremiumCategory {
        void premiumCategoryClicked(PremiumCategory category, int group, int position);
    }
}
