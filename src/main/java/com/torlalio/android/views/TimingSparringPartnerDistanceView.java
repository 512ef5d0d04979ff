/*
 * A FrameLayout panel that inflates its own content and switches between expanded and hidden
 * states. expand plays a loaded expand animation, and the panel becomes visible when that
 * animation ends. collapse is called directly or by tapping the inner view with id rootView; it
 * clears any running animation and hides the panel at once. mIsExpand records the state, so a
 * repeated call in the same direction does nothing.
 */
package com.torlalio.android.views;

import android.content.Context;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;

import com.torlalio.android.R;

public class TimingSparringPartnerDistanceView extends FrameLayout {

    private Animation mExpandAnimation;
    private Animation mCollapseAnimation;
    private boolean mIsExpand;
    private ViewGroup rootView;

    public TimingSparringPartnerDistanceView(Context context) {
        this(context, null);
    }

    public TimingSparringPartnerDistanceView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TimingSparringPartnerDistanceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initExpandView();
    }

    private final View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

        }
    };

    /**
     * Returns the view's bounds in screen coordinates. For example, a 100 x 50 view whose top-left
     * corner sits at (20, 300) gives RectF(20, 300, 120, 350).
     */
    public static RectF calcViewScreenLocation(View view) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        return new RectF(location[0], location[1], location[0] + view.getWidth(),
                location[1] + view.getHeight());
    }

    private void initExpandView() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // Attaching to this frame merges the layout into it, so the layout root keeps the layout
        // params declared in its XML.
        View root = inflater.inflate(R.layout.view_timing_sparring_partner_distance, this, true);

        rootView = root.findViewById(R.id.rootView);
        // A tap anywhere on that inner view hides the panel.
        rootView.setOnClickListener(v -> collapse());

        mExpandAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.view_expand);
        mExpandAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                setVisibility(VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        // Its listener makes the panel INVISIBLE when this animation ends.
        mCollapseAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.view_collpase);
        mCollapseAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                setVisibility(INVISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    public void collapse() {
        if (mIsExpand) {
            mIsExpand = false;
            // Cancels any animation still running on the panel before hiding it.
            clearAnimation();
            setVisibility(INVISIBLE);
        }
    }

    public void expand() {
        if (!mIsExpand) {
            mIsExpand = true;
            // Clearing first makes the expand animation start again from its beginning.
            clearAnimation();
            // The panel is made VISIBLE by the animation listener only when this animation
            // finishes.
            startAnimation(mExpandAnimation);
        }
    }

    /**
     * Reflects the most recent expand or collapse request, not whether an animation has finished.
     */
    public boolean isExpand() {
        return mIsExpand;
    }

    /**
     * Inflated with no parent, so the XML root's layout_* attributes are not applied; all current
     * children are removed, and rootView and its collapse on tap move to the new content.
     */
    public void setContentView() {

        View viewRoot = LayoutInflater.from(getContext()).inflate(R.layout.view_timing_sparring_partner_distance, null);

        removeAllViews();

        addView(viewRoot);
        rootView = viewRoot.findViewById(R.id.rootView);
        rootView.setOnClickListener(v -> collapse());
    }
}
