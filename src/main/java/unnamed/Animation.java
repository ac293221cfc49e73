/*
 * Plays a timed sprite animation from one image. Each cell picks a source rectangle, a screen
 * position and a duration, and an optional path moves the whole animation by interpolating between
 * timed points. configure or configureStatic fills the tables and precomputes each entry's time
 * window. draw then maps a clock time to a path offset and a cell, measuring from startTime and
 * wrapping by the total durations. frameIndex and pathIndex cache the last position so most
 * lookups scan forward from there, and they restart at 0 when time wraps.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class Animation {

    public GameImage image;
    public int originX;
    public int originY;
    public int offsetX;
    public int offsetY;
    /**
     * Each entry is {x, y, width, height} of a region inside image; cells refer to it by index.
     */
    public int[][] sourceRects;
    /**
     * Each entry is {sourceRect index or -1 for nothing, x, y, duration in ms}, with x and y added
     * to the current offset.
     */
    public int[][] cells;
    public long[][] frameRanges;
    public long totalDuration;
    public int frameIndex = 0;
    /**
     * Each entry is {dx, dy, duration in ms} relative to the origin; null keeps the animation at
     * the origin.
     */
    public int[][] path;
    public long[][] pathRanges;
    public long pathDuration;
    public int pathIndex;
    /**
     * Clock value that counts as time zero for both the frame and the path timelines; the caller
     * sets it.
     */
    public long startTime;

    public final void configure(int originX, int originY, int[][] sourceRects, int[][] cells, int[][] path) {
        this.sourceRects = sourceRects;
        this.cells = cells;
        this.path = path;
        this.originX = originX;
        this.originY = originY;
        this.computeFrameRanges();
        this.computePathRanges();
    }

    public Animation(GameImage image) {
        this.totalDuration = 0L;
        this.image = image;
    }

    public final void configureStatic(int originX, int originY) {
        this.originX = originX;
        this.originY = originY;
        // Built-in tables: four cells of 100 ms each give totalDuration 400. path is not touched,
        // so pathRanges keeps whatever an earlier configure left.
        int[][] rects = new int[][]{{0, 0, 14, 16}, {14, 0, 14, 16}, {28, 0, 14, 16}};
        int[][] frames = new int[][]{{2, -31, -17, 100}, {2, -27, -10, 100}, {2, -21, -17, 100}, {2, -14, -22, 100}};
        this.sourceRects = rects;
        this.cells = frames;
        this.computeFrameRanges();
    }

    // Each cell lasts cells[i][3] ms; store its [start, end) window on the timeline.
    private void computeFrameRanges() {
        this.frameRanges = new long[this.cells.length][];
        long time = 0L;

        for (int i = 0; i < this.cells.length; i++) {
            long start = time;
            time += this.cells[i][3];
            this.frameRanges[i] = new long[]{start, time};
        }

        this.totalDuration = time;
    }

    private void computePathRanges() {
        if (this.path == null) {
            this.pathRanges = null;
        } else {
            this.pathRanges = new long[this.path.length][];
            long time = 0L;

            for (int i = 0; i < this.path.length; i++) {
                long start = time;
                time += this.path[i][2];
                this.pathRanges[i] = new long[]{start, time};
            }

            this.pathDuration = time;
        }
    }

    public final boolean draw(Graphics graphics, long time) {
        this.updatePosition(time);
        return this.drawCell(graphics, this.frameAt(time));
    }

    public final boolean drawCell(Graphics graphics, int cell) {
        int rect;
        // -1 as the rect index marks an empty cell that draws nothing; both branches return true.
        if ((rect = this.cells[cell][0]) == -1) {
            return true;
        } else {
            // clipRect intersects with the current clip, so the caller must widen the clip again
            // before the next draw or each draw narrows it further; here it limits the whole image
            // to one source rectangle.
            graphics.clipRect(this.cells[cell][1] + this.offsetX, this.cells[cell][2] + this.offsetY, this.sourceRects[rect][2], this.sourceRects[rect][3]);
            // Shifting the image back by the source rectangle's corner lands that rectangle
            // exactly on the cell position.
            graphics.drawImage(this.image.image, this.cells[cell][1] - this.sourceRects[rect][0] + this.offsetX, this.cells[cell][2] - this.sourceRects[rect][1] + this.offsetY, 0);
            return true;
        }
    }

    // Interpolates the offset linearly between consecutive path points.
    public final void updatePosition(long time) {
        if (this.pathRanges == null) {
            this.offsetX = this.originX;
            this.offsetY = this.originY;
        } else {
            // Wrapping by pathDuration makes the path loop.
            long elapsed = (time - this.startTime) % this.pathDuration;
            if (this.pathIndex >= this.pathRanges.length) {
                this.pathIndex = 0;
            }

            // After a wrap the elapsed time falls before the cached segment, so the scan restarts
            // from the first one.
            if (elapsed < this.pathRanges[this.pathIndex][0]) {
                this.pathIndex = 0;
            }

            while (elapsed > this.pathRanges[this.pathIndex][1]) {
                ++this.pathIndex;
            }

            int[] from = this.path[this.pathIndex];
            // The last point interpolates back toward the first, closing the loop. Example: path
            // {{0,0,100},{10,20,100}} at elapsed 150 picks index 1 with progress 50, giving
            // originX + 10 + 50*(0-10)/100 = originX + 5 and originY + 10.
            int[] to = this.path[(this.pathIndex + 1) % this.pathRanges.length];
            int duration = this.path[this.pathIndex][2];
            long progress = elapsed - this.pathRanges[this.pathIndex][0];
            this.offsetX = (int) (this.originX + from[0] + progress * (to[0] - from[0]) / duration);
            this.offsetY = (int) (this.originY + from[1] + progress * (to[1] - from[1]) / duration);
        }
    }

    public final int frameAt(long time) {
        long elapsed = (time - this.startTime) % this.totalDuration;
        if (this.frameIndex >= this.frameRanges.length) {
            this.frameIndex = 0;
        }

        if (elapsed < this.frameRanges[this.frameIndex][0]) {
            this.frameIndex = 0;
        }

        // The test is strict, so an elapsed time equal to a window's end stays in that window.
        while (elapsed > this.frameRanges[this.frameIndex][1]) {
            ++this.frameIndex;
        }

        return this.frameIndex;
    }
}
