/*
 * A settings list whose rows show an image beside a checkable label. ImageListPreference builds
 * this adapter when its dialog opens, passing image resource IDs that line up with the entry
 * labels and the position of the stored value. getView builds each row from R.layout.image_list
 * and ticks only the row at that position.
 */
package com.game.good.skat;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;

class ImageListAdapter extends ArrayAdapter< CharSequence > {
    /**
     * Drawable resource IDs, read by list position, so there must be at least as many as entries.
     */
    int []  images;
    /**
     * Position of the row to show as checked; a value matching no position, such as -1, leaves
     * every row unchecked.
     */
    int		index;
    int		imageWidth;
    int		imageHeight;
    int		imagePadding;
    public ImageListAdapter( Context context, int textViewResourceId,
						CharSequence[] objects, int[] images, int imageWidth,
                        int imageHeight, int imagePadding, int index ) {
        super( context,  textViewResourceId, objects );
        this.images = images;
        this.index  = index;
		this.imageWidth   = imageWidth;
		this.imageHeight  = imageHeight;
		this.imagePadding = imagePadding;
    }
    @Override
    public View getView( int position, View convertView, ViewGroup parent ) {
        // A new row is inflated on every call without using convertView, and the context must be
        // an Activity for the cast to work.
        View item = ( ( Activity ) getContext() ).getLayoutInflater().inflate( 
				R.layout.image_list, parent, false );
        ImageView imageView =
			( ImageView ) item.findViewById( R.id.image );
        imageView.setImageResource( images[ position ] );
		// Width and height are given to LayoutParams as pixels.
		LinearLayout.LayoutParams parms =
			new LinearLayout.LayoutParams( imageWidth, imageHeight );
        imageView.setLayoutParams( parms );
        CheckedTextView checkedTextView =
            ( CheckedTextView ) item.findViewById( R.id.checked_text );
        checkedTextView.setText( getItem( position ) );
        // There is no else branch, so rows other than index keep the checked state they were
        // inflated with.
        if ( position == index ) {
            checkedTextView.setChecked( true );
        }
        return item;
    }
};
