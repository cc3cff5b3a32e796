/*
 * Shows a grid of twelve layout thumbnails and starts the matching capture screen when one is
 * tapped. The tapped position picks the activity by shot count: 0 to 2 open MultiLen2, 3 to 8 open
 * MultiLen3, and 9 to 11 open MainActivity. The same position is passed as the position extra,
 * which those screens use to choose their layout. ImageAdapter binds each thumbnail ID to a
 * recycled grid cell.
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
import com.google.android.gms.ads.AdView;

public class SelectGrid extends BaseActivity {

    /**
     * Order matters here: index i is both the thumbnail shown in cell i and the position sent when
     * that cell is tapped, so reordering or inserting entries changes which layout each cell
     * opens.
     */
    Integer[] imageIDs = {
            R.drawable.tf0,
            R.drawable.tf1,
            R.drawable.tf2,
            R.drawable.tf6,
            R.drawable.tf9,
            R.drawable.tf10,
            R.drawable.tf11,
            R.drawable.tf12,
            R.drawable.tf14,
            R.drawable.tf24,
            R.drawable.tf25,
            R.drawable.tf28
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main);

        AdView mAdView = findViewById(R.id.adView);
        loadAd(mAdView);
        final GridView grid = findViewById(R.id.gridview);
        grid.setAdapter(new ImageAdapter(this, R.layout.grid_item, imageIDs));

        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                // Positions outside 0 to 11 hit the default case and open nothing.
                switch (position) {
                    case 0:
                        goToActivity(MultiLen2.class, position);
                        break;
                    case 1:
                        goToActivity(MultiLen2.class, position);
                        break;
                    case 2:
                        goToActivity(MultiLen2.class, position);
                        break;

                    case 3:
                        goToActivity(MultiLen3.class, position);
                        break;
                    case 4:
                        goToActivity(MultiLen3.class, position);
                        break;
                    case 5:
                        goToActivity(MultiLen3.class, position);
                        break;

                    case 6:
                        goToActivity(MultiLen3.class, position);
                        break;
                    case 7:
                        goToActivity(MultiLen3.class, position);
                        break;
                    case 8:
                        goToActivity(MultiLen3.class, position);
                        break;

                    case 9:
                        goToActivity(MainActivity.class, position);
                        break;
                    case 10:
                        goToActivity(MainActivity.class, position);
                        break;
                    case 11:
                        goToActivity(MainActivity.class, position);
                        break;

                    default:
                        break;
                }
            }
        });
    }

    /**
     * Puts the position in an extra named position, which the capture screens read with
     * getIntExtra and a default of 0.
     */
    private void goToActivity(Class<?> activityClass, int position) {
        final Intent intentEdit = new Intent(this, activityClass);
        intentEdit.putExtra("position", position);
        startActivity(intentEdit);
    }

    public class ImageAdapter extends ArrayAdapter<Object> {

        String TAG = "ImageAdapter";
        private String[] mTitleText;
        private Integer[] mImgGrid;
        private int resource;

        /**
         * Passing the array to ArrayAdapter makes the item count equal its length; the layout ID
         * is kept for inflating rows.
         */
        public ImageAdapter(Context context, int textViewResourceId, Integer[] mImageGrid) {
            super(context, textViewResourceId, mImageGrid);
            Log.i(TAG, " in set adapter lstRecipes " + mImageGrid.length);
            this.resource = textViewResourceId;
            this.mImgGrid = mImageGrid;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            View row = convertView;
            // A new cell is inflated only when no recycled view is offered. Its ImageView is
            // cached in a ViewHolder tag, so later reuse skips findViewById.
            if (convertView == null) {
                row = LayoutInflater.from(getContext()).inflate(resource,
                        parent, false);

                holder = new ViewHolder();
                holder.imgGrid = row
                        .findViewById(R.id.grid_item_image);
                row.setTag(holder);
            } else {
                holder = (ViewHolder) row.getTag();
            }
            // Any exception from setting the image is printed and the cell is still returned,
            // possibly still showing the image of the cell it was recycled from.
            try {

                holder.imgGrid.setImageResource(mImgGrid[position]);

            } catch (Exception e) {
                e.printStackTrace();
            }
            return row;
        }

        public class ViewHolder {

            private ImageView imgGrid;
        }
    }
}
