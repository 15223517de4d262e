/*
 * Lists the round's ResultObject entries in item_result rows, showing each card's word colored by
 * its result. "c" shows green, and every other value shows purple.
 */
package module.apdapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.android.charadesheadup.ResultObject;
import com.xinora.charadasadivinalapalabra.R;

import java.util.List;

/**
 * Every card of the round: correct ones in green, passed ones in purple.
 */
public class ResultAdapter extends RecyclerView.Adapter<ResultAdapter.ResultHolder> {

    /**
     * The context is used for inflating rows and reading colors.
     */
    private Context context;
    private List<ResultObject> list;

    public ResultAdapter(Context context, List<ResultObject> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public ResultHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ResultHolder(LayoutInflater.from(context).inflate(R.layout.item_result, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ResultHolder holder, int position) {
        ResultObject resultObject = list.get(position);
        holder.tvResultWord.setText(resultObject.question);
        // Calling equals on the literal means a null result shows purple without a
        // NullPointerException. For example, "c" gives colorGreen, while "p" or null gives
        // colorPurple.
        holder.tvResultWord.setTextColor(context.getResources().getColor(
                "c".equals(resultObject.result) ? R.color.colorGreen : R.color.colorPurple));
    }

    @Override
    public int getItemCount() {
        // An empty list shows no rows.
        return list.size();
    }

    static class ResultHolder extends RecyclerView.ViewHolder {
        TextView tvResultWord;

        ResultHolder(View itemView) {
            super(itemView);
            tvResultWord = itemView.findViewById(R.id.tvResultWord);
        }
    }
}
