/*
 * Shows products in a RecyclerView with a name, a rupee amount, a city, a type and an image that
 * Picasso loads from AppUtils.IMAGE_URL joined with the product's img path. A row gets a visible
 * option icon when its owner number matches the logged-in number, or when the logged-in number
 * equals the fixed value tested in onBindViewHolder. Tapping the icon opens a popup whose edit and
 * delete items go back through OnOptionClicked with the row position. filter swaps the whole
 * backing list and redraws, so the caller builds the filtered list.
 */
package com.zalnetra.d2b.adapters;

import android.support.annotation.NonNull;
import android.support.v7.widget.PopupMenu;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalnetra.d2b.R;
import com.zalnetra.d2b.activities.FilterProductActivity;
import com.zalnetra.d2b.interfaces.OnOptionClicked;
import com.zalnetra.d2b.models.Product;
import com.zalnetra.d2b.utils.AppUtils;
import com.squareup.picasso.Picasso;

import java.util.List;

public class FilterProductAdapter extends RecyclerView.Adapter<FilterProductAdapter.ViewHolder>{
    private FilterProductActivity context;
    private List<Product> list,filterList;
    private OnOptionClicked onOptionClicked;
    private String logedInMobile;

    /**
     * Each bind calls equals on both the product's mobileno and logedInMobile, so neither may be
     * null.
     */
    public FilterProductAdapter(FilterProductActivity context,String logedInMobile, List<Product> list, OnOptionClicked onOptionClicked){
        this.context=context;
        this.list=list;
        this.onOptionClicked=onOptionClicked;
        this.logedInMobile=logedInMobile;
    }
    @NonNull
    @Override
    public FilterProductAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view= LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_item,viewGroup,false);
        return new FilterProductAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull FilterProductAdapter.ViewHolder viewHolder, final int position) {

        // options are shown to the product owner and to the admin number
        if (list.get(position).mobileno.equals(logedInMobile) || logedInMobile.equals("5550100199")) {
            viewHolder.imgOption.setVisibility(View.VISIBLE);
        } else {
            // GONE must be set here because rows are recycled: without it, a view that showed the
            // icon for an owned product would keep it when bound to someone else's product.
            viewHolder.imgOption.setVisibility(View.GONE);
        }
        viewHolder.txtArea.setText(list.get(position).name);
        // The amount is appended unformatted after the rupee sign, so 2500 reads as "₹ :2500".
        viewHolder.txtAmount.setText("₹ :"+list.get(position).amount);
        viewHolder.txtName.setText(list.get(position).city);
        viewHolder.txtCategories.setText(list.get(position).type);
        // Picasso loads the image asynchronously and shows the placeholder until it arrives; a new
        // load into the same recycled view replaces the earlier request.
        Picasso.with(context).load(AppUtils.IMAGE_URL+list.get(position).img)
                .placeholder(R.drawable.ic_insert_photo_black_24dp).into(viewHolder.imgProduct);

        // A fresh listener is attached on every bind and replaces the previous product's listener;
        // it captures this bind's position.
        viewHolder.imgOption.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showPopupMenu(position,viewHolder.imgOption);
            }
        });
    }

    /**
     * Inflates popup_menu anchored to the tapped icon and turns the choice into the callback's two
     * flags. Edit sends (position, true, false) and delete sends (position, false, true). Any
     * other item sends nothing but still returns true, marking the click as handled.
     */
    private void showPopupMenu(final int position, ImageView imgBtn) {
        PopupMenu popupMenu=new PopupMenu(context,imgBtn);
        MenuInflater inflater=popupMenu.getMenuInflater();
        inflater.inflate(R.menu.popup_menu,popupMenu.getMenu());
        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                switch (menuItem.getItemId()) {
                    case R.id.edit:
                        onOptionClicked.onOptionSelected(position, true, false);
                        break;
                    case R.id.delete:
                        onOptionClicked.onOptionSelected(position, false, true);
                        break;
                }
                return true;
            }
        });
        popupMenu.show();
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
    /**
     * Replaces the backing list by reference, not by copying. The full data-change notice makes
     * every visible row rebind and getItemCount read the new size, so an empty list shows no rows.
     */
    public void filter(List<Product> filterList) {
        this.list = filterList;
        notifyDataSetChanged();
    }

    /**
     * Caches the four text views and two image views; row_item must contain all six ids, or the
     * binds fail on a null view.
     */
    public class ViewHolder extends RecyclerView.ViewHolder{
        public TextView txtAmount,txtArea,txtName,txtCategories;
        public ImageView imgOption,imgProduct;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            txtArea=itemView.findViewById(R.id.txtArea);
            txtAmount=itemView.findViewById(R.id.txtAmount);
            txtName=itemView.findViewById(R.id.txtName);
            txtCategories=itemView.findViewById(R.id.txtCategories);
            imgOption=itemView.findViewById(R.id.imgOption);
            imgProduct=itemView.findViewById(R.id.imgProduct);
        }
    }
}
