/*
 * Shows a TouchImageView and, each time its listener reports a move, reads the view's scroll
 * position, zoomed rectangle, current zoom and zoomed flag, then writes them into three text
 * views. onCreate looks up every view once, after the layout is set, and the listener reads them
 * from fields.
 */
package com.fenriro.app.touch;

import android.app.Activity;
import android.graphics.PointF;
import android.graphics.RectF;
import android.os.Bundle;
import android.widget.TextView;

import com.fenriro.app.R;

import java.text.DecimalFormat;

public class SingleTouchImageViewActivity extends Activity {

    private TouchImageView image;
    private DecimalFormat df;
    private TextView scrollPositionTextView;
    private TextView zoomedRectTextView;
    private TextView currentZoomTextView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_single_touchimageview);

        // The #.## pattern keeps at most two fraction digits and drops trailing zeros, so 1.0
        // prints as 1, 1.5 as 1.5 and 0.333 as 0.33.
        df = new DecimalFormat("#.##");
        scrollPositionTextView = (TextView) findViewById(R.id.scroll_position);
        zoomedRectTextView = (TextView) findViewById(R.id.zoomed_rect);
        currentZoomTextView = (TextView) findViewById(R.id.current_zoom);
        image = (TouchImageView) findViewById(R.id.img);
        image.setOnTouchImageViewListener(new TouchImageView.OnTouchImageViewListener() {

            @Override
            public void onMove() {
                PointF point = image.getScrollPosition();
                RectF rect = image.getZoomedRect();
                float currentZoom = image.getCurrentZoom();
                boolean isZoomed = image.isZoomed();
                scrollPositionTextView.setText("x: " + df.format(point.x) + " y: " + df.format(point.y));
                zoomedRectTextView.setText("left: " + df.format(rect.left) + " top: " + df.format(rect.top) + "\nright: " + df.format(rect.right) + " bottom: " + df.format(rect.bottom));
                // The zoom is joined in raw rather than through df, so it shows the float's full
                // digits, for example 1.2345678.
                currentZoomTextView.setText("getCurrentZoom(): " + currentZoom + " isZoomed(): " + isZoomed);
            }
        });
    }
}
