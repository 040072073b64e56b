/*
 * Draws a light grey dashed stroke across the full width of the view, one pixel below the top, and
 * rebuilds the path on each draw from the current width.
 */
package com.talnora.os.util.res.drawable;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.View;

/**
 * A dashed horizontal line along the top of the view.
 */
public class DashedLineView extends View {

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Path path = new Path();

	public DashedLineView(Context context) {
		super(context);
		paint.setStyle(Paint.Style.STROKE);
		paint.setColor(Color.LTGRAY);
		paint.setStrokeWidth(2);
		// Dashes of 8 px alternate with gaps of 6 px, and the pattern starts at phase 0.
		paint.setPathEffect(new DashPathEffect(new float[] { 8, 6 }, 0));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		path.reset();
		// y is 1 because the 2 px stroke is centred on the path, so it covers rows 0 to 2 and the
		// top half is not clipped.
		path.moveTo(0, 1);
		path.lineTo(getWidth(), 1);
		canvas.drawPath(path, paint);
	}
}
