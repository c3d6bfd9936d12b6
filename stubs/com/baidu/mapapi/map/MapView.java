/*
 * Stand-in for the Baidu map SDK's com.baidu.mapapi.map.MapView: a map renderer as a plain View.
 * It draws no map tiles; it draws its map's markers (icon bottom-centred on the position, the
 * higher zIndex on top), the my-location dot and the info window, and a tap on a marker's icon
 * goes to the map's marker click listener. Touches elsewhere are left to the views below.
 */
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class MapView extends View {
    private static final int DEFAULT_ICON_SIZE = 48;
    private static final int DOT_RADIUS = 12;

    private final BaiduMap map = new BaiduMap(this);
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Marker pressed;

    public MapView(Context context) {
        super(context);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaiduMap getMap() {
        return map;
    }

    /**
     * Nothing runs in the background of this view, so there is nothing to resume.
     */
    public void onResume() {
    }

    /**
     * Nothing runs in the background of this view, so there is nothing to pause.
     */
    public void onPause() {
    }

    public void onDestroy() {
        map.clear();
        map.setOnMarkerClickListener(null);
    }

    private Rect iconBounds(Marker marker, Projection projection) {
        Drawable icon = marker.icon.drawable;
        int width = icon.getIntrinsicWidth() > 0 ? icon.getIntrinsicWidth() : DEFAULT_ICON_SIZE;
        int height = icon.getIntrinsicHeight() > 0 ? icon.getIntrinsicHeight() : DEFAULT_ICON_SIZE;
        Point point = projection.toScreenLocation(marker.position);
        return new Rect(point.x - width / 2, point.y - height, point.x - width / 2 + width, point.y);
    }

    private Marker markerAt(float x, float y) {
        Projection projection = map.getProjection();
        for (int i = map.overlays.size() - 1; i >= 0; i--) {
            Overlay overlay = map.overlays.get(i);
            if (overlay instanceof Marker && ((Marker) overlay).icon != null
                    && iconBounds((Marker) overlay, projection).contains((int) x, (int) y)) {
                return (Marker) overlay;
            }
        }
        return null;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Projection projection = map.getProjection();
        for (Overlay overlay : map.overlays) {
            if (overlay instanceof Marker && ((Marker) overlay).icon != null) {
                Drawable icon = ((Marker) overlay).icon.drawable;
                icon.setBounds(iconBounds((Marker) overlay, projection));
                icon.draw(canvas);
            }
        }
        if (map.myLocationEnabled && map.myLocationData != null) {
            Point point = projection.toScreenLocation(map.myLocation());
            dotPaint.setColor(Color.BLUE);
            canvas.drawCircle(point.x, point.y, DOT_RADIUS, dotPaint);
        }
        InfoWindow window = map.infoWindow;
        if (window != null) {
            View view = window.view;
            int unspecified = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            view.measure(unspecified, unspecified);
            view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
            Point point = projection.toScreenLocation(window.position);
            canvas.save();
            canvas.translate(point.x - view.getWidth() / 2f, point.y - window.yOffset - view.getHeight());
            view.draw(canvas);
            canvas.restore();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                pressed = map.markerClickListener == null ? null : markerAt(event.getX(), event.getY());
                return pressed != null;
            case MotionEvent.ACTION_UP:
                Marker marker = pressed;
                pressed = null;
                if (marker != null && marker == markerAt(event.getX(), event.getY()) && map.markerClickListener != null) {
                    map.markerClickListener.onMarkerClick(marker);
                }
                return marker != null;
            case MotionEvent.ACTION_CANCEL:
                pressed = null;
                return false;
            default:
                return pressed != null;
        }
    }
}
