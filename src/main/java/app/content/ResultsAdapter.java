/*
 * Binds a list of ListItem rows to the item_result layout for a RecyclerView. Each row's four text
 * views are looked up once in ViewHolder and then filled for each position in onBindViewHolder.
 * The list is held by reference, so its size at each getItemCount call decides how many rows there
 * are. The listener is stored, but its interface declares no methods.
 */
package app.content;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorreza.R;

import java.util.List;

/**
 * Results list of the dialogs: one row per question with its number, the question, the first
 * player's answer and the second player's. A matched answer ("vacio") shows the first player's
 * answer in green, a missed one the second player's pick in red.
 */
public class ResultsAdapter extends RecyclerView.Adapter<ResultsAdapter.ViewHolder> {
    public final List<ListItem> items;
    public final Context context;
    public final ResultClickListener listener;

    public interface ResultClickListener {
    }

    public ResultsAdapter(List<ListItem> items, Context context, ResultClickListener listener) {
        this.items = items;
        this.context = context;
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row itself. The parent is still
        // passed, so the layout's size settings apply.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_result, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ListItem item = items.get(position);
        // Turned into text first, because setText with a bare int would be read as a resource id.
        holder.numberText.setText(String.valueOf(item.number));
        holder.questionText.setText(item.question);
        holder.firstAnswerText.setText(item.firstAnswer);
        // The check is exact and case-sensitive, and secondAnswer must not be null, since equals
        // is called on it.
        if (item.secondAnswer.equals("vacio")) {
            // On a match the first answer shows in both columns; for example, first answer X with
            // "vacio" shows X twice, the second time in green.
            holder.secondAnswerText.setText(item.firstAnswer);
            holder.secondAnswerText.setTextColor(Color.parseColor("#97df4c"));
        } else {
            holder.secondAnswerText.setText(item.secondAnswer);
            holder.secondAnswerText.setTextColor(Color.parseColor("#ee3f46"));
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * Found once per holder, so binding does no view lookups.
         */
        public final TextView numberText, questionText, firstAnswerText, secondAnswerText;

        public ViewHolder(View itemView) {
            super(itemView);
            numberText = itemView.findViewById(R.id.txt_numero);
            questionText = itemView.findViewById(R.id.txt_pregunta);
            firstAnswerText = itemView.findViewById(R.id.txt_respuesta1);
            secondAnswerText = itemView.findViewById(R.id.txt_respuesta2);
        }
    }
}
