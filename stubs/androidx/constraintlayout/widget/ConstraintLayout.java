package androidx.constraintlayout.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

/**
 * Stand-in for constraintlayout's ConstraintLayout (an AAR, not a plain jar): a RelativeLayout that
 * turns each child's edge constraints into the matching RelativeLayout rules when the child is added.
 * A size of 0 between two constraints on the same axis fills the space between them.
 */
public class ConstraintLayout extends RelativeLayout {

    public ConstraintLayout(Context context) {
        super(context);
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        // Constraints are turned into rules only as the child is added, so field changes made
        // later have no effect, unlike ConstraintLayout.
        if (params instanceof LayoutParams) {
            ((LayoutParams) params).applyConstraints();
        }
        super.addView(child, index, params);
    }

    public static class LayoutParams extends RelativeLayout.LayoutParams {
        public static final int PARENT_ID = 0;
        private static final int UNSET = -1;

        public int leftToLeft = UNSET;
        public int rightToLeft = UNSET;
        public int rightToRight = UNSET;
        public int topToTop = UNSET;
        public int topToBottom = UNSET;
        public int bottomToBottom = UNSET;

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        void applyConstraints() {
            rule(leftToLeft, ALIGN_PARENT_LEFT, ALIGN_LEFT);
            rule(rightToRight, ALIGN_PARENT_RIGHT, ALIGN_RIGHT);
            // rightToLeft or topToBottom pointing at the parent adds no rule here, whereas
            // ConstraintLayout would pin that edge to the parent's opposite edge.
            rule(rightToLeft, UNSET, LEFT_OF);
            rule(topToTop, ALIGN_PARENT_TOP, ALIGN_TOP);
            rule(topToBottom, UNSET, BELOW);
            rule(bottomToBottom, ALIGN_PARENT_BOTTOM, ALIGN_BOTTOM);
            if (width == 0 && leftToLeft != UNSET && (rightToRight != UNSET || rightToLeft != UNSET)) {
                width = MATCH_PARENT;
            }
            if (height == 0 && (topToTop != UNSET || topToBottom != UNSET) && bottomToBottom != UNSET) {
                height = MATCH_PARENT;
            }
        }

        private void rule(int target, int parentVerb, int siblingVerb) {
            if (target == UNSET) {
                return;
            }
            if (target == PARENT_ID) {
                if (parentVerb != UNSET) {
                    addRule(parentVerb);
                }
            } else {
                addRule(siblingVerb, target);
            }
        }
    }
}
