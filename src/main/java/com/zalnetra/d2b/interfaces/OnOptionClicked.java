package com.zalnetra.d2b.interfaces;

/**
 * Reports the choice made in a row's option popup: position is the row's place in the list the
 * adapter shows.
 */
public interface OnOptionClicked {
    void onOptionSelected(int position, boolean edit, boolean delete);
}
