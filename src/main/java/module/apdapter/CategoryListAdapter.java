/*
 * Supplies list rows for a category screen, each showing an icon and a category name. Rows are
 * served from the given PremiumCategory list, and the icon comes from one of three fixed six-entry
 * arrays chosen by catType. getView recycles row views through a holder stored in the view tag.
 */
package module.apdapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.xinora.charadasadivinalapalabra.R;

import java.util.List;

import module.data.ApplicationPrefs;
import module.datanew.PremiumCategory;

public class CategoryListAdapter extends MyBaseAdapter {

    /**
     * Chooses the icon array: 1 selects cat1Icons, 2 selects cat2Icons, and any other value falls
     * through to cat3Icons.
     */
    private final int catType;

    /**
     * Icons are matched to rows by position, so entry i belongs to the list item at index i; each
     * array holds six drawables, so the list must not be longer than six.
     */
    public Integer[] cat1Icons = {
            R.drawable.block_bluster_movies,
            R.drawable.celebrities,
            R.drawable.fictional_characters,
            R.drawable.super_heros,
            R.drawable.tv_shows,
            R.drawable.act_it_out123};


    public Integer[] cat2Icons = {
            R.drawable.football,
            R.drawable.disney,
            R.drawable.music,
            R.drawable.kids_tv_shows,
            R.drawable.kids_movies,
            R.drawable.games};


    public Integer[] cat3Icons = {
            R.drawable.brands,
            R.drawable.food,
            R.drawable.actions,
            R.drawable.naturaleza,
            R.drawable.books,
            R.drawable.occupations

    };

    private List<PremiumCategory> list;
    private Context mContext;
    private ApplicationPrefs prefs;

    public CategoryListAdapter(Context mContext, List<PremiumCategory> list, int catType) {
        this.mContext = mContext;
        this.list = list;
        this.catType = catType;
        prefs = ApplicationPrefs.getInstance(mContext);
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
        // The row position doubles as the id, so ids are unique only within the current list.
        return pos;
    }

    @Override
    @SuppressLint({ "ViewHolder", "InflateParams" })
    public View getView(final int pos, View convertView, ViewGroup parent) {
        ViewHolderCategory holder;
        // A fresh row is inflated and its two views are looked up once, then cached in the tag so
        // recycled rows skip findViewById.
        if (convertView == null) {
            holder = new ViewHolderCategory();
            LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(
                    Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.item_category, null);
            holder.imageViewItemImg = convertView.findViewById(R.id.imageViewItemImg);
            holder.textViewItemNm = convertView.findViewById(R.id.textViewItemNm);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolderCategory) convertView.getTag();
        }
        if (catType == 1) {
            holder.imageViewItemImg.setImageResource(cat1Icons[pos]);
        } else if (catType == 2) {
            holder.imageViewItemImg.setImageResource(cat2Icons[pos]);
        } else {
            holder.imageViewItemImg.setImageResource(cat3Icons[pos]);
        }
        holder.textViewItemNm.setText(list.get(pos).name);
        return convertView;
    }
}
