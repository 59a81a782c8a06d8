/*
 * A ListPreference whose dialog rows show an image next to each entry. The constructor turns the
 * image paths from the XML attributes into drawable IDs and reads the image size. When the dialog
 * is built, the saved value picks the checked row and the list is handed to ImageListAdapter.
 */
package com.game.good.skat;

import android.app.AlertDialog;
import android.content.Context;
import android.content.res.TypedArray;
import android.preference.ListPreference;
import android.util.AttributeSet;

public class ImageListPreference extends ListPreference {
	public static final int DEFAULT_IMAGE_WIDTH  = 100;
	public static final int DEFAULT_IMAGE_HEIGHT = 100;
	public static final int DEFAULT_IMAGE_PADDING = 10;
    int[] resId;
	int imageWidth;
	int imageHeight;
	int imagePadding;
    public ImageListPreference( Context context, AttributeSet attrs ) {
        super( context, attrs );
        TypedArray typeArray =
            context.obtainStyledAttributes( attrs, R.styleable.ImageListPreference );
        // Attribute 0 is a text array of image paths, one for each entry and in the same order.
        CharSequence[] imageList = typeArray.getTextArray( 0 );
        resId = new int[ imageList.length ];
        for ( int i = 0; i < imageList.length; i ++ ) {
            String image = String.valueOf( imageList[ i ] );
            // This keeps the part between the last slash and the last dot, so
            // "res/drawable/card.png" becomes "card". A path with no dot throws
            // StringIndexOutOfBoundsException.
            String imageName =
                image.substring( image.lastIndexOf( "/" ) + 1, image.lastIndexOf( "." ) );
            // getIdentifier returns 0 when no drawable has that name.
            resId[ i ] = context.getResources().getIdentifier( imageName, "drawable", context.getPackageName() );
        }
		imageWidth   = typeArray.getInt( 1, DEFAULT_IMAGE_WIDTH );
		imageHeight  = typeArray.getInt( 2, DEFAULT_IMAGE_HEIGHT );
		imagePadding = typeArray.getInt( 3, DEFAULT_IMAGE_PADDING );

    }
    @Override
    protected void onPrepareDialogBuilder( AlertDialog.Builder builder ) {
        // An unset preference falls back to "1". If the value is not among the entry values,
        // findIndexOfValue gives -1 and no row is checked.
        int index = findIndexOfValue(
						getSharedPreferences().getString( getKey(), "1" ) );
        ImageListAdapter listAdapter =
			new ImageListAdapter(
				getContext(), R.layout.image_list, getEntries(), resId,
				imageWidth, imageHeight, imagePadding, index );
        // The preference itself handles row clicks.
        builder.setAdapter( listAdapter, this );
        super.onPrepareDialogBuilder( builder );
    }
}
