/*
 * Binds one listing into a FilterAdapter row and checks the label text put before each field.
 */
package com.zalnetra.d2b;

import android.content.Context;
import android.widget.FrameLayout;

import com.zalnetra.d2b.adapters.FilterAdapter;
import com.zalnetra.d2b.models.Product;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class FilterAdapterTest {
    @Test
    public void boundRowShowsLabelledFields() {
        Context context = RuntimeEnvironment.getApplication();
        Product product = new Product();
        product.name = "Palm Heights";
        product.amount = "7200000";
        product.area = "Whitefield";
        product.city = "Bengaluru";
        product.state = "Karnataka";
        product.catid = "3";
        // type, mobileno and img are left null; the row binds without them.
        FilterAdapter adapter = new FilterAdapter(context, Collections.singletonList(product));
        // A bare FrameLayout serves as the parent the row is inflated against.
        FilterAdapter.ViewHolder row = adapter.createViewHolder(new FrameLayout(context), 0);
        adapter.bindViewHolder(row, 0);
        // Area, city and state are joined by ", " after the "Area " label.
        assertEquals("Area Whitefield, Bengaluru, Karnataka", row.txtArea.getText().toString());
        // This adapter labels the amount "Rs :", while the home tabs show "₹ :".
        assertEquals("Rs :7200000", row.txtAmount.getText().toString());
        assertEquals("Apartment Palm Heights", row.txtName.getText().toString());
        // catid is shown after the "BHK" label.
        assertEquals("BHK 3", row.txtCategories.getText().toString());
    }
}
