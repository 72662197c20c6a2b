/*
 * Wraps a local SQLite database with a cart table and a notification table, which the nested
 * SQLiteOpenHelper creates together and drops and recreates on a version rise. open must run
 * before any query or delete, because every data method uses the writable database it stores;
 * close releases the helper afterwards. Cart rows are looked up by cart id and item id, deleted by
 * item id alone or all at once, and counted per cart. Every column other than the row id is TEXT,
 * so quantities come back as strings.
 */
package com.zalnetra.d2b.data;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DataManager {
	private static final String DATABASE_NAME = "ABsDB";
	private static final int DATABASE_VERSION = 1;
	private Context mCtx = null;
	public static final String CART_TBL_TABLENAME = "cart";
	public static final String CART_TBL_ROW_ID = "cart_row_id";
	public static final String CART_TBL_CARTID = "cartid";
	public static final String CART_TBL_ITEMID = "itemid";
	public static final String CART_TBL_ITEMNAME = "itemname";
	public static final String CART_TBL_ITEMDESC = "desc";
	public static final String CART_TBL_ITEMRATE = "rate";
	public static final String CART_TBL_ITEMDISCOUNTRATE = "discount";
	public static final String CART_TBL_ITEMCATEGORYID = "catid";
	public static final String CART_TBL_ITEMHOTELID = "hotelid";
	public static final String CART_TBL_IMAGEPATH = "imagepath";
	public static final String CART_TBL_ITEMQTY = "itemqty";
	public static final String CART_TBL_QTY = "qty";
	/**
	 * All columns except the autoincrement row id are nullable TEXT, so rates, discounts and
	 * quantities are stored as strings and any arithmetic is left to callers.
	 */
	private static final String CART_TBL_CREATE = "CREATE TABLE " + CART_TBL_TABLENAME + " ("
			+ CART_TBL_ROW_ID + " INTEGER PRIMARY KEY AUTOINCREMENT" + ", "
			+ CART_TBL_CARTID + " TEXT NULL" + ", "
			+ CART_TBL_ITEMID + " TEXT NULL" + ", "
			+ CART_TBL_ITEMNAME + " TEXT NULL" + ", "
			+ CART_TBL_ITEMDESC + " TEXT NULL" + ", "
			+ CART_TBL_ITEMRATE + " TEXT NULL" + ", "
			+ CART_TBL_ITEMDISCOUNTRATE + " TEXT NULL" + ", "
			+ CART_TBL_ITEMCATEGORYID + " TEXT NULL" + ", "
			+ CART_TBL_ITEMHOTELID + " TEXT NULL" + ", "
			+ CART_TBL_IMAGEPATH + " TEXT NULL" + ", "
			+ CART_TBL_ITEMQTY + " TEXT NULL" + ", "
			+ CART_TBL_QTY + " TEXT NULL" + " );";

	/**
	 * Runs onCreate or onUpgrade only when getWritableDatabase finds the database file missing or
	 * at an older version.
	 */
	private static class DatabaseHelper extends SQLiteOpenHelper {

		DatabaseHelper(Context context) {
			super(context, DATABASE_NAME, null, DATABASE_VERSION);
		}

		@Override
		public void onCreate(SQLiteDatabase db) {
			db.execSQL(CART_TBL_CREATE);
			db.execSQL(NOTIFICATION_TBL_CREATE);
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

			// An upgrade discards all cart and notification rows before onCreate runs.
			db.execSQL("DROP TABLE IF EXISTS " + CART_TBL_TABLENAME);
			db.execSQL("DROP TABLE IF EXISTS " + NOTIFICATION_TBL_NAME);

			onCreate(db);
		}
	}
	private DatabaseHelper mDbHelper;
	private SQLiteDatabase mDb;
	//-----------------------------------
	public static final String NOTIFICATION_TBL_NAME = "notication";
	public static final String NOTIFICATION_TBL_ROW_ID = "notication_row_id";//primary key
	public static final String NOTIFICATION_TBL_TITLE = "notication_title";
	public static final String NOTIFICATION_TBL_MESSAGE = "notication_message";
	public static final String NOTIFICATION_TBL_DATE = "notication_date";
	private static final String NOTIFICATION_TBL_CREATE = "CREATE TABLE " + NOTIFICATION_TBL_NAME +" ("
			+ NOTIFICATION_TBL_ROW_ID+" INTEGER PRIMARY KEY AUTOINCREMENT"
			+", "+ NOTIFICATION_TBL_TITLE+" TEXT NULL"
			+", "+ NOTIFICATION_TBL_MESSAGE+" TEXT NULL"
			+", "+ NOTIFICATION_TBL_DATE+" TEXT NULL" + " );";
	/**
	 * Stores the context only; no database exists until open is called.
	 */
	public DataManager(Context ctx) 
	{
		this.mCtx = ctx;
	}


	/**
	 * Returns this so calls can chain, as in new DataManager(ctx).open().getCartCount(id). Opening
	 * for writing can throw SQLException.
	 */
	public DataManager open() throws SQLException 
	{	
		mDbHelper = new DatabaseHelper(mCtx);
		mDb = mDbHelper.getWritableDatabase();
		return this;
	}
	/**
	 * Closes the helper and the database it opened; calling this before open throws, because
	 * mDbHelper is still null.
	 */
	public void close() 
	{
		mDbHelper.close();
	}
	/**
	 * False before open runs; after that it asks the stored database, so it turns false once close
	 * has run.
	 */
	public Boolean isDbOpen()
	{
		if(mDb != null)
			return mDb.isOpen();
		else
			return false;
	}

	/**
	 * method to get the quantity of a product in a cart
	 * @return :quantity, or "0" if the product is not in the cart
	 */
	public String getProductQuantity(String cartID,String productId) {
		// Only the first row the query returns is read, so duplicate rows for one cart and item
		// are ignored. String.valueOf turns a null id into the text "null". The try block closes
		// the cursor on both returns.
		try (Cursor mExcuteCursor = mDb.query(
				CART_TBL_TABLENAME, 
				new String[] { "*"},
				CART_TBL_CARTID+ " =?"+" AND "+CART_TBL_ITEMID+" = ?",
				new String[] { String.valueOf(cartID), String.valueOf(productId) },
				null, null, null)) {
			if(mExcuteCursor.moveToFirst())
			{
				return mExcuteCursor.getString(mExcuteCursor.getColumnIndex(CART_TBL_QTY) );
			}
			else
				return "0";
		}
	}
	/**
	 * True when at least one row matches both ids; all columns are selected, but only the row's
	 * existence is used.
	 */
	public boolean isProductPresentinCart(String cartID,String productId) {
		try (Cursor mExcuteCursor = mDb.query(
				CART_TBL_TABLENAME, 
				new String[] { "*"},
				CART_TBL_CARTID+ " =?"+" AND "+CART_TBL_ITEMID+" = ?",
				new String[] { String.valueOf(cartID), String.valueOf(productId) },
				null, null, null)) {
			if(mExcuteCursor!=null && !mExcuteCursor.isClosed() && mExcuteCursor.moveToFirst())
			{
				return true;
			}
			return false;
		}
	}


	/**
	 * cartid is not in the condition, so the item is removed from every cart; returns true only
	 * when at least one row was deleted.
	 */
	public boolean deleteProductFromCart(String productID)
	{        
		return mDb.delete(CART_TBL_TABLENAME,CART_TBL_ITEMID+ " = ?", new String[] { String.valueOf(productID) } )> 0;

	}
	/**
	 * A null where clause deletes every cart row; the result is false when the table was already
	 * empty.
	 */
	public boolean deleteProductsFromCart()
	{        
		return mDb.delete(CART_TBL_TABLENAME,null, null )> 0;

	}
	/**
	 * Counts rows, not quantities: a cart with one item of qty "3" gives 1.
	 */
	public int getCartCount(String cartID) {
		Cursor mExecuteCursor = mDb.query(CART_TBL_TABLENAME,new String[]{"*"}, CART_TBL_CARTID+"=?" , new String[] { String.valueOf(cartID) }, null, null, null);
		int count = mExecuteCursor.getCount();
		mExecuteCursor.close();
		return count;
	}

	/**
	 * Like clearDBOnLogout, this only empties the cart table; notification rows remain.
	 */
	public void clearDB()
	{
		deleteProductsFromCart();
	}

	public void clearDBOnLogout()
	{
		deleteProductsFromCart();
	}
}
