/*
 * Fills a RecyclerView with dashboard rows, one per entry of the names array, each showing an icon
 * and a label. The labels for the first six rows get a vehicle count prefix read from
 * UserLocalStore at bind time, so a rebind picks up whatever counts are stored then.
 * onCreateViewHolder inflates the row layout and ViewHolder looks up its two views once.
 * onBindViewHolder then fills those views by position.
 */
package com.cyvatec.carminevts;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class DataAdapter extends RecyclerView.Adapter<DataAdapter.ViewHolder> {

    private static final String TAG = "Adapter";
    /**
     * Parallel to names: entry i is the drawable for row i, so this array must be at least as long
     * as names or binding the last rows will index past its end.
     */
    private final int[] images;
    private final String[] names;
    private Context context;
    UserLocalStore userLocalStore = null;

    public DataAdapter(Context context, String[] name, int[] img) {
        names = name;
        images = img;
        this.context = context;
        userLocalStore = new UserLocalStore(context);
    }

    @NonNull
    @Override
    public DataAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.dashboard_row_layout, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull DataAdapter.ViewHolder holder, int position) {
        // The plain label is set first, and rows from index 6 onward keep it. Positions 0 to 5
        // overwrite it below with a count prefix; for example, a moving count of 3 and names[1] of
        // "A" give "3 A".
        holder.tv_names.setText(names[position]);
        int total = userLocalStore.getTotalVehicleCount();
        int moving = userLocalStore.getMovingVehicleCount();
        int idle = userLocalStore.getIdleVehicleCount();
        int waiting = userLocalStore.getWaitingVehicleCount();
        int nogps = userLocalStore.getNoGpsVehicleCount();
        int inActive = userLocalStore.getInActiveVehicleCount();

        if (position == 0)
            holder.tv_names.setText(total + " " + names[position]);
        else if (position == 1)
            holder.tv_names.setText(moving + " " + names[position]);
        else if (position == 2)
            holder.tv_names.setText(idle + " " + names[position]);
        else if (position == 3)
            holder.tv_names.setText(waiting + " " + names[position]);
        else if (position == 4)
            holder.tv_names.setText(nogps + " " + names[position]);
        else if (position == 5)
            holder.tv_names.setText(inActive + " " + names[position]);
        holder.iv_images.setImageResource(images[position]);
    }

    @Override
    public int getItemCount() {
        // The row count follows names alone, not images.
        return names.length;
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView tv_names;
        private ImageView iv_images;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            tv_names = itemView.findViewById(R.id.name);
            iv_images = itemView.findViewById(R.id.image);

        }

        @Override
        public void onClick(View v) {
            Toast.makeText(context, "Clicked ", Toast.LENGTH_SHORT).show();
        }
    }
}
