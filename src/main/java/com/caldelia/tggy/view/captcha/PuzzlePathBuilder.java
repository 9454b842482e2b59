package com.caldelia.tggy.view.captcha;

import android.graphics.Path;
import android.graphics.RectF;

/**
 * Outline of the slider captcha's jigsaw piece: a square with a round knob on its top and right
 * edges, all inside a size x size box at the origin.
 */
final class PuzzlePathBuilder {

    private PuzzlePathBuilder() {
    }

    /** size is the piece's box in px; density only keeps the knob at least 4dp across. */
    static Path createPiecePath(int size, float density) {
        float knob = Math.max(size / 6f, 4 * density / 2f);
        float left = 0;
        float top = knob;
        float right = size - knob;
        float bottom = size;
        float centerX = (left + right) / 2f;
        float centerY = (top + bottom) / 2f;

        Path path = new Path();
        path.moveTo(left, top);
        // top edge with a knob sticking up
        path.lineTo(centerX - knob, top);
        path.arcTo(new RectF(centerX - knob, top - knob, centerX + knob, top + knob), 180, 180, false);
        path.lineTo(right, top);
        // right edge with a knob sticking out
        path.lineTo(right, centerY - knob);
        path.arcTo(new RectF(right - knob, centerY - knob, right + knob, centerY + knob), 270, 180, false);
        path.lineTo(right, bottom);
        path.lineTo(left, bottom);
        path.close();
        return path;
    }
}
