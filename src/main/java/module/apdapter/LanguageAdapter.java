/*
 * Lists the offered languages, each with its flag and name, in item_language rows. The preferences
 * come from ApplicationPrefs in the constructor. A tap writes the row's code to the preferences
 * and recreates the host activity. On that recreate, ActivityBase.onCreate loads the new locale
 * into the resources.
 */
package module.apdapter;

import android.app.Activity;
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

import module.bean.LanguageDetail;
import module.data.ApplicationPrefs;

/**
 * The languages with their flags. A tap stores the language and builds the screen again, which
 * applies it.
 */
public class LanguageAdapter extends RecyclerView.Adapter<LanguageAdapter.LanguageHolder> {

    private Context context;
    private List<LanguageDetail> list;
    private ApplicationPrefs appPrefs;

    public LanguageAdapter(Context context, List<LanguageDetail> list) {
        this.context = context;
        this.list = list;
        // The same preferences instance that ActivityBase reads, so a stored choice is seen when
        // the screen is rebuilt.
        appPrefs = ApplicationPrefs.getInstance(context);
    }

    @NonNull
    @Override
    public LanguageHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new LanguageHolder(LayoutInflater.from(context).inflate(R.layout.item_language, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull LanguageHolder holder, int position) {
        // It is final so the click listener below captures this row's entry.
        final LanguageDetail languageDetail = list.get(position);
        holder.ivFlag.setImageResource(languageDetail.flag);
        holder.tvLanguageName.setText(languageDetail.name);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The code is stored before recreate because the rebuilt screen reads it in
                // onCreate. The context must be an Activity for the cast that follows.
                appPrefs.setSelectedLanguage(languageDetail.code);
                ((Activity) context).recreate();
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class LanguageHolder extends RecyclerView.ViewHolder {
        ImageView ivFlag;
        TextView tvLanguageName;

        LanguageHolder(View itemView) {
            super(itemView);
            ivFlag = itemView.findViewById(R.id.ivFlag);
            tvLanguageName = itemView.findViewById(R.id.tvLanguageName);
        }
    }
}
