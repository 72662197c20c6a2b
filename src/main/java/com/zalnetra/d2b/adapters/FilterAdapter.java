/*
 * Binds a list of Product records to rows inflated from row_item, writing each product's area,
 * city and state, its amount, its name and its catid into four text views. The list from the
 * constructor is held by reference and read on every bind and count.
 */
package com.zalnetra.d2b.adapters;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalnetra.d2b.R;
import com.zalnetra.d2b.models.Product;

import java.util.List;

public class FilterAdapter extends RecyclerView.Adapter<FilterAdapter.ViewHolder>{
    private Context context;
    private List<Product> list;

    public FilterAdapter(Context context, List<Product> list){
        this.context=context;
        this.list=list;
    }
    @NonNull
    @Override
    public FilterAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view= LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_item,viewGroup,false);
        return new FilterAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull FilterAdapter.ViewHolder viewHolder, int position) {
        // Each text is built by plain concatenation from the product at this position, so area A,
        // city C and state S show as "Area A, C, S".
        viewHolder.txtArea.setText("Area "+list.get(position).area+", "+list.get(position).city+", "+list.get(position).state);
        viewHolder.txtAmount.setText("Rs :"+list.get(position).amount);
        viewHolder.txtName.setText("Apartment "+list.get(position).name);
        viewHolder.txtCategories.setText("BHK "+list.get(position).catid);
    }

    @Override
    public int getItemCount() {
        // The count follows the current size of the shared list, so changes made to it elsewhere
        // appear only once the adapter is notified.
        return list.size();
    }

    /**
     * Finds the four text views once per inflated row, so later binds only set text and never
     * search the view tree again.
     */
    public class ViewHolder extends RecyclerView.ViewHolder{
        public TextView txtAmount,txtArea,txtName,txtCategories;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            txtArea=itemView.findViewById(R.id.txtArea);
            txtAmount=itemView.findViewById(R.id.txtAmount);
            txtName=itemView.findViewById(R.id.txtName);
            txtCategories=itemView.findViewById(R.id.txtCategories);
        }
    }
}
