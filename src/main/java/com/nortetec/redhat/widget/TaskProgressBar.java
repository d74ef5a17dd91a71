package com.nortetec.redhat.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import app.config.AppConfig;

import com.nortetec.redhat.data.Task;

import java.util.Calendar;

/**
 * A task's progress as overlapping bars on one track: the planned share (time passed between the
 * start and end dates), the real share (finishpercent) and the foreman's share (gongzhangpercent).
 * The longest bar is drawn first so every one stays visible. The planned bar turns red once the
 * end date has passed with the task unfinished.
 */
public class TaskProgressBar extends View {

    private static final int TRACK_COLOR = Color.parseColor("#EEEEEE");
    private static final int PLAN_COLOR = Color.parseColor("#3D7EFF");
    private static final int REAL_COLOR = Color.parseColor("#77C285");
    private static final int GONGZHANG_COLOR = Color.parseColor("#FFB039");
    private static final int OVERDUE_COLOR = Color.parseColor("#F5483B");

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private final int[] percents = new int[3];
    private final int[] colors = new int[3];
    private int trackColor = TRACK_COLOR;

    public TaskProgressBar(Context context) {
        this(context, null);
    }

    public TaskProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void updateProgress(Task task) {
        long start = parseDay(task.getStartdate());
        long end = parseDay(task.getEnddate());
        long now = System.currentTimeMillis();
        int plan = 0;
        if (start > 0 && end > 0) {
            // The end date counts as a whole day: a one-day task is half done at noon.
            long total = end + AppConfig.ONE_DAY_MILLIS - start;
            plan = (int) Math.max(0, Math.min(100, (now - start) * 100 / total));
        }
        int real = Math.max(0, Math.min(100, (int) task.getFinishpercent()));
        int gongzhang = Math.max(0, Math.min(100, (int) task.getGongzhangpercent()));
        boolean overdue = end > 0 && now > end + AppConfig.ONE_DAY_MILLIS && real < 100;
        percents[0] = plan;
        colors[0] = overdue ? OVERDUE_COLOR : PLAN_COLOR;
        percents[1] = real;
        colors[1] = REAL_COLOR;
        percents[2] = gongzhang;
        colors[2] = GONGZHANG_COLOR;
        invalidate();
    }

    /** Midnight of a date written as year, month and day ("2024.05.06", "2024-05-06 08:00"), or 0. */
    private static long parseDay(String date) {
        if (date == null) return 0;
        String[] parts = date.trim().split("\\D+");
        if (parts.length < 3 || parts[0].isEmpty()) return 0;
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(Integer.parseInt(parts[0]), Integer.parseInt(parts[1]) - 1, Integer.parseInt(parts[2]));
        return calendar.getTimeInMillis();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float left = getPaddingLeft(), top = getPaddingTop();
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        float radius = height / 2;
        rect.set(left, top, left + width, top + height);
        paint.setColor(trackColor);
        canvas.drawRoundRect(rect, radius, radius, paint);
        boolean[] drawn = new boolean[3];
        for (int n = 0; n < 3; n++) {
            int longest = -1;
            for (int i = 0; i < 3; i++) {
                if (!drawn[i] && (longest < 0 || percents[i] > percents[longest])) longest = i;
            }
            drawn[longest] = true;
            if (percents[longest] == 0) continue;
            rect.set(left, top, left + width * percents[longest] / 100f, top + height);
            paint.setColor(colors[longest]);
            canvas.drawRoundRect(rect, radius, radius, paint);
        }
    }

    /** The track's colour, from a colour resource. */
    public void setBackColor(int colorRes) {
        trackColor = ContextCompat.getColor(getContext(), colorRes);
        invalidate();
    }

    /** The colour of the single share set by {@link #setProgress(int)}, from a colour resource. */
    public void setProgColor(int colorRes) {
        colors[0] = ContextCompat.getColor(getContext(), colorRes);
        invalidate();
    }

    /** One share (0-100) on the track in place of the task's three. */
    public void setProgress(int percent) {
        percents[0] = Math.max(0, Math.min(100, percent));
        percents[1] = 0;
        percents[2] = 0;
        invalidate();
    }
}
