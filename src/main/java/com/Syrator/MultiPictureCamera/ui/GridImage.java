/*
 * Shows a grid of twelve collage templates and opens the editor that matches the tapped one.
 * ImageAdapter draws one thumbnail per entry of imageIDs and reuses cell views through a
 * ViewHolder tag. A tap passes the grid position as the "position" extra: 0 to 2 go to GalleryTwo,
 * 3 to 8 to GalleryThree, and 9 to 11 to GalleryFour, and each editor picks its layout from that
 * number. Every launch is followed by showInterstitialAd.
 */
package com.Syrator.MultiPictureCamera.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.Syrator.MultiPictureCamera.R;
import com.Syrator.MultiPictureCamera.baseclass.BaseActivity;

public class GridImage extends BaseActivity{



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main);
        loadAd(findViewById(R.id.adView));
        GridView gridview = findViewById(R.id.gridview);
        // imageIDs is an instance field initializer, so it is already filled by the time onCreate
        // runs, even though it is declared further down.
        gridview.setAdapter(new ImageAdapter(this, R.layout.grid_item, imageIDs));

        gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {

               // The position is forwarded unchanged, so each editor sees its grid index; for
               // example, tapping the fifth cell sends 4 to GalleryThree.
               switch (position) {
                   case 0:
                       goToActivity(GalleryTwo.class, position); break;

                   case 1:
                       goToActivity(GalleryTwo.class, position); break;

                   case 2:
                       goToActivity(GalleryTwo.class, position); break;

                   case 3:
                       goToActivity(GalleryThree.class, position); break;

                   case 4: goToActivity(GalleryThree.class, position); break;
                   case 5:
                       goToActivity(GalleryThree.class, position); break;

                   case 6:
                       goToActivity(GalleryThree.class, position); break;

                   case 7:
                       goToActivity(GalleryThree.class, position); break;

                   case 8:
                       goToActivity(GalleryThree.class, position); break;

                   case 9: goToActivity(GalleryFour.class, position); break;

                   case 10: goToActivity(GalleryFour.class, position);break;

                   // There is no break here, so this case falls into default, which only breaks.
                   case 11: goToActivity(GalleryFour.class, position);
                default:
                    break;
               }
            }
        });
    }

    /**
     * The index of each drawable is the position sent to the editor, so reordering this array
     * changes which layout each thumbnail opens.
     */
    Integer[] imageIDs = {
           R.drawable.tf0,           R.drawable.tf1,
            R.drawable.tf2,        R.drawable.tf6,R.drawable.tf9, R.drawable.tf10,
            R.drawable.tf11,            R.drawable.tf12,R.drawable.tf14,
            R.drawable.tf24,R.drawable.tf25,R.drawable.tf28


    };

    /**
     * Fills each grid cell with the drawable at the same index in mImgGrid, using the resource
     * layout passed in for every cell.
     */
    public class ImageAdapter extends ArrayAdapter<Object> {

        String TAG = "ImageAdapter";
        private int resource;
        private Integer[] mImgGrid;
        private String[] mTitleText;


        public ImageAdapter(Context context, int resource, Integer[] mImgGrid) {
            super(context, resource, mImgGrid);
            Log.i(TAG, " in set adapter lstRecipes " + mImgGrid.length);
            this.resource = resource;
            this.mImgGrid = mImgGrid;
        }

        public View getView(int position, View convertView, ViewGroup parent) {


            ViewHolder holder;

            // A null convertView means no recycled view is available, so a new one is inflated and
            // its ImageView is cached in a ViewHolder tag. A recycled view reuses its holder and
            // skips findViewById.
            if (convertView == null) {
                convertView = LayoutInflater.from(getContext()).inflate(this.resource, parent, false);
                holder = new ViewHolder();
                holder.imgGrid = convertView.findViewById(R.id.grid_item_image);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            // If setting the image throws, for example because of a bad resource id, the exception
            // is printed and the cell keeps whatever image it showed before.
            try {
                holder.imgGrid.setImageResource(mImgGrid[position]);
            } catch (Exception e) {
                e.printStackTrace();
            }


            return convertView;
        }

        public class ViewHolder {



            private ImageView imgGrid;

        }
    }

    /**
     * The editor is started first, and showInterstitialAd is called after it.
     */
    private void goToActivity(Class<?> destination, int position) {
        Intent intent = new Intent(GridImage.this, destination);
        intent.putExtra("position", position);
        startActivity(intent);
        showInterstitialAd();
    }
}
