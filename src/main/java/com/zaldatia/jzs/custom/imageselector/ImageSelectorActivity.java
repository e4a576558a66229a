/*
 * Lists the image paths the media store returns, newest added first, in a grid whose cells the
 * caller's ImageLoader fills. Settings come from the static config that YancyImageSelector.open
 * sets before starting this activity. The paths and selected lists are shared by the adapter, the
 * click handler and done(): taps change selected, the adapter dims the cells in it, and done()
 * returns it.
 */
package com.zaldatia.jzs.custom.imageselector;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.zaldatia.jzs.R;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

/**
 * The device's pictures, newest first, in a grid. In single mode a tap returns that picture; in
 * multi mode taps mark pictures and the footer button returns them.
 */
public class ImageSelectorActivity extends Activity {
    private final ArrayList<String> paths = new ArrayList<>();
    /**
     * Paths in the order they were picked; in multi mode a path is held at most once, because
     * tapping a picked path removes it.
     */
    private final ArrayList<String> selected = new ArrayList<>();
    private YancyImageConfig config;
    private TextView categoryButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.imageselector_main_fragment);
        // YancyImageSelector.open must have set this before the activity starts.
        config = YancyImageSelector.config;
        // Only the file-path column is read, sorted by DATE_ADDED descending; try-with-resources
        // closes the cursor, and the loop also copes with a null cursor.
        try (Cursor c = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC")) {
            while (c != null && c.moveToNext()) {
                paths.add(c.getString(0));
            }
        } catch (SecurityException e) {
            // Without the storage permission the grid stays empty.
        }
        categoryButton = (TextView) findViewById(R.id.category_button);
        final TextView timeText = (TextView) findViewById(R.id.time_text);
        GridView grid = (GridView) findViewById(R.id.grid_image);
        final BaseAdapter adapter = new BaseAdapter() {
            @Override
            public int getCount() {
                return paths.size();
            }

            @Override
            public Object getItem(int position) {
                return paths.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                ImageView v = (ImageView) (convertView != null ? convertView
                        : getLayoutInflater().inflate(R.layout.imageselector_item_image, parent, false));
                config.loader.displayImage(ImageSelectorActivity.this, paths.get(position), v);
                // Half opacity is the only mark of a picked cell.
                v.setAlpha(selected.contains(paths.get(position)) ? 0.5f : 1f);
                return v;
            }
        };
        grid.setAdapter(adapter);
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String path = paths.get(position);
                if (!config.multiSelect) {
                    selected.add(path);
                    done();
                    return;
                }
                // remove returns false for an unpicked path, so a tap toggles: tap A gives [A] and
                // 完成(1); tap A again gives [] and 完成(0).
                if (!selected.remove(path)) {
                    selected.add(path);
                }
                // Rebinds the visible cells so the changed alpha shows.
                adapter.notifyDataSetChanged();
                categoryButton.setText("完成(" + selected.size() + ")");
            }
        });
        grid.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Guards the empty grid, where onScroll can still report position 0.
                if (firstVisibleItem < paths.size()) {
                    // The date shown is the first visible file's last change on disk, not its
                    // media-store date.
                    timeText.setText(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA)
                            .format(new Date(new File(paths.get(firstVisibleItem)).lastModified())));
                }
            }
        });
        categoryButton.setText(config.multiSelect ? "完成(0)" : "所有图片");
        categoryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In single mode the button is only a label; a tap does nothing.
                if (config.multiSelect) {
                    done();
                }
            }
        });
    }

    private void done() {
        // Returns RESULT_OK with selected under "select_result"; in multi mode the list can be
        // empty.
        setResult(RESULT_OK, new Intent().putStringArrayListExtra("select_result", selected));
        finish();
    }
}
