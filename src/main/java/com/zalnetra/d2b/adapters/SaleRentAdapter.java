/*
 * Lists products for the home screen, each row showing a name, a rupee amount, a city, a type and
 * a Picasso-loaded image from AppUtils.IMAGE_URL joined with the product's img value. An option
 * icon appears only on rows the logged-in number owns, or on every row when that number equals the
 * fixed value tested in onBindViewHolder. Its popup turns edit and delete choices into
 * OnOptionClicked calls that carry the row position. filter hands in a replacement list and
 * triggers a full redraw, so any narrowing of the data happens in the caller.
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
import com.zalnetra.d2b.activities.HomeActivity;
import com.zalnetra.d2b.interfaces.OnOptionClicked;
import com.zalnetra.d2b.models.Product;
import com.zalnetra.d2b.utils.AppUtils;
import com.squareup.picasso.Picasso;

import java.util.List;

public class SaleRentAdapter extends RecyclerView.Adapter<SaleRentAdapter.ViewHolder>{
    private HomeActivity context;
    private List<Product> list,filterList;
    private OnOptionClicked onOptionClicked;
    private String logedInMobile;

    /**
     * The list is kept by reference. logedInMobile and every product's mobileno are dereferenced
     * on each bind, so none may be null.
     */
    public SaleRentAdapter(HomeActivity context,String logedInMobile, List<Product> list, OnOptionClicked onOptionClicked){
        this.context=context;
        this.list=list;
        this.onOptionClicked=onOptionClicked;
        this.logedInMobile=logedInMobile;
    }
    @NonNull
    @Override
    public SaleRentAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view= LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_item,viewGroup,false);
        return new SaleRentAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull SaleRentAdapter.ViewHolder viewHolder, final int position) {
        // options are shown to the product owner and to the admin number
        if (list.get(position).mobileno.equals(logedInMobile) || logedInMobile.equals("5550100199")) {
            viewHolder.imgOption.setVisibility(View.VISIBLE);
        } else {
            // Both branches set visibility because recycled rows keep their last state; an icon
            // shown for the previous owner's product would otherwise linger.
            viewHolder.imgOption.setVisibility(View.GONE);
        }
        viewHolder.txtArea.setText(list.get(position).name);
        // No number formatting is applied, so an amount of 1200 shows as "₹ :1200".
        viewHolder.txtAmount.setText("₹ :"+list.get(position).amount);
        viewHolder.txtName.setText(list.get(position).city);
        viewHolder.txtCategories.setText(list.get(position).type);
        // The image arrives asynchronously and the placeholder fills imgProduct until then; a
        // later load into the same recycled view supersedes the earlier one.
        Picasso.with(context).load(AppUtils.IMAGE_URL+list.get(position).img)
                .placeholder(R.drawable.ic_insert_photo_black_24dp).into(viewHolder.imgProduct);

        // Each bind sets a new listener that captures the position of this bind and overwrites the
        // listener left by the row's last product.
        viewHolder.imgOption.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showPopupMenu(position,viewHolder.imgOption);
            }
        });
    }

    /**
     * Builds the popup anchored to the icon. Edit maps to (position, true, false) and delete to
     * (position, false, true). Any other id makes no call but still returns true.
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
     * Points the adapter at the given list without copying it, then forces a full rebind so the
     * count and rows match the new list.
     */
    public void filter(List<Product> filterList) {
        this.list = filterList;
        notifyDataSetChanged();
    }


    /**
     * Holds the six row_item views looked up once per row; each id must exist in the layout, or
     * the binds meet a null view.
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
