/*
 * A vertical layout whose text view can be cut to a set number of lines, with a toggle view that
 * animates the text between its cut and full heights. Measuring is lazy: setText marks the view
 * dirty, and the next onMeasure measures the text without a limit, decides whether a toggle is
 * needed and records the heights the animations use. A click on the toggle flips the collapsed
 * flag and runs an ExpandAnimation that rewrites the layout height each frame. Child touches are
 * blocked while it runs, and the new state goes to the listener at the end. The children
 * "expandable_text" and "expand_collapse" are bound once inflation finishes.
 */
package com.selrelor.sdk.ui;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.SparseBooleanArray;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selrelor.sdk.util.MResource;

public class ExpandableTextView extends LinearLayout implements View.OnClickListener {

    /**
     * The top of the line just past the last one equals the sum of all line heights; compound top
     * and bottom padding are added to it. For example, 5 lines of 20 px with 8 px padding on each
     * side give 100 + 16 = 116. A laid-out text view is needed, so this is only called after
     * measuring.
     */
    public static int getTextHeight(TextView textView) {
        return textView.getLayout().getLineTop(textView.getLineCount())
                + (textView.getCompoundPaddingTop()
                + textView.getCompoundPaddingBottom());
    }

    /**
     * Collapsed line limit; text with this many lines or fewer gets no toggle.
     */
    public int maxLines;
    public int gravity;
    public String expandText;
    public String collapseText;
    public int textColor;
    public int animDuration;
    public int extraHeight;

    public TextView contentView;
    public TextView toggleView;

    /**
     * Despite its name, it is set only while collapsed, to the whole view's measured height with
     * the text clamped and the toggle shown; a collapse animates back to it.
     */
    public int expandedHeight;
    /**
     * Height of the full, unclamped text, taken before any clamp is applied.
     */
    public int overflowHeight;
    public boolean collapsed;
    public boolean needsMeasure;
    public SparseBooleanArray statusArray;
    public int position;
    public OnExpandStateChangeListener listener;
    /**
     * True while an animation runs, so onInterceptTouchEvent takes touches away from the children.
     */
    public boolean interceptTouch;
    public Runnable postRunnable;

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        initViews();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return interceptTouch;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // If not measured, measure the view and return.
        if (needsMeasure && getVisibility() != GONE) {
            needsMeasure = false;
            toggleView.setVisibility(GONE);
            contentView.setMaxLines(Integer.MAX_VALUE);
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            // If no need for measure toggle button, return.
            if (contentView.getLineCount() <= maxLines) {
                return;
            }
            overflowHeight = getTextHeight(contentView);
            if (collapsed) {
                contentView.setMaxLines(maxLines);
            }
            toggleView.setVisibility(VISIBLE);
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            if (collapsed) {
                contentView.post(postRunnable);
                expandedHeight = getMeasuredHeight();
            }
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    public void setText(CharSequence text) {
        needsMeasure = true;
        // Drops the fixed heights that an earlier expand or collapse animation left behind.
        if (getLayoutParams() != null) {
            getLayoutParams().height = LayoutParams.WRAP_CONTENT;
        }
        // This also drops the max height the animation put on the text view; without it, new text
        // would stay clipped.
        contentView.setMaxHeight(Integer.MAX_VALUE);
        contentView.setText(text);
        setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);
    }

    public CharSequence getText() {
        if (contentView == null) {
            return "";
        }
        return contentView.getText();
    }

    @Override
    public void onClick(View v) {
        if (toggleView.getVisibility() != View.VISIBLE) {
            return;
        }
        // Flips the flag and shows the label for the next action: expandText once collapsed,
        // collapseText once expanded.
        toggleView.setText((collapsed = !collapsed) ? expandText : collapseText);
        if (statusArray != null) {
            statusArray.put(position, collapsed);
        }
        interceptTouch = true;
        // Collapsing returns to the recorded collapsed height, while expanding grows by the text
        // the clamp hid. For a 200 px view whose text view is 120 px and whose full text is 300
        // px, the target is 200 + 300 - 120 = 380.
        Animation animation = collapsed ?
                new ExpandAnimation(this, getHeight(), expandedHeight) :
                new ExpandAnimation(this, getHeight(), getHeight() + overflowHeight - contentView.getHeight());
        animation.setFillAfter(true);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                clearAnimation();
                interceptTouch = false;
                if (listener != null) {
                    // Passes !collapsed, so true means the text ended expanded.
                    listener.onExpandStateChanged(contentView, !collapsed);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        // Stops any running animation first, so a quick second click starts from the current
        // height.
        clearAnimation();
        startAnimation(animation);
    }

    @Override
    public void setOrientation(int orientation) {
        if (HORIZONTAL == orientation) {
            throw new IllegalArgumentException("ExpandableTextView only supports Vertical Orientation.");
        }
        super.setOrientation(orientation);
    }

    public void setOnExpandStateChangeListener(OnExpandStateChangeListener listener) {
        this.listener = listener;
    }

    public interface OnExpandStateChangeListener {
        void onExpandStateChanged(TextView textView, boolean isExpanded);
    }

    /**
     * Changes size by rewriting the target's layout height on every frame rather than through a
     * drawing transform, and willChangeBounds returns true to match.
     */
    public class ExpandAnimation extends Animation {
        public final View targetView;
        public final int startHeight;
        public final int endHeight;

        public ExpandAnimation(View view, int startHeight, int endHeight) {
            this.targetView = view;
            this.startHeight = startHeight;
            this.endHeight = endHeight;
            setDuration(animDuration);
        }

        @Override
        public void applyTransformation(float interpolatedTime, Transformation transformation) {
            // This is a linear blend from start to end: going from 200 to 380, time 0.5 gives 90 +
            // 200 = 290. The text view is capped extraHeight below that outer height.
            final int newHeight = (int) ((endHeight - startHeight) * interpolatedTime + startHeight);
            contentView.setMaxHeight(newHeight - extraHeight);
            targetView.getLayoutParams().height = newHeight;
            targetView.requestLayout();
        }

        @Override
        public void initialize(int width, int height, int parentWidth, int parentHeight) {
            super.initialize(width, height, parentWidth, parentHeight);
        }

        @Override
        public boolean willChangeBounds() {
            return true;
        }
    }

    /**
     * Gravity 0, 1 and 2 put the toggle at start, center and end; any other value keeps the
     * default gravity of the new params. The toggle's clicks go to onClick.
     */
    public final void initViews() {
        contentView = findViewById(MResource.getViewId(getContext(), "expandable_text"));
        toggleView = findViewById(MResource.getViewId(getContext(), "expand_collapse"));
        LayoutParams btnParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        if (gravity == 0) {
            btnParams.gravity = Gravity.START;
        } else if (gravity == 1) {
            btnParams.gravity = Gravity.CENTER_HORIZONTAL;
        } else if (gravity == 2) {
            btnParams.gravity = Gravity.END;
        }
        toggleView.setLayoutParams(btnParams);
        toggleView.setText(collapsed ? expandText : collapseText);
        toggleView.setTextColor(textColor);
        toggleView.setCompoundDrawablePadding(10);
        toggleView.setOnClickListener(this);
    }

}
