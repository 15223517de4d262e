/*
 * Shows Category objects as item_category rows, pairing each with the icon at the same index of a
 * separate list. A tap passes that row's Category to the InterfaceCategory given by the host, so
 * the adapter never opens screens itself. Its CategoryHolder is also used by
 * PremiumCategoryAdapter.
 */
package module.apdapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.xinora.charadasadivinalapalabra.R;

import java.util.List;

import module.datanew.Category;

/**
 * The normal categories on the home screen, icon and name; a tap hands the category to the host.
 */
public class NormalCategoryAdapter extends RecyclerView.Adapter<NormalCategoryAdapter.CategoryHolder> {

    private Context context;
    private List<Category> list;
    private InterfaceCategory interfaceCategory;
    /**
     * These are drawable ids parallel to the category list, so the list must be at least as long
     * as the categories.
     */
    private List<Integer> icons;

    public NormalCategoryAdapter(Context context, List<Category> list, InterfaceCategory interfaceCategory, List<Integer> icons) {
        this.context = context;
        this.list = list;
        this.interfaceCategory = interfaceCategory;
        this.icons = icons;
    }

    @NonNull
    @Override
    public CategoryHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new CategoryHolder(LayoutInflater.from(context).inflate(R.layout.item_category, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull CategoryHolder holder, int position) {
        final Category category = list.get(position);
        // The icon is taken by the same position, so reordering one list without the other
        // mismatches names and icons.
        holder.imageViewItemImg.setImageResource(icons.get(position));
        holder.textViewItemNm.setText(category.name);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The Category is captured when the row is bound, so the host gets that object and
                // not an index.
                interfaceCategory.categoryClicked(category);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * The icon and name of one item_category row.
     */
    public static class CategoryHolder extends RecyclerView.ViewHolder {
        /**
         * Package-private, so PremiumCategoryAdapter in this package can set them as well.
         */
        ImageView imageViewItemImg;
        TextView textViewItemNm;

        public CategoryHolder(View itemView) {
            super(itemView);
            imageViewItemImg = itemView.findViewById(R.id.imageViewItemImg);
            textViewItemNm = itemView.findViewById(R.id.textViewItemNm);
        }
    }

    /**
     * Implemented by the host screen to act on a tapped normal category.
     */
    public interface InterfaceCategory {
        void categoryClicked(Category category);
    }
}
