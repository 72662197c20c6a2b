package com.zalnetra.d2b.utils;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.zalnetra.d2b.R;
import com.zalnetra.d2b.data.SharedPreferenceManager;
import com.zalnetra.d2b.models.Product;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

/**
 * Addresses of the listings server, and what the home and filter screens share: reading the
 * logged-in number and the listings, and acting on a row's options.
 */
public class AppUtils {
    public static final String BASE_URL = "http://localhost:8089/";
    public static final String PRODUCTS_URL = BASE_URL + "products";
    public static final String IMAGE_URL = BASE_URL + "images/";

    /**
     * The number saved under "mobile" in the "fresco" preferences; "" when none is saved.
     */
    public static String getLoggedInMobile(Context context) {
        SharedPreferenceManager preferenceManager = new SharedPreferenceManager(context);
        preferenceManager.connectDB();
        return preferenceManager.getString("mobile");
    }

    /**
     * Reads the listings off the main thread, then adds them to products and redraws the
     * adapter's rows. When the server can't be reached the user is told so and products stays
     * as it is.
     */
    public static void loadProducts(final Activity activity, final List<Product> products, final RecyclerView.Adapter adapter) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                List<Product> loaded;
                try {
                    loaded = readProducts();
                } catch (IOException | JSONException e) {
                    loaded = null;
                }
                final List<Product> result = loaded;
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (result == null) {
                            Toast.makeText(activity, R.string.server_unreachable, Toast.LENGTH_LONG).show();
                        } else {
                            products.addAll(result);
                            adapter.notifyDataSetChanged();
                        }
                    }
                });
            }
        }).start();
    }

    private static List<Product> readProducts() throws IOException, JSONException {
        Scanner scanner = new Scanner(new URL(PRODUCTS_URL).openStream(), "UTF-8").useDelimiter("\\A");
        JSONArray array = new JSONArray(scanner.next());
        scanner.close();
        List<Product> products = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            JSONObject object = array.getJSONObject(i);
            Product product = new Product();
            product.name = object.optString("name");
            product.amount = object.optString("amount");
            product.area = object.optString("area");
            product.city = object.optString("city");
            product.state = object.optString("state");
            product.type = object.optString("type");
            product.catid = object.optString("catid");
            product.mobileno = object.optString("mobileno");
            product.img = object.optString("img");
            products.add(product);
        }
        return products;
    }

    /**
     * Acts on a row's option. position is in shown, the list that the adapter shows now: all of
     * products or a part of it. Delete takes the listing off both lists; Edit opens a dialog whose
     * Save puts the new name and amount into it.
     */
    public static void onOptionSelected(Context context, List<Product> products, List<Product> shown,
                                        final RecyclerView.Adapter adapter, final int position, boolean edit, boolean delete) {
        final Product product = shown.get(position);
        if (delete) {
            shown.remove(position);
            products.remove(product);
            adapter.notifyDataSetChanged();
        } else if (edit) {
            View fields = LayoutInflater.from(context).inflate(R.layout.dialog_edit, null);
            final EditText edtName = fields.findViewById(R.id.edtName);
            final EditText edtAmount = fields.findViewById(R.id.edtAmount);
            edtName.setText(product.name);
            edtAmount.setText(product.amount);
            new AlertDialog.Builder(context).setTitle(R.string.edit).setView(fields)
                    .setPositiveButton(R.string.save, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            product.name = edtName.getText().toString();
                            product.amount = edtAmount.getText().toString();
                            adapter.notifyItemChanged(position);
                        }
                    })
                    .setNegativeButton(android.R.string.cancel, null)
                    .show();
        }
    }
}
