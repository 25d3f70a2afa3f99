/*
 * Stand-in for QBadgeView's badge contract (q.rorbin.badgeview.Badge), which is not served.
 */
package q.rorbin.badgeview;

public interface Badge {

    /**
     * Shows the number on the badge; 0 or less hides the badge.
     */
    Badge setBadgeNumber(int number);

    /**
     * Where the badge sits on its target, as android.view.Gravity flags.
     */
    Badge setBadgeGravity(int gravity);

    Badge setBadgeTextSize(float size, boolean isSpValue);

    Badge setBadgePadding(float padding, boolean isDpValue);

    Badge setGravityOffset(float offsetX, float offsetY, boolean isDpValue);
}
