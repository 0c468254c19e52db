/*
 * An interface for a bubble's arrow and body settings, with two enums that turn the integers
 * stored by layout attributes into arrow directions and placement policies.
 */
package com.cysaria.health.common.widget.bubble;

import android.view.View;

/** The look of a bubble: its arrow (direction, size, where it points) and its body. */
public interface BubbleStyle {

    /** The values match the bb_arrowDirection attribute's enum. */
    enum ArrowDirection {
        /**
         * The lookup uses these explicit integers, not the ordinals, so the constants can be
         * reordered as long as the integers keep matching the attribute.
         */
        None(0), Left(1), Up(2), Right(3), Down(4), Auto(5);

        private final int value;

        ArrowDirection(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        /**
         * A linear search over the constants; any unknown integer gives Auto, never null or an
         * exception.
         */
        public static ArrowDirection valueOf(int value) {
            for (ArrowDirection direction : values()) {
                if (direction.value == value) return direction;
            }
            return Auto;
        }
    }

    /** Where along its edge the arrow sits; the values match bb_arrowPosPolicy. */
    enum ArrowPosPolicy {
        TargetCenter(0), SelfCenter(1), SelfBegin(2), SelfEnd(3);

        private final int value;

        ArrowPosPolicy(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        /**
         * Unknown integers fall back to TargetCenter.
         */
        public static ArrowPosPolicy valueOf(int value) {
            for (ArrowPosPolicy policy : values()) {
                if (policy.value == value) return policy;
            }
            return TargetCenter;
        }
    }

    void setArrowDirection(ArrowDirection direction);

    void setArrowPosPolicy(ArrowPosPolicy policy);

    ArrowPosPolicy getArrowPosPolicy();

    void setAnchorId(int id);

    View getAnchor();

    float getArrowHeight();

    float getArrowWidth();

    void setArrowWidth(float width);

    void setArrowPosDelta(float delta);

    float getArrowPosDelta();

    void setFillColor(int fillColor);

    int getFillColor();

    void setBorderColor(int color);

    int getBorderColor();

    void setBorderWidth(float width);

    float getBorderWidth();

    void setFillPadding(float padding);

    float getFillPadding();

    void setCornerRadius(float radius);

    float getCornerTopLeftRadius();

    float getCornerTopRightRadius();

    float getCornerBottomLeftRadius();

    float getCornerBottomRightRadius();

    void refresh();
}
