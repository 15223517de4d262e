/*
 * Fills the category grid with item_category rows. Each row takes its icon from a fixed six-entry
 * array by position and its text from the matching Category's name. Row views are reused through
 * ViewHolderCategory stored in each view's tag.
 */
package module.apdapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.xinora.charadasadivinalapalabra.R;

import java.util.List;

import module.datanew.Category;

/**
 * Grid of the normal categories on MainActivity: each row's icon by position, and its name.
 */
public class NormalAdapter extends MyBaseAdapter {

    /**
     * Icons are matched by index, so the list should hold at most six categories in this order. A
     * position of 6 or more falls outside the array.
     */
    public Integer[] icons = {
            R.drawable.movies_,
            R.drawable.famous_people_,
            R.drawable.act_it_out_1,
            R.drawable.places_,
            R.drawable.animals_,
            R.drawable.objects_};

    private List<Category> list;
    private Context mContext;

    public NormalAdapter(Context mContext, List<Category> list) {
        this.mContext = mContext;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int pos) {
        return list.get(pos);
    }

    @Override
    public long getItemId(int pos) {
        // The position doubles as the id, because the rows have no other key.
        return pos;
    }

    @Override
    public View getView(int pos, View convertView, ViewGroup parent) {
        ViewHolderCategory holder;
        // A new row is inflated only when there is no view to recycle. A recycled row gets its
        // holder back from the tag instead of looking the views up again.
        if (convertView == null) {
            holder = new ViewHolderCategory();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_category, parent, false);
            holder.imageViewItemImg = convertView.findViewById(R.id.imageViewItemImg);
            holder.textViewItemNm = convertView.findViewById(R.id.textViewItemNm);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolderCategory) convertView.getTag();
        }
        holder.imageViewItemImg.setImageResource(icons[pos]);
        holder.textViewItemNm.setText(list.get(pos).name);
        return convertView;
    }
}
